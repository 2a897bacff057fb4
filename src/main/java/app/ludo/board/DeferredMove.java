package app.ludo.board;

import app.ludo.Board;
import sync.Barrier;
import view.Piece;

final class DeferredMove implements Runnable {
  public final int type;
  final TrackSpace outer;
  final Board engine;
  final Piece token;
  final int delay;

  public DeferredMove(TrackSpace outer, Board engine, Piece token, int delay, int type) {
    this.type = type;
    this.outer = outer;
    this.engine = engine;
    this.token = token;
    this.delay = delay;
  }

  @Override
  public final void run() {
    int where = this.type;

    Board selectedEngine = this.engine;
    switch (where) {
      case 0:
        Piece piece = this.token;
        selectedEngine.barrier.acquire();
        selectedEngine.moveAsync(piece, this.delay, this.outer.pendingEvent);
        break;
      case 1:
        Board board = this.engine;
        Piece callback = this.token;
        board.moveAsync(callback, this.delay, new Barrier(0));
        break;
      default:
        Board fallbackBoard = this.engine;
        Piece fallbackPiece = this.token;
        fallbackBoard.moveAsync(fallbackPiece, this.delay, new Barrier(0));
    }
  }
}
