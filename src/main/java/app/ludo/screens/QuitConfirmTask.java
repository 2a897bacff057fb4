/*
 * Quit-button handler for the quit dialog; the button's current text tells the two presses apart.
 * While the button still reads Quit, a press adds the confirmation label, runs animation 6 and
 * then 5 over the pending items, and relabels the two buttons Yes and No. After that relabelling,
 * a press fades out the theme music, drops the game and switches to a TurnState. A dialog already
 * marked quitting ignores the tap.
 */
package app.ludo.screens;

import anim.Animation;
import com.dorvilin.ludo.MainActivity;
import com.dorvilin.ludo.R;
import graphics.GuiButton;
import graphics.LabelElement;
import graphics.UiElement;
import app.media.Sound;
import ludo.scene.TurnState;
import sync.Barrier;

import java.util.LinkedList;
import java.util.List;

/**
 * Handler on the quit button, the button tapped here.
 */
final class QuitConfirmTask implements Runnable {
    final QuitDialogScreen quitScreen;
    final GuiButton quitButton;
    final MainActivity activity;
    final List items;
    final LabelElement dialog;
    final List pendingItems;
    final GuiButton keepButton;

    QuitConfirmTask(QuitDialogScreen quitScreen, GuiButton quitButton, MainActivity activity, LinkedList items, LabelElement dialog, LinkedList pendingItems, GuiButton keepButton) {
        this.quitScreen = quitScreen;
        this.quitButton = quitButton;
        this.activity = activity;
        this.items = items;
        this.dialog = dialog;
        this.pendingItems = pendingItems;
        this.keepButton = keepButton;
    }

    @Override
    public final void run() {
        // Set once the dialog is closing, by the keep-playing action or by getParent, so a late
        // tap does nothing.
        if (this.quitScreen.quitting) {
            return;
        }

        // First press asks for confirmation; the second one leaves the game.
        if (this.quitButton.text.equals(this.activity.getString(R.string.Quit))) {
            items.add(dialog);
            Animation effect = new Animation(6);
            effect.applyTo(pendingItems);

            ((UiElement) items.get(0)).bringToFront();

            keepButton.setLabelText(keepButton.activity.getString(R.string.No));
            quitButton.setLabelText(quitButton.activity.getString(R.string.Yes));

            dialog.bringToFront();
            keepButton.bringToFront();
            quitButton.bringToFront();

            // The label joins pendingItems only after animation 6, so animation 5 covers it along
            // with both buttons.
            pendingItems.add(dialog);

            effect = new Animation(5);
            effect.applyTo(pendingItems);
            return;
        }

        this.activity.controller.fadeOut(Sound.theme);
        this.activity.pendingLock = new Barrier(0);
        // Dice and turn are cleared on the game before the activity's game reference itself is set
        // to null.
        this.activity.game.dice = null;
        this.activity.game.turn = null;
        this.activity.game = null;
        this.activity.switchScene(new TurnState(this.activity));
    }
}
