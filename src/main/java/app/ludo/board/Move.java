/*
 * One step of a planned path: the target space and a count.
 */
package app.ludo.board;

public final class Move {
  public final Space tile;
  public final Integer count;

  public Move(Space tile, Integer count) {
    this.tile = tile;
    this.count = count;
  }
}
