package com.elvozo.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;

/**
 * A round button that slides down out of view and back up.
 */
public class FloatingActionButton extends ImageButton {

    private static final int SLIDE_DURATION = 200;

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(boolean animate) {
        setShown(true, animate);
    }

    public void hide(boolean animate) {
        setShown(false, animate);
    }

    private void setShown(boolean shown, boolean animate) {
        if (shown == (getVisibility() == VISIBLE)) {
            return;
        }
        // An invisible view is still drawn while an animation runs on it.
        setVisibility(shown ? VISIBLE : INVISIBLE);
        if (animate) {
            Animation slide = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                    Animation.RELATIVE_TO_PARENT, shown ? 1 : 0, Animation.RELATIVE_TO_PARENT, shown ? 0 : 1);
            slide.setDuration(SLIDE_DURATION);
            startAnimation(slide);
        }
    }
}
