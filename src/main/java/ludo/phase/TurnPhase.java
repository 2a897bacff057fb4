/*
 * Runs one of two turn steps, chosen by the constructor argument: 0 applies the chosen move to the
 * board and re-ranks the players, and any other value rolls the dice and picks who plays next.
 * Each step waits on the game's turn latch before it touches shared state. Both steps always
 * advance to the next phase index.
 */
package ludo.phase;

import app.dispatch.ClientBase;
import app.ludo.Player;
import java.util.List;
import logging.Logger;
import app.ludo.board.Dice;
import app.ludo.board.RollResult;
import app.ludo.board.Space;
import constraint.Rule;
import view.Piece;

public final class TurnPhase
        extends ClientBase {
    public final int phase;

    public TurnPhase(int phase) {
        this.phase=phase;
    }

    @Override
    public final int nextPhase(int p) {
        switch (phase) {
            case 0:
                return p + 1;
            default:
                return p + 1;
        }
    }

    @Override
    public final void perform(Dice dice) {
        switch (phase) {
            case 0:
                Logger.log("Got to the perform move phase");

                dice.game.turnLatch.await();

                // Remove the tap tasks of all pieces
                for (Piece piece : dice.rollResult.player.pieces) {
                    // The moves lists stay: movePiece reads the chosen move's value from them.
                    piece.removeTouchListener();
                }

                // dice.choice holds the piece and its destination space, as set by BestMovePhase
                // or PieceMoveTask.
                dice.game.board.movePiece((Piece) dice.choice.first,
                        (Space) dice.choice.second);

                // Update the player rankings after the move
                dice.game.board.rankPlayers();
                break;

            default:
                Logger.log("roll phase!!");

                dice.game.turnLatch.await();

                final RollResult r2=dice.game.turn.roll();

                dice.rollResult=r2;

                // With 4 active players and the roller at index 3, passTurn true gives index 0,
                // and passTurn false keeps index 3.
                final int a=dice.game.board.activePlayers.indexOf(r2.player);
                // Set current next player..
                dice.game.currentPlayer=(Player)dice.game.board.
                        activePlayers.get((a+(dice.game.passTurn?1:0))%
                                dice.game.board.activePlayers.size());

                // currentPlayer is already computed at this point, so a rule that clears passTurn
                // in postApply only affects the next roll.
                dice.game.passTurn=true;

                for (Rule rule : (List<Rule>)dice.rollResult.rules) {
                    rule.postApply(dice);
                }

                dice.game.turnCount++;
        }
    }
}
