/*
 * Runs a menu action chosen by kind. Kind 0 deletes the current save file and clears the menu's
 * pending slot mark, kind 1 flips ads, and any other kind enters a new MainMenu.
 */
package ui.menu;

import com.dorvilin.ludo.MainActivity;

import java.io.File;

import app.ludo.board.SaveLoader;

final class SettingsTask implements Runnable {
  public final int kind;
  final MainMenu2 owner;
  final MainActivity activity;

  public SettingsTask(MainMenu2 menu, MainActivity activity, int kind) {
    this.kind = kind;
    this.owner = menu;
    this.activity = activity;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      default:
        this.activity.enterScene(new MainMenu(this.activity));
        break;
      case 0:
        String filePath = this.activity.getFilesDir().toString();
        File f = new File(filePath, SaveLoader.saveFileName);
        f.delete();
        this.owner.pendingSave = null;
        break;
      case 1:
        // Ads are off exactly when a .noads file exists in the app's files directory. The file is
        // created when ads are turned off and deleted when they are turned on.
        boolean newVal = !this.activity.adsEnabled;
        try {
          String path = this.activity.getFilesDir().toString();
          final String NO_ADS_FILE_NAME = ".noads";
          File file = new File(path, NO_ADS_FILE_NAME);
          this.activity.adsEnabled = newVal;
          if (newVal) {
            file.delete();
          } else {
            file.createNewFile();
          }
        } catch (Exception e) {
          // If the file step throws, ads are forced back on, and the label and state below then
          // show On.
          this.activity.adsEnabled = true;
        }
        this.owner.adsItem.setLabelText("Ads: " + (this.activity.adsEnabled ? "On" : "Off"));
        this.owner.adsItem.updateState(this.activity.adsEnabled ? 2 : 3);
    }
  }
}
