package app.ludo.board;

import com.dorvilin.ludo.MainActivity;
import app.ludo.Game;
import app.ludo.Player;

import java.util.List;

public final class RollResult {
  public int pieceId;
  public List route;
  public Player player;

  public RollResult(int pieceIdx, MainActivity activity, Player playerRef) {
    Game engine = activity.game;
    this.pieceId = pieceIdx;
    this.player = playerRef;
    this.route = (List)engine.rules.get(pieceIdx);
  }
}
