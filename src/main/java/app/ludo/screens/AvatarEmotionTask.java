/*
 * Background step of the versus animation, chosen by action. Action 0 waits on the timeline
 * barrier, pauses, gives avatar A its sad image and slides it away. Any other action releases the
 * timeline, moves avatar B across, and shows B's happy image and then its neutral one. Each path
 * counts the done barrier down once, and VersusScreen.refresh waits on that barrier before it
 * leaves the scene.
 */
package app.ludo.screens;

import graphics.UiElement;
import app.media.AppUtil;
import app.media.ImageLoader;
import sync.Barrier;

final class AvatarEmotionTask implements Runnable {
    public final int action;
    final Barrier timeline;
    final int direction;
    final Barrier done;
    final VersusScreen screen;

    public AvatarEmotionTask(VersusScreen screen, Barrier timeline, int direction, Barrier done, int action) {
        this.action = action;
        this.screen = screen;
        this.timeline = timeline;
        this.direction = direction;
        this.done = done;
    }

    @Override
    public final void run() {
        int action = this.action;
        Barrier done = this.done;
        int direction = this.direction;
        VersusScreen screen = this.screen;
        Barrier timeline = this.timeline;

        switch (action) {
            case 0:
                // Blocks until the other action's task counts the timeline down, so A reacts only
                // after B has started moving.
                timeline.await();
                AppUtil.sleep(250);

                screen.avatarA.setBitmap(ImageLoader.loadImageScaled(screen.activity,
                        "avatars/sad" + screen.playerA.colorName() + ".png", 0.4f));
                // The target x is A's right edge multiplied by direction, so the slide goes the
                // same way B came from.
                screen.avatarA.translateTo((screen.avatarA.x + screen.avatarA.width) * direction, 0, 500, true);

                done.countDown();
                return;

            default:
                // Released first, before B's own movement, so the waiting action-0 task and the
                // logo task can go ahead.
                timeline.countDown();

                UiElement avatar = screen.avatarB;
                // The offset is half of each avatar's width, times direction; widths 200 and 100
                // with direction -1 give -150.
                avatar.translateTo(screen.avatarA.width / 2.0f * direction + avatar.width / 2.0f * direction,
                        0, 500, true);

                avatar.setBitmap(ImageLoader.loadImageScaled(screen.activity,
                        "avatars/happy" + screen.playerB.colorName() + ".png", 0.4f));
                avatar.rotateTo(0, 200, false);
                avatar.translateRelative(0, 0, 400);
                avatar.setBitmap(ImageLoader.loadImageScaled(screen.activity,
                        "avatars/neutral" + screen.playerB.colorName() + ".png", 0.4f));
                avatar.translateRelative(0, 0, 900);
                done.countDown();
        }
    }
}
