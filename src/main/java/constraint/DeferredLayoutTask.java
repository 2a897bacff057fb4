/*
 * Runnable that WinRule posts to the background. It asks the board to move one piece
 * asynchronously, with 500 and a new Barrier built from 0.
 */
package constraint;

import app.ludo.board.Dice;
import sync.Barrier;
import view.Piece;

final class DeferredLayoutTask implements Runnable {

    final Dice context;
    final Piece widget;

    DeferredLayoutTask(Dice dice, Piece piece) {
        this.context = dice;
        this.widget = piece;
    }

    @Override
    public final void run() {
        var board = this.context.game.board;
        var barrier = new Barrier(0);
        board.moveAsync(this.widget, 500, barrier);
    }
}
