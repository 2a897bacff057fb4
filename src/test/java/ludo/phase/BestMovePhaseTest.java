/*
 * Checks the CPU move choice of BestMovePhase on a prepared table with a roll of 6. Blue's piece
 * that leaves its base wins first. Once that move is cleared, the piece from track 18 that lands
 * on the other player's piece at track 22 wins over the plain move from track 20.
 */
package ludo.phase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.dorvilin.ludo.Drive;
import com.dorvilin.ludo.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ludo.Board;
import app.ludo.Game;
import app.ludo.GameRun;
import app.ludo.Player;
import app.ludo.board.Dice;
import app.ludo.board.RollResult;
import view.Piece;

@RunWith(RobolectricTestRunner.class)
public class BestMovePhaseTest {

    @Test
    public void cpuLeavesItsBaseFirstThenPrefersACaptureAndDoesNotWait() {
        MainActivity activity = Drive.start();
        Game game = GameRun.table(activity, 1, 1, 3, 3);
        Board board = game.board;
        Dice dice = game.dice;
        Player blue = board.players[0];
        Piece plain = blue.pieces[0];
        Piece capture = blue.pieces[1];
        Piece leave = blue.pieces[2];
        Board.placePiece(plain, board.track[20]);
        Board.placePiece(capture, board.track[18]);
        Board.placePiece(board.players[1].pieces[0], board.track[22]);
        plain.moves.add(board.stepSpace(plain, 4));
        capture.moves.add(board.stepSpace(capture, 4));
        // The assertions treat this 2000-step move as the one that leaves the base, since its
        // target is expected to be blue's start step.
        leave.moves.add(board.stepSpace(leave, 2000));
        dice.rollResult = new RollResult(6, activity, blue);
        BestMovePhase phase = (BestMovePhase) dice.phases[2];

        // In the background, so a wait for a tap fails the test instead of hanging it.
        GameRun.inBackground(() -> phase.perform(dice));
        assertSame(leave, dice.choice.first);
        assertSame(blue.startStep, dice.choice.second);

        leave.moves.clear();
        GameRun.inBackground(() -> phase.perform(dice));
        assertSame(capture, dice.choice.first);
        assertSame(board.track[22], dice.choice.second);
        // nextPhase(2) must return 3 without waiting for input, which is the does-not-wait part of
        // the test name.
        GameRun.inBackground(() -> assertEquals(3, phase.nextPhase(2)));
    }
}
