/*
 * Space rebuilt from a save, with no screen position, which the coordinates -1 mark.
 */
package app.ludo.board;

public final class HomeSquare extends Space {
  public HomeSquare(int index, int kind) {
    super(-1.0F, -1.0F, index, kind);
  }
}
