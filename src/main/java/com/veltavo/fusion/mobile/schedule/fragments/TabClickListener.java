/*
 * Binds one tab button to its day. A click calls TabScrollView.selectTab with that view and date,
 * which highlights the tab and posts the date.
 */
package com.veltavo.fusion.mobile.schedule.fragments;

import android.view.View;

import hirondelle.date4j.DateTime;

class TabClickListener implements View.OnClickListener {
    final TabScrollView tabScroll;
    final DateTime date;

    TabClickListener(TabScrollView tabScroll, DateTime date) {
        this.tabScroll = tabScroll;
        this.date = date;
    }

    @Override
    public void onClick(View v) {
        tabScroll.selectTab(v, date);
    }
}
