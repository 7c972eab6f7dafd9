/*
 * One-shot layout listener for the tab strip. On the tab container's first global layout it
 * unregisters itself, then scrolls so the selected tab's left edge lines up with the strip's left
 * edge, which needs measured tab positions.
 */
package com.veltavo.fusion.mobile.schedule.fragments;

import android.view.ViewTreeObserver;

class ScrollToSelectedListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TabScrollView tabScroll;

    ScrollToSelectedListener(TabScrollView tabScroll) {
        this.tabScroll = tabScroll;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        if (tabScroll.tabContainer.getViewTreeObserver().isAlive()) {
            tabScroll.tabContainer.getViewTreeObserver()
                    .removeGlobalOnLayoutListener(this);
            if (tabScroll.selectedTab != null) {
                tabScroll.scrollTo(tabScroll.selectedTab.getLeft(), 0);
            }
        }
    }
}
