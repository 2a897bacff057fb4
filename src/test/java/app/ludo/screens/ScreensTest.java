/*
 * Drives MainActivity through the Drive helpers with ads turned off. The tests tap elements found
 * by label or button text, press back, and idle the main looper until a scene condition holds.
 * writeSave puts a hand-written save in the files folder before Play is tapped, so Play opens the
 * resume dialog instead of setup. One test checks the in-game menu's Human/CPU toggles and its
 * two-tap Quit. The other two check that a readable save continues with its values, and that a
 * save with a non-numeric turn count offers only New Game.
 */
package app.ludo.screens;

import static com.dorvilin.ludo.Drive.find;
import static com.dorvilin.ludo.Drive.idle;
import static com.dorvilin.ludo.Drive.tap;
import static com.dorvilin.ludo.Drive.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.dorvilin.ludo.Drive;
import com.dorvilin.ludo.MainActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ludo.Game;
import app.ludo.Player;
import graphics.GuiButton;
import ludo.scene.GameScene;
import ludo.scene.GameState;
import ludo.scene.TurnState;
import sync.Barrier;
import view.BarsSprite;

/**
 * The in-game menu and the resume dialog, with a save that cannot be read.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @After
    public void stopGame() {
        // Holds the game started last at its next pause point; without this, its main-looper posts
        // could run while a later test idles the looper.
        Drive.stopGame();
    }

    /**
     * The turn count is written as the given text, so a non-numeric value makes the save
     * unreadable; the seed, the next player and the player types are fixed, and the resume test
     * checks them after Continue.
     */
    private static void writeSave(MainActivity activity, String turns) throws IOException {
        StringBuilder save = new StringBuilder("WHOOPS!! v2b\n\n== Game ==\ndate\t12/18 1:05 PM\nturns\t" + turns
                + "\nseed\t12345\nnext\t2\n\n== Player ==\nindex\ttype\trank\n0\t0\t1\n1\t3\t1\n2\t1\t1\n3\t1\t1\n\n"
                + "== Piece ==\nid\tcolor\tpath\tpos\tprogress\n");
        // Piece rows cover only colors 0, 2 and 3, four pieces each, all with path, position and
        // progress 0; color 1, whose player type is 3, gets none.
        for (int color : new int[] {0, 2, 3})
            for (int piece = 0; piece < 4; piece++)
                save.append(piece).append('\t').append(color).append("\t0\t0\t0\n");
        save.append("\nCopyright 2016-2018 Sample Games\n");
        // The save must be written under this name in the files folder before Play, so that
        // openResume finds the resume dialog.
        try (FileWriter out = new FileWriter(new File(activity.getFilesDir(), "local_game.whoops"))) {
            out.write(save.toString());
        }
    }

    private static void back(MainActivity activity) {
        // Calls onKeyDown directly with a back press, with no dispatchKeyEvent and no key-up.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static ResumeScreen openResume(MainActivity activity) {
        // Needs a save already written; it waits until the resume dialog is the pending overlay
        // and no scene change is running.
        tap(find(activity.currentScene.getChildren(), "Play"));
        waitFor(() -> activity.pendingScene instanceof ResumeScreen && idle(activity));
        return (ResumeScreen) activity.pendingScene;
    }

    @Test
    public void inGameMenuTogglesAPlayerKeepsPlayingAndQuitsAfterYes() {
        MainActivity activity = Drive.start();
        tap(find(activity.currentScene.getChildren(), "Play"));
        waitFor(() -> activity.currentScene instanceof GameState && idle(activity));
        // Drive.start turned ads off, so Start reaches the game scene without waiting on an
        // interstitial.
        tap(find(activity.currentScene.getChildren(), "Start"));
        waitFor(() -> activity.currentScene instanceof GameScene && idle(activity));

        back(activity);
        waitFor(() -> activity.pendingScene instanceof QuitDialogScreen && idle(activity));
        List menu = activity.pendingScene.getChildren();
        Player blue = activity.game.board.players[0];
        // The backdrop comes first, then a Human/CPU button per player.
        GuiButton blueToggle = (GuiButton) menu.get(1);
        assertEquals("Human", blueToggle.text);
        tap(blueToggle);
        assertEquals(1, blue.state);
        assertEquals("CPU", blueToggle.text);
        tap(find(menu, "Keep Playing"));
        waitFor(() -> activity.pendingScene == null && idle(activity));

        back(activity);
        waitFor(() -> activity.pendingScene instanceof QuitDialogScreen && idle(activity));
        menu = activity.pendingScene.getChildren();
        GuiButton quit = (GuiButton) find(menu, "Quit");
        // The first tap only relabels Quit as Yes and shows a No button; the second tap ends the
        // game, returns to the title and clears activity.game.
        tap(quit);
        assertEquals("Yes", quit.text);
        assertEquals("No", ((GuiButton) find(menu, "No")).text);
        tap(quit);
        waitFor(() -> activity.currentScene instanceof TurnState && activity.pendingScene == null && idle(activity));
        assertNull(activity.game);
    }

    @Test
    public void resumeDialogClosesOrContinuesTheSavedGame() throws IOException {
        MainActivity activity = Drive.start();
        writeSave(activity, "7");
        ResumeScreen resume = openResume(activity);
        int bars = 0;
        // Three bars are expected, as many as the save's players whose type is not 3.
        for (Object element : resume.getChildren())
            if (element instanceof BarsSprite)
                bars++;
        assertEquals(3, bars);
        // The saved date is the subtitle.
        find(resume.getChildren(), "12/18 1:05 PM");
        tap(find(resume.getChildren(), "ImageElement: buttons/close.png"));
        waitFor(() -> activity.pendingScene == null && idle(activity));
        assertTrue(activity.currentScene instanceof TurnState);

        resume = openResume(activity);
        // A held ad barrier keeps the game loop from its first roll while the restored game is read.
        activity.adDismissed = new Barrier(1);
        tap(find(resume.getChildren(), "Continue"));
        // A set currentPlayer shows the save has been read; the held barrier keeps the loop from
        // moving the turn on before the checks below.
        waitFor(() -> activity.game != null && activity.game.currentPlayer != null);
        Game game = activity.game;
        // Seed, turn count 7 and next player 2 come straight from the save, and the saved types 3
        // and 1 show up as the players' states.
        assertEquals(12345L, game.seed);
        assertEquals(7, game.turnCount);
        assertEquals(2, game.currentPlayer.colorIndex);
        assertEquals(4, game.players.size());
        assertEquals(3, ((Player) game.players.get(1)).state);
        assertEquals(1, ((Player) game.players.get(2)).state);
        activity.adDismissed.countDown();
        waitFor(() -> activity.currentScene instanceof GameScene && activity.pendingScene == null);
    }

    @Test
    public void unreadableSaveOffersOnlyANewGame() throws IOException {
        MainActivity activity = Drive.start();
        writeSave(activity, "seven");
        ResumeScreen resume = openResume(activity);
        // With turns set to "seven" there are no bars and no Continue button.
        for (Object element : resume.getChildren()) {
            assertFalse(element instanceof BarsSprite);
            assertFalse(element instanceof GuiButton && "Continue".equals(((GuiButton) element).text));
        }
        tap(find(resume.getChildren(), "New Game"));
        waitFor(() -> activity.currentScene instanceof GameState && activity.pendingScene == null && idle(activity));
    }
}
