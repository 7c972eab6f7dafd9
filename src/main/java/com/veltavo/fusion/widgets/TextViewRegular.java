/*
 * TextView using a font from the app's assets, loaded once into a static cache.
 * CheckedTextViewRegular also reads that cache through the public loader.
 */
package com.veltavo.fusion.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewRegular extends TextView {
	private static final String fontPath = "fonts/fbzk17smvx-Regular.ttf";
	private static Typeface typeface;

	/**
	 * Public so other widgets share this one cached Typeface; the asset is read only while the
	 * cache is null.
	 */
	public static Typeface loadTypeface(Context context) {
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
		}

		return typeface;
	}

	public TextViewRegular(Context context) {
		super(context);

		// Skipped in edit mode, where the preview keeps the default font.
		if (!isInEditMode()) setTypeface(loadTypeface(context));
	}

	public TextViewRegular(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) setTypeface(loadTypeface(context));
	}

	public TextViewRegular(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode()) setTypeface(loadTypeface(context));
	}
}
