/*
 * Quit dialog drawn over the game board. For each player whose state is neither 3 nor 4 it adds a
 * Human or CPU button, which TogglePlayerTask flips. The button goes above or below the board,
 * depending on which half of the screen the player's bars are in. Keep-playing and quit buttons
 * sit around the board's centre and use MenuClickAction and QuitConfirmTask. The confirmation
 * label is built here but is added to the screen only by the quit handler. The state barrier
 * starts at 1; once refresh has counted it down, getParent marks the dialog quitting and exits the
 * scene.
 */
package app.ludo.screens;

import com.dorvilin.ludo.MainActivity;
import com.dorvilin.ludo.R;
import app.compat.CompatHelper;
import graphics.ElementTree;
import graphics.GuiButton;
import graphics.LabelElement;
import graphics.UiElement;
import app.ludo.Player;
import sync.Barrier;

import java.util.LinkedList;
import java.util.List;

public final class QuitDialogScreen implements ElementTree {
    /**
     * Read by QuitConfirmTask so that taps are ignored once the dialog is closing.
     */
    boolean quitting = false;
    public Barrier state;
    private final MainActivity activity;
    private LinkedList items;

    public QuitDialogScreen(MainActivity activity) {
        this.activity = activity;
        state = new Barrier(1);
        LinkedList list = new LinkedList();

        LabelElement label = new LabelElement(activity, activity.getString(R.string.QuitValidation), .3f, false);
        label.centerHorizontally();
        label.setRelativeY(.025f);

        for (Player p : activity.game.board.players) {
            if ((p.state != 3) && (p.state != 4)) {
                String text = activity.getString(R.string.Human);

                // State 1 shows CPU; any other state that got this far shows Human.
                if (p.state == 1) {
                    text = activity.getString(R.string.CPU);
                }

                GuiButton button = CompatHelper.createButtonWithLabel(text, p.pieces[0].colorIndex,
                        1, activity);
                UiElement bars = p.bars;

                // Bars in the top half centre the button on the board's top edge at boardOffset;
                // all others centre it on the bottom edge at boardOffset plus boardSize.
                if (bars.y < activity.height / 2.0F) {
                    button.setPosition(bars.x + bars.width * .5f - button.width * .5f,
                            activity.game.board.boardOffset + (-button.height / 2.0f));
                } else {
                    button.setPosition(bars.x + bars.width * .5f - button.width * .5f,
                            activity.game.board.boardOffset + activity.game.board.boardSize + (-button.height / 2.0f));
                }

                button.addTouchAction(new TogglePlayerTask(p, button, activity));
                list.add(button);
            }
        }

        GuiButton keepButton = CompatHelper.createButtonWithLabel(activity.getString(R.string.KeepPlaying),
                0, 2, activity);
        GuiButton quitButton = CompatHelper.createButtonWithLabel(activity.getString(R.string.Quit),
                3, 2, activity);

        float centerY = activity.game.board.y + (activity.game.board.height / 2.0f);

        // Keep sits 0.6 of its height above the board centre and quit 0.6 below; with height 100
        // their tops are at centre-110 and centre+10.
        keepButton.setPosition(
                activity.width / 2.0F - keepButton.width / 2.0F,
                centerY + (-keepButton.height / 2.0f) + -keepButton.height * .6f);
        quitButton.setPosition(
                activity.width / 2.0F - quitButton.width / 2.0F,
                centerY + (-quitButton.height / 2.0f) + 0 + quitButton.height * .6f);

        list.add(keepButton);
        // The keep-playing press goes to the default branch of MenuClickAction, which sets
        // quitting and leaves the scene.
        keepButton.addTouchAction(new MenuClickAction(this, activity, 2));
        list.add(quitButton);

        LinkedList pendingItems = new LinkedList();
        pendingItems.add(keepButton);
        pendingItems.add(quitButton);

        quitButton.addTouchAction(new QuitConfirmTask(this, quitButton, activity, list, label, pendingItems, keepButton));
        items = list;
    }

    @Override
    public final ElementTree getParent() {
        // Until refresh has counted state down, this only returns null.
        if (state.getCount() > 0) {
            return null;
        }

        quitting = true;
        activity.exitScene();
        return null;
    }

    @Override
    public final List getChildren() {
        return items;
    }

    @Override
    public final void refresh() {
        state.countDown();
    }

    @Override
    public final boolean isVisible() {
        return true;
    }
}
