/*
 * Main-track square (kind 1). When its owner lands with a roll of at least 1, the piece animates
 * moveSteps further on, background tasks move any opponents off the target, and squares 13 or 17
 * past the player's home step also move the player's target pieces. Other landings place the
 * piece, update its steps and shake it.
 */
package app.ludo.board;

import app.ludo.Board;
import app.ludo.Player;
import app.media.AppUtil;
import app.media.Sound;
import sync.Barrier;
import view.Piece;

import java.util.ArrayList;

public final class TrackSpace extends Space {
  public Barrier pendingEvent;
  public int moveSteps = 4;

  public TrackSpace(float posX, float posY, int index) {
    super(posX, posY, index, 1);
  }

  @Override
  public final void land(Board board, Piece piece, Player player, int roll) {
    // A fresh barrier is made for each landing and later goes to the animation and to type 0
    // deferred moves.
    this.pendingEvent = new Barrier(0);
    if (board.barrier.getCount() > 0) {
      Board.placePiece(piece, this);
      board.barrier.countDown();
    }

    if (roll >= 1 && player == this.owner) {
      ArrayList<Move> path = new ArrayList<>();
      // The target wraps around the track, so index 50 with track length 52 gives (50+4)%52 = 2.
      path.add(new Move(board.track[(this.index + this.moveSteps) % board.trackLength], 0));

      if (path.size() == 1) {
        int targetIndex = path.get(0).tile.index;
        ArrayList occupants = board.track[targetIndex].getPieces();
        // Opponent pieces on the target space are sent back
        if (occupants.size() > 0 && ((Piece)occupants.get(0)).owner.colorName() != player.colorName()) {
          for (Piece other : (ArrayList<Piece>) occupants) {
            if (other == null || other == piece) {
              continue;
            }
            AppUtil.runInBackground(new DeferredMove(this, board, other, 500, 0));
          }
        }
      }

      board.activity.controller.play(Sound.zoom, false);
      ArrayList targetPieces = player.target.getPieces();
      if ((player.homeStep.index + 13) % board.trackLength == this.index) {
        for (Piece targetPiece : (ArrayList<Piece>) targetPieces) {
          AppUtil.runInBackground(new DeferredMove(this, board, targetPiece, 1000, 1));
        }

        // The last argument differs by case: 2 here, 0 or 1 at 17 past home depending on whether
        // roll exceeds 1, and 0 otherwise.
        board.animatePath(piece, 0, path, this.pendingEvent, 2);
      } else if ((player.homeStep.index + 17) % board.trackLength == this.index) {
        for (Piece targetPiece : (ArrayList<Piece>) targetPieces) {
          AppUtil.runInBackground(new DeferredMove(this, board, targetPiece, 250, 2));
        }

        board.animatePath(piece, 0, path, this.pendingEvent, roll > 1 ? 0 : 1);
      } else {
        board.animatePath(piece, 0, path, this.pendingEvent, 0);
      }
    } else {
      // The barrier was already lowered above if it was positive, so this branch only places and
      // updates the piece.
      Board.placePiece(piece, this);
      piece.steps = piece.progress(board);
      piece.shake();
    }
  }
}
