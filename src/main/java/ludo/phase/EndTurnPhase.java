/*
 * Closes out a turn after the chosen move. perform first handles a requested finish: it credits
 * the game's remaining steps to the player's first piece, marks the player with state 4 and
 * switches to the results screen. It then either prepares a follow-up roll from the leftover
 * steps, or writes a text report of the game and drops the roll result. nextPhase routes to phase
 * 1 when steps are left and to phase 0 otherwise, and it uses up the leftover count as it does so.
 */
package ludo.phase;

import app.dispatch.ClientBase;
import app.ludo.Player;
import app.ludo.screens.ResultsScreen;
import com.dorvilin.ludo.MainActivity;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import app.ludo.board.Dice;
import app.ludo.board.SaveLoader;
import constraint.ExitRule;
import view.Piece;

public final class EndTurnPhase
        extends ClientBase {
    /**
     * Set by BestMovePhase.setPendingMove and null when no move is pending. ValidMovePhase gives
     * this piece no moves on the follow-up roll.
     */
    public Piece selectedPiece;
    /**
     * The roll value minus the chosen move's step count; for example, a roll of 6 spent on a
     * 4-step move leaves 2.
     */
    public int leftoverSteps;

    @Override
    public final int nextPhase(int phase) {
        // Zeroing the count here means one leftover count drives only one follow-up pass; for
        // example, a count of 2 returns 1 and leaves 0.
        if (leftoverSteps>0) {
            leftoverSteps=0;
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public final void perform(Dice dice) {
        // If a finish was requested, mark the player as finished and show the
        // results screen
        if (dice.finishRequested) {
            dice.finishRequested=false;

            // Add the game's remaining steps to the first piece
            Piece piece=dice.rollResult.player.pieces[0];
            piece.steps+= dice.game.remaining;
            dice.game.updateRemaining();

            dice.rollResult.player.state=4;
            // Waits on the turn latch before leaving for the results screen.
            dice.game.turnLatch.await();

            MainActivity activity=dice.game.activity;
            activity.enterScene(new ResultsScreen(activity));
        }

        dice.game.turnLatch.await();

        // Do not allow turn passing if we still have additional turns left
        if (leftoverSteps>0) {
            // The follow-up roll offers only ExitRule(3) moves and uses the leftover count as its
            // value.
            dice.rollResult.rules=new ArrayList<>();
            dice.rollResult.rules.add(new ExitRule(3));
            dice.rollResult.value=leftoverSteps;

            ((BestMovePhase)dice.phases[2]).awaitingMove=false;
        } else {
            String r="WHOOPS!! v2b\n";

            r+="\n== Game ==\n";
                r+="date\t"+new SimpleDateFormat("MM/dd h:mm a").
                    format(new Date())+"\n";
                r+="turns\t"+dice.game.turnCount+"\n";
                r+="seed\t"+dice.game.seed+"\n";
                r+="next\t"+dice.game.currentPlayer.colorIndex+"\n";

            r+="\n== Player ==\n";
                r+="index\ttype\trank\n";

            // Writes one row per player: color index, state and rank.
            for (Player p:(ArrayList<Player>)dice.game.players) {
                r+=p.colorIndex+"\t"+p.state+"\t"+p.rank+"\n";
            }

            r+="\n== Piece ==\n";
                r+="id\tcolor\tpath\tpos\tprogress\n";

            String t;
            for (Player p:(ArrayList<Player>)dice.game.players) {
                // Players in state 3 are left out of the piece table.
                if (p.state==3) {
                    continue;
                }
                for (Piece p2:p.pieces) {
                    t=p2.pieceIndex+"\t"+
                      p2.colorIndex+"\t"+
                      p2.step.kind+"\t"+
                      p2.step.index+"\t"+
                      p2.steps+"\n";

                    r+=t;
                }
            }

            r+="\nCopyright 2016-2018 Sample Games\n";

            // Attempt to write the report file
            String s="";
            // An IOException is only printed, and the roll result is still cleared below.
            try {
                s=dice.game.activity.getFilesDir().toString();
                File file=new File(s,SaveLoader.saveFileName);
                BufferedWriter b=new BufferedWriter(new FileWriter(file));
                b.write(r);
                b.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            dice.rollResult=null;
        }

        // Null the choice regardless of the case
        dice.choice=null;
    }
}
