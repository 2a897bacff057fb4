/*
 * Runnable that WinRule posts to the background. It asks the board to move one piece
 * asynchronously, with 500 and a new Barrier built from 0.
 */
package constraint;

import app.ludo.board.Dice;
import sync.Barrier;
import view.Piece;

final class DeferredLayoutTask implements Runnable {

    final Dice dice;
    final Piece piece;

    DeferredLayoutTask(Dice dice, Piece piece) {
        this.dice = dice;
        this.piece = piece;
    }

    @Override
    public final void run() {
        this.dice.game.board.moveAsync(this.piece, 500, new Barrier(0));
    }
}
