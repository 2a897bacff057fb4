/*
 * Runs a menu option chosen by kind. Kinds 0 and 2 step MainMenu.size down and up, kind 1 toggles
 * a pending selection, and any other kind opens the quit dialog. The target must be a MainMenu for
 * kinds 0 to 2 and a MainActivity otherwise.
 */
package ui.menu;

import com.dorvilin.ludo.MainActivity;

import app.ludo.screens.QuitDialogScreen;

final class OptionListener implements Runnable {
  public final int kind;
  final Object target;

  public OptionListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      default:
        MainActivity activity = (MainActivity) this.target;
        QuitDialogScreen quitDialog = new QuitDialogScreen(activity);
        activity.enterScene(quitDialog);
        break;
      case 0:
        MainMenu mainMenu = (MainMenu) this.target;
        // size is never lowered below 0 here, while kind 2 raises it with no upper limit.
        if (mainMenu.size > 0) {
          mainMenu.size--;
          mainMenu.updateLabel();
        }
        break;
      case 1:
        MainMenu mainMenu2 = (MainMenu) this.target;
        if (mainMenu2.pending == null) {
          // Pending holds the menu's children list itself, and state 2 marks the label while it is
          // set.
          mainMenu2.pending = mainMenu2.children;
          mainMenu2.label.updateState(2);
        } else {
          mainMenu2.pending = null;
          mainMenu2.label.updateState(0);
        }
        break;
      case 2:
        MainMenu mainMenu3 = (MainMenu) this.target;
        mainMenu3.size++;
        mainMenu3.updateLabel();
    }
  }
}
