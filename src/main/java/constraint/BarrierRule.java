/*
 * For a piece of step kind 0, returns the moves collectMatching builds with value 13000 from other
 * eligible players' kind-1 pieces, pruned against this piece. Any other piece gets an empty list.
 */
package constraint;

import java.util.ArrayList;

import app.ludo.board.Dice;
import app.ludo.Board;
import view.Piece;

public final class BarrierRule extends Rule {
    @Override
    public final ArrayList computeRules(Piece piece, Dice dice) {
        var arrayList = new ArrayList();
        if (piece.step.kind != 0) {
            return arrayList;
        }

        var opponentsWithSameSeqId = Rule.collectMatching(dice, 13000);
        Board.prune(opponentsWithSameSeqId, piece);
        return opponentsWithSameSeqId;
    }
}
