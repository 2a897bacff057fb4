package app.ludo.board;

import com.dorvilin.ludo.MainActivity;
import app.ludo.Game;
import app.ludo.Player;

import java.util.List;

public final class RollResult {
  public int value;
  public List rules;
  public Player player;

  public RollResult(int value, MainActivity activity, Player playerRef) {
    Game engine = activity.game;
    this.value = value;
    this.player = playerRef;
    this.rules = (List)engine.rules.get(value);
  }
}
