/*
 * Contract for a tree node: parent, children, refresh and visibility.
 */
package graphics;

import java.util.List;

public interface ElementTree {
    ElementTree getParent();

    List getChildren();

    void refresh();

    boolean isVisible();
}
