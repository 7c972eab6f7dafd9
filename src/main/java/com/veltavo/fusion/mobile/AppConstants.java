/*
 * Gathers string constants shared across the app: a server base address, hyphenated keys for
 * messages, labels, buttons and icons, underscore keys for theme values, screen extras and
 * request/response data, status words, and a configuration path fragment. The class holds only
 * static final fields and cannot be instantiated. Because these are compile-time constants,
 * editing a value takes effect only in classes that are recompiled.
 */
package com.veltavo.fusion.mobile;

public final class AppConstants {

    /**
     * Ends in a slash, as CONFIG_INIT_PATH does, so a further path segment can be appended
     * directly without adding a separator.
     */
    public static final String BASE_URL = "http://m.app.example/free-to-air/android/genesis/";

    /**
     * Most keys from here on are lowercase and hyphen-separated, with a prefix (msg, text, button,
     * label) that matches the constant's own prefix, e.g. MSG_IGNORE holds msg-ignore.
     */
    public static final String MSG_UNABLE_DOWNLOAD_DATA = "msg-unable-download-data";
    public static final String MSG_IGNORE = "msg-ignore";

    public static final String TEXT_NO_NETWORK = "text-no-network";

    public static final String BUTTON_SHARE = "button-share";

    public static final String LABEL_SHARE_FACEBOOK = "label-share-facebook";
    public static final String LABEL_SHARE_TWITTER = "label-share-twitter";
    public static final String MSG_SHARE_FACEBOOK_NOT_FOUND = "msg-share-facebook-not-found";
    public static final String MSG_SHARE_TWITTER_NOT_FOUND = "msg-share-twitter-not-found";
    public static final String MSG_SHARE_MESSAGE = "msg-share-message";
    public static final String MSG_SHARE_FACEBOOK_ERROR = "msg-share-facebook-error";

    /**
     * Unlike the hyphenated keys around them, these two hold finished German sentences, so
     * changing what they say means editing the literals themselves.
     */
    public static final String MSG_NO_TWITTER_ACCOUNT = "Kein Twitter Account gefunden.";
    public static final String MSG_CREATE_TWITTER_ACCOUNT = "Twitter Account erstellen.";


    // Schedule
    public static final String LABEL_TODAY = "label-today";
    /**
     * LABEL_HOUR and LABEL_DETAILS_HOUR are distinct keys with distinct values, so changing one
     * leaves the other untouched.
     */
    public static final String LABEL_TOMORROW = "label-tomorrow";
    public static final String BUTTON_REMIND = "button-remind";
    public static final String LABEL_HOUR = "label-hour";
    public static final String LABEL_MIN = "label-min";
    public static final String LABEL_NOW = "label-now";
    public static final String TEXT_NO_RESULTS_TV_LISTING = "text-no-results-tv-listing";
    public static final String TEXT_PAST_REMINDER_WARNING = "text-past-reminder-warning";
    public static final String LABEL_DETAILS_HOUR = "label-details-hour";
    public static final String BUTTON_SETTINGS = "button-settings";
    public static final String LABEL_TC_LINK_URL = "label-tc-link-url";
    public static final String LABEL_WEB_SITE_URL = "label-web-site-url";
    public static final String BUTTON_FILTER = "button-filter";
    public static final String LABEL_INFO = "label-info";


    // Theme Values
    public static final String THEME_FILTER_HEADER_SEPARATOR = "filter_header_separator";
    /**
     * In both theme blocks each value is the constant name without the THEME_ prefix, in
     * lowercase, e.g. THEME_TAB_BG holds tab_bg. More THEME_ fields follow further down, so a
     * search for theme keys should cover both blocks.
     */
    public static final String THEME_COLOR_ITEM_LABEL = "color_item_label";
    public static final String THEME_CONNECTION_DIALOG_BG = "connection_dialog_bg";

    // Schedule Keys
    public static final String IS_TABLET_KEY = "is_tablet";
    /**
     * EXTRA_SERIES_ID holds series_id without the extra_ prefix that the values of
     * EXTRA_SERIES_URL and EXTRA_EPISODE_ID carry, so the three do not share one pattern.
     */
    public static final String SCHEDULE_ITEM_KEY = "schedule_item";

    public static final String EXTRA_SERIES_ID = "series_id";
    public static final String EXTRA_SERIES_URL = "extra_series_url";
    public static final String EXTRA_EPISODE_ID = "extra_episode_id";

    // Status values
    public static final String STATUS_ACTIVE = "ACTIVE";
    /**
     * Status values are uppercase and equal to the part of the name after STATUS_, e.g.
     * STATUS_ACTIVE holds ACTIVE.
     */
    public static final String STATUS_INACTIVE = "INACTIVE";
    public static final String STATUS_DELETED = "DELETED";


    // Request and response keys
    public static final String REQUEST_URL_KEY = "request_url";
    /**
     * Request and response keys use underscores, like the theme and extra keys, rather than the
     * hyphen style of the text keys.
     */
    public static final String RESPONSE_STATUS_KEY = "response_status";
    public static final String RESPONSE_HEADERS_KEY = "response_headers";
    public static final String RESPONSE_BODY_KEY = "response_body";
    public static final String IMAGE_URL_KEY = "image_url";

    // Info screen
    public static final String LABEL_APP_VERSION = "label-app-version";
    public static final String LABEL_COPYRIGHT = "label-copyright";
    public static final String LABEL_ACKNOWLEDGEMENTS = "label-acknowledgements";
    public static final String TEXT_COPYRIGHT = "text-copyright";
    public static final String TEXT_AGB = "text-agb";

    // SZM permission messages
    public static final String BUTTON_I_ALLOW = "button-i-allow";
    /**
     * The SZM keys follow the hyphenated text-key style, with the two buttons forming an allow and
     * a don't-allow pair.
     */
    public static final String BUTTON_I_DONT_ALLOW = "button-i-dont-allow";
    public static final String LABEL_SZM_SECTION_HEADER = "label-szm-section-header";
    public static final String LABEL_SZM_PERMISSION = "label-szm-permission";
    public static final String LABEL_SZM_TITLE = "label-szm-title";
    public static final String TEXT_SZM_MESSAGE = "text-szm-message";

    // Player
    public static final String BUTTON_RESUME = "button-resume";
    public static final String BUTTON_RESTART = "button-restart";
    public static final String MSG_VIDEO_UNAVAILABLE = "msg-video-unavailable";
    public static final String TEXT_RESUME_MESSAGE = "text-resume-message";

    // Theme Values
    public static final String THEME_BACKGROUND = "background";
    public static final String THEME_MENU_BACKGROUND = "menu_background";
    public static final String THEME_ACTION_BAR = "action_bar";
    public static final String THEME_TAB_BG = "tab_bg";
    public static final String THEME_LISTING_ITEM = "listing_item";
    public static final String THEME_TEXT_PRIMARY = "text_primary";
    public static final String THEME_TEXT_SECONDARY = "text_secondary";
    public static final String THEME_FILTER_BG = "filter_bg";
    public static final String THEME_FILTER_MAIN_TEXT = "filter_main_text";
    public static final String THEME_FILTER_HEADER_TEXT = "filter_header_text";
    public static final String THEME_FILTER_SEPARATOR = "filter_separator";

    // Configuration
    public static final String CONFIG_INIT_PATH = "conf/init/";

    // Icons
    public static final String ICON_VIDEO_LOGO = "video-logo";
    /**
     * Icon values do not always mirror the constant names. The play, pause, stop, forward and
     * rewind icons insert playback, e.g. ICON_PLAYER_FORWARD holds player-playback-forw. ICON_LOGO
     * uses an underscore in ic_logo. The pressed variants append -pressed to their base value,
     * while the refresh icon uses -selected instead.
     */
    public static final String ICON_CONNECTION_REFRESH = "connection-refresh";
    public static final String ICON_CONNECTION_REFRESH_SELECTED = "connection-refresh-selected";
    public static final String ICON_CLOCK_REMINDER = "clock-reminder";
    public static final String ICON_ITEM_ARROW_RIGHT = "item-arrow-right";
    public static final String ICON_ITEM_PLAY_BUTTON = "item-play-button";
    public static final String ICON_PLAYER_COLLAPSE = "player-collapse";
    public static final String ICON_PLAYER_EXPAND = "player-expand";
    public static final String ICON_PLAYER_FORWARD = "player-playback-forw";
    public static final String ICON_PLAYER_PAUSE = "player-playback-pause";
    public static final String ICON_PLAYER_PLAY = "player-playback-play";
    public static final String ICON_PLAYER_REWIND = "player-playback-rew";
    public static final String ICON_PLAYER_STOP = "player-playback-stop";
    public static final String ICON_LOGO = "ic_logo";
    public static final String ICON_LOGO_PRESSED = "ic_logo-pressed";
    public static final String ICON_MENU_FILTER = "menu-filter";
    public static final String ICON_MENU_FILTER_PRESSED = "menu-filter-pressed";
    public static final String ICON_MENU_SHARE = "menu-share";
    public static final String ICON_MENU_SHARE_PRESSED = "menu-share-pressed";

    public static final String BUTTON_OK = "button-ok";
    public static final String BUTTON_CANCEL = "button-cancel";
    public static final String LABEL_MORE_EPISODES = "label-more-episodes";
    public static final String MSG_NEW_VERSION = "msg-new-version";
    public static final String MSG_UPGRADE_REQUIRED = "msg-upgrade-required";

    /**
     * The private constructor blocks instantiation; all members are static and are read through
     * the class name.
     */
    private AppConstants() {
        // Utility class
    }
}
