/*
 * Holds integer identifiers for the app's layouts as compile-time constants, so code can name a
 * layout by field instead of repeating its raw number.
 */
package app.resources;

public final class LayoutIds {

    public static final int reminder_bar = 0x7f03002c;
    public static final int fusion_video_view = 0x7f030016;
    public static final int custom_dialog = 0x7f030011;
    public static final int fragment_schedule_list = 0x7f030015;
    public static final int fragment_schedule_details = 0x7f030014;

    public static final int item_filter = 0x7f030017;
    public static final int video_dialog = 0x7f03002e;
    public static final int item_schedule_list = 0x7f03001f;
}
