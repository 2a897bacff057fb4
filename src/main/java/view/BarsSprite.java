package view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.dorvilin.ludo.MainActivity;

import graphics.UiElement;

import app.media.ImageLoader;

import app.ludo.Player;

public final class BarsSprite extends UiElement {

  private float width2;
  private float height2;
  private String lastKey = "";

  public BarsSprite(float width, float height, MainActivity activity, Player player) {
    super(activity, null, player.colorName() + "'s Bars");
    this.width2 = width;
    this.height2 = height;
    this.stayOnTop = true;
    drawBars(player);
  }

  public void drawBars(Player player) {
    String key = player.state + "_" + player.rank;
    // The key covers state, rank and each piece's index and steps, so an unchanged player skips
    // the redraw.
    for (Piece p : player.pieces) if (p != null) key += p.pieceIndex + " " + p.steps;
    // lastKey is never assigned, so after the first call this check alone does not stop redrawing.
    if (key.equals(lastKey)) return;
    int[] colors = new int[] {Color.BLUE, Color.YELLOW, Color.GREEN, Color.RED};
    int color = colors[player.colorIndex];
    // Sum of the steps of all pieces
    float maxSteps = 0.0f;
    for (Piece piece : player.pieces) if (piece != null) maxSteps += piece.steps;
    // Allocate a bitmap with the size of the sprite
    Bitmap bitmap =
        Bitmap.createBitmap((int) this.width2, (int) this.height2, Bitmap.Config.ARGB_8888);
    // Load the player's avatar
    Bitmap loadImageSized =
        ImageLoader.loadImageSized(
            this.activity,
            "avatars/" + player.colorName() + ".png",
            this.width2 / 2,
            this.width2 / 2);
    // Second bitmap, allocated but not used
    Bitmap.Config cfg = Bitmap.Config.ARGB_8888;
    Bitmap.createBitmap((int) this.width2, (int) this.height2, cfg);
    int pieceColor = colors[player.colorIndex];
    int pieceColor2 = Color.argb(190, Color.red(pieceColor), Color.green(pieceColor),
            Color.blue(pieceColor));
    Bitmap radialCanvas = bitmap;
    int radius = radialCanvas.getWidth();
    // The output is square, sized by the sprite width only.
    Bitmap bitmap2 = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);
    Canvas c1 = new Canvas(bitmap2);
    int margin = (int) (radius * 0.05f);
    // The arc rectangle uses the full square minus a 5% margin on each side.
    RectF destQuad = new RectF(margin, margin, radius - margin, radius - margin);
    Paint p1 = new Paint(Paint.ANTI_ALIAS_FLAG);
    p1.setColor(Color.argb(100, 0, 0, 0));
    int centerOffset = (radius / 2);
    c1.drawCircle(centerOffset, centerOffset, centerOffset - margin, p1);
    p1.setColor(pieceColor2);
    // Average progress of the pieces as a fraction of 57 steps, in degrees
    float progress = maxSteps / 4 / 57f * 360;
    // Starting at -90 degrees draws clockwise from the top.
    c1.drawArc(destQuad, -90, progress, true, p1);
    Bitmap drawBitmap = loadImageSized;
    Canvas c2 = new Canvas(bitmap2);
    // Centers the half-size avatar in the square: an offset of a quarter of the width each way.
    float offsetX = (this.width2 / 2) - (this.width2 / 4);
    float offsetY = (this.width2 / 2) - (this.width2 / 4);
    c2.drawBitmap(drawBitmap, (int) offsetX, (int) offsetY, null);
    setBitmap(bitmap2);
  }
}
