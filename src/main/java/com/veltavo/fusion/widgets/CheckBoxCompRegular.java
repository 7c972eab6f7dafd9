/*
 * CheckBox that swaps in a font from the app's assets, built lazily once per class and shared by
 * all its instances.
 */
package com.veltavo.fusion.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class CheckBoxCompRegular extends CheckBox {
	private static final String fontPath = "fonts/fbTpZm6nVF-Bold.ttf";
	private static Typeface typeface;

	/**
	 * Builds the Typeface only while the cache is empty; later calls return the cached one
	 * whatever context they pass. The same path used elsewhere still gets its own separate load
	 * here.
	 */
	private static Typeface loadTypeface(Context context) {
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
		}

		return typeface;
	}

	public CheckBoxCompRegular(Context context) {
		super(context);

		// Edit mode skips the asset read, so the preview keeps the default font.
		if (!isInEditMode()) setTypeface(loadTypeface(context));
	}

	public CheckBoxCompRegular(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) setTypeface(loadTypeface(context));
	}

	public CheckBoxCompRegular(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode()) setTypeface(loadTypeface(context));
	}
}
