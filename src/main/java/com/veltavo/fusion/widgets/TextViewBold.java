/*
 * TextView that applies a font loaded from the app's assets, created on first construction and
 * then shared by every instance of this class.
 */
package com.veltavo.fusion.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewBold extends TextView {
	private static final String fontPath = "fonts/fbVyu0sYGV-Bold.ttf";
	private static Typeface typeface;

	/**
	 * Only the first call reads the asset; the cached Typeface is returned after that whatever
	 * context is passed.
	 */
	private static Typeface loadTypeface(Context context) {
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
		}

		return typeface;
	}

	public TextViewBold(Context context) {
		super(context);

		// The preview in edit mode keeps the default font.
		if (!isInEditMode()) setTypeface(loadTypeface(context));
	}

	public TextViewBold(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) setTypeface(loadTypeface(context));
	}

	public TextViewBold(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode()) setTypeface(loadTypeface(context));
	}
}
