package ludo.phase;

import app.ludo.Pair2;
import app.ludo.board.Dice;
import app.ludo.board.Move;
import app.ludo.board.Space;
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
        if (piece.moves.size()!=0) {
            // Waits for the shared barrier so the task does not act before the lead animation
            // releases it.
            barrier.await();
        }

        if (piece.moves.size()>0) {
            // The first stored move is the one taken for this piece.
            final Move move=(Move)piece.moves.get(0);
            final Space space=move.tile;

            for (Piece challenger:dice.rollResult.player.pieces) {
                // Removes every piece's tap task so no other piece of this player can be chosen
                // after this one.
                challenger.removeTouchListener();
            }

            dice.choice=new Pair2(piece,space);

            // Releases the game thread waiting in BestMovePhase.nextPhase; the pending move is
            // recorded while the move animates.
            phase.actionQueue.countDown();
            phase.setPendingMove(dice,move.count,piece);
            BestMovePhase.recordPiece(dice, piece);
        }
        // Completes the piece whether or not it had a move.
        piece.complete();
    }
}
