package ludo.phase;

import app.ludo.Pair2;
import model.Dice;
import model.Move;
import model.Space;
import sync.Barrier;
import view.Piece;

/**
 * Per-piece action queued by BestMovePhase; a piece with no moves skips the barrier and only
 * completes.
 */
final class PieceMoveTask
implements Runnable {
    final BestMovePhase phase;
    final Piece piece;
    final Barrier barrier;
    final Dice dice;

    PieceMoveTask(BestMovePhase phase,Piece piece,Barrier barrier,Dice dice) {
        this.phase=phase;
        this.piece=piece;
        this.barrier=barrier;
        this.dice=dice;
    }

    @Override
    public final void run() {
        if (piece.history.size()!=0) {
            // Waits for the shared barrier so the task does not act before the lead animation
            // releases it.
            barrier.await();
        }

        if (piece.history.size()>0) {
            // The first stored move is the one taken for this piece.
            final Move move=(Move)piece.history.get(0);
            final Space space=move.space;

            for (Piece challenger:dice.rollResult.player.pieces) {
                // Clears every piece's history so no other task of this player still sees moves
                // after this piece has been chosen.
                challenger.clearHistory();
            }

            dice.choice=new Pair2(piece,space);

            // Blocks until the phase's action queue releases, so the pending move is recorded only
            // after the choice is settled.
            phase.actionQueue.await();
            phase.setPendingMove(dice,move.steps,piece);
            move.steps.intValue();
            BestMovePhase.recordPiece(dice, piece);
        }
        // Completes the piece whether or not it had a move.
        piece.complete();
    }
}
