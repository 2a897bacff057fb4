/*
 * Flips one setting per tap, chosen by the action code. Code 0 switches a player between states 0
 * and 1 and relabels its button; any other code toggles sound between full volume and mute and
 * swaps the icon.
 */
package ludo.scene;

import app.media.ImageLoader;
import app.ludo.Player;
import com.dorvilin.core.RootActivity;
import com.dorvilin.ludo.MainActivity;
import com.dorvilin.ludo.R;
import graphics.GuiButton;
import graphics.ImageElement;
import graphics.UiElement;

final class ToggleRunnable implements Runnable {
	public final int action;
	final Object target;
	final UiElement element;

	public ToggleRunnable(Object target, UiElement element, int action) {
		this.action = action;
		this.target = target;
		this.element = element;
	}

	@Override
	public final void run() {
		int action = this.action;
		UiElement element = this.element;
		Object target = this.target;
		switch (action) {
			case 0: {
				Player player = (Player) target;
				GuiButton button;
				int textId;
				// Only state 0 goes to 1; any other state, such as 3, resets to 0 with the Human
				// label.
				if (player.state == 0) {
					player.state = 1;
					button = (GuiButton) element;
					textId = R.string.CPU;
				} else {
					player.state = 0;
					button = (GuiButton) element;
					textId = R.string.Human;
				}
				button.setLabelText(button.activity.getString(textId));
				return;
			}
			default: {
				RootActivity activity = (MainActivity) target;
				float volume = activity.controller.volume;
				UiElement image = (ImageElement) element;
				// Only an exact 0 unmutes to 1.0; any other volume, such as 0.5, mutes. The icon
				// shown always matches the new state.
				if (volume == 0.0F) {
					image.setBitmap(ImageLoader.loadImageScaled(activity, "other/sound.png", 0.2F));
					activity.controller.setVolume(1.0F);
				} else {
					image.setBitmap(ImageLoader.loadImageScaled(activity, "other/mute.png", 0.2F));
					activity.controller.setVolume(0.0F);
				}
				return;
			}
		}
	}
	}
