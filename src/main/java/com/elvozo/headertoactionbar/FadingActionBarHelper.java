package com.elvozo.headertoactionbar;

import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBar;

/**
 * Gives the action bar a background whose alpha can be changed, so the bar can fade in.
 */
public class FadingActionBarHelper {

    private final Drawable background;

    public FadingActionBarHelper(ActionBar actionBar, Drawable background) {
        this.background = background;
        actionBar.setBackgroundDrawable(background);
    }

    /**
     * 0 is transparent and 255 opaque; the bar redraws itself through the drawable's callback.
     */
    public void setActionBarAlpha(int alpha) {
        background.setAlpha(alpha);
    }
}
