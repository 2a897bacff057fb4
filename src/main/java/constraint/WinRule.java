/*
 * State persists across postApply calls: the colour seen last, how many turns it has taken in a
 * row, and a widgets list that is renewed for each new colour.
 */
package constraint;

import java.util.ArrayList;

import app.ludo.board.Dice;
import app.media.AppUtil;
import view.Piece;

/*
 * Counts consecutive turns of the same player; on the third one the collected pieces
 * are moved asynchronously, the selection's route is cleared and firstRun is set again, so the
 * turn passes on.
 */
public final class WinRule extends Rule {

    public int counter;
    public ArrayList widgets;
    /**
     * Set back to -1 after a run completes, so the call after that rebuilds widgets and restarts
     * the count.
     */
    public int lastGroup;

    public WinRule() {
        this.counter = 0;
        this.lastGroup = -1;
    }

    @Override
    public final void postApply(Dice dice) {
        var selected = dice.selected;
        if (selected == null) {
            return;
        }
        var player = selected.player;
        if (player == null) {
            return;
        }

        // A colour change starts a new run with an empty list and count 0. For example, red, red,
        // blue gives counts 1, 2, then 1.
        if (player.colorIndex != this.lastGroup) {
            this.widgets = new ArrayList();
            this.counter = 0;
            this.lastGroup = player.colorIndex;
        }
        // Fires once the count reaches 3. Because lastGroup is reset afterwards, the next turn
        // starts over at 1.
        if(++this.counter >= 3) {
            var iterator = this.widgets.iterator();
            while(true) {
                if (!iterator.hasNext()) {
                    this.lastGroup = -1;
                    dice.selected.route = new ArrayList();
                    dice.game.firstRun = true;
                    return;
                }

                var next = iterator.next();
                var piece = (Piece) next;
                if (piece.step == null) continue;

                var runnable = new DeferredLayoutTask(dice, piece);
                AppUtil.runInBackground(runnable);
            }
        }
        return;
    }
}
