/*
 * Head-to-head animation between two players. The constructor centres player A's neutral avatar
 * and puts B's angry avatar near the right edge. refresh swings B across toward A, then starts two
 * AvatarEmotionTask instances and one GameStartTask logo task in the background. It waits for all
 * three before leaving the scene. The tasks share a timeline barrier, which the second emotion
 * task releases, and a done barrier of count 3 that each task counts down once.
 */
package app.ludo.screens;

import com.dorvilin.ludo.MainActivity;
import graphics.ElementTree;
import graphics.UiElement;
import app.ludo.Player;
import app.media.AppUtil;
import app.media.ImageLoader;
import sync.Barrier;
import view.AvatarSprite;

import java.util.LinkedList;
import java.util.List;

public final class VersusScreen implements ElementTree {
    final MainActivity activity;
    Player playerA;
    Player playerB;
    AvatarSprite avatarA;
    AvatarSprite avatarB;
    final LinkedList items;

    public VersusScreen(MainActivity activity, Player a, Player b) {
        this.activity = activity;
        LinkedList list = new LinkedList();

        playerA = a;
        playerB = b;
        avatarA = new AvatarSprite(activity, a);
        avatarB = new AvatarSprite(activity, b);

        avatarA.setBitmap(ImageLoader.loadImageScaled(activity, "avatars/neutral" + a.colorName() + ".png", .4f));

        UiElement leftSprite = avatarA;
        leftSprite.setRelativeX(.5f);
        leftSprite.setRelativeY(.5f);
        // After placing A at the screen's middle, shifts it left and up by half its size.
        leftSprite.x -= leftSprite.width / 2.0f;
        leftSprite.y -= leftSprite.height / 2.0f;
        leftSprite.updatePosition();

        avatarB.setBitmap(ImageLoader.loadImageScaled(activity, "avatars/angry" + b.colorName() + ".png", .4f));

        UiElement rightSprite = avatarB;
        rightSprite.setRelativeX(.99f);
        rightSprite.setRelativeY(.5f);
        rightSprite.centerVertically();

        list.add(avatarA);
        list.add(avatarB);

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
        Barrier timeline = new Barrier(0);
        Barrier done = new Barrier(3);
        // Acquired before any task starts; the first emotion task and the logo task wait on it
        // until the second emotion task counts it down.
        timeline.acquire();

        // distance is the gap from A's right edge to B's x. With A at 100, width 200 and B at 500,
        // distance is 200 and direction -1, so B moves 200 to the left.
        float distance = Math.abs(avatarA.x + avatarA.width - avatarB.x);
        int direction = avatarB.x > avatarA.x ? -1 : 1;

        avatarB.bringToFront();
        avatarB.rotateTo(-25.0f, 100, false);
        avatarB.translateTo(distance * direction, 0, 200, true);
        avatarB.rotateTo(25.0f, 100, false);

        AppUtil.runInBackground(new AvatarEmotionTask(this, timeline, direction, done, 0));
        AppUtil.runInBackground(new GameStartTask(this, timeline, done, 1));
        AppUtil.runInBackground(new AvatarEmotionTask(this, timeline, direction, done, 1));

        // Returns only after all three tasks have counted done down; the pause then keeps the
        // final pose on screen before leaving.
        done.await();
        AppUtil.sleep(1500);
        activity.exitScene();
    }

    @Override
    public final boolean isVisible() {
        return false;
    }
}
