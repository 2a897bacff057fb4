/*
 * Touch handler on a quit-dialog player button. It flips the player between CPU and Human,
 * relabels and repositions the button, and redraws the player's bars.
 */
package app.ludo.screens;

import com.dorvilin.ludo.MainActivity;
import com.dorvilin.ludo.R;
import graphics.GuiButton;
import app.ludo.Player;

final class TogglePlayerTask implements Runnable {
    final Player player;
    final GuiButton label;
    final MainActivity activity;

    TogglePlayerTask(Player player, GuiButton label, MainActivity activity) {
        this.player = player;
        this.label = label;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Player player = this.player;
        // Only state 1 becomes 0; any other state becomes 1.
        player.state = player.state == 1 ? 0 : 1;
        int resId = this.player.state == 1 ? R.string.CPU : R.string.Human;
        String text = this.activity.getString(resId);

        GuiButton label = this.label;
        label.setLabelText(text);
        label.updatePosition();
        this.player.bars.drawBars(this.player);
    }
}
