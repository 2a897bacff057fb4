/*
 * A board square that holds the pieces now on it, with a screen position, an index and a kind.
 * Landing places a piece, updates its progress and lowers the board's barrier by one.
 */
package app.ludo.board;

import app.ludo.Board;
import app.ludo.Player;
import view.Piece;

import java.util.ArrayList;

public class Space {
  public Player owner;
  public float posX;
  public float posY;
  public int index;
  public int kind;
  private ArrayList pieces = new ArrayList();

  public Space(float posX, float posY, int index, int kind) {
    this.posX = posX;
    this.posY = posY;
    this.index = index;
    this.kind = kind;
  }

  /**
   * Adding and removing lock on the space, but reads of the list do not.
   */
  public final synchronized void addPiece(Piece piece) {
    this.pieces.add(piece);
  }

  public final ArrayList getPieces() {
    return this.pieces;
  }

  public final boolean containsPiece(Piece piece) {
    return this.pieces.contains(piece);
  }

  public final boolean isEmpty() {
    return this.pieces.isEmpty();
  }

  public void land(Board board, Piece piece, Player player, int roll) {
    Board.placePiece(piece, this);
    piece.steps = piece.progress(board);
    piece.shake();
    // The count is lowered only while it is positive, so extra landings leave the barrier at zero.
    if (board.barrier.getCount() > 0) {
      board.barrier.countDown();
    }
  }

  public final Piece firstPiece() {
    return this.isEmpty() ? null : (Piece)this.pieces.get(0);
  }

  public final void removePiece(Piece piece) {
    synchronized(this) {
      int position;
      if ((position = this.pieces.indexOf(piece)) >= 0) {
        this.pieces.remove(position);
      }
    }
  }

  @Override
  public final String toString() {
    // Kind 0 is Start, 2 Safe, 3 Initial and any other value Main, so index 5 with kind 2 gives
    // "5/Safe".
    return (new StringBuilder()).append(this.index).append("/").append(this.kind == 0 ? "Start" : (this.kind == 2 ? "Safe" : (this.kind == 3 ? "Initial" : "Main"))).toString();
  }
}
