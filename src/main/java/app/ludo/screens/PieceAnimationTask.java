/*
 * Animates one of the two sprites of PieceSwapScreen on its own thread, chosen by index. Once both
 * threads meet at the started barrier, the sprite slides to startX over 1000, jumps to its target
 * y and size, and slides to its target x over 1000. It then takes its new expression and counts
 * finished down.
 */
package app.ludo.screens;

import java.util.ArrayList;
import view.AvatarSprite;

final class PieceAnimationTask implements Runnable {
    final PieceSwapScreen screen;
    final int index;
    final float[] startX;
    final float[][] targets;
    final int[] expressions;

    PieceAnimationTask(PieceSwapScreen screen, int index, float[] startX, float[][] targets, int[] expressions) {
        this.screen = screen;
        this.index = index;
        this.startX = startX;
        this.targets = targets;
        this.expressions = expressions;
    }

    @Override
    public final void run() {
        PieceSwapScreen screen = this.screen;
        // Counting down before awaiting means each of the two threads waits until the other one
        // has started too.
        screen.started.countDown();
        screen.started.await();

        ArrayList pieces = screen.pieces;
        int i = this.index;

        float[] startX = this.startX;
        float[][] targets = this.targets;

        AvatarSprite sprite = (AvatarSprite) pieces.get(i);
        sprite.translateTo(startX[i], sprite.y, 1000, false);

        sprite.translateTo(sprite.x, targets[i][1], 0, false);
        sprite.scaleAnimated(targets[i][2], targets[i][3], 0, false, true);
        sprite.translateTo(sprite.x, targets[i][1], 0, false);
        sprite.translateTo(targets[i][0], ((AvatarSprite) pieces.get(i)).y, 1000, false);

        sprite.setExpression(expressions[i]);
        screen.finished.countDown();
    }
}
