/*
 * CheckedTextView that borrows TextViewRegular's public loader, so it shares that class's cached
 * Typeface rather than holding one of its own.
 */
package com.veltavo.fusion.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

public class CheckedTextViewRegular extends CheckedTextView {

	public CheckedTextViewRegular(Context context) {
		super(context);

		// Skipped in the layout editor's preview, which keeps the stock typeface.
		if (!isInEditMode()) setTypeface(TextViewRegular.loadTypeface(context));
	}

	public CheckedTextViewRegular(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) setTypeface(TextViewRegular.loadTypeface(context));
	}

	public CheckedTextViewRegular(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode()) setTypeface(TextViewRegular.loadTypeface(context));
	}
}
