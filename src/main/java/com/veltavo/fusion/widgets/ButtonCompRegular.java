/*
 * Button whose typeface is swapped for a font file from the app's assets, created once and then
 * shared by every instance of this class.
 */
package com.veltavo.fusion.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonCompRegular extends Button {
	private static final String fontPath = "fonts/fbTpZm6nVF-Bold.ttf";
	/**
	 * Static and filled lazily, so the asset is read only on the first construction and every
	 * later button reuses the same Typeface object.
	 */
	private static Typeface typeface;

	private static Typeface loadTypeface(Context context) {
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
		}

		return typeface;
	}

	public ButtonCompRegular(Context context) {
		super(context);

		// In the layout editor's preview the asset load is skipped and the stock typeface stays.
		if (!isInEditMode()) setTypeface(loadTypeface(context));
	}

	public ButtonCompRegular(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) setTypeface(loadTypeface(context));
	}

	public ButtonCompRegular(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode()) setTypeface(loadTypeface(context));
	}
}
