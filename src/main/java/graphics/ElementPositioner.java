/*
 * Moves an element's image view to the absolute coordinates captured when UiElement.updatePosition
 * created it, so later changes to the element's x and y do not affect a queued run.
 */
package graphics;

final class ElementPositioner implements Runnable {
    final Object element;
    final float posX;
    final float posY;

    public ElementPositioner(final Object element, final float posX, final float posY) {
        this.element = element;
        this.posX = posX;
        this.posY = posY;
    }

    @Override
    public final void run() {
        final UiElement uiElement = (UiElement)this.element;
        uiElement.imageView.setX(this.posX);
        uiElement.imageView.setY(this.posY);
    }
}
