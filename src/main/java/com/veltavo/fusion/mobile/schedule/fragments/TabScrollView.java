/*
 * Horizontal strip of day tabs for today and the next thirteen days, each labelled with
 * ScheduleUtils.formatDay in upper case. Selecting a tab marks it, unmarks the previous one and
 * posts a DateTimeWrapper, which ScheduleListFragment loads. setup reads colors, fixes the day
 * list and creates the container, and it runs at construction and again in reload. populate then
 * adds the tabs and selects the first when nothing is selected, while addTabs rebuilds the tabs
 * without selecting.
 */
package com.veltavo.fusion.mobile.schedule.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.veltavo.fusion.mobile.AppConfig;
import com.veltavo.fusion.mobile.AppContainer;
import com.veltavo.fusion.mobile.util.DrawableFactory;
import com.veltavo.fusion.mobile.schedule.ScheduleUtils;
import com.veltavo.fusion.mobile.schedule.fragments.wrappers.DateTimeWrapper;
import com.veltavo.fusion.widgets.ButtonCompRegular;

import hirondelle.date4j.DateTime;

import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

public class TabScrollView extends HorizontalScrollView {

    /**
     * Index 0 is today and index 13 is thirteen days later.
     */
    public static final int DAY_COUNT = 14;
    /**
     * Padding values are raw pixels. The bottom gets 8 extra, so 15 + 8 = 23 px.
     */
    private static final int PADDING_HORIZONTAL = 10;
    private static final int PADDING_TOP = 15;

    /**
     * Package-private so that ScrollToSelectedListener can reach the container and the selected
     * tab.
     */
    LinearLayout tabContainer;
    View selectedTab;
    private Context context;
    private int textColor;
    private int backgroundColor;
    private int actionBarColor;
    private List<DateTime> days;

    public TabScrollView(Context context) {
        super(context);
        this.context = context;
        setup();
    }

    public TabScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setup();
    }

    private void setup() {
        loadColors();
        buildDays();
        createTabContainer();

        selectedTab = null;

        setBackgroundColor(backgroundColor);
    }

    private void loadColors() {
        backgroundColor = AppConfig.getColor("tab_bg");
        textColor = AppConfig.getColor("text_primary");
        actionBarColor = AppConfig.getColor("action_bar");
    }

    public void clearSelection() {
        if (selectedTab != null) {
            selectedTab.setSelected(false);
            selectedTab = null;
        }
    }

    /**
     * Days are taken from the clock only when setup runs, so the strip does not roll over at
     * midnight until reload. Arrays.asList gives a fixed-size list.
     */
    private void buildDays() {
        DateTime[] array = new DateTime[DAY_COUNT];
        DateTime temp = DateTime.now(TimeZone.getDefault());

        for (int i = 0; i < array.length; i++) {
            array[i] = temp;
            temp = temp.plusDays(1);
        }

        days = Arrays.asList(array);
    }

    private void createTabContainer() {
        tabContainer = new LinearLayout(context);
        tabContainer.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Disabling motion splitting stops two fingers from pressing two tabs at once.
        tabContainer.setMotionEventSplittingEnabled(false);
        tabContainer.setBackgroundColor(backgroundColor);

        addView(tabContainer);

        ViewTreeObserver vto = tabContainer.getViewTreeObserver();
        // Each container gets its own listener. Because reload builds a new container, it also
        // gets a fresh scroll-to-selected pass.
        vto.addOnGlobalLayoutListener(new ScrollToSelectedListener(this));
    }

    public void populate() {
        // Existing tabs are removed first, so repeated calls do not stack duplicates.
        tabContainer.removeAllViewsInLayout();

        for (DateTime date : days) {
            View tab = createTab(date);
            // Only the first day is auto-selected, and only when no tab is selected, as after
            // setup or clearSelection. Selecting it posts a DateTimeWrapper, which starts a load.
            if (selectedTab == null && days.indexOf(date) == 0) {
                selectTab(tab, days.get(0));
            }
        }
    }

    /**
     * Drops the old container, rereads colors and days from the current clock, and since setup
     * nulls selectedTab, selects and posts the first day again.
     */
    public void reload() {
        removeAllViewsInLayout();
        setup();
        populate();
    }

    /**
     * Rebuilds the tab views without selecting any and leaves selectedTab as it was, so no date is
     * posted.
     */
    public void addTabs() {
        tabContainer.removeAllViewsInLayout();
        for (DateTime date : days) {
            createTab(date);
        }
    }

    private View createTab(final DateTime date) {
        String text = ScheduleUtils.formatDay(date).toUpperCase();
        View view = createButton(text);
        view.setOnClickListener(new TabClickListener(this, date));
        tabContainer.addView(view);
        return view;
    }

    /**
     * The previous tab is unselected first so that at most one tab shows as selected. The date is
     * posted even when the same tab is tapped again.
     */
    final void selectTab(View tab, DateTime date) {
        if (selectedTab != null) {
            selectedTab.setSelected(false);
        }

        selectedTab = tab;
        selectedTab.setSelected(true);

        AppContainer.getBus().post(new DateTimeWrapper(date));
    }

    private View createButton(String text) {
        // Each button gets its own drawable, built from the strip background and action-bar
        // colors.
        Drawable drawable = DrawableFactory.createDrawable(backgroundColor, actionBarColor);

        final Button view = new ButtonCompRegular(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(textColor);
        view.setText(text);
        view.setBackgroundDrawable(drawable);
        view.setPadding(PADDING_HORIZONTAL, PADDING_TOP, PADDING_HORIZONTAL, PADDING_TOP + 8);
        return view;
    }

}
