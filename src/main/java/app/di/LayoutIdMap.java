/*
 * Fills a static map, once when the class loads, from layout tag strings of the form layout/name_0
 * to the matching R.layout id, so a tag can be turned back into its layout resource. The static
 * block adds eleven batches of four through putLayoutIds and then two single entries, 46 in all.
 */
package app.di;

import com.evderen.android.tv.R;

import java.util.HashMap;

public abstract class LayoutIdMap {
    /**
     * Raw HashMap with String tag keys and autoboxed Integer id values. An initial capacity of 46
     * gives a table of 64 slots with a resize threshold of 48 at the default 0.75 load factor, so
     * all 46 entries fit without a rehash.
     */
    public static final HashMap layoutIds = new HashMap<>(46);

    static {
        // The argument order is id, map, key for the first pair, then id before key for each later
        // pair; pairing an id with the wrong key still compiles, since every id is an int and
        // every key a String.
        putLayoutIds(R.layout.activity_tv, layoutIds, "layout/activity_tv_0", R.layout.activity_tv_player,
                "layout/activity_tv_player_0", R.layout.fragment_tv_change_password,
                "layout/fragment_tv_change_password_0", R.layout.fragment_tv_code_login,
                "layout/fragment_tv_code_login_0");
        putLayoutIds(R.layout.fragment_tv_contact, layoutIds, "layout/fragment_tv_contact_0", R.layout.fragment_tv_episode_list,
                "layout/fragment_tv_episode_list_0", R.layout.fragment_tv_forgot_password,
                "layout/fragment_tv_forgot_password_0", R.layout.fragment_tv_host, "layout/fragment_tv_host_0");
        putLayoutIds(R.layout.fragment_tv_login, layoutIds, "layout/fragment_tv_login_0", R.layout.fragment_tv_manage_profile,
                "layout/fragment_tv_manage_profile_0", R.layout.fragment_tv_movie_detail,
                "layout/fragment_tv_movie_detail_0", R.layout.fragment_tv_my_board, "layout/fragment_tv_my_board_0");
        putLayoutIds(R.layout.fragment_tv_my_list, layoutIds, "layout/fragment_tv_my_list_0", R.layout.fragment_tv_player_control,
                "layout/fragment_tv_player_control_0", R.layout.fragment_tv_profile, "layout/fragment_tv_profile_0",
                R.layout.fragment_tv_register, "layout/fragment_tv_register_0");
        putLayoutIds(R.layout.fragment_tv_schedulers, layoutIds, "layout/fragment_tv_schedulers_0", R.layout.fragment_tv_search,
                "layout/fragment_tv_search_0", R.layout.fragment_tv_setting_player,
                "layout/fragment_tv_setting_player_0", R.layout.fragment_tv_settings, "layout/fragment_tv_settings_0");
        putLayoutIds(R.layout.fragment_tv_splash, layoutIds, "layout/fragment_tv_splash_0", R.layout.fragment_tv_update,
                "layout/fragment_tv_update_0", R.layout.fragment_tv_welcome, "layout/fragment_tv_welcome_0",
                R.layout.host_menu, "layout/host_menu_0");
        putLayoutIds(R.layout.item_avatar, layoutIds, "layout/item_avatar_0", R.layout.item_date, "layout/item_date_0",
                R.layout.item_episode, "layout/item_episode_0", R.layout.item_movie, "layout/item_movie_0");
        putLayoutIds(R.layout.item_movie_shimmer, layoutIds, "layout/item_movie_shimmer_0", R.layout.item_player_settings,
                "layout/item_player_settings_0", R.layout.item_relate, "layout/item_relate_0", R.layout.item_search,
                "layout/item_search_0");
        putLayoutIds(R.layout.item_season, layoutIds, "layout/item_season_0", R.layout.item_seek, "layout/item_seek_0",
                R.layout.item_slider_movie, "layout/item_slider_movie_0", R.layout.item_tv_calendar,
                "layout/item_tv_calendar_0");
        putLayoutIds(R.layout.item_tv_calendar_time, layoutIds, "layout/item_tv_calendar_time_0", R.layout.key_preview,
                "layout/key_preview_0", R.layout.layout_button_back, "layout/layout_button_back_0",
                R.layout.layout_button_clear_history, "layout/layout_button_clear_history_0");
        putLayoutIds(R.layout.layout_custom_dialog, layoutIds, "layout/layout_custom_dialog_0", R.layout.layout_error,
                "layout/layout_error_0", R.layout.layout_movie_preview_home, "layout/layout_movie_preview_home_0",
                R.layout.layout_no_result, "layout/layout_no_result_0");
        // These last two entries go in one at a time because 46 is not a multiple of four: the 11
        // batches cover 44.
        layoutIds.put("layout/layout_shimmer_home_0", R.layout.layout_shimmer_home);
        layoutIds.put("layout/layout_tv_keyboard_0", R.layout.layout_tv_keyboard);
    }

    /** Puts four layout ids into the map, each under the tag key that follows it. */
    @SuppressWarnings("unchecked")
    private static void putLayoutIds(int id1, HashMap map, String key1, int id2, String key2, int id3, String key3,
            int id4, String key4) {
        // A key already present is overwritten, so a repeated tag keeps only the last id; each int
        // id is boxed to Integer on insertion.
        map.put(key1, id1);
        map.put(key2, id2);
        map.put(key3, id3);
        map.put(key4, id4);
    }
}
