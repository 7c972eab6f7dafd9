package com.veltavo.fusion.mobile.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

/**
 * Backgrounds and icons that change with the pressed and selected states.
 */
public final class DrawableFactory {

    private static final int[] PRESSED = {android.R.attr.state_pressed};
    private static final int[] SELECTED = {android.R.attr.state_selected};
    private static final int[] ANY = {};
    private static final int HIGHLIGHT = 0x66FFFFFF;

    private DrawableFactory() {
    }

    /**
     * Selected or pressed shows the selected colour, otherwise the background colour.
     */
    public static Drawable createDrawable(int background, int selected) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(SELECTED, fromColor(selected));
        drawable.addState(PRESSED, fromColor(selected));
        drawable.addState(ANY, fromColor(background));
        return drawable;
    }

    public static Drawable createSelectableBackground() {
        return createDrawable(Color.TRANSPARENT, HIGHLIGHT);
    }

    /**
     * Pressed shows the colour, otherwise the view is transparent.
     */
    public static Drawable createBackground(int color) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(PRESSED, fromColor(color));
        drawable.addState(ANY, fromColor(Color.TRANSPARENT));
        return drawable;
    }

    public static Drawable createStateDrawable(Bitmap normal, Bitmap pressed, Resources resources) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(PRESSED, new BitmapDrawable(resources, pressed));
        drawable.addState(ANY, new BitmapDrawable(resources, normal));
        return drawable;
    }

    public static Drawable fromColor(int color) {
        return new ColorDrawable(color);
    }

    /**
     * An active text is marked selected, so its selectable background shows the highlight.
     */
    public static void applyActiveState(TextView view, boolean active) {
        view.setSelected(active);
    }
}
