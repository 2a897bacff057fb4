/*
 * Runs one of two menu actions, chosen by kind. Kind 0 asks the activity to show the parent of the
 * stored scene. Kind 1 flips the global debug flag and brings the button's state and label in line
 * with it.
 */
package ui.menu;

import com.dorvilin.ludo.MainActivity;

import graphics.ElementTree;
import graphics.GuiButton;

final class MenuActionTask implements Runnable {
  public final int kind;
  final Object target;
  final ElementTree owner;

  public MenuActionTask(MainActivity activity, ElementTree scene) {
    this.kind = 0;
    this.target = activity;
    this.owner = scene;
  }

  public MenuActionTask(MainMenu2 owner, GuiButton button) {
    this.kind = 1;
    this.owner = owner;
    this.target = button;
  }

  @Override
  public final void run() {
    Object target;
    // Any kind other than 0 runs the debug toggle. States 2 and 3 mean on and off, the same values
    // MainMenu2 uses when it builds the button.
    switch (this.kind) {
      default:
        target = this.target;
        GuiButton switchGroup = (GuiButton) target;
        Settings.debugEnabled = !Settings.debugEnabled;
        int newState = Settings.debugEnabled ? 2 : 3;
        switchGroup.updateState(newState);
        switchGroup.setLabelText("Debug mode: " + (Settings.debugEnabled ? "On" : "Off"));
        break;
      case 0:
        ((MainActivity) this.target).switchScene(this.owner.getParent());
        break;
    }
  }
}
