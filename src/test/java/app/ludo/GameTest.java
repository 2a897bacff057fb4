package app.ludo;

import static app.ludo.GameRun.idleUntil;
import static app.ludo.GameRun.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dorvilin.ludo.MainActivity;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ludo.board.GameSave;
import app.ludo.board.SaveLoader;
import app.ludo.screens.ResultsScreen;
import graphics.UiElement;
import ludo.phase.BestMovePhase;
import ludo.scene.TurnState;
import view.Piece;

/**
 * G3 and G4: games opened from crafted saves run their turns, wait for a human tap, save after
 * each turn and end on the results screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /** Blue (state given) and Yellow (CPU) play; Green and Red are not seated. */
    static String players(int blue) {
        return "0\t" + blue + "\t1\n1\t1\t2\n2\t3\t3\n3\t3\t4\n";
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
            activity.game.counter2.acquire();
    }

    /** The human's pieces wait for a tap: the choice queue is armed and the tap tasks are in. */
    static boolean waitingForTap(Game game, Piece[] pieces) {
        return game.dice != null && game.dice.currentStrategy instanceof BestMovePhase
                && ((BestMovePhase) game.dice.currentStrategy).actionQueue.getCount() == 1
                && shadowOf(pieces[3].imageView).getOnTouchListener() != null;
    }

    @Test
    public void cpuTurnMovesTheRolledStepsAndTheSaveIsRewritten() throws Exception {
        activity = GameRun.start();
        // Seed 1 rolls a 4 first.
        Game game = GameRun.resume(activity, 1, 0, players(1), BLUE_ON_20);
        Piece piece = ((Player) game.players.get(0)).pieces[0];
        File file = GameRun.saveFile(activity);
        assertTrue(idleUntil(() -> read(file).contains("turns\t1\n") && read(file).contains("Copyright"), 20000));

        assertSame(game.board.track[24], piece.step);
        GameSave save = new SaveLoader().load(activity, file);
        assertTrue(save.loadedOk);
        assertEquals(1, save.turn);
        assertEquals(1, save.timestamp);
        assertEquals(1, save.currentPlayer.colorIndex);
        Piece saved = ((Player) save.players.get(0)).pieces[0];
        assertEquals(24, saved.step.index);
        assertEquals(1, saved.step.kind);
        assertEquals(piece.steps, saved.steps);
    }

    @Test
    public void humanTurnWaitsForATapOnAPieceThatCanMove() throws Exception {
        activity = GameRun.start();
        Game game = GameRun.resume(activity, 1, 0, players(0), BLUE_ON_20);
        Piece[] pieces = ((Player) game.players.get(0)).pieces;
        assertTrue(idleUntil(() -> waitingForTap(game, pieces), 10000));

        // A piece still in its base has no move: the tap is ignored.
        GameRun.tap(pieces[1]);
        idleUntil(() -> false, 500);
        assertTrue(waitingForTap(game, pieces));
        assertSame(game.board.track[20], pieces[0].step);

        GameRun.tap(pieces[0]);
        File file = GameRun.saveFile(activity);
        assertTrue(idleUntil(() -> pieces[0].step == game.board.track[24] && read(file).contains("turns\t1\n"), 10000));
    }

    /** Blue's last piece is one step from home and seed 11 rolls a 1: the results screen opens. */
    private Game finish() throws Exception {
        activity = GameRun.start();
        String home = "0\t0\t2\t5\t56\n1\t0\t2\t5\t56\n2\t0\t2\t5\t56\n3\t0\t2\t4\t55\n";
        Game game = GameRun.resume(activity, 11, 0, "0\t1\t1\n1\t1\t2\n2\t1\t3\n3\t3\t4\n",
                home + BASE.replace('_', '1') + BASE.replace('_', '2'));
        assertTrue(idleUntil(() -> activity.pendingScene instanceof ResultsScreen && activity.lock.getCount() == 0
                && !activity.busy, 20000));
        return game;
    }

    @Test
    public void keepPlayingGoesOnWithoutTheFinishedPlayer() throws Exception {
        Game game = finish();
        Player blue = (Player) game.players.get(0);
        List items = activity.pendingScene.getChildren();
        GameRun.tap((UiElement) items.get(items.size() - 2));

        assertTrue(idleUntil(() -> activity.pendingScene == null && game.counter >= 2, 20000));
        assertEquals(4, blue.state);
        assertFalse(game.board.activePlayers.contains(blue));
        assertTrue(read(GameRun.saveFile(activity)).contains("\n0\t4\t"));
    }

    @Test
    public void quitDeletesTheSaveAndReturnsToTheTitle() throws Exception {
        finish();
        List items = activity.pendingScene.getChildren();
        GameRun.tap((UiElement) items.get(items.size() - 1));

        assertTrue(idleUntil(() -> activity.currentScene instanceof TurnState && !GameRun.saveFile(activity).exists(), 10000));
    }
}
