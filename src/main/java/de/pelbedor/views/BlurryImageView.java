package de.pelbedor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Lies over the header's image and shows its copy with the blurred strip.
 */
public class BlurryImageView extends ImageView {

    public BlurryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setoriginalImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}
