/*
 * Holds the turn state for a game: the current roll, the chosen move, the active phase and the
 * fixed list of phases a turn steps through.
 */
package app.ludo.board;

import app.dispatch.ClientBase;
import app.ludo.Game;
import app.ludo.Pair2;
import ludo.phase.BestMovePhase;
import ludo.phase.EndTurnPhase;
import ludo.phase.TurnPhase;
import ludo.phase.ValidMovePhase;

public final class Dice {
  public Pair2 choice;
  public ClientBase currentPhase;
  public boolean finishRequested = false;
  public Game game;
  public ClientBase[] phases;
  public RollResult rollResult;

  public Dice(Game game) {
    this.game = game;
    // The phase list is built once for each Dice, and currentPhase is not set here, so it starts
    // null.
    this.phases = new ClientBase[]{new TurnPhase(1), new ValidMovePhase(), new BestMovePhase(), new TurnPhase(0), new EndTurnPhase()};
  }
}
