package ui.menu;

import static com.dorvilin.ludo.Drive.find;
import static com.dorvilin.ludo.Drive.idle;
import static com.dorvilin.ludo.Drive.tap;
import static com.dorvilin.ludo.Drive.waitFor;

import android.view.KeyEvent;

import com.dorvilin.ludo.Drive;
import com.dorvilin.ludo.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dispatch.ClientBase;
import app.ludo.Game;
import app.ludo.GameRun;
import app.ludo.Player;
import app.ludo.board.Move;
import app.ludo.screens.QuitDialogScreen;
import ludo.phase.BestMovePhase;
import ludo.scene.GameState;
import ludo.scene.TurnState;
import view.Piece;

/**
 * In debug mode the key-ups reach applyCheatCode, on a scene with a parent and during a
 * human choice.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** The human is choosing again (after any cheat) and the piece offers a move of that value. */
    private static boolean offers(Game game, Piece piece, int value) {
        return !ClientBase.initialized && game.dice != null && game.dice.currentPhase instanceof BestMovePhase
                && ((BestMovePhase) game.dice.currentPhase).actionQueue.getCount() == 1
                && !piece.moves.isEmpty() && ((Move) piece.moves.get(0)).count == value;
    }

    private static void keyUp(MainActivity activity, int keyCode) {
        activity.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Test
    public void debugKeysGoBackForceTheDieToggleARuleAndOpenTheQuitDialog() throws Exception {
        MainActivity activity = Drive.start();
        Settings.debugEnabled = true;
        try {
            // B opens the scene's parent: from the new-game setup back to the title.
            tap(find(activity.currentScene.getChildren(), "Play"));
            waitFor(() -> activity.currentScene instanceof GameState && idle(activity));
            keyUp(activity, KeyEvent.KEYCODE_B);
            waitFor(() -> activity.currentScene instanceof TurnState && idle(activity));

            // Blue is human and rolls a 4 (seed 1) with one piece out on space 20.
            Game game = GameRun.resume(activity, 1, 0, "0\t0\t1\n1\t1\t2\n2\t3\t3\n3\t3\t4\n",
                    "0\t0\t1\t20\t5\n1\t0\t0\t0\t0\n2\t0\t0\t0\t0\n3\t0\t0\t0\t0\n"
                            + "0\t1\t0\t0\t0\n1\t1\t0\t0\t0\n2\t1\t0\t0\t0\n3\t1\t0\t0\t0\n");
            Piece[] pieces = ((Player) game.players.get(0)).pieces;
            waitFor(() -> offers(game, pieces[0], 4));

            keyUp(activity, KeyEvent.KEYCODE_5);
            waitFor(() -> offers(game, pieces[0], 5));

            // R toggles JailRule in: the pieces in the base may now leave it.
            keyUp(activity, KeyEvent.KEYCODE_R);
            waitFor(() -> offers(game, pieces[1], 2000));
            tap(pieces[1]);
            waitFor(() -> pieces[1].step.kind == 3);

            keyUp(activity, KeyEvent.KEYCODE_P);
            waitFor(() -> activity.pendingScene instanceof QuitDialogScreen);
        } finally {
            Settings.debugEnabled = false;
            ClientBase.initialized = false;
            if (activity.game != null)
                activity.game.turnLatch.acquire();
        }
    }
}
