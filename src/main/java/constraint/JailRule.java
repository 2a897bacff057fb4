/*
 * Offers a single move of value 2000 to a piece of step kind 0 that is not finished. Every other
 * piece gets an empty list.
 */
package constraint;

import java.util.ArrayList;

import app.ludo.board.Dice;
import app.ludo.Board;
import view.Piece;

public final class JailRule extends Rule {
    @Override
    public final ArrayList computeRules(Piece piece, Dice dice) {
        var arrayList = new ArrayList();
        if (piece.finished) {
            return arrayList;
        }
        if (piece.step.kind == 0) {
            arrayList.add(dice.game.board.stepSpace(piece, 2000));
        }

        Board.prune(arrayList, piece);
        return arrayList;
    }
}
