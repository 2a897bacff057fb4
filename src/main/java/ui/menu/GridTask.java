/*
 * Gives an AvatarSprite a random expression from 0 to 3, since the cast truncates values in [0,
 * 4), and then counts the barrier down.
 */
package ui.menu;

import graphics.UiElement;
import sync.Barrier;
import view.AvatarSprite;

final class GridTask implements Runnable {
  final UiElement target;
  final Barrier callback;

  GridTask(UiElement target, Barrier barrier) {
    this.target = target;
    this.callback = barrier;
  }

  @Override
  public final void run() {
    ((AvatarSprite) this.target).setExpression((int) (Math.random() * 4.0));
    this.callback.countDown();
  }
}
