/*
 * Resume dialog built from a saved game file, which it loads once. When loading succeeded, it adds
 * the continue button, wired to GameStartTask. It also adds a bars sprite for each saved player
 * not in state 3, laid out in a two-by-two grid inside the popup. New game and close use
 * MenuClickAction. Because those handlers share the clicked flag with GameStartTask, only the
 * first choice acts. getParent also sets clicked and exits the scene.
 */
package app.ludo.screens;

import com.dorvilin.ludo.MainActivity;
import com.dorvilin.ludo.R;
import app.compat.CompatHelper;
import graphics.ElementTree;
import graphics.ImageElement;
import graphics.LabelElement;
import graphics.UiElement;
import app.ludo.Player;
import app.ludo.board.GameSave;
import app.ludo.board.SaveLoader;
import view.BarsSprite;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ResumeScreen implements ElementTree {
    /**
     * Set by the first handled choice or by getParent; the handlers check it so that later taps
     * are ignored.
     */
    boolean clicked = false;

    MainActivity activity;
    private ArrayList items;

    public ResumeScreen(MainActivity activity, File savePath) {
        this.activity = activity;
        items = new ArrayList();
        ArrayList buttons = new ArrayList();

        UiElement dialog = new ImageElement(activity, "other/lightbluepopup.png", .7f);
        dialog.centerHorizontally();
        dialog.centerVertically();

        UiElement closeButton = new ImageElement(activity, "buttons/close.png", .1f);
        closeButton.setPosition(dialog.x, dialog.y);

        UiElement continueButton = CompatHelper.createButtonWithLabel(activity.getString(R.string.Continue),
                0, 1, activity);
        // Dialog top plus 1% of its height, as a fraction of screen height; the title and subtitle
        // are placed from it.
        float dialogTopY = (float) ((dialog.y + dialog.height * .01) / activity.height);
        // The buttons' row sits at 82% of the dialog height, expressed as a fraction of screen
        // height.
        float buttonY = (dialog.y + dialog.height * .82f) / activity.height;
        continueButton.setRelativeY(buttonY);

        UiElement newGameButton = CompatHelper.createButtonWithLabel(activity.getString(R.string.NewGame),
                3, 1, activity);
        newGameButton.setRelativeY(buttonY);

        closeButton.bringToFront();
        closeButton.addTouchAction(new MenuClickAction(this, activity, 0));

        GameSave save = new SaveLoader().load(activity, savePath);
        if (save.loadedOk) {
            continueButton.addTouchAction(new GameStartTask(this, activity, save, 0));
        }

        newGameButton.addTouchAction(new MenuClickAction(this, activity, 1));

        UiElement title = new LabelElement(activity, activity.getString(R.string.ResumeGameTitle), .08f, true);
        UiElement subtitle = new LabelElement(activity, save.date, .05f, true);

        // The shift grows with screen height: 1960 pixels put the title 0.01 above dialogTopY.
        title.setRelativeY(dialogTopY - activity.height / 196000.0f);
        title.centerHorizontally();

        subtitle.setRelativeY(dialogTopY + .035f);
        subtitle.centerHorizontally();

        items.add(dialog);

        // spacing works out to 30% of the dialog height and is also each bars sprite's size.
        // barWidth is a third of the dialog width left after taking away two spacings.
        float spacing = (dialog.height - dialog.height * .4f) / 2.0f;
        float barWidth = (dialog.width - spacing * 2.0f) / 3.0f;
        // Maps colorIndex to a seat: odd seats go on the right and seats above 1 go on the lower
        // row. colorIndex 1 gives seat 3, the lower right.
        int[] seats = new int[]{1, 3, 2, 0};

        if (save.loadedOk) {
            for (Player player : (ArrayList<Player>) save.players) {
                if (player.state == 3) {
                    continue;
                }

                float verticalOffset = dialog.height * .2f;

                int seatIndex = seats[player.colorIndex];
                if (seatIndex > 1) {
                    verticalOffset += spacing;
                }

                // Right-hand seats end one barWidth plus one spacing short of the dialog's right
                // edge; left-hand seats start one barWidth in from its left edge.
                float posX = (seatIndex % 2) == 1
                        ? dialog.x + dialog.width - barWidth - spacing
                        : dialog.x + barWidth;
                float posY = dialog.y + verticalOffset;

                BarsSprite bars = new BarsSprite(spacing, spacing, activity, player);
                player.bars = bars;
                bars.setPosition(posX, posY);
                items.add(bars);
            }
        }

        items.add(closeButton);
        if (save.loadedOk) {
            buttons.add(continueButton);
            items.add(continueButton);
        }

        buttons.add(newGameButton);
        // Spreads the buttons over the dialog's width; without a loaded save, new game is laid out
        // alone.
        UiElement.spreadElements(buttons, dialog.width, dialog.x);
        items.add(newGameButton);

        items.add(title);
        items.add(subtitle);
        subtitle.bringToFront();
        subtitle.bringToFront();
    }

    @Override
    public final ElementTree getParent() {
        clicked = true;
        activity.exitScene();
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
