/*
 * Handles a tap on a save slot button, using MainMenu2.pendingSave as shared state. A first tap on
 * the active slot marks it pending, and a second tap opens ResumeScreen on that save. A tap on
 * another slot copies any pending save into it, then makes it the active save and highlights only
 * its button.
 */
package ui.menu;

import com.dorvilin.ludo.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Iterator;

import app.ludo.board.SaveLoader;
import graphics.GuiButton;
import app.ludo.screens.ResumeScreen;

final class SaveSlotTask implements Runnable {
  final MainMenu2 owner;
  final int index;
  final GuiButton item;
  final MainActivity activity;
  final ArrayList items;

  SaveSlotTask(MainMenu2 owner, int index, GuiButton item, MainActivity activity, ArrayList items) {
    this.owner = owner;
    this.index = index;
    this.item = item;
    this.activity = activity;
    this.items = items;
  }

  @Override
  public final void run() {
    // Slot 0 uses the name local_game, and slots 1 to 4 use their number.
    String slotFile = this.index == 0 ? "local_game" : "" + this.index;
    String fullPath = slotFile + ".whoops";
    if (SaveLoader.saveFileName.equals(fullPath)) {
      if (this.owner.pendingSave != null) {
        this.owner.pendingSave = null;
        // Clearing the mark means the next tap on this slot starts the two-tap sequence again.
        this.item.updateState(0);
        String root = this.activity.getFilesDir().toString();
        File file = new File(root, SaveLoader.saveFileName);
        ResumeScreen screen = new ResumeScreen(this.activity, file);
        this.activity.enterScene(screen);
        return;
      }
      this.owner.pendingSave = fullPath;
      this.item.updateState(2);
    } else {
      if (this.owner.pendingSave != null) {
        String pending = this.owner.pendingSave;
        String root = this.activity.getFilesDir().toString();
        File src = new File(root, pending);
        File dst = new File(root, fullPath);
        try {
          // The target file is created first if it is missing. Its old contents are then replaced
          // by the copy.
          if (!dst.exists()) {
            dst.createNewFile();
          }
          FileChannel inChannel = null;
          FileChannel outChannel = null;
          FileInputStream fis = null;
          FileOutputStream fos = null;
          try {
            fis = new FileInputStream(src);
            fos = new FileOutputStream(dst);
            inChannel = fis.getChannel();
            outChannel = fos.getChannel();
            long amount = inChannel.size();
            long transferred = 0L;
            // transferFrom may move fewer bytes than asked, so the loop continues from the current
            // offset until the source size is reached. For example, 10000 bytes may arrive as 8192
            // and then 1808.
            do {
              transferred += outChannel.transferFrom(inChannel, transferred, amount - transferred);
            } while (transferred < amount);
          } catch (Exception e) {
            // a failed copy is ignored
          } finally {
            // Each channel and stream is closed only if it was opened. An IOException thrown while
            // closing reaches the outer catch.
            if (inChannel != null) {
              inChannel.close();
            }
            if (fis != null) {
              fis.close();
            }
            if (outChannel != null) {
              outChannel.close();
            }
            if (fos != null) {
              fos.close();
            }
          }
        } catch (IOException e) {
          // the slot is switched even when the save could not be copied
        }
        // The pending mark is dropped whether or not the copy succeeded.
        this.owner.pendingSave = null;
      }
      SaveLoader.saveFileName = fullPath;
      // Every slot button goes to state 3 and the tapped one to 0, the same state MainMenu2 gives
      // the active slot when it is built.
      final Iterator iterator = this.items.iterator();
      while (iterator.hasNext()) {
        GuiButton btn = (GuiButton) iterator.next();
        btn.updateState(3);
      }
      this.item.updateState(0);
    }
  }
}
