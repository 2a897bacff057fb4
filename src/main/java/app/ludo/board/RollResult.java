/*
 * A die roll for a player, with its rules list looked up in the game's rules by the rolled value.
 */
package app.ludo.board;

import com.dorvilin.ludo.MainActivity;
import app.ludo.Player;

import java.util.List;

public final class RollResult {
  public int value;
  public List rules;
  public Player player;

  public RollResult(int value, MainActivity activity, Player player) {
    this.value = value;
    this.player = player;
    this.rules = (List)activity.game.rules.get(value);
  }
}
