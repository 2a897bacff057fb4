package ludo.scene;

import com.dorvilin.ludo.MainActivity;
import com.dorvilin.ludo.R;

import java.util.ArrayList;
import java.util.List;

import app.compat.CompatHelper;
import app.media.Sound;
import graphics.ElementTree;
import graphics.GuiButton;
import graphics.ImageElement;
import graphics.UiElement;
import ui.menu.MainMenu2;
import ui.menu.Settings;

/**
 * Title scene: the logo, Play, the credits entry and the sound toggle, with the title music.
 * ActionRunnable code 2 counts the taps on the logo; the hint they reveal opens the settings menu,
 * and in debug mode it is there from the start. A back press builds this scene on the UI thread,
 * so the constructor neither sleeps nor waits.
 */
public final class TurnState implements ElementTree {
	final MainActivity activity;
	final List elements = new ArrayList();
	int tapCount = 0;
	final UiElement logo;
	final UiElement hint;

	public TurnState(MainActivity activity) {
		this.activity = activity;
		activity.setBackground("background.png");
		logo = new ImageElement(activity, activity.logoAsset, 0.6F);
		logo.centerHorizontally();
		logo.setRelativeY(0.05F);
		logo.addTouchAction(new ActionRunnable(2, this, this));
		elements.add(logo);
		GuiButton play = CompatHelper.createButton(R.string.Play, 0, 2, activity);
		play.centerHorizontally();
		play.setRelativeY(0.6F);
		play.addTouchAction(new ActionRunnable(3, this, activity));
		elements.add(play);
		GuiButton credits = CompatHelper.createButton(R.string.Credits, 2, 1, activity);
		credits.centerHorizontally();
		credits.setRelativeY(0.72F);
		credits.addTouchAction(() -> activity.switchScene(new MenuScene(activity)));
		elements.add(credits);
		// The icon shows the current state, as ToggleRunnable does: mute only at volume 0.
		UiElement sound = new ImageElement(activity, activity.controller.volume == 0.0F ? "other/mute.png" : "other/sound.png", 0.2F);
		sound.setPosition(activity.width - sound.width * 1.1F, activity.height - sound.height * 1.1F);
		sound.addTouchAction(new ToggleRunnable(activity, sound, 1));
		elements.add(sound);
		hint = new ImageElement(activity, "other/hint.png", 0.2F);
		hint.setPosition(hint.width * 0.1F, activity.height - hint.height * 1.1F);
		hint.addTouchAction(() -> activity.switchScene(new MainMenu2(activity)));
		// Until setHintVisible adds it, the hint stays out of the scene, so switchScene does not
		// show it.
		if (Settings.debugEnabled)
			elements.add(hint);
		if (!activity.controller.isPlaying(Sound.title))
			activity.controller.play(Sound.title, true);
	}

	final void setHintVisible(boolean visible) {
		elements.add(hint);
	}

	@Override
	public final ElementTree getParent() {
		// No parent: back on the title leaves the activity.
		return null;
	}

	@Override
	public final List getChildren() {
		return elements;
	}

	@Override
	public final void refresh() {}

	@Override
	public final boolean isVisible() {
		return false;
	}
}
