/*
 * Touch handler whose action picks the effect. Action 0 closes the resume dialog once
 * activity.lock reaches zero, and action 1 switches from that dialog to a new GameState. Any other
 * value marks the quit dialog as quitting and leaves its scene. Actions 0 and 1 share
 * ResumeScreen.clicked, so only the first tap acts.
 */
package app.ludo.screens;

import com.dorvilin.ludo.MainActivity;
import graphics.ElementTree;
import ludo.scene.GameState;

final class MenuClickAction implements Runnable {
    public final int action;
    final ElementTree screen;
    final MainActivity activity;

    public MenuClickAction(ElementTree screen, MainActivity activity, int action) {
        this.action = action;
        this.screen = screen;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        ElementTree screen = this.screen;
        MainActivity activity = this.activity;

        switch (action) {
            case 0:
                // With a nonzero lock count the tap is ignored without setting clicked, so a later
                // tap can still close the dialog.
                if ((activity.lock.getCount() == 0) && !((ResumeScreen) screen).clicked) {
                    ((ResumeScreen) screen).clicked = true;
                    activity.exitScene();
                }

                return;

            case 1:
                if (!((ResumeScreen) screen).clicked) {
                    ((ResumeScreen) screen).clicked = true;
                    activity.switchScene(new GameState(activity));
                    return;
                }

                return;

            default:
                ((QuitDialogScreen) screen).quitting = true;
                activity.exitScene();
                return;
        }
    }
}
