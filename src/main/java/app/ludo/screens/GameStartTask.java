/*
 * Runnable with two roles chosen by mode. Mode 0 is the continue button on ResumeScreen: on the
 * first tap only, it builds a new Game from the GameSave in data, fades out the title music, posts
 * an ActivityRefreshTask to the UI thread and switches to a GameScene. Any other mode is the logo
 * step of the versus animation. In that mode activity and data hold the timeline and done
 * barriers, so the logo pops in only after the timeline is released, and the task then counts done
 * down.
 */
package app.ludo.screens;

import com.dorvilin.ludo.MainActivity;
import graphics.ElementTree;
import graphics.ImageElement;
import app.ludo.Game;
import app.media.Sound;
import app.ludo.board.GameSave;
import ludo.scene.GameScene;
import sync.Barrier;

final class GameStartTask implements Runnable {
    public final int mode;

    final ElementTree screen;
    /**
     * Typed as Object because it holds the MainActivity in mode 0 and the timeline Barrier in any
     * other mode.
     */
    final Object activity;
    /**
     * Holds the GameSave in mode 0 and the done Barrier in any other mode.
     */
    final Object data;

    public GameStartTask(ElementTree screen, Object activity, Object data, int mode) {
        this.mode = mode;
        this.screen = screen;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object data = this.data;
        Object activity = this.activity;
        ElementTree screen = this.screen;

        switch (mode) {
            case 0:
                // The clicked flag makes repeated taps start only one game; MenuClickAction checks
                // and sets the same flag.
                if (!((ResumeScreen) screen).clicked) {
                    ((ResumeScreen) screen).clicked = true;
                    MainActivity activity2 = (MainActivity) activity;
                    activity2.game = new Game(activity2);
                    // The new Game takes the saved players, seed, turn count and current player
                    // before its scene is shown.
                    activity2.game.players = ((GameSave) data).players;
                    activity2.game.seed = ((GameSave) data).timestamp;
                    activity2.game.turnCount = ((GameSave) data).turn;
                    activity2.game.currentPlayer = ((GameSave) data).currentPlayer;
                    activity2.controller.fadeOut(Sound.title);
                    activity2.runOnUiThread(new ActivityRefreshTask(this));
                    activity2.switchScene(new GameScene(activity2));
                }

                return;

            default:
                VersusScreen versus = (VersusScreen) screen;
                ImageElement title = new ImageElement(versus.activity, versus.activity.logoAsset, .8f);
                title.centerHorizontally();
                title.setRelativeY(.1f);
                ((Barrier) activity).await();
                // Starts from zero, overshoots to 1.2 over 500, then settles at 1.0 over 200.
                title.scaleTo(0, 0, 0);
                title.scaleTo(1.2f, 1.2f, 500);
                title.scaleTo(1.0f, 1.0f, 200);
                versus.items.add(title);
                ((Barrier) data).countDown();
        }
    }
}
