/*
 * Builds a test menu scene with a row of "<<", count and ">>" buttons above five section buttons,
 * each wired to a listener that gets an index and this menu. buildGrid fills a size by 2*size grid
 * with sample elements of the chosen kind, adds them to the children, animates them and registers
 * a back button on the activity. getParent leaves the scene through the activity instead of
 * handing back a parent.
 */
package ui.menu;

import com.dorvilin.ludo.MainActivity;

import java.util.ArrayList;
import java.util.List;

import anim.Animation;
import anim.Mover;
import app.compat.CompatHelper;
import app.ludo.Player;
import app.media.AppUtil;
import graphics.ElementTree;
import graphics.GuiButton;
import graphics.LabelElement;
import graphics.UiElement;
import sync.Barrier;
import view.AvatarSprite;
import view.BarsSprite;
import view.Piece;

public final class MainMenu implements ElementTree {
  /**
   * Grid column count; buildGrid makes twice as many rows, so 4 gives 32 cells.
   */
  int size = 4;
  ArrayList pending = null;
  private final MainActivity activity;
  ArrayList children;
  GuiButton label;
public MainMenu(MainActivity activity) {
    this.activity = activity;
    children = new ArrayList();
    UiElement decrementButton = CompatHelper.createButtonWithLabel("<<", 2, 3, activity);
    UiElement incrementButton = CompatHelper.createButtonWithLabel(">>", 2, 3, activity);
    this.label = CompatHelper.createButtonWithLabel("?", 0, 3, activity);
    updateLabel();
    decrementButton.setRelativeX(0.2f);
    decrementButton.setRelativeY(0.01f);
    this.label.centerHorizontally();
    this.label.setRelativeY(0.01f);
    // Converts the button width to relative units so its right edge, not its left, sits at 0.8 of
    // the activity width.
    incrementButton.setRelativeX(0.8f - incrementButton.width / activity.width);
    incrementButton.setRelativeY(0.01f);
    children.add(decrementButton);
    children.add(this.label);
    children.add(incrementButton);
    decrementButton.addTouchAction(new OptionListener(0, this));
    this.label.addTouchAction(new OptionListener(1, this));
    incrementButton.addTouchAction(new OptionListener(2, this));
    String [] labels = {"Text", "Buttons", "Cards", "Huds", "Scuttles"};
    for (int i = 0; i < 5 ; i++) {
      UiElement gelement = CompatHelper.createButtonWithLabel(labels[i], 1, 3, activity);
      gelement.setRelativeY(0.1f);
      // Splits the width into fifths with a 0.025 margin; i = 2 puts the button at x = 0.425.
      gelement.setRelativeX(i / 5f + 0.025f);
      gelement.addTouchAction(new SectionListener(this, i));
      children.add(gelement);
    }
  }

  @Override
  public final ElementTree getParent() {
    // Exits the scene as a side effect and then reports no parent.
    activity.exitScene();
    return null;
  }

  @Override
  public final List getChildren() {
    return children;
  }

  @Override
  public final void refresh() {
  }

  @Override
  public final boolean isVisible() {
    return false;
  }
  public final void buildGrid(int type) {
    UiElement child;
    ArrayList pieces = new ArrayList();
    for (int i = 0; i < size; i++) {
      for (int j = 0; j < size * 2; j++) {
        if (type == 0) {
          child = new LabelElement(activity, "AAAAAAAAA", 0.1f, false);
        } else if (type == 1) {
          // The random first argument is an int from 0 to 3.
          child = CompatHelper.createButtonWithLabel("AAAAAAAAA", (int) (Math.random() * 4), 2, activity);
          child.animationDuration = 10;
        } else if (type == 3) {
          Player testPlayer = new Player((int) (Math.random() * 4), 3);
          testPlayer.pieces = new Piece[4];
          testPlayer.rank = (int) (Math.random() * 4) + 1;
          for (int k = 0; k < 4; k++) {
            testPlayer.pieces[k] = new Piece(k, activity, testPlayer);
            // Each piece gets a random step count from 0 to 59.
            testPlayer.pieces[k].steps = (int) (Math.random() * 60);
          }
          child = new BarsSprite(activity.width * 0.35f, activity.height * 0.09f, activity, testPlayer);
          child.animationDuration = 10;
        } else if (type == 4) {
          Player p = new Player((int) (Math.random() * 4), 0);
          child = new AvatarSprite(activity, p);
        } else {
          // type 2 (Cards) and unknown types: add nothing for this cell
          continue;
        }
        // Column i maps to x = i/size and row j to y = j/(2*size); with size 4, cell (1, 3) lands
        // at 0.25, 0.375.
        child.setRelativeX(i / (float) size);
        child.setRelativeY(j / (2f * size));
        children.add(child);
        pieces.add(child);
      }
    }
    Animation animation = new Animation(4);
    
    animation.applyTo(pieces);
    
    // For avatars, each element gets a background GridTask sharing one barrier sized to the
    // element count, and this thread waits on it before the move animation starts.
    if (type == 4) {
      Barrier barrier = new Barrier(pieces.size());
      for (Object awaiting : pieces) {
        AppUtil.runInBackground(new GridTask((UiElement) awaiting, barrier));
      }
      barrier.await();
    }
    
    Mover mover = new Animation(8);
    // Copied from the field, so it may be null if nothing set it.
    ArrayList pending = this.pending;
    synchronized (mover) {
      mover.start(pieces, null, pending);
    }
    
    activity.addBackButton(this);
  }
  final void updateLabel() {
    // Shows the cell count buildGrid would make, size * size * 2.
    label.setLabelText(""+((size * size * 2)));
  }
}
