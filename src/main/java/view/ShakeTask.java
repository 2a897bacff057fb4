/*
 * Shifts a piece vertically by -0.1 per colliding piece, so three collisions give -0.3.
 */
package view;

final class ShakeTask implements Runnable {

  final Piece piece;
  final int offset;

  ShakeTask(Piece piece, int numCollisions) {
    this.piece = piece;
    this.offset = numCollisions;
  }

  @Override
  public void run() {
    float val = offset * -0.1f;
    piece.translateRelative(0f, val, 100);
  }
}
