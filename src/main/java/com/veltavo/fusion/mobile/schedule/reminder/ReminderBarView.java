/*
 * Reminder control for one schedule item, switching between a single remind label and a row of
 * four lead-time labels. The constructors inflate the layout into this view and set up colors,
 * labels, icons and click listeners. selectPeriod handles a choice: choosing the current period
 * clears it, and a reminder time that has already passed brings up a warning instead. Otherwise a
 * ReminderChangedEvent is posted on the app bus and the view is redrawn. setItem must be called
 * before any choice is handled, since the past check reads the item's start time.
 */
package com.veltavo.fusion.mobile.schedule.reminder;

import app.resources.AnimationIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.app.FragmentManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veltavo.fusion.mobile.AppConfig;
import com.veltavo.fusion.mobile.AppContainer;
import com.veltavo.fusion.mobile.util.AlertDialogFragment;
import com.veltavo.fusion.mobile.util.DrawableFactory;
import com.veltavo.fusion.mobile.schedule.ScheduleUtils;
import com.veltavo.fusion.mobile.schedule.datasource.model.ScheduleItem;
import com.veltavo.fusion.mobile.schedule.reminder.events.ReminderChangedEvent;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

public class ReminderBarView extends RelativeLayout {

    /**
     * These labels are built once when the class is initialised, so AppConfig strings must be
     * loadable by then; each is upper-cased with the default locale.
     */
    public static final String REMIND_BUTTON_TEXT = AppConfig.getString("button-remind").toUpperCase();

    /**
     * label-min and label-hour are format strings that take the number of minutes or hours, for
     * example 5 into label-min.
     */
    public static final String REMIND_5_MIN_LABEL = String.format(AppConfig.getString("label-min"), 5).toUpperCase();
    public static final String REMIND_10_MIN_LABEL = String.format(AppConfig.getString("label-min"), 10).toUpperCase();
    public static final String REMIND_15_MIN_LABEL = String.format(AppConfig.getString("label-min"), 15).toUpperCase();
    public static final String REMIND_1_HOUR_LABEL = String.format(AppConfig.getString("label-hour"), 1).toUpperCase();

    private TextView reminderText;
    private TextView time1View;
    private TextView time2View;
    private TextView time3View;
    private TextView time4View;
    private TextView separator1View;
    private TextView separator2View;
    private TextView separator3View;
    private ImageView clockIcon;

    private Context context;

    /**
     * Minutes before the event start; 0 means no reminder, which updateReminderText shows as the
     * plain remind label.
     */
    private int period = 0;
    /**
     * Names the mode the next refreshViews draws; refreshViews flips it after drawing.
     */
    private boolean timesVisible;
    private LinearLayout timesContainer;
    private FragmentManager fragmentManager;

    private int textPrimaryColor;

    private ScheduleItem scheduleItem;

    public ReminderBarView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ReminderBarView(Context context){
        super(context);
        this.context = context;
        initViews();
    }

    public void setItem(ScheduleItem item) {
        this.scheduleItem = item;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Forces the next draw into the plain label mode: setPeriod(10) shows the 10-minute label and
     * leaves timesVisible true, so the following refresh opens the time choices.
     */
    public void setPeriod(int period) {
        this.timesVisible = false;

        setPeriodLocally(period);
    }

    private void setPeriodLocally(int period) {
        this.period = period;

        refreshViews();
    }

    /**
     * The layout is attached to this view first, so bindViews can find the children; every later
     * step uses the bound fields, so bindViews must run before them.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(LayoutIds.reminder_bar, this, true);

        bindViews();
        applyTextColors();
        setLabels();
        applyDrawables();
        setClickListeners();

        // Stops one multi-touch gesture from reaching two children at once, so two time choices
        // cannot be tapped together.
        setMotionEventSplittingEnabled(false);
    }

    private void bindViews() {
        reminderText = findViewById(ViewIds.listing_reminder_text);
        timesContainer = findViewById(ViewIds.listing_reminder_times);
        time1View = findViewById(ViewIds.listing_reminder_time_1);
        time2View = findViewById(ViewIds.listing_reminder_time_2);
        time3View = findViewById(ViewIds.listing_reminder_time_3);
        time4View = findViewById(ViewIds.listing_reminder_time_4);
        clockIcon = findViewById(ViewIds.listing_reminder_icon);
        separator1View = findViewById(ViewIds.listing_reminder_separator_1);
        separator2View = findViewById(ViewIds.listing_reminder_separator_2);
        separator3View = findViewById(ViewIds.listing_reminder_separator_3);
    }

    private void applyTextColors() {
        textPrimaryColor = AppConfig.getColor("text_primary");
        reminderText.setTextColor(textPrimaryColor);
        time1View.setTextColor(textPrimaryColor);
        time2View.setTextColor(textPrimaryColor);
        time3View.setTextColor(textPrimaryColor);
        time4View.setTextColor(textPrimaryColor);
        separator1View.setTextColor(textPrimaryColor);
        separator2View.setTextColor(textPrimaryColor);
        separator3View.setTextColor(textPrimaryColor);
    }

    private void setLabels() {
        reminderText.setText(REMIND_BUTTON_TEXT);
        time1View.setText(REMIND_5_MIN_LABEL);
        time2View.setText(REMIND_10_MIN_LABEL);
        time3View.setText(REMIND_15_MIN_LABEL);
        time4View.setText(REMIND_1_HOUR_LABEL);
    }

    private void applyDrawables() {
        clockIcon.setImageBitmap(AppContainer.getBrandingResources().getImage("clock-reminder"));
        reminderText.setBackgroundDrawable(DrawableFactory.createSelectableBackground());
        time1View.setBackgroundDrawable(DrawableFactory.createSelectableBackground());
        time2View.setBackgroundDrawable(DrawableFactory.createSelectableBackground());
        time3View.setBackgroundDrawable(DrawableFactory.createSelectableBackground());
        time4View.setBackgroundDrawable(DrawableFactory.createSelectableBackground());
    }

    private void setClickListeners() {
        reminderText.setOnClickListener(new ReminderTextClickListener(this));

        clockIcon.setOnClickListener(new ReminderIconClickListener(this));

        time1View.setOnClickListener(new TimeOneClickListener(this));

        time2View.setOnClickListener(new TimeTwoClickListener(this));

        time3View.setOnClickListener(new TimeThreeClickListener(this));

        time4View.setOnClickListener(new TimeFourClickListener(this));
    }


    /**
     * Sets animate first so the redraw caused by this choice animates; refreshViews clears it
     * again.
     */
    final void selectPeriod(int period) {
        animate = true;

        // Choosing the current period again clears the reminder.
        if (period == this.period) {
            period = 0;
        }

        // On a past reminder nothing is posted and the current period stays as it was.
        if (isInPast(period)) {
            showPastWarning();
        } else {
            // The event is posted before the local redraw and carries the new period, which is 0
            // when clearing.
            AppContainer.getBus().post(new ReminderChangedEvent(period));
            setPeriodLocally(period);
        }
    }

    /**
     * Uses a dialog when a FragmentManager has been supplied; otherwise shows a short toast with
     * the same text.
     */
    private void showPastWarning() {
        String title = AppConfig.getString("text-past-reminder-warning");
        if (fragmentManager != null) {
            AlertDialogFragment newFragment = AlertDialogFragment.newInstance();
            newFragment.setMessage(title);
            newFragment.setPositiveButton(AppConfig.getString("button-ok"), new PastWarningOkListener(this, newFragment));
            newFragment.setCancelable(true);
            newFragment.show(fragmentManager, "reminder_in_the_past");
        } else {
            Toast.makeText(context, title, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The reminder time is the start minus period minutes: a start of 10:12 with period 15 gives
     * 9:57, which counts as past at 10:00. With period 0 the reminder time is the start itself, so
     * clearing also brings the warning once the event has started.
     */
    private boolean isInPast(int period) {
        DateTime now = DateTime.now(TimeZone.getDefault());
        DateTime eventStart = scheduleItem.getStartTime();
        DateTime reminder = ScheduleUtils.addMinutes(eventStart, -period);

        // lteq makes a reminder exactly at the current time count as past.
        return reminder.lteq(now);
    }


    /**
     * Draws the mode named by timesVisible, then flips it, so consecutive calls alternate between
     * the remind label and the time row.
     */
    final void refreshViews() {
        if (timesVisible) {
            showTimesMode();
        } else {
            showReminderMode();
        }
        toggleTimesVisible();
        animate = false;
    }

    boolean animate = false;

    private void toggleTimesVisible() {
        timesVisible = !timesVisible;
    }

    /**
     * Shows the choices with the current period marked as selected.
     */
    private void showTimesMode() {
        hideReminderText();
        showTimesRow();
        updateSelectedTime();
    }

    private void hideReminderText() {
        // The animation runs only while animate is set by selectPeriod; otherwise the change is
        // immediate.
        if (animate) {
            reminderText.startAnimation(AnimationUtils.loadAnimation(context, AnimationIds.fade_out_to_right));
        }
        reminderText.setVisibility(View.GONE);
    }

    private void showTimesRow() {
        if (animate) {
            timesContainer.startAnimation(AnimationUtils.loadAnimation(context, AnimationIds.fade_in_from_right));
        }
        timesContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Only these four values mark a choice; period 0 or any other value leaves all four
     * unselected.
     */
    private void updateSelectedTime() {
        time1View.setSelected(this.period == 5);
        time2View.setSelected(this.period == 10);
        time3View.setSelected(this.period == 15);
        time4View.setSelected(this.period == 60);
    }

    private void showReminderMode() {
        hideTimesRow();
        showReminderText();
        updateReminderText();
    }

    private void hideTimesRow() {
        if (animate) {
            timesContainer.startAnimation(AnimationUtils.loadAnimation(context, AnimationIds.fade_out_to_right));
        }
        timesContainer.setVisibility(View.GONE);
    }

    private void showReminderText() {
        if (animate) {
            reminderText.startAnimation(AnimationUtils.loadAnimation(context, AnimationIds.fade_in_from_right));
        }
        reminderText.setVisibility(View.VISIBLE);
    }

    /**
     * Maps the four known periods to their labels; any other value, including 0, shows the remind
     * button text and passes false to applyActiveState.
     */
    private void updateReminderText() {
        boolean hasPeriod = true;

        switch (period) {
            case 5:
                hasPeriod = true;
                reminderText.setText(REMIND_5_MIN_LABEL);
                break;
            case 10:
                hasPeriod = true;
                reminderText.setText(REMIND_10_MIN_LABEL);
                break;
            case 15:
                hasPeriod = true;
                reminderText.setText(REMIND_15_MIN_LABEL);
                break;
            case 60:
                hasPeriod = true;
                reminderText.setText(REMIND_1_HOUR_LABEL);
                break;
            default:
                hasPeriod = false;
                reminderText.setText(REMIND_BUTTON_TEXT);
                break;
        }

        DrawableFactory.applyActiveState(reminderText, hasPeriod);
    }


}
