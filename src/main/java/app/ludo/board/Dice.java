package app.ludo.board;

import logic.KeyBuilder;
import app.ludo.Game;
import app.ludo.Pair2;
import ludo.phase.BestMovePhase;
import ludo.phase.EndTurnPhase;
import ludo.phase.TurnPhase;
import ludo.phase.ValidMovePhase;

public final class Dice {
  public Pair2 engineState;
  public KeyBuilder currentStrategy;
  public boolean ready = false;
  public Game game;
  public KeyBuilder[] strategies;
  public RollResult selected;

  public Dice(Game games) {
    this.game = games;
    this.strategies = new KeyBuilder[]{new TurnPhase(1), new ValidMovePhase(), new BestMovePhase(), new TurnPhase(0), new EndTurnPhase()};
  }
}
