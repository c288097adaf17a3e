/*
 * Reads SelectorLinearLayout's private selector drawable by reflection, then checks that pressing
 * the layout puts the drawable in the pressed state and that drawing the layout stretches the
 * drawable to the view's bounds.
 */
package com.jaltator.app.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.StateSet;
import android.view.ContextThemeWrapper;

import com.jaltator.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SelectorLinearLayoutTest {
    @Test
    public void selectorFollowsPressedStateAndIsDrawn() throws Exception {
        // The themed context lets the view resolve attributes from AppTheme when it is built.
        SelectorLinearLayout layout = new SelectorLinearLayout(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // Reflection ties this test to the field name selector; renaming the field makes
        // getDeclaredField throw.
        Field field = SelectorLinearLayout.class.getDeclaredField("selector");
        field.setAccessible(true);
        Drawable selector = (Drawable) field.get(layout);

        layout.setPressed(true);
        assertTrue(StateSet.stateSetMatches(new int[]{android.R.attr.state_pressed}, selector.getState()));

        // Laying the view out at 40 by 20 and drawing it into a bitmap of the same size gives it
        // the bounds 0, 0, 40, 20 to compare.
        layout.layout(0, 0, 40, 20);
        layout.draw(new Canvas(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)));
        assertEquals(new Rect(0, 0, 40, 20), selector.getBounds());
    }
}
