/*
 * Runs one of several scene actions chosen by an int code, casting source and target to whatever
 * that code expects. Code 0 starts the game, code 2 counts taps on a TurnState, and code 1 is the
 * touch action that code 2 installs on each image it adds. Any other code posts a
 * MainActivityRunnable that calls loadSavedState on the target activity.
 */
package ludo.scene;

import anim.Animation;
import app.media.Sound;
import com.dorvilin.ludo.MainActivity;
import graphics.ImageElement;
import graphics.UiElement;
import ui.menu.Settings;

final class ActionRunnable implements Runnable {
	public final int action;
	final Object source;
	final Object target;

	public ActionRunnable(int action, Object source, Object target) {
		this.action = action;
		this.source = source;
		this.target = target;
	}

	@Override
	public final void run() {
		int action = this.action;
		Object source = this.source;
		Object target = this.target;
		switch (action) {
			case 0: {
				GameState game = (GameState) source;
				// With fewer than two active players the game does not begin; only the button's
				// pressed state is set.
				if (game.getActiveCount() < 2) {
					game.button.setPressed(true);
				} else {
					game.beginGame();
					MainActivity activity = (MainActivity) target;
					activity.controller.fadeOut(Sound.title);
					// The posted MainActivityRunnable gets this runnable as its owner and reads
					// the activity back from this target.
					activity.runOnUiThread(new MainActivityRunnable(0, this));
					activity.switchScene(new GameScene(activity));
				}
				return;
			}
			case 1: {
				UiElement element = (ImageElement) target;
				element.translateTo(0.0F, element.height, 3900, true);
				new Animation(6).play(element);
				return;
			}
			case 2: {
				TurnState state = (TurnState) source;
				// The hint shows on exactly the fifth tap unless Settings.debugEnabled is set.
				// After ten taps, every further tap adds another image.
				if (state.tapCount == 5 && !Settings.debugEnabled) {
					((TurnState) target).setHintVisible(true);
					new Animation(5).play(state.hint);
				} else if (state.tapCount > 10) {
					state.logo.removeFromLayout();
					TurnState other = (TurnState) target;
					UiElement image = new ImageElement(other.activity, "other/alex.png", 0.8F);
					image.centerHorizontally();
					image.setRelativeY(1.0F);
					other.elements.add(image);
					new Animation(5).play(image);
					image.translateTo(0.0F, image.height * -1.0F, 4000, true);
					image.addTouchAction(new ActionRunnable(1, this, image));
				}
				// Incrementing after the checks means each check sees the number of taps before
				// this one.
				state.tapCount++;
				return;
			}
			default:
				((MainActivity) target).runOnUiThread(new MainActivityRunnable(1, this));
				return;
		}
	}

	}
