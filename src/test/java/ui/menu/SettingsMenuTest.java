/*
 * Robolectric tests that drive the title scene through the Drive helpers. A hint opens MainMenu2,
 * whose buttons toggle debug mode, delete the current save, switch ads with a .noads marker file
 * and open a Memory Test grid. Its save-slot buttons copy a pending save into a slot or open the
 * active one. Settings.debugEnabled and SaveLoader.saveFileName are statics that outlive each
 * activity, so resetStatics puts them back after every test.
 */
package ui.menu;

import static com.dorvilin.ludo.Drive.find;
import static com.dorvilin.ludo.Drive.idle;
import static com.dorvilin.ludo.Drive.tap;
import static com.dorvilin.ludo.Drive.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.dorvilin.ludo.Drive;
import com.dorvilin.ludo.MainActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ludo.board.SaveLoader;
import app.ludo.screens.ResumeScreen;
import graphics.GuiButton;
import graphics.UiElement;

/**
 * The settings menu behind the title's hint: its toggles, the save slots and Memory Test.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {

    @After
    public void resetStatics() {
        // If debug mode stayed on, the next test's title would show the hint at once and would
        // accept cheat keys.
        Settings.debugEnabled = false;
        // Restores the default slot that later tests expect to read and write.
        SaveLoader.saveFileName = "local_game.whoops";
    }

    private static MainMenu2 openSettings(MainActivity activity) {
        // The hint is shown after the logo taps, or at once in debug mode.
        UiElement hint = find(activity.currentScene.getChildren(), "ImageElement: other/hint.png");
        assertEquals(View.VISIBLE, hint.imageView.getVisibility());
        tap(hint);
        waitFor(() -> activity.currentScene instanceof MainMenu2 && idle(activity));
        return (MainMenu2) activity.currentScene;
    }

    @Test
    public void logoTapsRevealTheHintToASettingsMenuThatTogglesDebugAdsAndResetsTheSave() throws IOException {
        MainActivity activity = Drive.start(Drive.build());
        UiElement logo = find(activity.currentScene.getChildren(), "ImageElement: ludologo.png");
        // Debug mode is off in this test, so these six logo taps are the only way the hint is
        // revealed.
        for (int i = 0; i < 6; i++)
            tap(logo);

        List menu = openSettings(activity).getChildren();
        // The button label carries the current state, so finding "Debug mode: Off" also checks the
        // starting value, and the same GuiButton object shows "On" after the tap.
        GuiButton debug = (GuiButton) find(menu, "Debug mode: Off");
        tap(debug);
        assertTrue(Settings.debugEnabled);
        assertEquals("Debug mode: On", debug.text);

        File save = new File(activity.getFilesDir(), SaveLoader.saveFileName);
        // createNewFile returns true only when the file did not exist, so the later exists() check
        // proves the reset deleted this file.
        assertTrue(save.createNewFile());
        tap(find(menu, "Reset current save"));
        assertFalse(save.exists());

        // Ads start enabled. Each tap keeps activity.adsEnabled, the .noads file and the label in
        // step, and the second tap restores all three.
        GuiButton ads = (GuiButton) find(menu, "Ads: On");
        File noads = new File(activity.getFilesDir(), ".noads");
        tap(ads);
        assertFalse(activity.adsEnabled);
        assertTrue(noads.exists());
        assertEquals("Ads: Off", ads.text);
        tap(ads);
        assertTrue(activity.adsEnabled);
        assertFalse(noads.exists());
    }

    @Test
    public void memoryTestBuildsTheChosenSectionAtTheChosenSize() {
        // This is set before start so the title shows the hint at once and no logo taps are
        // needed.
        Settings.debugEnabled = true;
        MainActivity activity = Drive.start();
        tap(find(openSettings(activity).getChildren(), "Memory Test"));
        // Memory Test opens its grid as pendingScene rather than currentScene, so the wait polls
        // pendingScene.
        waitFor(() -> activity.pendingScene instanceof MainMenu && idle(activity));
        MainMenu grid = (MainMenu) activity.pendingScene;
        for (int i = 0; i < 3; i++)
            tap(find(grid.children, "<<"));
        // After three taps on << the size label reads "2"; this is the size the Text section is
        // built at.
        assertEquals("2", grid.label.text);

        // Child counts are measured relative to this value, so each section's additions are
        // checked on their own.
        int before = grid.children.size();
        tap(find(grid.children, "Text"));
        // Two cells and the back button.
        assertEquals(before + 3, grid.children.size());
        // The Text section's cell shows this string, and its view must actually be visible.
        assertEquals(View.VISIBLE, find(grid.children, "AAAAAAAAA").imageView.getVisibility());
        // The Cards section adds no cells, and its button takes taps again.
        tap(find(grid.children, "Cards"));
        assertEquals(before + 4, grid.children.size());

        // The back key goes to the activity, and the wait passes only once the grid is no longer
        // pending.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(() -> activity.pendingScene == null && idle(activity));
    }

    @Test
    public void slotsCopyThePendingSaveEvenWhenItIsGoneAndOpenTheActiveOne() throws IOException {
        MainActivity activity = Drive.start();
        // The menu is built directly rather than opened through the hint and is never made the
        // current scene, so only its slot buttons are exercised.
        MainMenu2 menu = new MainMenu2(activity);
        File dir = activity.getFilesDir();
        // Real bytes in the default save let the copy into slot 2 be compared exactly.
        Files.write(new File(dir, "local_game.whoops").toPath(), "saved".getBytes());

        // Tapping L marks the default save as pending. The next slot tap copies it into that slot,
        // moves saveFileName there and clears pendingSave.
        tap(find(menu.getChildren(), "L"));
        assertEquals("local_game.whoops", menu.pendingSave);
        tap(find(menu.getChildren(), "2"));
        assertEquals("saved", new String(Files.readAllBytes(new File(dir, "2.whoops").toPath())));
        assertEquals("2.whoops", SaveLoader.saveFileName);
        assertNull(menu.pendingSave);

        // Tapping the active slot 2 marks it pending, and deleting 2.whoops then leaves a pending
        // save whose file is gone.
        tap(find(menu.getChildren(), "2"));
        assertTrue(new File(dir, "2.whoops").delete());
        // Even with the source missing, tapping slot 3 still switches to it and clears
        // pendingSave, and 3.whoops ends up with no bytes.
        tap(find(menu.getChildren(), "3"));
        assertEquals("3.whoops", SaveLoader.saveFileName);
        assertEquals(0, new File(dir, "3.whoops").length());
        assertNull(menu.pendingSave);

        // The first tap marks the active slot 3 as pending. The second tap, on a slot that is both
        // active and pending, opens it as a ResumeScreen.
        tap(find(menu.getChildren(), "3"));
        tap(find(menu.getChildren(), "3"));
        waitFor(() -> activity.pendingScene instanceof ResumeScreen && idle(activity));
    }
}
