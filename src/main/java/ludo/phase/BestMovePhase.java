package ludo.phase;

import android.util.Pair;
import anim.Animation;
import app.dispatch.ClientBase;
import app.ludo.Board;
import app.ludo.Pair2;
import ui.menu.Settings;
import app.ludo.board.Dice;
import app.ludo.board.Move;
import app.ludo.board.Space;
import app.ludo.board.TrackSpace;
import constraint.WinRule;
import sync.Barrier;
import view.Piece;
import java.util.ArrayList;
import java.util.List;

/** <p> This client picks the move to perform. For players in state 1 every
 * move of every piece is scored and the highest scoring one is chosen
 * directly. A move with the value 11,000 gets no bonus for landing on an
 * unsafe space.
 *
 * <p> Otherwise each piece that has moves is animated, every piece takes a
 * tap task, and nextPhase waits until a tap on a piece with moves makes the
 * choice. */
public final class BestMovePhase
        extends ClientBase {
    public Barrier actionQueue;
    public boolean awaitingMove =false;

    /**
     * Adds the piece to the winners of the last rule in rule group 6, unless that rule's limit is
     * below 1 or the piece is already listed, so no duplicates appear.
     */
    public static void recordPiece(Dice dice,Piece piece) {
        final WinRule rule=(WinRule)((List)dice.game.rules.get(6)).get(
                ((List)dice.game.rules.get(6)).size()-1);

        if (rule.counter<1
            ||rule.movedPieces.contains(piece)
                ) {
            return;
        }
        rule.movedPieces.add(piece);
    }

    @Override
    public final int nextPhase(int phase) {
        // Waits for the human's choice (PieceMoveTask or a cheat key lowers the queue); a CPU
        // player's queue is already at zero.
        actionQueue.await();

        if (Settings.debugEnabled&&initialized) {
            // With skipping on after initialization the flow steps back one phase instead of
            // forward.
            return phase-1;
        }
        return phase+1;
    }

    @Override
    public final void perform(Dice dice) {
        dice.game.turnLatch.await();

        // A fresh barrier each turn keeps tasks from an earlier turn from sharing it.
        actionQueue=new Barrier(0);

        // Players in state 1 get the highest scoring move picked for them
        if (dice.rollResult.player.state==1) {
            final Board board= dice.game.board;
            Piece bestPiece=null;
            Move bestMove=null;
            // Start below any reachable score so the first scored move is always taken.
            int value=-1000;

            // Score each move of each piece and keep the best one
            Piece[] pieces=dice.rollResult.player.pieces;
            for (int a=0,b= pieces.length;a<b;a++) {
                Piece piece=pieces[a];
                if (piece.moves==null||piece.moves.size()==0) {
                    continue;
                }

                for (Move move:(ArrayList<Move>)piece.moves) {
                    Space space=move.tile;
                    int points=space.index;

                    // Moves from a piece still in zone 0 outweigh all others; with trackLength 52
                    // this adds 1040.
                    if (pieces[a].step.kind==0) {
                        points+=board.trackLength*20;
                    }

                    // Spaces before the player's start step are boosted by a full track length.
                    if (space.index<dice.rollResult.player.startStep.index-
                            1) {
                        points+= board.trackLength;
                    }

                    if (space instanceof TrackSpace) {
                        points+=((TrackSpace)space).moveSteps;

                        // Landing on an unsafe space adds four track lengths, except for a move of
                        // 11000 steps.
                        if (!(space.isEmpty()||
                                move.count==11000)) {
                            points+= board.trackLength*4;
                        }

                        // Entering zone 2 from zone 1 outranks reaching the last path position.
                        if (pieces[a].step.kind==1&&space.kind==2) {
                            points+= board.trackLength*3;
                        } else if (space.kind==2
                                   &&space.index==
                                dice.rollResult.player.path.length- 1) {
                            points+= board.trackLength*2;
                        }
                    }

                    if (points>value) {
                            bestPiece=pieces[a];
                            bestMove=move;
                            value=points;
                    }
                }
            }

            // bestMove is null if no piece has a move, so this line assumes at least one move
            // exists.
            Pair selection=new Pair<>(bestMove.tile,new Pair<>(bestPiece,bestMove.count));
            Pair choice=(Pair)selection.second;
            dice.choice=new Pair2(choice.first,selection.first);
            setPendingMove(dice,(Integer)choice.second,(Piece)choice.first);
            recordPiece(dice,(Piece)choice.first);
        } else {

            // Armed before the skip check, so nextPhase waits for a tap in both cases.
            actionQueue.acquire();

            if (Settings.debugEnabled&&initialized) {
                // Skip applies once: the flag is cleared so the next turn animates normally.
                initialized=false;
                return;
            }

            // Barrier shared by the animations and move tasks of all pieces
            Barrier leadBreak=new Barrier(1);

            for (Piece piece:dice.rollResult.player.pieces) {
                piece.removeTouchListener();
                piece.busy =false;

                if (!piece.moves.isEmpty()) {
                    new Animation(7).start(piece,leadBreak);
                }

                piece.addTouchAction(new PieceMoveTask(this,piece,leadBreak,dice));
            }
        }
    }

    /**
     * When a move is awaited, the unused part of the roll (remaining minus steps, e.g. 6 minus 4
     * gives 2) carries over to the end-turn phase with the chosen piece; otherwise the selection
     * is cleared.
     */
    public final void setPendingMove(Dice dice,Integer steps, Piece piece) {
        if (awaitingMove) {
            ((EndTurnPhase)dice.phases[4]).leftoverSteps=
                    dice.rollResult.value-steps;
            ((EndTurnPhase)dice.phases[4]).selectedPiece=piece;
        } else {
            ((EndTurnPhase)dice.phases[4]).selectedPiece=null;
        }
    }
}
