/*
 * Holds one player's color, state, rank, pieces and path spaces, plus a score; updateScore sets
 * the score from the board and compareTo orders players by it.
 */
package app.ludo;

import view.BarsSprite;
import view.Piece;

import app.ludo.board.Space;

public final class Player implements Comparable {

  public BarsSprite bars;
  float posX = 0f;
  float posY = 0f;
  public int rank = 1;
  public int state;
  double score;
  public Piece[] pieces;
  public int colorIndex;
  public Space[] path;
  public Space target = null;
  public Space homeStep;
  public Space startStep;

  public Player(int colorIndex, int state) {
    this.colorIndex = colorIndex;
    this.state = state;
  }

  public String colorName() {
    switch (colorIndex) {
      case 0:
        return "Blue";
      case 1:
        return "Yellow";
      case 2:
        return "Green";
      default:
        return "Red";
    }
  }

  public int compareByScore(Player other) {
    // Higher scores sort first: a score of 9 compared against 4 gives -1.
    return score < other.score ? 1 : (score > other.score ? -1 : 0);
  }

  @Override
  public int compareTo(Object other) {
    return compareByScore((Player) other);
  }

  public void updateScore(Board board) {
    // State 3 leaves the score unchanged.
    if (state == 3) return;
    else if (state == 4) score = pieces[0].steps * 4;
    else {
      // Sums each piece's progress and divides by 4: progress 0, 1, 10 and 25 gives a score of 9.
      score = 0.0d;
      for (Piece p : pieces) score += p.progress(board);
      score = score / 4;
    }
  }
}
