package app.ludo;

import sync.Barrier;

import view.Piece;

/**
 * Knocks a piece on the mover's target space back to its base; the mover's landing waits on the
 * shared barrier until it is home.
 */
final class StepTask implements Runnable {

    StepTask(final Board board, final Piece victim, final Barrier shared) {
        this.board = board;
        this.victim = victim;
        this.shared = shared;
    }

    @Override
    public final void run() {
        board.moveAsync(victim, 500, shared);
    }

    final Board board;
    final Piece victim;
    final Barrier shared;
}
