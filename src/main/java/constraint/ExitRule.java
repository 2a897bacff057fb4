/*
 * Offers moves by mode. Mode 0 offers none and instead clears passTurn in postApply, so the same
 * player rolls again. Modes 1 and 2 call stepSpace with -1 and with the negated roll value. Mode 3
 * calls it with the roll value, but not for a finished piece. Other modes offer each distance below
 * the roll value. Every mode except 0 skips pieces of step kind 0 and prunes its list through Board.prune.
 */
package constraint;

import java.util.ArrayList;

import app.ludo.board.Dice;
import app.ludo.Board;
import ludo.phase.BestMovePhase;
import view.Piece;

/**
 * Rule whose offered moves and post-turn behaviour depend on {@code mode}.
 */
public final class ExitRule extends Rule {

    public final int mode;

    public ExitRule(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final ArrayList computeRules(Piece piece, Dice dice) {
        switch (this.mode) {
            // Mode 0 offers nothing here; its effect is in postApply.
            case 0: {
                return new ArrayList();
            }
            case 1: {
                var arrayList = new ArrayList();
                if (piece.step.kind != 0) {
                    arrayList.add(dice.game.board.stepSpace(piece, -1));
                    Board.prune(arrayList, piece);
                }
                return arrayList;
            }
            case 2: {
                var arrayList = new ArrayList();
                if (piece.step.kind != 0) {
                    // Offset is the roll value negated; for example, a roll of 4 gives
                    // stepSpace(piece, -4).
                    arrayList.add(dice.game.board.stepSpace(piece, -dice.rollResult.value));
                    Board.prune(arrayList, piece);
                }
                return arrayList;
            }
            case 3: {
                var arrayList = new ArrayList();
                // Unlike modes 1 and 2, a finished piece is also excluded.
                if (piece.step.kind != 0 && !piece.finished) {
                    arrayList.add(dice.game.board.stepSpace(piece, dice.rollResult.value));
                    Board.prune(arrayList, piece);
                }
                return arrayList;
            }
            default: {
                var arrayList = new ArrayList();
                if (piece.step.kind != 0) {
                    var n2 = 0;
                    // Counts the owner's pieces of kind 1, plus those of kind 2 that are not at
                    // start; this piece counts too when it qualifies.
                    for (Piece piece2 : piece.owner.pieces) {
                        int n = piece2.step.kind;
                        if (n == 1 || n == 2 && !piece2.finished) {
                            ++n2;
                        }
                    }
                    // Needs at least two of the owner's pieces in play
                    if (n2 >= 2) {
                        // Offers distances 1 up to the roll value minus 1. For example, a roll of 4 gives
                        // 1, 2 and 3, and a roll of 1 gives none.
                        for (int n = 1; n < dice.rollResult.value; ++n) {
                            arrayList.add(dice.game.board.stepSpace(piece, n));
                        }
                        ((BestMovePhase) dice.phases[2]).awaitingMove = true;
                        Board.prune(arrayList, piece);
                    }
                }
                return arrayList;
            }
        }
    }

    @Override
    public final void postApply(Dice dice) {
        if (this.mode == 0) {
            dice.game.passTurn = false;
        }
    }
}
