/*
 * Results-screen button handler. Action 0 keeps playing: it removes the player from the latest
 * roll result from the active players and leaves the results scene while turnLatch is held. Any
 * other action deletes the save file, replaces pendingLock and switches to a TurnState.
 */
package app.ludo.screens;

import com.dorvilin.ludo.MainActivity;
import app.ludo.board.SaveLoader;
import ludo.scene.TurnState;
import sync.Barrier;

import java.io.File;

final class ResultActionTask implements Runnable {
    public final int action;
    final MainActivity activity;

    public ResultActionTask(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        MainActivity activity = this.activity;

        switch (action) {
            case 0:
                activity.game.board.activePlayers.remove(activity.game.dice.rollResult.player);
                // exitScene runs while the latch is held, and countDown releases it afterwards.
                activity.game.turnLatch.acquire();
                activity.exitScene();
                activity.game.turnLatch.countDown();
                return;

            default:
                String dataDir = activity.getFilesDir().toString();
                File saveFile = new File(dataDir, SaveLoader.saveFileName);
                // File.delete returns false when there is no file; the result is ignored, so
                // quitting goes ahead without a save.
                saveFile.delete();
                activity.pendingLock = new Barrier(0);
                activity.switchScene(new TurnState(activity));
        }
    }
}
