/*
 * Runnable that moves one piece on the board after a delay, in a way set by type: type 0 first
 * acquires the board barrier and passes the space's pending event, while the others pass a fresh
 * zero-count barrier.
 */
package app.ludo.board;

import app.ludo.Board;
import sync.Barrier;
import view.Piece;

final class DeferredMove implements Runnable {
  public final int type;
  final TrackSpace space;
  final Board board;
  final Piece piece;
  final int delay;

  public DeferredMove(TrackSpace space, Board board, Piece piece, int delay, int type) {
    this.type = type;
    this.space = space;
    this.board = board;
    this.piece = piece;
    this.delay = delay;
  }

  @Override
  public final void run() {
    switch (this.type) {
      case 0:
        this.board.barrier.acquire();
        this.board.moveAsync(this.piece, this.delay, this.space.pendingEvent);
        break;
      case 1:
      default:
        // Every type other than 0 takes this branch, type 2 included.
        this.board.moveAsync(this.piece, this.delay, new Barrier(0));
    }
  }
}
