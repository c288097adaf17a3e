/*
 * A LinearLayout that draws the theme's list selector drawable over its children, so the whole row
 * shows pressed and focus feedback. The constructor reads the drawable once. The state, jump and
 * hotspot overrides pass the view's state on to it, and draw paints it over the content at full
 * size.
 */
package com.jaltator.app.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SelectorLinearLayout extends LinearLayout {
    /**
     * This array has a single entry, so the drawable is read at index 0.
     */
    private static final int[] LIST_SELECTOR_ATTRS = {
            android.R.attr.listSelector
    };

    private final Drawable selector;

    public SelectorLinearLayout(Context context) {
        this(context, null);
    }

    public SelectorLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectorLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, LIST_SELECTOR_ATTRS, 0, 0);
        selector = a.getDrawable(0);
        a.recycle();

        // A ViewGroup skips its own drawing by default, so the flag is cleared only when there is
        // a drawable to paint. The callback lets the drawable ask for redraws while it animates.
        if (selector != null) {
            this.setWillNotDraw(false);
            selector.setCallback(this);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        if (selector != null && selector.isStateful())
            selector.setState(getDrawableState());
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();

        if (selector != null)
            selector.jumpToCurrentState();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void drawableHotspotChanged(float x, float y) {
        // Hotspots exist only from Lollipop on, and on older releases this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.drawableHotspotChanged(x, y);

            if (selector != null)
                selector.setHotspot(x, y);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The selector is drawn after super.draw so it appears over the children.
        super.draw(canvas);

        if (selector != null) {
            // The bounds are set again on every draw so the selector always matches the current
            // size.
            selector.setBounds(0, 0, getWidth(), getHeight());
            selector.draw(canvas);
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepting the selector here lets its invalidateSelf calls redraw this view.
        return who == selector || super.verifyDrawable(who);
    }
}
