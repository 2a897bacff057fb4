package ludo.phase;

import app.dispatch.ClientBase;
import app.media.AppUtil;
import ui.menu.Settings;
import java.util.ArrayList;
import java.util.List;
import logging.Logger;
import app.ludo.board.Dice;
import constraint.Rule;
import view.Piece;

/** <p> This client goes through each of the current player's pieces and
 * collects the valid moves for them */
public final class ValidMovePhase
        extends ClientBase {
    /**
     * Stays null until perform has run once; nextPhase reads its size.
     */
    private ArrayList validMoves;

    /**
     * Choose which phase to move to
     * @param phase Index of the current phase
     * @return New phase index
     */
    @Override
    public final int nextPhase(int phase) {
        // When skipping is on after initialization the empty-move pause is bypassed and the phase
        // always advances.
        if (Settings.debugEnabled&&initialized) {
            return phase+1;
        }

        // If there are no moves, sleep for a bit before skipping turn
        if (validMoves.size()==0) {
            // Pauses the calling thread half a second so a turn with no moves is visible before it
            // is passed on.
            AppUtil.sleep(500);
            return 0;
        }
        return phase+1;
    }

    @Override
    public final void perform(Dice dice) {
        Logger.log("Checking if any moves are valid for any pieces for "+dice.rollResult.player);

        // Relies on slot 2 of the phase array holding a BestMovePhase; clearing its flag here
        // means a fresh move search never inherits a pending multi-step turn.
        ((BestMovePhase)dice.phases[2]).awaitingMove=false;

        dice.game.turnLatch.await();

        // Keep a list of all the moves for all pieces
        ArrayList moves=new ArrayList();

        for (Piece piece:dice.rollResult.player.pieces) {
            // Each piece's moves list is replaced every pass, so moves from an earlier roll never
            // leak into this one.
            piece.moves=new ArrayList();

            // Get all pieces that are on the same space
            final ArrayList friends=piece.step==null?
                                    null:piece.step.getPieces();

            // Only the top piece of a stack may move, which is the last
            // occupant of its space
            if (friends!=null&&
                    friends.size()>1&&
                    ((Piece)friends.get(friends.size()-1)).pieceIndex!=
                            piece.pieceIndex) {
                // A buried piece in a stack is skipped entirely and keeps an empty moves list.
                continue;
            }

            // The piece that has leftover steps gets no new moves
            if (piece!=((EndTurnPhase)dice.phases[4]).selectedPiece) {
                // Slot 4 must hold an EndTurnPhase; the piece it marked as selected keeps an empty
                // moves list, so it offers no moves.
                for (Rule rule:(List<Rule>)dice.rollResult.rules) {
                    // Get all moves per rule
                    ArrayList variantMoves=rule.computeRules(piece,dice);

                    // Filter the moves for this piece
                    dice.game.board.prune(variantMoves,piece);

                    // If some moves are remaining..
                    if ((piece.moves).addAll(variantMoves)) {
                        // Append the piece's moves to a global list
                        moves.addAll(variantMoves);
                    }
                }
            }
        }
        // Set class variable
        validMoves=moves;
    }
}
