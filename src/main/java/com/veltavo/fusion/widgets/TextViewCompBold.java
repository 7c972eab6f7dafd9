/*
 * TextView drawn with a font from the app's assets, created once and shared across instances. It
 * reads the same asset path as ButtonCompRegular but keeps a separate static cache, so that file
 * is loaded once per class.
 */
package com.veltavo.fusion.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewCompBold extends TextView {
    private static final String fontPath = "fonts/fbTpZm6nVF-Bold.ttf";
    private static Typeface typeface;
    
    /**
     * Creates the Typeface on the first call only and returns the cached object afterwards.
     */
    private static Typeface loadTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
        }

        return typeface;
    }
    
    public TextViewCompBold(Context context) {
        super(context);
        
        // Skipped in edit mode so the layout preview never reads the asset.
        if(!isInEditMode()) setTypeface(loadTypeface(context));
    }
    
    public TextViewCompBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!isInEditMode()) setTypeface(loadTypeface(context));
    }

    public TextViewCompBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if(!isInEditMode()) setTypeface(loadTypeface(context));
    }
}
