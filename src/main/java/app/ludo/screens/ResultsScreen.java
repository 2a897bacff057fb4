/*
 * Builds the end-of-game screen from the board's players. The active players are sorted with
 * PlayerComparator: the first gets a large avatar on the left, and the rest get small avatars
 * stacked on the right. Each also gets a rank image whose number is shifted by how many players
 * have state 4. A winner label names the first sorted player. Keep-playing is offered only while
 * more than one active player has a state other than 4, and quit is always added. Both buttons use
 * ResultActionTask.
 */
package app.ludo.screens;

import com.dorvilin.core.RootActivity;
import com.dorvilin.ludo.MainActivity;
import com.dorvilin.ludo.R;
import app.compat.CompatHelper;
import graphics.ElementTree;
import graphics.LabelElement;
import graphics.UiElement;
import app.ludo.Player;
import app.media.ImageLoader;
import view.AvatarSprite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class ResultsScreen implements ElementTree {
    private final MainActivity activity;
    private final LinkedList items;

    public ResultsScreen(MainActivity activity) {
        this.activity = activity;
        LinkedList list = new LinkedList();

        LabelElement congratulations = new LabelElement(activity, activity.getString(R.string.Congrats), .3f, false);
        congratulations.centerHorizontally();
        congratulations.setRelativeY(.025f);

        ArrayList activePlayers = new ArrayList();
        activePlayers.addAll(activity.game.board.activePlayers);
        Collections.sort(activePlayers, new PlayerComparator());

        // Starts at -1 so the shift is one less than the count of state-4 players; two such
        // players give 1, so the first sorted player loads rank2.
        int rank = -1;
        for (Player p : activity.game.board.players) {
            if (p.state == 4) {
                rank += 1;
            }
        }

        for (int i = 0; i < activePlayers.size(); i++) {
            Player p = (Player) activePlayers.get(i);

            UiElement avatar = new AvatarSprite(activity, p);
            UiElement label = new UiElement(activity, null, "Rank " + (i + 1));

            if (i == 0) {
                avatar.setBitmap(ImageLoader.loadImageScaled(activity, "avatars/" + p.colorName() + ".png", .5f));
                avatar.setRelativeX(.1f);
                avatar.setRelativeY(.2f);
            } else {
                avatar.setBitmap(ImageLoader.loadImageScaled(activity, "avatars/" + p.colorName() + ".png", .2f));
                avatar.setRelativeX(.7f);
                // Avatars after the first go down in steps of 0.15; for i=2 that gives a relative
                // y of 0.35.
                avatar.setRelativeY((float) (.05 + i * .15));
            }

            // The rank image is scaled to 0.6 of the avatar's width fraction. It is placed 0.2 of
            // that fraction left of the avatar, and 0.45 of it below the avatar's top.
            label.setBitmap(ImageLoader.loadImageScaled(activity, "other/rank" + (i + 1 + rank) + ".png",
                    scaleToScreen(avatar.width, true) * .6f));
            label.setRelativeX(scaleToScreen(avatar.x, true) - scaleToScreen(avatar.width, true) * .2f);
            label.setRelativeY(scaleToScreen(avatar.y, false) + scaleToScreen(avatar.width, true) * .45f);

            list.add(avatar);
            list.add(label);
        }

        UiElement keepButton = CompatHelper.createButtonWithLabel(activity.getString(R.string.KeepPlaying),
                0, 4, activity);
        UiElement quitButton = CompatHelper.createButtonWithLabel(activity.getString(R.string.Quit),
                3, 4, activity);

        keepButton.centerHorizontally();
        keepButton.setRelativeY(.75f);
        quitButton.centerHorizontally();
        quitButton.setRelativeY(.86f);

        keepButton.addTouchAction(new ResultActionTask(activity, 0));
        quitButton.addTouchAction(new ResultActionTask(activity, 1));

        // Needs at least one active player, since index 0 is read here.
        UiElement winner = new LabelElement(activity, ((Player) activePlayers.get(0)).colorName() + " " +
                activity.getString(R.string.Wins), .25f, false);
        winner.centerHorizontally();
        winner.setRelativeY(.6f);

        list.add(congratulations);
        list.add(winner);

        // Counts active players whose state is not 4; with one or none left, only quit is offered.
        int alive = 0;
        for (Player p : (ArrayList<Player>) activity.game.board.activePlayers) {
            if (p.state != 4) {
                alive++;
            }
        }

        if (alive > 1) {
            list.add(keepButton);
        }

        list.add(quitButton);
        items = list;
    }

    /**
     * Turns a pixel value into a fraction of the screen width or height for the setRelative calls;
     * 270 on a 1080-wide screen gives 0.25.
     */
    private float scaleToScreen(float value, boolean horizontal) {
        RootActivity activity = this.activity;
        return value / (horizontal ? activity.width : activity.height);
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
    }

    @Override
    public final boolean isVisible() {
        return false;
    }
}
