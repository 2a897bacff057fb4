/*
 * Handles debug key presses from the activity. The P key opens the quit dialog in the
 * background. While the dice's current phase is a BestMovePhase, digit keys force the selected
 * value and eight other keys toggle rules; all selected rules are then re-applied and the phase's
 * action queue is lowered, so the game searches the moves again. The B key returns to the
 * scene's parent.
 */
package ui.menu;

import android.view.KeyEvent;

import com.dorvilin.ludo.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.ludo.board.Dice;
import constraint.BarrierRule;
import constraint.ExitRule;
import constraint.JailRule;
import constraint.MatchRule;
import constraint.Rule;
import app.dispatch.ClientBase;
import app.ludo.Game;
import graphics.ElementTree;
import app.media.AppUtil;
import ludo.phase.BestMovePhase;

public abstract class Settings {
  /**
   * Global debug flag. MenuActionTask flips it and MainMenu2 shows it.
   */
  public static boolean debugEnabled;

  public static void applyCheatCode(MainActivity activity, int keyCode) {
    Game game = activity.game;
    ElementTree scene = activity.currentScene;

    if (keyCode == KeyEvent.KEYCODE_P) {
      // OptionListener kind 3 falls through to its default branch, which opens QuitDialogScreen.
      AppUtil.runInBackground(new OptionListener(3, activity));
      return;
    }

    List cheatCodes = Arrays.asList(new Integer[] { KeyEvent.KEYCODE_Q, KeyEvent.KEYCODE_W, KeyEvent.KEYCODE_E, KeyEvent.KEYCODE_R, KeyEvent.KEYCODE_T, KeyEvent.KEYCODE_Y, KeyEvent.KEYCODE_U, KeyEvent.KEYCODE_I });
    HashSet cheatCodeSet = new HashSet<>(cheatCodes);

    if (game != null) {
      Dice dice = game.dice;
      // key codes 8..16 are the digit keys 1..9
      if (dice != null && dice.currentPhase instanceof BestMovePhase && ((keyCode >= KeyEvent.KEYCODE_1 && keyCode <= KeyEvent.KEYCODE_9) || cheatCodeSet.contains(keyCode))) {
        if (keyCode >= KeyEvent.KEYCODE_1 && keyCode <= KeyEvent.KEYCODE_9) {
          // For example, key code 12 sets the value to 12 − 8 + 1 = 5.
          dice.rollResult.value = keyCode - KeyEvent.KEYCODE_1 + 1;
        } else if (cheatCodeSet.contains(keyCode)) {
          Rule[] cheatRules = {
              new ExitRule(3),
              new ExitRule(2),
              new ExitRule(0),
              new JailRule(),
              new ExitRule(4),
              new MatchRule(),
              new BarrierRule(),
              new ExitRule(1)
          };
          // The rule is picked by the key's position in cheatCodes, so key 46, at index 3, gives
          // JailRule.
          Rule rule = cheatRules[cheatCodes.indexOf(keyCode)];
          List<Rule> updatedRules = new ArrayList<>();
          boolean matched = false;
          // a rule of the same kind is switched off, otherwise it is added
          for (Rule existingRule : (List<Rule>) dice.rollResult.rules) {
            // Rules are matched by class only. Any ExitRule present is removed whatever its
            // number, and in that case the pressed rule is not added.
            if (existingRule.getClass().equals(rule.getClass())) {
              matched = true;
            } else {
              updatedRules.add(existingRule);
            }
          }
          if (!matched) {
            updatedRules.add(rule);
          }
          dice.rollResult.rules = updatedRules;
        }

        for (Rule rule : (List<Rule>) dice.rollResult.rules) {
          rule.postApply(dice);
        }

        ClientBase.initialized = true;
        ((BestMovePhase) dice.currentPhase).actionQueue.countDown();
      }
    }

    if (keyCode == KeyEvent.KEYCODE_B) {
      ElementTree parent = scene.getParent();
      if (parent != null) {
        // MenuActionTask kind 0 then shows the scene's parent on the activity.
        AppUtil.runInBackground(new MenuActionTask(activity, scene));
      }
    }
  }
}
