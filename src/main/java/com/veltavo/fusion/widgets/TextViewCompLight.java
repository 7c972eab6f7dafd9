/*
 * TextView that sets a font from the app's assets, loaded on first construction and reused by
 * every later instance of this class.
 */
package com.veltavo.fusion.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewCompLight extends TextView {
	private static final String fontPath = "fonts/fbUI3udR2r-Light.ttf";
	private static Typeface typeface;

	/**
	 * Reads the asset only while the static cache is still null; later calls ignore their context
	 * and return the cached Typeface.
	 */
	private static Typeface loadTypeface(Context context) {
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
		}

		return typeface;
	}

	public TextViewCompLight(Context context) {
		super(context);

		// Edit-mode previews keep the stock typeface.
		if (!isInEditMode()) setTypeface(loadTypeface(context));
	}

	public TextViewCompLight(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) setTypeface(loadTypeface(context));
	}

	public TextViewCompLight(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode()) setTypeface(loadTypeface(context));
	}
}
