package app.ludo;

import java.util.concurrent.CountDownLatch;

import sync.Barrier;

import view.Piece;

/**
 * One side of a swap: waits for the start signal, walks the piece along its moves (the other
 * piece's space) and lowers the shared barrier. The index (0 mover, 1 opponent) does not change
 * the path.
 */
final class PieceTask implements Runnable {

    PieceTask(final Board board, final CountDownLatch go, final Piece piece, final Barrier done, final int index) {
        this.board = board;
        this.go = go;
        this.piece = piece;
        this.done = done;
    }

    @Override
    public final void run() {
        try {
            go.await();
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
        // The barrier is not passed on: the landing would wait for the other side as well.
        board.animatePath(piece, 0, piece.moves, null, 0);
        done.countDown();
    }

    final Board board;
    final CountDownLatch go;
    final Piece piece;
    final Barrier done;
}
