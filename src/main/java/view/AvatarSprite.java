/*
 * Shows a player's avatar image, loaded from the asset named after the player's color and either
 * scaled or sized to given dimensions. setExpression maps a code to an emotion, runs that
 * emotion's animation on the sprite and then blocks the calling thread for one second.
 */
package view;

import android.util.Pair;

import com.dorvilin.ludo.MainActivity;

import graphics.UiElement;

import app.media.AppUtil;
import app.media.ImageLoader;

import app.ludo.Player;

import anim.Mover;

import effect.Emotion;

public final class AvatarSprite extends UiElement {

  public AvatarSprite(MainActivity activity, Player player) {
    super(activity, null, player.colorName() + "'s Avatar");
    this.setBitmap(
        ImageLoader.loadImageScaled(
            activity, "avatars/" + player.colorName() + ".png", 0.2f));
    updatePosition();
  }

  public AvatarSprite(MainActivity activity, Player player, float customWidth, float customHeight, float scale) {
    super(activity, null, player.colorName() + "'s Avatar");
    this.setBitmap(
        ImageLoader.loadImageSized(
            activity, "avatars/" + player.colorName() + ".png", customWidth, customHeight));
    updatePosition();
  }

  public void setExpression(int emotionCode) {
    Pair emotion;
    // Codes 1, 3 and 2 pick happy, angry and sad; any other code falls back to neutral.
    if (emotionCode == 1)
      emotion = new Pair<>("happy", new Emotion(1));
    else if (emotionCode == 3)
      emotion = new Pair<>("angry", new Emotion(0));
    else if (emotionCode == 2)
      emotion = new Pair<>("sad", new Emotion(3));
    else emotion = new Pair<>("neutral", new Emotion(2));

    ((Mover) emotion.second).animate(this, animationDuration);
    AppUtil.sleep(1000);
  }
}
