package de.pelbedor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Lies under the header's label and shows the blurred bottom strip of the image's copy.
 */
public class BlurryImageView extends ImageView {

    public BlurryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the bitmap's bottom rows, as many as this view is measured high. */
    public void setOriginalImage(Bitmap bitmap) {
        int strip = Math.min(getMeasuredHeight(), bitmap.getHeight());
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() - strip, bitmap.getWidth(), strip));
    }
}
