package app.ludo;

import static app.ludo.GameRun.read;
import static com.dorvilin.ludo.Drive.tap;
import static com.dorvilin.ludo.Drive.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;

import com.dorvilin.ludo.Drive;
import com.dorvilin.ludo.MainActivity;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPaint;

import app.ludo.board.GameSave;
import app.ludo.board.SaveLoader;
import app.ludo.screens.ResultsScreen;
import app.media.ImageLoader;
import graphics.UiElement;
import ludo.phase.BestMovePhase;
import ludo.scene.TurnState;
import view.Piece;

/**
 * Games opened from crafted saves run their turns, wait for a human tap, save after
 * each turn and end on the results screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameTest.TextBounds.class)
public class GameTest {

    /** Text as wide as a hash of it (real widths need native graphics), so a label's width tells its text. */
    @Implements(Paint.class)
    public static class TextBounds extends ShadowPaint {
        @Implementation
        protected void getTextBounds(String text, int start, int end, Rect bounds) {
            bounds.set(0, 0, text.substring(start, end).hashCode() & 1023, 1);
        }
    }

    /** Blue (state given, ranked second) and Yellow (CPU, first) play; Green and Red are not seated. */
    static String players(int blue) {
        return "0\t" + blue + "\t2\n1\t1\t1\n2\t3\t3\n3\t3\t4\n";
    }

    static final String BASE = "0\t_\t0\t0\t0\n1\t_\t0\t0\t0\n2\t_\t0\t0\t0\n3\t_\t0\t0\t0\n";
    /** Blue's first piece on track space 20, everything else in the bases. */
    static final String BLUE_ON_20 = "0\t0\t1\t20\t5\n1\t0\t0\t0\t0\n2\t0\t0\t0\t0\n3\t0\t0\t0\t0\n"
            + BASE.replace('_', '1');

    private MainActivity activity;

    @After
    public void pauseGame() {
        // Held as an open overlay holds it, so the game thread stops at its next pause point.
        if (activity != null && activity.game != null)
            activity.game.turnLatch.acquire();
    }

    /** The human's pieces wait for a tap: the choice queue is armed and the tap tasks are in. */
    static boolean waitingForTap(Game game, Piece[] pieces) {
        return game.dice != null && game.dice.currentPhase instanceof BestMovePhase
                && ((BestMovePhase) game.dice.currentPhase).actionQueue.getCount() == 1
                && shadowOf(pieces[3].imageView).getOnTouchListener() != null;
    }

    /** The roll shows the roller's die and a message of the given text beside it. */
    private void assertRoll(Game game, String die, String message) {
        assertSame(ImageLoader.loadImageScaled(activity, "dice/" + die + ".png", .15f), game.turn.bitmap);
        Bitmap text = ImageLoader.renderText(message, null, (int) (.15f * activity.width));
        assertEquals(text.getWidth(), game.turn.message.width, 0);
    }

    @Test
    public void cpuTurnsMoveRankAndSaveAndASixRollsAgain() throws Exception {
        activity = Drive.start();
        // Seed 54 rolls 4, 6, 1.
        Game game = GameRun.resume(activity, 54, 0, players(1), BLUE_ON_20);
        Player blue = (Player) game.players.get(0);
        Player yellow = (Player) game.players.get(1);
        Piece piece = blue.pieces[0];
        Bitmap bars = blue.bars.bitmap;
        File file = GameRun.saveFile(activity);
        waitFor(() -> game.turnCount == 1);
        assertRoll(game, "Blue4", "Blue's Turn");
        waitFor(() -> read(file).contains("turns\t1\n") && read(file).contains("Copyright") && blue.bars.bitmap != bars);

        assertSame(game.board.track[24], piece.step);
        assertEquals(1, blue.rank);
        assertEquals(2, yellow.rank);
        GameSave save = new SaveLoader().load(activity, file);
        assertTrue(save.loadedOk);
        assertEquals(1, save.turn);
        assertEquals(54, save.timestamp);
        assertEquals(1, save.currentPlayer.colorIndex);
        Piece saved = ((Player) save.players.get(0)).pieces[0];
        assertEquals(24, saved.step.index);
        assertEquals(1, saved.step.kind);
        assertEquals(piece.steps, saved.steps);

        // Yellow's 6 takes a piece out of its base, and Yellow rolls again.
        waitFor(() -> game.turnCount == 2);
        assertRoll(game, "Yellow6", "Yellow's Turn - Got a 6!");
        waitFor(() -> game.turnCount == 3);
        assertRoll(game, "Yellow1", "Yellow's Turn");
        assertTrue(yellow.pieces[0].step.kind != 0);
    }

    @Test
    public void humanTurnWaitsForATapOnAPieceThatCanMove() throws Exception {
        activity = Drive.start();
        Game game = GameRun.resume(activity, 1, 0, players(0), BLUE_ON_20);
        Piece[] pieces = ((Player) game.players.get(0)).pieces;
        waitFor(() -> waitingForTap(game, pieces));

        // A piece still in its base has no move: once its tap task has run, nothing has moved
        // and the choice still waits.
        tap(pieces[1]);
        assertTrue(waitingForTap(game, pieces));
        assertSame(game.board.track[20], pieces[0].step);
        for (int i = 1; i < 4; i++)
            assertEquals(0, pieces[i].step.kind);

        tap(pieces[0]);
        File file = GameRun.saveFile(activity);
        waitFor(() -> pieces[0].step == game.board.track[24] && read(file).contains("turns\t1\n"));
    }

    /** Blue's last piece is one step from home and seed 11 rolls a 1: the results screen opens. */
    private Game finish() throws Exception {
        activity = Drive.start();
        String home = "0\t0\t2\t5\t56\n1\t0\t2\t5\t56\n2\t0\t2\t5\t56\n3\t0\t2\t4\t55\n";
        Game game = GameRun.resume(activity, 11, 0, "0\t1\t1\n1\t1\t2\n2\t1\t3\n3\t3\t4\n",
                home + BASE.replace('_', '1') + BASE.replace('_', '2'));
        waitFor(() -> activity.pendingScene instanceof ResultsScreen && Drive.idle(activity));
        return game;
    }

    @Test
    public void keepPlayingGoesOnWithoutTheFinishedPlayer() throws Exception {
        Game game = finish();
        Player blue = (Player) game.players.get(0);
        List items = activity.pendingScene.getChildren();
        tap((UiElement) items.get(items.size() - 2));

        waitFor(() -> activity.pendingScene == null && game.turnCount >= 2);
        assertEquals(4, blue.state);
        assertFalse(game.board.activePlayers.contains(blue));
        assertTrue(read(GameRun.saveFile(activity)).contains("\n0\t4\t"));
    }

    @Test
    public void quitDeletesTheSaveAndReturnsToTheTitle() throws Exception {
        finish();
        List items = activity.pendingScene.getChildren();
        tap((UiElement) items.get(items.size() - 1));

        waitFor(() -> activity.currentScene instanceof TurnState && !GameRun.saveFile(activity).exists());
    }
}
