/*
 * Puts off MainMenu.buildGrid for a fixed index until the task is run.
 */
package ui.menu;

final class SectionListener implements Runnable {
  final MainMenu target;
  final int index;

  SectionListener(MainMenu target, int index) {
    this.target = target;
    this.index = index;
  }

  @Override
  public final void run() {
    this.target.buildGrid(this.index);
  }
}
