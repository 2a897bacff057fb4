/*
 * Runnable that replaces the activity's current scene with that scene's parent; onKeyDown queues
 * it on a back press.
 */
package com.dorvilin.ludo;

final class ScreenSwitcher implements Runnable {
   final MainActivity activity;

   ScreenSwitcher(MainActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      MainActivity activity = this.activity;
      activity.switchScene(activity.currentScene.getParent());
   }
}
