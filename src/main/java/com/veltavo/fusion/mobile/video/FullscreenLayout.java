package com.veltavo.fusion.mobile.video;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a player over the whole window. The player moves in and out like FeedItemView moves it,
 * without leaving the window, so its video surface stays.
 */
class FullscreenLayout extends FrameLayout {

    FullscreenLayout(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
    }

    void show(View player) {
        attachViewToParent(player, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(VISIBLE);
        requestLayout();
    }

    View hide() {
        View player = getChildAt(0);
        detachViewFromParent(player);
        setVisibility(GONE);
        return player;
    }
}
