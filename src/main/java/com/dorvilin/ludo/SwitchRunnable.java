/*
 * Deferred scene change chosen by mode: 0 opens a TurnState on the activity held as payload, 1
 * opens a fresh GameState, and 2 or any other value returns the current scene to its parent.
 * onStart and loadSavedState use the activity constructor with modes 0 and 1; the tree constructor
 * fixes mode 2 for the back button.
 */
package com.dorvilin.ludo;

import ludo.scene.GameState;
import ludo.scene.TurnState;

import graphics.ElementTree;

final class SwitchRunnable implements Runnable {
   public final int mode;
   final Object payload;
   final MainActivity activity;

   public SwitchRunnable(MainActivity target, MainActivity activity, int mode) {
      this.mode = mode;
      this.payload = target;
      this.activity = activity;
   }

   public SwitchRunnable(MainActivity activity, ElementTree tree) {
      this.mode = 2;
      this.activity = activity;
      this.payload = tree;
   }

   public final void run() {
      MainActivity current;
      switch(this.mode) {
      case 0:
         current = this.activity;
         TurnState turnState = new TurnState(current);
         ((MainActivity)this.payload).switchScene(turnState);
         return;
      case 1:
         current = this.activity;
         current.switchScene(new GameState(current));
         return;
      // Reached for mode 2 and any value other than 0 or 1; the parent switch runs only when the
      // payload is non-null.
      default:
         ElementTree pending = this.activity.pendingScene;
         if (pending != null) {
        	 pending.getParent();
         }

         Object tree = this.payload;
         if (tree != null) {
            current = this.activity;
            current.switchScene(current.currentScene.getParent());
         }
      }
   }
}
