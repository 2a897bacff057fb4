/*
 * Drives the app's opening scenes in Robolectric by tapping UI elements and checking visibility,
 * scene changes, started intents and the sound controller. The tests cover the title screen and
 * the player setup with its Human/CPU toggles and its remove and Add buttons. They also cover the
 * credits with their links and the back key, and the mute choice, which is stored as a file and
 * read by the next start. Each test stops the game afterwards through Drive.stopGame.
 */
package ludo.scene;

import static com.dorvilin.ludo.Drive.find;
import static com.dorvilin.ludo.Drive.idle;
import static com.dorvilin.ludo.Drive.tap;
import static com.dorvilin.ludo.Drive.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.dorvilin.ludo.Drive;
import com.dorvilin.ludo.MainActivity;
import com.dorvilin.ludo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ludo.Player;
import app.media.Sound;
import graphics.GuiButton;
import graphics.ImageElement;
import graphics.UiElement;

/**
 * The title, setup and credits scenes and their sounds, driven by taps.
 */
@RunWith(RobolectricTestRunner.class)
public class ScenesTest {

    @After
    public void stopGame() {
        Drive.stopGame();
    }

    /**
     * Counts an element as shown only when its image view is VISIBLE, so INVISIBLE and GONE both
     * count as hidden.
     */
    private static boolean shown(UiElement element) {
        return element.imageView.getVisibility() == View.VISIBLE;
    }

    @Test
    public void startShowsTheTitleWithItsMusic() {
        Drive.registerSound(R.raw.title);
        MainActivity activity = Drive.start();
        TurnState title = (TurnState) activity.currentScene;

        assertNotNull(activity.backgroundView.getBackground());
        assertTrue(activity.controller.isPlaying(Sound.title));
        for (String label : new String[] {"ImageElement: ludologo.png", "Play", "Credits", "ImageElement: other/sound.png"})
            assertTrue(label, shown(find(title.elements, label)));
        // The hint must be absent from the title's elements altogether, not merely hidden.
        assertFalse(title.elements.contains(title.hint));
    }

    @Test
    public void setupTogglesRemovesAndAddsSeatsAndStartsWithTwoPlayersOrMore() {
        for (int sound : new int[] {R.raw.title, R.raw.theme, R.raw.pop})
            Drive.registerSound(sound);
        MainActivity activity = Drive.start();
        tap(find(activity.currentScene.getChildren(), "Play"));
        waitFor(() -> activity.currentScene instanceof GameState && idle(activity));
        GameState setup = (GameState) activity.currentScene;
        List board = setup.board;
        // Per seat: avatar, remove marker, Human/CPU button.
        GuiButton yellow = (GuiButton) board.get(5);
        assertEquals("CPU", yellow.text);
        tap(yellow);
        assertTrue(activity.controller.isPlaying(Sound.pop));
        assertEquals("Human", yellow.text);
        // Toggling seat 1 to Human is expected to set its player's state to 0.
        assertEquals(0, ((Player) setup.players.get(1)).state);

        // With three elements per seat, indexes 7, 10 and 4 are the remove markers of seats 2, 3
        // and 1, tapped in that order, which leaves only seat 0 active.
        tap((UiElement) board.get(7));
        tap((UiElement) board.get(10));
        tap((UiElement) board.get(4));
        assertEquals(1, setup.getActiveCount());
        assertFalse(shown(yellow));
        // Start with one active seat must stay on the setup scene and create no game.
        tap(setup.button);
        assertSame(setup, activity.currentScene);
        assertNull(activity.game);

        // After Start and the back button come the Add buttons, in the order of removal.
        GuiButton addGreen = (GuiButton) board.get(board.indexOf(setup.button) + 2);
        assertEquals("Add", addGreen.text);
        assertTrue(shown(addGreen));
        tap(addGreen);
        // Seat 2 was removed first, so the first Add button restores it, and its Human/CPU button
        // at index 8 becomes visible again.
        assertEquals(2, setup.getActiveCount());
        assertFalse(shown(addGreen));
        assertTrue(shown((UiElement) board.get(8)));
        tap(setup.button);
        waitFor(() -> activity.currentScene instanceof GameScene);
        int[] states = new int[4];
        for (int i = 0; i < 4; i++)
            states[i] = ((Player) activity.game.players.get(i)).state;
        // Kept seat 0 and re-added seat 2 are expected at state 0, and removed seats 1 and 3 at
        // state 3. Seat 1 ends at 3 even though it was toggled to Human before its removal.
        assertEquals("[0, 3, 0, 3]", Arrays.toString(states));
        // The game plays its theme and the title music fades out.
        waitFor(() -> activity.controller.isPlaying(Sound.theme) && !activity.controller.isPlaying(Sound.title));

        // Once the game has begun, a late tap on a remove marker changes nothing.
        tap((UiElement) board.get(1));
        // Index 1 is seat 0's remove marker, and seat 0 keeps state 0.
        assertEquals(0, ((Player) setup.players.get(0)).state);
    }

    @Test
    public void creditsShowTheirLinesOpenLinksAndBackReturnsToTheTitle() {
        MainActivity activity = Drive.start();
        tap(find(activity.currentScene.getChildren(), "Credits"));
        waitFor(() -> activity.currentScene instanceof MenuScene && idle(activity));
        List credits = activity.currentScene.getChildren();
        assertTrue(shown(find(credits, "A game by Dorvilin")));

        tap(find(credits, "ImageElement: whoopslogo.png"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The logo and the studio address each start an ACTION_VIEW intent, read back from the
        // shadow activity in the order they were started.
        assertEquals("https://studio.example/apps/whoops/", intent.getDataString());
        tap(find(credits, "https://studio.example"));
        assertEquals("https://studio.example", shadowOf(activity).getNextStartedActivity().getDataString());

        // The back key must be consumed, returning true, and lead back to the title scene.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        waitFor(() -> activity.currentScene instanceof TurnState && idle(activity));

        // Logos of unequal widths are spread with equal gaps.
        UiElement wide = new ImageElement(activity, "whoopslogo.png", 0.4F);
        UiElement narrow = new ImageElement(activity, "whoopslogo.png", 0.1F);
        UiElement last = new ImageElement(activity, "whoopslogo.png", 0.2F);
        UiElement.spreadElements(new ArrayList<>(Arrays.asList(wide, narrow, last)), activity.width, 0.0F);
        // Each gap is compared with the left margin wide.x, so the margin and both gaps must be
        // equal within one unit.
        assertEquals(wide.x, narrow.x - wide.x - wide.width, 1);
        assertEquals(wide.x, last.x - narrow.x - narrow.width, 1);
    }

    @Test
    public void muteIsKeptAcrossStartsAndTheMusicPausesWhileStopped() {
        Drive.registerSound(R.raw.title);
        ActivityController<MainActivity> first = Drive.build();
        MainActivity activity = Drive.start(first);
        // The mute choice is kept as the .mute file in the app's files directory, created when
        // muting and deleted when unmuting.
        File mute = new File(activity.getFilesDir(), ".mute");
        tap(find(activity.currentScene.getChildren(), "ImageElement: other/sound.png"));
        assertEquals(0.0F, activity.controller.volume, 0.0F);
        assertTrue(mute.exists());

        // Pausing and stopping the activity halts the title music, and starting it again resumes
        // the music.
        first.pause().stop();
        assertFalse(activity.controller.isPlaying(Sound.title));
        first.start();
        assertTrue(activity.controller.isPlaying(Sound.title));

        // A second activity reads the file, starts at volume 0 and shows the mute icon, and
        // tapping that icon restores volume 1.
        MainActivity again = Drive.start();
        assertEquals(0.0F, again.controller.volume, 0.0F);
        tap(find(again.currentScene.getChildren(), "ImageElement: other/mute.png"));
        assertEquals(1.0F, again.controller.volume, 0.0F);
        assertFalse(mute.exists());
    }
}
