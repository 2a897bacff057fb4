package view;

import com.dorvilin.ludo.MainActivity;

import java.util.ArrayList;

import graphics.ImageElement;

import app.ludo.Board;
import app.ludo.Game;
import app.ludo.Player;

import app.media.AppUtil;

import app.ludo.board.Space;

public final class Piece extends ImageElement {

  public float baseX;
  public float baseY;
  public int colorIndex;
  public int pieceIndex;
  // Number of steps completed by the piece
  public int steps;
  public boolean finished = false;
  // The owner of this piece
  public Player owner;
  public Space step;
  public ArrayList moves = new ArrayList();

  /**
   * New piece constructor
   * 
   * @param pieceIndex zero-based index of the piece
   * @param activity a reference to main activity (used for fetching the avatar)
   * @param owner the owner of the piece
   */
  public Piece(int pieceIndex, MainActivity activity, Player owner) {
    super(activity, "avatars/" + owner.colorName() + ".png", 0.059471365f);
    this.pieceIndex = pieceIndex;
    this.colorIndex = owner.colorIndex;
    this.owner = owner;
  }

  /**
   * Passive constructor. Computes values of baseX and baseY automatically based on dimensions
   * and instance properties
   *
   * @param owner the owner of this piece
   * @param game the game's instance (contains our board instance)
   * @param pieceIndex the identifier of this piece (0-3 inclusive)
   */
  public Piece(Player owner, Game game, int pieceIndex) {
    super(game.activity, "avatars/" + owner.colorName() + ".png", 0.059471365f);
    this.pieceIndex = pieceIndex;
    this.colorIndex = owner.colorIndex;
    this.owner = owner;

    // Compute and store starting point coordinates in correspondence to the current piece
    Space coords = this.baseSpace(game.board);
    this.baseX = coords.posX;
    this.baseY = coords.posY;
    this.step = coords;
    this.updatePosition();
  }

  public int progress(Board board) {
    int result;
    if (this.step.kind == 0) result = 0;
    else if (this.step.kind == 2) result = 1 + board.trackLength - 2 + this.step.index;
    else if (this.step.kind == 3) result = 1;
    else result = (board.trackLength + 2 + (this.step.index - this.owner.homeStep.index))
              % (board.trackLength + 1);
    return result;
  }

  // Shakes the piece to reflect a position conflict
  public void shake() {
    int numCollisions = step.getPieces().size();
    // Shakes only when more than one piece shares the space; the animation runs off the calling
    // thread.
    if (numCollisions > 1) AppUtil.runInBackground(new ShakeTask(this, numCollisions));
  }

  /**
   * Ends a tap on a piece in hold mode: scales it back from the press size and lets it take taps
   * again.
   */
  public void complete() {
    scaleTo(1.0f, 1.0f, 50);
    busy = false;
  }

  /**
   * Computes the starting position of this piece from its color and index, and stores it in x and
   * y.
   *
   * @param board a reference to our board instance
   * @return the computed position
   */
  public Space baseSpace(Board board) {
    int offsetsY[] = new int[4];
    int offsetsX[] = new int[4];
    float cellSize = board.cellSize;
    // Colors 0 and 1 sit at the right columns (13.7 cells), colors 2 and 3 at the left (0.75
    // cells).
    offsetsX[1] = offsetsX[0] = (int) (13.7f * cellSize);
    offsetsX[3] = offsetsX[2] = (int) (0.75f * cellSize);
    // Y offsets pair colors 0 and 3 with the near edge and 1 and 2 with the far edge.
    offsetsY[0] = offsetsX[3];
    offsetsY[1] = offsetsX[0];
    offsetsY[2] = offsetsX[1];
    offsetsY[3] = offsetsX[2];
    // Pieces 0 to 3 fill a 2 by 2 grid: odd indices in the right column, indices 2 and 3 in the
    // lower row.
    int column = this.pieceIndex % 2;
    int row = this.pieceIndex >= 2 ? 1 : 0;
    float gapX = column == 1 ? cellSize * 0.95f : 0f;
    float baseX = offsetsX[this.colorIndex] + 0.0f + gapX;
    float shift = 0.55f * cellSize;
    // Also overwrites the element's x and y as a side effect, truncated to whole pixels.
    float left = this.x = (int) (column * shift + baseX);
    float shiftY = this.pieceIndex > 1 ? shift : 0f;
    float top = this.y =
        (int) (cellSize * 0.95f * row + (board.boardOffset + offsetsY[this.colorIndex] + shiftY));
    // The returned space carries kind 0 and index 0, which progress scores as 0.
    return new Space(left, top, 0, 0);
  }
}
