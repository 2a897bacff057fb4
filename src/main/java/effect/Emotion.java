package effect;

import java.util.List;

import anim.Mover;
import app.media.Sound;
import graphics.UiElement;

/**
 * An avatar's mood, 0 angry, 1 happy, 2 neutral or 3 sad: its sound and a short hop.
 */
public final class Emotion implements Mover {
    final int mood;

    public Emotion(int mood) {
        this.mood = mood;
    }

    @Override
    public void start(List items, Object unused, List pending) {
    }

    @Override
    public void animate(UiElement element, int ms) {
        Sound[] sounds = {Sound.angry, Sound.happy, Sound.neutral, Sound.sad};
        element.activity.controller.play(sounds[mood], false);
        element.translateRelative(0.0F, -0.1F, ms);
        element.translateRelative(0.0F, 0.1F, ms);
    }
}
