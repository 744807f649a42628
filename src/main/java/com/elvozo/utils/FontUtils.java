/*
 * Loads three typefaces from the app's assets once and applies one of them to a text view by an
 * integer font code. A single shared instance does the loading the first time `getInstance` is
 * called.
 */
package com.elvozo.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontUtils {

    public static final int ROBOTO_REGULAR = 101;
    public static final int ROBOTO_MEDIUM = 102;
    public static final int TAMIL = 103;

    /**
     * Static and set only in the constructor, so every caller shares the typefaces loaded on first
     * use.
     */
    private static Typeface robotoMedium, robotoRegular,tamil;

    //singleton instance of FontUtils
    private static FontUtils utils;

    /**
     * Static method to get the instance of FontUtils class (Singleton)
     */
    public static FontUtils getInstance(final Context context) {
        if (utils == null) {
            // Only the first caller's context is used to read the assets; later contexts are
            // ignored.
            utils = new FontUtils(context);
        }
        return utils;
    }

    /**
     * Private constructor to initialise FontUtils object
     */
    private FontUtils(final Context context) {
        robotoMedium = Typeface.createFromAsset(context.getAssets(), "Roboto-Medium.ttf");
        robotoRegular = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        tamil = Typeface.createFromAsset(context.getAssets(), "tamil.ttf");
    }

    /**
     * Method to set font to the text view
     */
    public void setFont(final TextView view, final int fontType) {
        // An unknown font code matches no case and leaves the view's typeface unchanged.
        switch (fontType) {
            case FontUtils.ROBOTO_REGULAR:
                view.setTypeface(robotoRegular);
                break;
            case FontUtils.ROBOTO_MEDIUM:
                view.setTypeface(robotoMedium);
                break;
            case FontUtils.TAMIL:
                view.setTypeface(tamil);
                break;
        }
    }
}
