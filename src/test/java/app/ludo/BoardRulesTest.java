/*
 * Tests the Ludo board rules directly: how stepSpace walks a piece along the track and into its
 * colour's home path, how progress is counted, which moves a roll offers, and what movePiece does
 * on landing. Each test starts from a freshly built board with no game loop. Pieces are placed by
 * hand, and moves come from the rules of a RollResult. movePiece runs off the main thread while
 * the main looper is idled, so work it hands to that looper can finish.
 */
package app.ludo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorvilin.ludo.Drive;
import com.dorvilin.ludo.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ludo.board.Dice;
import app.ludo.board.Move;
import app.ludo.board.RollResult;
import app.ludo.board.Space;
import constraint.Rule;
import ludo.phase.BestMovePhase;
import view.Piece;

/**
 * The rules the turns rest on, on a built board with Blue and Yellow seated and no game loop.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardRulesTest {

    private MainActivity activity;
    private Game game;
    private Board board;
    private Player blue;
    private Player yellow;

    @Before
    public void setUp() {
        activity = Drive.start();
        // Players 0 and 1 share one state and players 2 and 3 another; the tests use only players
        // 0 and 1.
        game = GameRun.table(activity, 1, 1, 3, 3);
        board = game.board;
        blue = board.players[0];
        yellow = board.players[1];
    }

    private static Piece place(Player player, int index, Space space) {
        Board.placePiece(player.pieces[index], space);
        return player.pieces[index];
    }

    /** The moves the rules of a roll offer the piece. */
    private List<Move> moves(int roll, Piece piece) {
        // The roll is always credited to Blue, even when the piece belongs to another player.
        game.dice.rollResult = new RollResult(roll, activity, blue);
        ArrayList<Move> moves = new ArrayList<>();
        // Each rule of the roll adds the moves it allows for this piece, and a rule with none adds
        // nothing.
        for (Rule rule : (List<Rule>) game.dice.rollResult.rules)
            moves.addAll(rule.computeRules(piece, game.dice));
        return moves;
    }

    @Test
    public void stepSpaceFollowsTheTrackIntoTheHomePathAndBouncesAtItsEnd() {
        Piece piece = blue.pieces[0];
        // A piece still in its base lands on the start step, whatever the count.
        assertSame(blue.startStep, board.stepSpace(piece, 2000).tile);
        piece.step = blue.startStep;
        assertSame(blue.homeStep, board.stepSpace(piece, 1).tile);
        // Blue turns into its path at track space 13, three before its home step (16).
        piece.step = board.track[10];
        assertSame(board.track[13], board.stepSpace(piece, 3).tile);
        // Five steps from track 10 pass 11, 12 and 13, then path 0, and stop on path 1.
        assertSame(blue.path[1], board.stepSpace(piece, 5).tile);
        // Ten steps reach no space, so the result is null.
        assertNull(board.stepSpace(piece, 10));
        piece.step = blue.path[4];
        // From path 4, three steps run to path 5 and back two, ending on path 3.
        assertSame(blue.path[3], board.stepSpace(piece, 3).tile);
        piece.step = board.track[1];
        // Backward moves wrap from the start of the track round to its end: 1, 0, 51, 50.
        assertSame(board.track[50], board.stepSpace(piece, -3).tile);
    }

    @Test
    public void aPieceOnTheTrackCountsItsStepsFromItsOwnersHomeStep() {
        Piece piece = new Piece(0, activity, yellow);
        piece.step = board.track[yellow.homeStep.index + 4];
        // The home step counts as step 1, so a piece four spaces past it has progress 5.
        assertEquals(5, piece.progress(board));
    }

    @Test
    public void onlyASixTakesAPieceOutOfItsBase() {
        Piece piece = blue.pieces[0];
        for (int roll = 1; roll < 6; roll++)
            assertTrue(moves(roll, piece).isEmpty());
        List<Move> six = moves(6, piece);
        // A 6 offers exactly one move, onto the start step.
        assertEquals(1, six.size());
        assertSame(blue.startStep, six.get(0).tile);
    }

    @Test
    public void lastPieceEnteringHomeFlagsThePlayerAsDone() {
        // The other three Blue pieces are marked finished, so this piece is the last one.
        for (int i = 1; i < 4; i++)
            blue.pieces[i].finished = true;
        Piece piece = place(blue, 0, blue.path[4]);
        piece.moves.addAll(moves(1, piece));
        GameRun.inBackground(() -> board.movePiece(piece, blue.path[5]));

        assertTrue(piece.finished);
        assertTrue(game.dice.finishRequested);
        // A finished piece records 56 steps.
        assertEquals(56, piece.steps);
    }

    @Test
    public void landingOnAnOpponentSendsItBackToItsBase() {
        Piece mover = place(blue, 0, board.track[20]);
        Piece victim = place(yellow, 0, board.track[22]);
        mover.moves.addAll(moves(2, mover));
        GameRun.inBackground(() -> board.movePiece(mover, board.track[22]));

        assertSame(board.track[22], mover.step);
        assertEquals(Arrays.asList(mover), board.track[22].getPieces());
        // The captured piece now stands on a space of kind 0, its base.
        assertEquals(0, victim.step.kind);
    }

    @Test
    public void landingOnAnOwnColourSquareSlidesAhead() {
        // Track space 5 is Blue's and slides four spaces on.
        Piece piece = place(blue, 0, board.track[3]);
        piece.moves.addAll(moves(2, piece));
        GameRun.inBackground(() -> board.movePiece(piece, board.track[5]));

        // Track 5 plus the four-space slide gives track 9.
        assertSame(board.track[9], piece.step);
    }

    @Test
    public void thirdSixInARowSendsTheRunsPieceBackAndPassesTheTurn() {
        Dice dice = game.dice;
        Piece piece = place(blue, 0, board.track[20]);
        for (int six = 1; six <= 3; six++) {
            dice.rollResult = new RollResult(6, activity, blue);
            for (Rule rule : (List<Rule>) dice.rollResult.rules)
                rule.postApply(dice);
            if (six < 3) {
                // A 6 keeps the turn, and the moved piece joins the run.
                assertFalse(game.passTurn);
                BestMovePhase.recordPiece(dice, piece);
            }
        }
        assertTrue(game.passTurn);
        // The third 6 passes the turn and leaves the roll with no rules.
        assertTrue(dice.rollResult.rules.isEmpty());
        // Waits instead of asserting, since the piece reaches a kind 0 space only after later work
        // has run.
        Drive.waitFor(() -> piece.step.kind == 0);
    }
}
