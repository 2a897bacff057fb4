/*
 * Mirrors BarrierRule for pieces of step kind 1: such a piece is offered the moves collectMatching
 * builds with value 11000, pruned against it.
 */
package constraint;

import java.util.ArrayList;

import app.ludo.board.Dice;
import app.ludo.Board;
import view.Piece;

public final class MatchRule extends Rule {
    @Override
    public final ArrayList computeRules(Piece piece, Dice dice) {
        var arrayList2 = new ArrayList();
        if (piece.step.kind != 1) {
            return arrayList2;
        }
        var opponentsWithSeqId = Rule.collectMatching(dice, 11000);
        Board.prune(opponentsWithSeqId, piece);
        return opponentsWithSeqId;
    }
}
