/*
 * Holds integer identifiers for individual views as compile-time constants, grouped by screen
 * area: dialog parts, listing details, video player and ad controls, schedule rows and the
 * reminder bar. Each field is a static final int with a constant initializer, so the Java compiler
 * inlines the value wherever it is used, and a changed value only reaches classes that are
 * recompiled.
 */
package app.resources;

public final class ViewIds {

    public static final int listing_info_scrollview = 0x7f07002e;
    /**
     * listing_layout_details here and listing_details_layout further down are different fields
     * with different values, so swapping one name for the other refers to a different view.
     */
    public static final int listing_layout_details = 0x7f07002f;

    public static final int filter_item_title = 0x7f07004d;
    public static final int filter_item_separator = 0x7f07004e;
    /**
     * The custom_dialog values rise by one from the layout through title, message, placeholder,
     * separators and both buttons.
     */
    public static final int custom_dialog_layout = 0x7f07001e;
    public static final int custom_dialog_title = 0x7f07001f;
    public static final int custom_dialog_title_seperator = 0x7f070020;
    public static final int custom_dialog_message = 0x7f070021;
    public static final int custom_dialog_placeholder = 0x7f070022;
    public static final int custom_dialog_middle_seperator = 0x7f070023;
    public static final int custom_dialog_negative = 0x7f070024;
    public static final int custom_dialog_button_seperator = 0x7f070025;
    public static final int custom_dialog_positive = 0x7f070026;
    public static final int listing_details_layout = 0x7f07002c;
    public static final int listing_details_date = 0x7f070030;
    public static final int listing_details_title = 0x7f070032;
    public static final int listing_details_time = 0x7f070031;
    public static final int listing_details_subtitle = 0x7f070033;
    public static final int listing_details_description = 0x7f070034;
    public static final int video_view = 0x7f070037;
    public static final int video_holder = 0x7f070038;
    public static final int video_progress_bar = 0x7f070039;
    public static final int progress_bar = 0x7f070036;
    public static final int schedule_list = 0x7f070035;
    public static final int logo = 0x7f07003a;
    public static final int elapsed_time = 0x7f07003c;
    public static final int expand_button = 0x7f07003d;
    public static final int collapse_button = 0x7f07003e;
    public static final int video_length = 0x7f07003f;
    public static final int play_button = 0x7f070040;
    public static final int pause_button = 0x7f070041;
    public static final int rwind_button = 0x7f070042;
    public static final int forward_button = 0x7f070043;
    public static final int video_ad_view = 0x7f070044;
    public static final int werbung = 0x7f070045;

    /**
     * The name video_dialog also appears in LayoutIds with a different value, so code must take it
     * from the class that matches the kind of id it needs.
     */
    public static final int video_dialog = 0x7f07004c;
    public static final int message_text = 0x7f07007e;
    public static final int restart_button = 0x7f07007f;
    public static final int resume_button = 0x7f070080;
    public static final int video_control_view = 0x7f07003b;

    public static final int error_window = 0x7f07004b;
    public static final int tester_window = 0x7f07004a;

    /**
     * These ad_ fields parallel elapsed_time, progress_bar, expand_button and collapse_button
     * above but hold separate values, so the ad controls are addressed apart from the main player
     * controls.
     */
    public static final int ad_elapsed_time = 0x7f070048;
    public static final int ad_progress_bar = 0x7f070049;
    public static final int ad_expand_button = 0x7f070046;
    public static final int ad_collapse_button = 0x7f070047;

    public static final int schedule_item_time = 0x7f07005e;
    public static final int schedule_item_date = 0x7f07005f;
    public static final int schedule_item_time_layout = 0x7f07005d;
    public static final int schedule_space = 0x7f070060;
    public static final int schedule_item_title = 0x7f070062;
    public static final int schedule_left_block = 0x7f07005b;
    public static final int schedule_right_block = 0x7f070061;

    public static final int listing_reminder_layout = 0x7f07002d;
    public static final int listing_reminder_icon = 0x7f070073;
    public static final int listing_reminder_text = 0x7f070074;
    public static final int listing_reminder_times = 0x7f070075;
    /**
     * The reminder times are declared from time_4 down to time_1 with a separator between each
     * pair, and their values rise in declaration order, so time_4 holds the smallest value of the
     * four.
     */
    public static final int listing_reminder_time_4 = 0x7f070076;
    public static final int listing_reminder_separator_1 = 0x7f070077;
    public static final int listing_reminder_time_3 = 0x7f070078;
    public static final int listing_reminder_separator_2 = 0x7f070079;
    public static final int listing_reminder_time_2 = 0x7f07007a;
    public static final int listing_reminder_separator_3 = 0x7f07007b;
    public static final int listing_reminder_time_1 = 0x7f07007c;
    public static final int listing_item_description = 0x7f070063;
    public static final int listing_clock_icon = 0x7f07005c;
}
