package anim;

import java.util.List;

import graphics.UiElement;

/**
 * Something that moves elements: a whole list at once, or one element for a given time.
 */
public interface Mover {
    /**
     * Runs on every element of items; pending is passed along by the caller and may be null.
     */
    void start(List items, Object unused, List pending);

    void animate(UiElement element, int ms);
}
