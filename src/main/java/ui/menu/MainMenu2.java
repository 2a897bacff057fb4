/*
 * Builds the settings menu as an ElementTree of buttons: a debug toggle, a reset-save button, a
 * row of five save-slot buttons, an ads toggle and a memory test button. Each button's touch
 * action is a Runnable that reads and writes this menu's package fields: pendingSave for slot
 * copying and resuming, and adsItem for the ads label. getParent supplies the target for going
 * back.
 */
package ui.menu;

import com.dorvilin.ludo.MainActivity;

import java.util.ArrayList;
import java.util.List;

import app.ludo.board.SaveLoader;
import app.compat.CompatHelper;
import graphics.ElementTree;
import graphics.GuiButton;
import graphics.UiElement;
import ludo.scene.TurnState;

public final class MainMenu2 implements ElementTree {
  /**
   * Name of the save marked by a first tap on the active slot, or null. SaveSlotTask sets and
   * clears it, and SettingsTask clears it when the save is reset.
   */
  String pendingSave = null;
  private final MainActivity activity;
  private ArrayList items;
  GuiButton adsItem;

  public MainMenu2(MainActivity activity) {
    this.activity = activity;
    this.items = new ArrayList();

    // The label given here is replaced just below to match the actual flag.
    GuiButton debugBtn = CompatHelper.createButtonWithLabel("Debug mode: On", 2, 2, activity);
    debugBtn.addTouchAction(new MenuActionTask(this, debugBtn));
    byte initState;
    if (Settings.debugEnabled) {
      initState = 2;
    } else {
      initState = 3;
    }

    debugBtn.updateState(initState);
    debugBtn.setLabelText("Debug mode: " + (Settings.debugEnabled ? "On" : "Off"));
    debugBtn.centerHorizontally();
    debugBtn.setRelativeY((float) 0.2);
    this.items.add(debugBtn);

    UiElement resetBtn = CompatHelper.createButtonWithLabel("Reset current save", 0, 2, activity);
    resetBtn.addTouchAction(new SettingsTask(this, activity, 0));
    resetBtn.centerHorizontally();
    float position = 0.35F;
    resetBtn.setRelativeY(position);
    this.items.add(resetBtn);

    // Shared by every SaveSlotTask so that any tap can reset all slot buttons. Unlike items, it
    // holds only the slot buttons.
    ArrayList slotButtons = new ArrayList(5);
    int idx = 0;

    for (int slotCount = 5; idx < slotCount; ++idx) {
      String label;
      if (idx == 0) {
        label = "L";
      } else {
        label = "" + idx;
      }

      GuiButton slotBtn = CompatHelper.createButtonWithLabel(label, 3, 3, activity);
      boolean isCurrent = SaveLoader.saveFileName.equals(idx + ".whoops");
      // The active slot gets state 0: slot 0 when the save name is local_game.whoops, otherwise
      // slot n when it is n.whoops.
      if (isCurrent || SaveLoader.saveFileName.equals("local_game.whoops") && idx == 0) {
        slotBtn.updateState(0);
      }

      slotBtn.addTouchAction(new SaveSlotTask(this, idx, slotBtn, activity, slotButtons));
      // Slots are placed at fifths of the width, so slot 3 gets x = 3/5 + 0.025 = 0.625.
      position = (float) idx / 5.0F + 0.025F;
      slotBtn.setRelativeX(position);
      slotBtn.setRelativeY(0.5F);
      slotButtons.add(slotBtn);
      this.items.add(slotBtn);
    }

    this.adsItem = CompatHelper.createButtonWithLabel("Ads: On", 2, 2, activity);
    this.adsItem.addTouchAction(new SettingsTask(this, activity, 1));
    this.adsItem.setLabelText("Ads: " + (activity.adsEnabled ? "On" : "Off"));
    byte adsState;
    if (activity.adsEnabled) {
      adsState = 2;
    } else {
      adsState = 3;
    }

    this.adsItem.updateState(adsState);
    UiElement adsElement = this.adsItem;
    adsElement.centerHorizontally();
    adsElement.setRelativeY(0.65F);
    this.items.add(this.adsItem);

    UiElement memoryTestBtn = CompatHelper.createButtonWithLabel("Memory Test", 1, 2, activity);
    memoryTestBtn.centerHorizontally();
    memoryTestBtn.setRelativeY(0.8F);
    memoryTestBtn.addTouchAction(new SettingsTask(this, activity, 2));
    this.items.add(memoryTestBtn);

    activity.addBackButton(this);
  }

  @Override
  public final ElementTree getParent() {
    // Each call builds a new TurnState rather than returning a stored parent.
    return new TurnState(this.activity);
  }

  @Override
  public final List getChildren() {
    return this.items;
  }

  @Override
  public final void refresh() {
  }

  @Override
  public final boolean isVisible() {
    return false;
  }
}
