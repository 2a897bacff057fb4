/*
 * Screen that swaps two player sprites: the left one starts large and the right one small. refresh
 * starts one PieceAnimationTask thread per sprite, so each sprite ends in the other's place and at
 * the other's size. The threads share pieces, the target arrays and two barriers of count 2.
 * started lines the threads up, and finished is awaited by refresh before it leaves the scene.
 */
package app.ludo.screens;

import com.dorvilin.ludo.MainActivity;
import graphics.ElementTree;
import graphics.UiElement;
import app.ludo.Player;
import sync.Barrier;
import view.AvatarSprite;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class PieceSwapScreen implements ElementTree {
    ArrayList pieces = new ArrayList();
    final MainActivity activity;

    public Barrier finished;
    public Barrier started;
    /**
     * Half the screen width; it is also the left sprite's size and the size the right sprite grows
     * to.
     */
    float halfWidth;
    /**
     * Fifteen percent of the screen width; it is also the right sprite's size and the size the
     * left sprite shrinks to.
     */
    float pieceSize;
    AvatarSprite left;
    AvatarSprite right;
    final LinkedList items;

    public PieceSwapScreen(MainActivity activity, Player leftPlayer, Player rightPlayer) {
        this.activity = activity;
        finished = new Barrier(2);
        started = new Barrier(2);

        LinkedList list = new LinkedList();
        halfWidth = activity.width * .5f;
        pieceSize = activity.width * .15f;

        left = new AvatarSprite(activity, leftPlayer, halfWidth, halfWidth, -1.0f);
        right = new AvatarSprite(activity, rightPlayer, pieceSize, pieceSize, halfWidth);

        UiElement leftSprite = left;
        leftSprite.setRelativeX(.25f);
        leftSprite.setRelativeY(.4f);

        UiElement rightSprite = right;
        rightSprite.setRelativeX(.55f);
        rightSprite.setRelativeY(.1f);

        list.add(left);
        list.add(right);

        items = list;
    }

    @Override
    public final ElementTree getParent() {
        return null;
    }

    @Override
    public final List getChildren() {
        return items;
    }

    @Override
    public final void refresh() {
        // The tasks read pieces by index, so index 0 must be left and index 1 right, matching the
        // arrays below.
        pieces.add(left);
        pieces.add(right);

        // Each sprite ends up at the other one's place and size.
        float[][] targets = new float[2][];
        // The left sprite aims at the right sprite's position minus that sprite's width and
        // height; right at x=300 with width 100 gives a target x of 200.
        targets[0] = new float[]{right.x - right.width, right.y - right.height, 0, 0};
        targets[0][2] = pieceSize;
        targets[0][3] = pieceSize;
        targets[1] = new float[]{left.x, left.y, 0, 0};
        targets[1][2] = halfWidth;
        targets[1][3] = halfWidth;

        // The left sprite first slides to just past the left edge and the right sprite to the
        // screen width.
        float[] startPositions = new float[]{0.0F - left.width, activity.width};
        // setExpression values for index 0 and 1, applied at the end of each animation.
        int[] expressions = new int[]{3, 1};

        Thread[] threads = new Thread[2];

        for (int i = 0; i < 2; i++) {
            threads[i] = new Thread(new PieceAnimationTask(this, i, startPositions, targets, expressions));
            threads[i].start();
        }

        // Blocks until both tasks have counted finished down, so the scene is left only after both
        // animations end.
        finished.await();
        activity.exitScene();
    }

    @Override
    public final boolean isVisible() {
        return false;
    }
}
