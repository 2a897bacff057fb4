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
 * Handler on the quit button; keepButton and quitButton are passed in swapped, so keepButton is
 * the button tapped here.
 */
final class QuitConfirmTask implements Runnable {
    final QuitDialogScreen quitScreen;
    final GuiButton keepButton;
    final MainActivity activity;
    final List items;
    final LabelElement dialog;
    final List pendingItems;
    final GuiButton quitButton;

    QuitConfirmTask(QuitDialogScreen quitScreen, GuiButton keepButton, MainActivity activity, LinkedList items, LabelElement dialog, LinkedList pendingItems, GuiButton quitButton) {
        this.quitScreen = quitScreen;
        this.keepButton = keepButton;
        this.activity = activity;
        this.items = items;
        this.dialog = dialog;
        this.pendingItems = pendingItems;
        this.quitButton = quitButton;
    }

    @Override
    public final void run() {
        // Once the dialog is closing, no further quit taps are handled.
        if (this.quitScreen.quitting) {
            return;
        }

        // First press asks for confirmation; the second one leaves the game.
        if (this.keepButton.label2.equals(this.activity.getString(R.string.Quit))) {
            items.add(dialog);
            // Animation 6 runs on the two buttons before the confirmation text is added to them.
            Animation effect = new Animation(6);
            effect.applyTo(pendingItems);

            ((UiElement) items.get(0)).bringToFront();

            quitButton.setLabelText(quitButton.activity.getString(R.string.No));
            keepButton.setLabelText(keepButton.activity.getString(R.string.Yes));

            dialog.bringToFront();
            quitButton.bringToFront();
            keepButton.bringToFront();

            pendingItems.add(dialog);

            effect = new Animation(5);
            effect.applyTo(pendingItems);
            return;
        }

        // Quitting drops the current game: a zero-count latch and null game refs before the turn
        // screen is shown.
        this.activity.controller.fadeOut(Sound.theme);
        this.activity.pendingLock = new Barrier(0);
        this.activity.game.dice = null;
        this.activity.game.turn = null;
        this.activity.game = null;
        this.activity.switchScene(new TurnState(this.activity));
    }
}
