/*
 * Holds named int constants that other code reads by field name instead of writing the numbers
 * itself. Most fields get their value where they are declared. A few are left blank and are set in
 * the static initializer, so they stay fixed after class load but are not compile-time constants.
 * Every value shown is distinct, and the values rise in the same order as the field names sort.
 */
package org.talroro.ui;

/**
 * The class is final and its constructor is private, so it cannot be subclassed or instantiated;
 * it is only a holder for static fields.
 */
public final class R$string {
    /**
     * Constants with an initializer like this are compile-time constants, so javac copies the
     * number into every class that uses them. Changing a value here only takes effect in those
     * classes after they are recompiled too.
     */
    public static final int abc_action_bar_home_description = 2131558400;

    public static final int abc_action_bar_up_description = 2131558401;

    public static final int abc_action_menu_overflow_description = 2131558402;

    public static final int abc_action_mode_done = 2131558403;

    public static final int abc_activity_chooser_view_see_all = 2131558404;

    public static final int abc_activitychooserview_choose_application = 2131558405;

    public static final int abc_capital_off = 2131558406;

    public static final int abc_capital_on = 2131558407;

    public static final int abc_menu_alt_shortcut_label = 2131558408;

    public static final int abc_menu_ctrl_shortcut_label = 2131558409;

    public static final int abc_menu_delete_shortcut_label = 2131558410;

    public static final int abc_menu_enter_shortcut_label = 2131558411;

    public static final int abc_menu_function_shortcut_label = 2131558412;

    public static final int abc_menu_meta_shortcut_label = 2131558413;

    public static final int abc_menu_shift_shortcut_label = 2131558414;

    public static final int abc_menu_space_shortcut_label = 2131558415;

    public static final int abc_menu_sym_shortcut_label = 2131558416;

    public static final int abc_prepend_shortcut_label = 2131558417;

    public static final int abc_search_hint = 2131558418;

    public static final int abc_searchview_description_clear = 2131558419;

    public static final int abc_searchview_description_query = 2131558420;

    public static final int abc_searchview_description_search = 2131558421;

    public static final int abc_searchview_description_submit = 2131558422;

    public static final int abc_searchview_description_voice = 2131558423;

    public static final int abc_shareactionprovider_share_with = 2131558424;

    public static final int abc_shareactionprovider_share_with_application = 2131558425;

    public static final int abc_toolbar_collapse_description = 2131558426;

    /**
     * The values go up by one from 2131558400 up to this field, then jump to 2131558537 for the
     * next field; the jump does not matter as long as no two fields share a value.
     */
    public static final int app_name = 2131558427;

    public static final int search_menu_title = 2131558537;

    public static final int snow_buffering = 2131558548;

    public static final int snow_error_data_load_failed = 2131558549;

    public static final int snow_error_file_not_found = 2131558550;

    public static final int snow_error_get_url_failed = 2131558551;

    public static final int snow_error_network_error = 2131558552;

    public static final int snow_error_no_error = 2131558553;

    public static final int snow_error_only_wifi_network = 2131558554;

    public static final int snow_error_out_of_memory = 2131558555;

    public static final int snow_error_player_error = 2131558556;

    public static final int snow_error_unknown_error = 2131558557;

    public static final int snow_music_item_unknown_album = 2131558558;

    public static final int snow_music_item_unknown_artist = 2131558559;

    public static final int snow_music_item_unknown_title = 2131558560;

    public static final int snow_notification_channel_name = 2131558561;

    public static final int snow_preparing = 2131558562;

    /**
     * A blank final like this has no compile-time value, so other classes read it at run time.
     * That read first runs the static initializer, which sets it to 2131558563, between
     * snow_preparing (2131558562) and snow_ui_button_save (2131558564).
     */
    public static final int snow_ui_band_chart_hint;

    public static final int snow_ui_button_save = 2131558564;

    public static final int snow_ui_croller_bass = 2131558565;

    public static final int snow_ui_croller_virtualizer = 2131558566;

    public static final int snow_ui_des_back = 2131558567;

    public static final int snow_ui_des_drop_down = 2131558568;

    /**
     * These preset fields are all blank finals, each assigned exactly once in the static block
     * below. Any new blank final needs its own assignment there, or the class will not compile.
     */
    public static final int snow_ui_equalizer_preset_classical;

    public static final int snow_ui_equalizer_preset_custom;

    public static final int snow_ui_equalizer_preset_dance;

    public static final int snow_ui_equalizer_preset_flat;

    public static final int snow_ui_equalizer_preset_folk;

    public static final int snow_ui_equalizer_preset_heavy_metal;

    public static final int snow_ui_equalizer_preset_hip_hop;

    public static final int snow_ui_equalizer_preset_jazz;

    public static final int snow_ui_equalizer_preset_normal;

    public static final int snow_ui_equalizer_preset_pop;

    public static final int snow_ui_equalizer_preset_rock;

    public static final int snow_ui_title_equalizer = 2131558580;

    public static final int snow_ui_toast_equalizer_not_enabled;

    public static final int status_bar_notification_info_overflow = 2131558583;

    static {
        // The assignment order here is not the declaration order. Since every field is
        // independent, reordering these lines does not change any value.
        snow_ui_equalizer_preset_custom = 2131558570;
        snow_ui_equalizer_preset_flat = 2131558572;
        snow_ui_equalizer_preset_normal = 2131558577;
        snow_ui_equalizer_preset_classical = 2131558569;
        snow_ui_equalizer_preset_dance = 2131558571;
        snow_ui_equalizer_preset_folk = 2131558573;
        snow_ui_equalizer_preset_heavy_metal = 2131558574;
        snow_ui_equalizer_preset_hip_hop = 2131558575;
        snow_ui_equalizer_preset_jazz = 2131558576;
        snow_ui_equalizer_preset_pop = 2131558578;
        snow_ui_equalizer_preset_rock = 2131558579;
        snow_ui_toast_equalizer_not_enabled = 2131558581;
        // This is the last assignment, so every blank final is set before any other class can read
        // these fields.
        snow_ui_band_chart_hint = 2131558563;
    }

    /**
     * Prevents instances; all members are static.
     */
    private R$string() {}
}
