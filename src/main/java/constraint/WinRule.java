/*
 * State persists across postApply calls: the colour seen last, how many turns it has taken in a
 * row, and a movedPieces list that is renewed for each new colour.
 */
package constraint;

import java.util.ArrayList;

import app.ludo.board.Dice;
import app.media.AppUtil;
import view.Piece;

/*
 * Counts consecutive turns of the same player; on the third one the collected pieces
 * are moved asynchronously, the roll result's rules are cleared and passTurn is set again, so the
 * turn passes on.
 */
public final class WinRule extends Rule {

    public int counter;
    public ArrayList movedPieces;
    /**
     * Set back to -1 after a run completes, so the call after that rebuilds movedPieces and restarts
     * the count.
     */
    public int lastColor;

    public WinRule() {
        this.counter = 0;
        this.lastColor = -1;
    }

    @Override
    public final void postApply(Dice dice) {
        var rollResult = dice.rollResult;
        if (rollResult == null) {
            return;
        }
        var player = rollResult.player;
        if (player == null) {
            return;
        }

        // A colour change starts a new run with an empty list and count 0. For example, red, red,
        // blue gives counts 1, 2, then 1.
        if (player.colorIndex != this.lastColor) {
            this.movedPieces = new ArrayList();
            this.counter = 0;
            this.lastColor = player.colorIndex;
        }
        // Fires once the count reaches 3. Because lastColor is reset afterwards, the next turn
        // starts over at 1.
        if(++this.counter >= 3) {
            var iterator = this.movedPieces.iterator();
            while(true) {
                if (!iterator.hasNext()) {
                    this.lastColor = -1;
                    dice.rollResult.rules = new ArrayList();
                    dice.game.passTurn = true;
                    return;
                }

                var piece = (Piece) iterator.next();
                if (piece.step == null) continue;

                AppUtil.runInBackground(new DeferredLayoutTask(dice, piece));
            }
        }
    }
}
