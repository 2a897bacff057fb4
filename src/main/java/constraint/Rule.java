/*
 * Base for move rules. Subclasses override computeRules to offer moves for a piece and postApply
 * to react after a turn; both default to doing nothing. collectMatching is a helper shared by
 * subclasses.
 */
package constraint;

import java.util.ArrayList;

import app.ludo.board.Dice;
import app.ludo.board.Move;
import app.ludo.Player;
import view.Piece;

public abstract class Rule {

    // One move with the given value for every kind-1 piece of the other players whose state is not 3
    public static ArrayList collectMatching(Dice dice, int n) {
        ArrayList moves = new ArrayList();
        for (Player player : dice.game.board.players) {
            if (player == dice.rollResult.player || player.state == 3) continue;
            for (Piece piece : player.pieces) {
                if (piece.step.kind == 1) {
                    // Each matching piece yields a Move built from that piece's current step and
                    // the given value n.
                    moves.add(new Move(piece.step, n));
                }
            }
        }
        return moves;
    }

    public ArrayList computeRules(Piece piece, Dice dice) {
        return new ArrayList();
    }

    public void postApply(Dice dice) {
    }
}
