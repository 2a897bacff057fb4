package app.ludo;

import java.util.ArrayList;

import app.ludo.board.Move;

import sync.Barrier;

import view.Piece;

/**
 * Sends a piece back to its base after the given delay, then lowers the barrier that the caller of
 * Board.moveAsync waits on.
 */
final class PathTask implements Runnable {

    PathTask(final Board board, final Piece piece, final int delay, final Barrier done) {
        this.board = board;
        this.piece = piece;
        this.delay = delay;
        this.done = done;
    }

    @Override
    public final void run() {
        final ArrayList<Move> path = new ArrayList<Move>();
        path.add(new Move(piece.baseSpace(board), 0));
        board.animatePath(piece, delay, path, null, 0);
        done.countDown();
    }

    final Board board;
    final Piece piece;
    final int delay;
    final Barrier done;
}
