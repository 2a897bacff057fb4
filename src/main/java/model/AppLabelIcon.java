package model;

import android.graphics.drawable.Drawable;

/**
 * An application's label and icon, as the package manager gives them.
 */
public final class AppLabelIcon {

    public final CharSequence label;
    public final Drawable icon;

    public AppLabelIcon(CharSequence label, Drawable icon) {
        this.label = label;
        this.icon = icon;
    }
}
