/*
 * The string keys and values here are compile-time constants, so callers get them inlined and must
 * be recompiled after a change. Many names are aliases assigned from another constant, so changing
 * a base constant changes every alias at once. DEFAULT_DIR_PATH is the only value computed at run
 * time. The only int constants are the ad and apply thresholds.
 */
package config;

/** Every constant the app uses. Names that the code compares with each other, or writes under one and reads under another, hold the same value. */
public final class AppConstants {
    /**
     * The private constructor prevents instances; the class only serves its static fields.
     */
    private AppConstants() {
    }

    // on / off values
    public static final String STATUS_ON = "on";
    /**
     * Every on/off alias below resolves to one of these two literals, so a flag written as
     * enabledValue equals STATUS_ON, TOGGLE_ON and STATUS_YES.
     */
    public static final String STATUS_OFF = "off";
    public static final String enabledValue = STATUS_ON;
    public static final String disabledValue = STATUS_OFF;
    public static final String TOGGLE_ON = STATUS_ON;
    public static final String TOGGLE_OFF = STATUS_OFF;
    /**
     * The toggle actions reuse the on/off values, so an action string cannot be told apart from a
     * state string by its value.
     */
    public static final String ACTION_TOGGLE_ENABLE = STATUS_ON;
    public static final String ACTION_TOGGLE_DISABLE = STATUS_OFF;
    public static final String offMode = STATUS_OFF;
    public static final String STATUS_YES = STATUS_ON;
    public static final String STATUS_NO = STATUS_OFF;
    public static final String CALL_EDGE_DEFAULT_VALUE = STATUS_OFF;
    /**
     * EMPTY_VALUE, defaultQuery and DEFAULT_REQUEST_TYPE all hold the empty string.
     */
    public static final String EMPTY_VALUE = "";
    public static final String defaultQuery = "";

    // edge light state
    public static final String EDGE_LIGHT_STATUS = "EDGE_LIGHT_STATUS";
    /**
     * KEY_EDGE_STATUS and stateKey address the same preference as EDGE_LIGHT_STATUS;
     * EDGE_STATE_KEY is a different key.
     */
    public static final String KEY_EDGE_STATUS = EDGE_LIGHT_STATUS;
    public static final String stateKey = EDGE_LIGHT_STATUS;
    public static final String EDGE_STATE_KEY = "EDGE_STATE";

    // border style = gradient mode of the drawer
    public static final String KEY_GRADIENT_MODE = "BORDER_STYLE";
    /**
     * The border style is stored under the key "BORDER_STYLE", whichever of these four names is
     * used.
     */
    public static final String BORDER_STYLE = KEY_GRADIENT_MODE;
    public static final String KEY_BORDER_STYLE = KEY_GRADIENT_MODE;
    public static final String BORDER_STYLE_KEY = KEY_GRADIENT_MODE;
    /**
     * DrawingRulesTest expects the two sweep modes to rotate the gradient (+3 and -3 after
     * advance(3)) and the four others to scroll a linear gradient.
     */
    public static final String MODE_SWEEP_CLOCKWISE = "sweep_clockwise";
    public static final String MODE_SWEEP_COUNTER_CLOCKWISE = "sweep_counter_clockwise";
    public static final String MODE_LINEAR_UP = "linear_up";
    public static final String MODE_LINEAR_DOWN = "linear_down";
    public static final String MODE_DIAGONAL_UP = "diagonal_up";
    public static final String MODE_DIAGONAL_DOWN = "diagonal_down";
    /**
     * The STYLE_ names map screen wording onto modes: top-to-bottom is linear_down, bottom-to-top
     * linear_up, top-right diagonal_up, bottom-left diagonal_down.
     */
    public static final String STYLE_DEFAULT = MODE_SWEEP_CLOCKWISE;
    public static final String STYLE_REVERSE = MODE_SWEEP_COUNTER_CLOCKWISE;
    public static final String STYLE_TOP_BOTTOM = MODE_LINEAR_DOWN;
    public static final String STYLE_BOTTOM_TOP = MODE_LINEAR_UP;
    public static final String STYLE_TOP_RIGHT = MODE_DIAGONAL_UP;
    public static final String STYLE_BOTTOM_LEFT = MODE_DIAGONAL_DOWN;
    /**
     * FIRST to SIXTH fix an order: clockwise, counter-clockwise, bottom-top, top-bottom,
     * top-right, bottom-left.
     */
    public static final String BORDER_STYLE_FIRST = STYLE_DEFAULT;
    public static final String BORDER_STYLE_SECOND = STYLE_REVERSE;
    public static final String BORDER_STYLE_THIRD = STYLE_BOTTOM_TOP;
    public static final String BORDER_STYLE_FOURTH = STYLE_TOP_BOTTOM;
    public static final String BORDER_STYLE_FIFTH = STYLE_TOP_RIGHT;
    public static final String BORDER_STYLE_SIXTH = STYLE_BOTTOM_LEFT;
    /**
     * With no stored style, the clockwise sweep is the default.
     */
    public static final String DEFAULT_BORDER_STYLE = STYLE_DEFAULT;

    // colour palettes
    public static final String PALETTE_ONE = "palette_one";
    public static final String PALETTE_TWO = "palette_two";
    public static final String PALETTE_THREE = "palette_three";
    public static final String PALETTE_FOUR = "palette_four";
    /**
     * borderOneMode to borderFourMode repeat the four palette names; DEFAULT_COLOR_MODE picks
     * palette one.
     */
    public static final String borderOneMode = PALETTE_ONE;
    public static final String borderTwoMode = PALETTE_TWO;
    public static final String borderThreeMode = PALETTE_THREE;
    public static final String borderFourMode = PALETTE_FOUR;
    public static final String DEFAULT_COLOR_MODE = PALETTE_ONE;
    /**
     * "custom" is a colour mode beside the four palettes.
     */
    public static final String MODE_CUSTOM = "custom";
    public static final String customMode = MODE_CUSTOM;
    /**
     * ACTION_APPLY_COLOR, PREDEFINED_COLOR_TYPE and TYPE_COLOR all equal "predefined_color".
     */
    public static final String ACTION_APPLY_COLOR = "predefined_color";
    public static final String PREDEFINED_COLOR_TYPE = ACTION_APPLY_COLOR;

    // border type
    public static final String APPLIED_TYPE_KEY = "APPLIED_TYPE";
    /**
     * HIDE_BORDER_TYPE_VALUE is the same "default" string as DEFAULT_TYPE, so the hidden border
     * and the default type cannot be told apart by value.
     */
    public static final String BORDER_TYPE_KEY = APPLIED_TYPE_KEY;
    public static final String DEFAULT_TYPE = "default";
    public static final String HIDE_BORDER_TYPE_VALUE = DEFAULT_TYPE;
    /**
     * Four names share the key "SELECTED_BORDER_URL"; DrawingRulesTest stores a stamp URL through
     * SHAPE_URL_KEY and the renderer loads it from there.
     */
    public static final String SELECTED_BORDER_URL = "SELECTED_BORDER_URL";
    public static final String KEY_CUSTOM_BORDER = SELECTED_BORDER_URL;
    public static final String SHAPE_URL_KEY = SELECTED_BORDER_URL;
    public static final String SELECTED_BORDER_TYPE = SELECTED_BORDER_URL;

    // pending actions
    public static final String ACTION_PRESET_WALLPAPER = "video_wallpaper";
    /**
     * Three names share "video_wallpaper" and two share "edge_wallpaper"; the other actions each
     * have their own literal.
     */
    public static final String ACTION_VIDEO_WALLPAPER = ACTION_PRESET_WALLPAPER;
    public static final String ACTION_TO_WALLPAPER = ACTION_PRESET_WALLPAPER;
    public static final String ACTION_EDGE_TOGGLE = "edge_wallpaper";
    public static final String ACTION_EDGE_WALLPAPER = ACTION_EDGE_TOGGLE;
    public static final String ACTION_CLEAR_WALLPAPER = "clear_wallpaper";
    public static final String ACTION_APPLY_WALLPAPER = "apply_wallpaper";
    public static final String ACTION_APPLY_BORDER = "apply_border";
    public static final String ACTION_CALL_EDGE = "call_edge";
    /**
     * KEY_PENDING_ACTION and KEY_APPLY_STATUS are preference keys, not action values.
     */
    public static final String KEY_PENDING_ACTION = "PENDING_ACTION";
    public static final String KEY_APPLY_STATUS = "APPLY_STATUS";

    // selections
    public static final String SELECTED_IMAGE_FROM_RAIL_URL = "SELECTED_IMAGE_FROM_RAIL_URL";
    public static final String railKey = SELECTED_IMAGE_FROM_RAIL_URL;
    /**
     * Preference keys are case-sensitive, so this lowercase key must be read exactly as written.
     */
    public static final String LAST_SELECTED_WALLPAPER = "last_selected_wallpaper";
    /**
     * KEY_BACKGROUND_PATH is read and written under "SELECTED_IMAGE_PRESET".
     */
    public static final String SELECTED_IMAGE_PRESET_KEY = "SELECTED_IMAGE_PRESET";
    public static final String KEY_BACKGROUND_PATH = SELECTED_IMAGE_PRESET_KEY;
    /**
     * LiveWallpaperService reads the video file path under this key from the default shared
     * preferences.
     */
    public static final String KEY_VIDEO_PATH = "SELECTED_VIDEO_WALLPAPER_PATH";

    // content kinds
    public static final String TYPE_IMAGE = ACTION_APPLY_WALLPAPER;
    /**
     * TYPE_IMAGE and TYPE_RAIL_IMAGE are the same "apply_wallpaper" value as
     * ACTION_APPLY_WALLPAPER.
     */
    public static final String TYPE_COLOR = ACTION_APPLY_COLOR;
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_PRESET = "preset";
    public static final String TYPE_RAIL_IMAGE = TYPE_IMAGE;
    public static final String TYPE_PRESET_IMAGE = "preset_image";
    /**
     * IMAGE_PRESET_TYPE equals TYPE_PRESET ("preset"), not TYPE_PRESET_IMAGE ("preset_image"), so
     * the two preset kinds compare unequal.
     */
    public static final String IMAGE_PRESET_TYPE = TYPE_PRESET;
    public static final String CATEGORY_BACKGROUND = "background";
    public static final String CATEGORY_WALLPAPER = "wallpaper";
    /**
     * DEFAULT_CATEGORY is its own literal, equal in text to DEFAULT_TYPE.
     */
    public static final String DEFAULT_CATEGORY = "default";
    public static final String DEFAULT_REQUEST_TYPE = EMPTY_VALUE;

    // files
    public static final String DEFAULT_DIR_PATH = android.os.Environment.getExternalStorageDirectory() + "/EdgeLight";
    /**
     * DEFAULT_DIR_PATH is the external storage root plus "/EdgeLight", fixed when the class is
     * first loaded; the three directory aliases share it.
     */
    public static final String WALLPAPER_DIR = DEFAULT_DIR_PATH;
    public static final String VIDEO_DIRECTORY = DEFAULT_DIR_PATH;
    public static final String IMAGE_DIRECTORY = DEFAULT_DIR_PATH;
    /**
     * Videos use .mp4; IMAGE_EXTENSION and its three aliases all use .png.
     */
    public static final String VIDEO_EXTENSION = ".mp4";
    public static final String IMAGE_EXTENSION = ".png";
    public static final String IMAGE_SUFFIX = IMAGE_EXTENSION;
    public static final String FILE_EXTENSION = IMAGE_EXTENSION;
    public static final String FILE_SUFFIX = IMAGE_EXTENSION;

    // web pages (remote-config keys, stored under the same names)
    public static final String KEY_PRIVACY_POLICY_URL = "privacypolicy";
    /**
     * TYPE_PRIVACY and TYPE_INSTRUCTION reuse these strings, so a page type equals its key.
     */
    public static final String TYPE_PRIVACY = KEY_PRIVACY_POLICY_URL;
    public static final String KEY_SUPPORT_URL = "gethelp";
    public static final String TYPE_INSTRUCTION = KEY_SUPPORT_URL;

    // ads
    public static final String KEY_ALLOW_ADMOB = "allow_admob";
    public static final String KEY_INTERSTITIAL_AD_ID = "admob_interstitial";
    public static final String KEY_NATIVE_AD_ID = "admob_native";
    public static final String KEY_APP_OPEN_AD_ID = "admob_appopen";
    public static final String KEY_AD_FREQ_GAP = "ad_freq_gap";
    /**
     * The count limit is read under "ad_freq_gap", and KEY_COUNT and KEY_USE_COUNT share
     * "ad_counter" with KEY_AD_COUNTER, so all three counter names address one stored number.
     */
    public static final String KEY_COUNT_LIMIT = KEY_AD_FREQ_GAP;
    public static final String KEY_AD_COUNTER = "ad_counter";
    public static final String KEY_COUNT = KEY_AD_COUNTER;
    public static final String KEY_USE_COUNT = KEY_AD_COUNTER;
    public static final String KEY_NEW_INSTALL_FLOW = "new_instl_flow";
    /**
     * APP_OPEN_AD_THRESHOLD and APPLY_COUNT_LIMIT are both 3; APPLY_COUNT_FIRST is 1.
     */
    public static final int APP_OPEN_AD_THRESHOLD = 3;
    public static final int APPLY_COUNT_LIMIT = APP_OPEN_AD_THRESHOLD;
    public static final int APPLY_COUNT_FIRST = 1;
    public static final String LAUNCH_COUNT_KEY = "LAUNCH_COUNT";
    public static final String LAUNCH_STATE_KEY = "LAUNCH_STATE";

    // start screen
    public static final String KEY_FROM_SCREEN = "KEY_FROM_SCREEN";
    /**
     * START_EXTRA_KEY aliases KEY_FROM_SCREEN, while EXTRA_SOURCE_KEY is the different string
     * "FROM_SCREEN"; an extra put under one is not found under the other.
     */
    public static final String START_EXTRA_KEY = KEY_FROM_SCREEN;
    public static final String FROM_SCREEN_DEFAULT = "splash";
    /**
     * FROM_SCREEN_DEFAULT is "splash"; START_EXTRA_VALUE equals FROM_SCREEN_SKIP_AD, "language".
     */
    public static final String FROM_SCREEN_SKIP_AD = "language";
    public static final String START_EXTRA_VALUE = FROM_SCREEN_SKIP_AD;
    public static final String EXTRA_SOURCE_KEY = "FROM_SCREEN";
    /**
     * RETRY_REMOTE_CONFIG and RETRY_JSON_DATA are two distinct retry kinds.
     */
    public static final String RETRY_REMOTE_CONFIG = "remote_config";
    public static final String RETRY_JSON_DATA = "json_data";
    public static final String KEY_SCREEN_HEIGHT = "screen_height";
    public static final String KEY_SCREEN_WIDTH = "screen_width";
}
