/*
 * Turns an inflated layout's root view into its data-binding object. getDataBinder looks the
 * layout resource id up in the static layoutIdToType table, checks that the root view's tag equals
 * the expected "layout/<name>_0" string, and builds the binding class fixed for that type around
 * the view. The table is filled once in the static initializer, and both getDataBinder overloads
 * only read it. collectDependencies hands the runtime one further mapper to consult as well.
 * getLayoutId turns a layout name into a resource id through LayoutIdMap, with 0 meaning not
 * found.
 */
package com.evderen.android.tv;

import android.util.SparseIntArray;
import android.view.View;

import app.di.LayoutIdMap;

import app.databinding.AvatarPickerBindingImpl;
import app.databinding.AvatarSelectBinding;
import app.databinding.ChangePasswordBinding;
import app.databinding.ContactBinding;
import app.databinding.DayDateBinding;
import app.databinding.DialogBindingImpl;
import app.databinding.EmptyBindingImpl;
import app.databinding.EpisodeNumberBindingImpl;
import app.databinding.EpisodeTabBinding;
import app.databinding.EpisodesBinding;
import app.databinding.ErrorBindingImpl;
import app.databinding.ForgotPasswordBinding;
import app.databinding.HomeBinding;
import app.databinding.IconLabelBinding;
import app.databinding.ImageBinding;
import app.databinding.ItemMovieShimmerBinding;
import app.databinding.LoadingBinding2;
import app.databinding.LoadingBindingImpl;
import app.databinding.MainNavBinding;
import app.databinding.MovieCardBindingImpl;
import app.databinding.MovieDetailBinding;
import app.databinding.MovieDetailBinding2;
import app.databinding.MovieDetailBinding3;
import app.databinding.MovieItemBinding;
import app.databinding.MovieItemBinding2;
import app.databinding.NavButtonsBinding;
import app.databinding.NoResultLayoutBinding;
import app.databinding.PlayerBindingImpl;
import app.databinding.PlayerControlsBindingImpl;
import app.databinding.ProfileMenuBinding;
import app.databinding.RegisterBindingImpl;
import app.databinding.ReleaseCalendarBinding;
import app.databinding.RootBinding;
import app.databinding.SearchBinding;
import app.databinding.SearchBinding2;
import app.databinding.SelectionBinding;
import app.databinding.SettingsBinding;
import app.databinding.ShimmerMovieBinding;
import app.databinding.SignInBinding;
import app.databinding.SignInCodeBinding;
import app.databinding.SimpleTextBindingImpl;
import app.databinding.SplashBinding;
import app.databinding.TickItemBinding;
import app.databinding.TimeItemBinding;
import app.databinding.UpdateDialogBinding;
import app.databinding.WelcomeBinding;


import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

/**
 * The data-binding runtime calls these overrides through the DataBinderMapper type. Instances keep
 * no fields of their own, so every binder lookup goes through the shared static table and any
 * number of instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    
    // Maps layout resource ids to the binding type used in getDataBinder.
    public static final SparseIntArray layoutIdToType;
    
    static {
        // The capacity of 46 equals the number of puts below, so the array never has to grow here.
        // The chained assignment stores the array in the static field and in the local in one
        // step. Type numbers run 1 to 46 with no gaps, and each is also a case label in
        // getDataBinder, so adding a layout means adding both a put and a case with the same
        // number. SparseIntArray.get returns 0 for a missing key, which is why numbering starts at
        // 1: 0 must stay free to mean "not a layout of this mapper".
        SparseIntArray newArray = layoutIdToType = new SparseIntArray(46);
        // Worked example: R.layout.activity_tv is stored as type 1, and getDataBinder's case 1
        // then builds a LoadingBindingImpl for it.
        newArray.put(R.layout.activity_tv, 1);
        newArray.put(R.layout.activity_tv_player, 2);
        newArray.put(R.layout.fragment_tv_change_password, 3);
        newArray.put(R.layout.fragment_tv_code_login, 4);
        newArray.put(R.layout.fragment_tv_contact, 5);
        newArray.put(R.layout.fragment_tv_episode_list, 6);
        newArray.put(R.layout.fragment_tv_forgot_password, 7);
        newArray.put(R.layout.fragment_tv_host, 8);
        newArray.put(R.layout.fragment_tv_login, 9);
        newArray.put(R.layout.fragment_tv_manage_profile, 10);
        newArray.put(R.layout.fragment_tv_movie_detail, 11);
        newArray.put(R.layout.fragment_tv_my_board, 12);
        newArray.put(R.layout.fragment_tv_my_list, 13);
        newArray.put(R.layout.fragment_tv_player_control, 14);
        newArray.put(R.layout.fragment_tv_profile, 15);
        newArray.put(R.layout.fragment_tv_register, 16);
        newArray.put(R.layout.fragment_tv_schedulers, 17);
        newArray.put(R.layout.fragment_tv_search, 18);
        newArray.put(R.layout.fragment_tv_setting_player, 19);
        newArray.put(R.layout.fragment_tv_settings, 20);
        newArray.put(R.layout.fragment_tv_splash, 21);
        newArray.put(R.layout.fragment_tv_update, 22);
        newArray.put(R.layout.fragment_tv_welcome, 23);
        newArray.put(R.layout.host_menu, 24);
        // Row and widget layouts follow on from the screen layouts without a gap, so their
        // numbers, 25 upwards, still line up with the case labels.
        newArray.put(R.layout.item_avatar, 25);
        newArray.put(R.layout.item_date, 26);
        newArray.put(R.layout.item_episode, 27);
        newArray.put(R.layout.item_movie, 28);
        newArray.put(R.layout.item_movie_shimmer, 29);
        newArray.put(R.layout.item_player_settings, 30);
        newArray.put(R.layout.item_relate, 31);
        newArray.put(R.layout.item_search, 32);
        newArray.put(R.layout.item_season, 33);
        newArray.put(R.layout.item_seek, 34);
        newArray.put(R.layout.item_slider_movie, 35);
        newArray.put(R.layout.item_tv_calendar, 36);
        newArray.put(R.layout.item_tv_calendar_time, 37);
        newArray.put(R.layout.key_preview, 38);
        newArray.put(R.layout.layout_button_back, 39);
        newArray.put(R.layout.layout_button_clear_history, 40);
        newArray.put(R.layout.layout_custom_dialog, 41);
        newArray.put(R.layout.layout_error, 42);
        newArray.put(R.layout.layout_movie_preview_home, 43);
        newArray.put(R.layout.layout_no_result, 44);
        newArray.put(R.layout.layout_shimmer_home, 45);
        // This is the last entry, and its number 46 matches the last case in the switch.
        newArray.put(R.layout.layout_tv_keyboard, 46);
    }
    
    /**
     * The runtime also asks the mappers returned here. Because of that, a layout id this class
     * does not know can still be resolved by the dependency instead of failing outright.
     */
    @Override
    public final List collectDependencies() {
        // A fresh list is built on each call, sized for exactly its one element, so a caller that
        // changes the list does not affect later calls.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }
    
    /**
     * The int parameter is a layout resource id, not a type number. The result is null for ids
     * missing from the table. For known ids the result is a new binding, or an exception when the
     * root view's tag is missing or differs from the expected string.
     */
    @Override
    public final ViewDataBinding getDataBinder(View view, int i) {
        // An unknown id yields 0 from SparseIntArray, so the i2 > 0 test skips the tag check and
        // goes straight to return null.
        int i2 = layoutIdToType.get(i);
        if (i2 > 0) {
            // The tag is compared with equals on the expected string, so a tag that is not a
            // String simply fails the match. That leads to IllegalArgumentException rather than a
            // cast error.
            Object tag = view.getTag();
            // The missing-tag exception is thrown only for layouts in the table. An unknown id
            // with an untagged view still returns null quietly.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case has the same shape: compare the tag, construct on a match, otherwise
            // throw with the received tag in the message. Each branch either returns or throws, so
            // no case falls through into the next.
            switch (i2) {
                case 1:
                    // Trace: a root tagged "layout/activity_tv_0" with id R.layout.activity_tv
                    // gives type 1, a match, and new LoadingBindingImpl(view). A tag without the
                    // "_0" suffix fails equals and throws.
                    if ("layout/activity_tv_0".equals(tag)) {
                        return new LoadingBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tv is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_tv_player_0".equals(tag)) {
                        return new PlayerBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tv_player is invalid. Received: " + tag);
                case 3:
                    if ("layout/fragment_tv_change_password_0".equals(tag)) {
                        return new ChangePasswordBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tv_change_password is invalid. Received: " + tag);
                case 4:
                    if ("layout/fragment_tv_code_login_0".equals(tag)) {
                        return new SignInCodeBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tv_code_login is invalid. Received: " + tag);
                case 5:
                    if ("layout/fragment_tv_contact_0".equals(tag)) {
                        return new ContactBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tv_contact is invalid. Received: " + tag);
                case 6:
                    if ("layout/fragment_tv_episode_list_0".equals(tag)) {
                        return new EpisodesBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tv_episode_list is invalid. Received: " + tag);
                case 7:
                    if ("layout/fragment_tv_forgot_password_0".equals(tag)) {
                        return new ForgotPasswordBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tv_forgot_password is invalid. Received: " + tag);
                case 8:
                    if ("layout/fragment_tv_host_0".equals(tag)) {
                        return new HomeBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tv_host is invalid. Received: " + tag);
                case 9:
                    if ("layout/fragment_tv_login_0".equals(tag)) {
                        return new SignInBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tv_login is invalid. Received: " + tag);
                case 10:
                    if ("layout/fragment_tv_manage_profile_0".equals(tag)) {
                        return new ProfileMenuBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tv_manage_profile is invalid. Received: " + tag);
                // The class built in each case does not follow the layout's name; here
                // fragment_tv_movie_detail gets ItemMovieShimmerBinding. Changing which class a
                // layout receives means editing the constructor call in its case.
                case 11:
                    if ("layout/fragment_tv_movie_detail_0".equals(tag)) {
                        return new ItemMovieShimmerBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tv_movie_detail is invalid. Received: " + tag);
                case 12:
                    if ("layout/fragment_tv_my_board_0".equals(tag)) {
                        return new NavButtonsBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tv_my_board is invalid. Received: " + tag);
                case 13:
                    if ("layout/fragment_tv_my_list_0".equals(tag)) {
                        return new RootBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tv_my_list is invalid. Received: " + tag);
                case 14:
                    if ("layout/fragment_tv_player_control_0".equals(tag)) {
                        return new PlayerControlsBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tv_player_control is invalid. Received: " + tag);
                case 15:
                    if ("layout/fragment_tv_profile_0".equals(tag)) {
                        return new AvatarPickerBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tv_profile is invalid. Received: " + tag);
                case 16:
                    if ("layout/fragment_tv_register_0".equals(tag)) {
                        return new RegisterBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tv_register is invalid. Received: " + tag);
                case 17:
                    if ("layout/fragment_tv_schedulers_0".equals(tag)) {
                        return new ReleaseCalendarBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tv_schedulers is invalid. Received: " + tag);
                case 18:
                    if ("layout/fragment_tv_search_0".equals(tag)) {
                        return new SearchBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tv_search is invalid. Received: " + tag);
                case 19:
                    if ("layout/fragment_tv_setting_player_0".equals(tag)) {
                        return new SelectionBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tv_setting_player is invalid. Received: " + tag);
                case 20:
                    if ("layout/fragment_tv_settings_0".equals(tag)) {
                        return new SettingsBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tv_settings is invalid. Received: " + tag);
                case 21:
                    if ("layout/fragment_tv_splash_0".equals(tag)) {
                        return new SplashBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tv_splash is invalid. Received: " + tag);
                case 22:
                    if ("layout/fragment_tv_update_0".equals(tag)) {
                        return new UpdateDialogBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tv_update is invalid. Received: " + tag);
                case 23:
                    if ("layout/fragment_tv_welcome_0".equals(tag)) {
                        return new WelcomeBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tv_welcome is invalid. Received: " + tag);
                case 24:
                    if ("layout/host_menu_0".equals(tag)) {
                        return new MainNavBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for host_menu is invalid. Received: " + tag);
                // From here on the cases cover the row and widget layouts. The rule is unchanged:
                // the tag must name the layout with the "_0" suffix.
                case 25:
                    if ("layout/item_avatar_0".equals(tag)) {
                        return new AvatarSelectBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_avatar is invalid. Received: " + tag);
                case 26:
                    if ("layout/item_date_0".equals(tag)) {
                        return new DayDateBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_date is invalid. Received: " + tag);
                case 27:
                    if ("layout/item_episode_0".equals(tag)) {
                        return new EpisodeNumberBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_episode is invalid. Received: " + tag);
                case 28:
                    if ("layout/item_movie_0".equals(tag)) {
                        return new MovieCardBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_movie is invalid. Received: " + tag);
                case 29:
                    if ("layout/item_movie_shimmer_0".equals(tag)) {
                        return new EmptyBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_movie_shimmer is invalid. Received: " + tag);
                case 30:
                    if ("layout/item_player_settings_0".equals(tag)) {
                        return new TickItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_player_settings is invalid. Received: " + tag);
                case 31:
                    if ("layout/item_relate_0".equals(tag)) {
                        return new ShimmerMovieBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_relate is invalid. Received: " + tag);
                case 32:
                    if ("layout/item_search_0".equals(tag)) {
                        return new MovieItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
                case 33:
                    if ("layout/item_season_0".equals(tag)) {
                        return new EpisodeTabBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_season is invalid. Received: " + tag);
                case 34:
                    if ("layout/item_seek_0".equals(tag)) {
                        return new LoadingBinding2(view);
                    }
                    throw new IllegalArgumentException("The tag for item_seek is invalid. Received: " + tag);
                case 35:
                    if ("layout/item_slider_movie_0".equals(tag)) {
                        return new MovieItemBinding2(view);
                    }
                    throw new IllegalArgumentException("The tag for item_slider_movie is invalid. Received: " + tag);
                case 36:
                    if ("layout/item_tv_calendar_0".equals(tag)) {
                        return new MovieDetailBinding3(view);
                    }
                    throw new IllegalArgumentException("The tag for item_tv_calendar is invalid. Received: " + tag);
                case 37:
                    if ("layout/item_tv_calendar_time_0".equals(tag)) {
                        return new TimeItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_tv_calendar_time is invalid. Received: " + tag);
                case 38:
                    if ("layout/key_preview_0".equals(tag)) {
                        return new IconLabelBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for key_preview is invalid. Received: " + tag);
                case 39:
                    if ("layout/layout_button_back_0".equals(tag)) {
                        return new ImageBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for layout_button_back is invalid. Received: " + tag);
                case 40:
                    if ("layout/layout_button_clear_history_0".equals(tag)) {
                        return new SimpleTextBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for layout_button_clear_history is invalid. Received: " + tag);
                case 41:
                    if ("layout/layout_custom_dialog_0".equals(tag)) {
                        return new DialogBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for layout_custom_dialog is invalid. Received: " + tag);
                case 42:
                    if ("layout/layout_error_0".equals(tag)) {
                        return new ErrorBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for layout_error is invalid. Received: " + tag);
                case 43:
                    if ("layout/layout_movie_preview_home_0".equals(tag)) {
                        return new MovieDetailBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for layout_movie_preview_home is invalid. Received: " + tag);
                case 44:
                    if ("layout/layout_no_result_0".equals(tag)) {
                        return new NoResultLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for layout_no_result is invalid. Received: " + tag);
                case 45:
                    if ("layout/layout_shimmer_home_0".equals(tag)) {
                        return new MovieDetailBinding2(view);
                    }
                    throw new IllegalArgumentException("The tag for layout_shimmer_home is invalid. Received: " + tag);
                // Type 46, the keyboard layout, is the highest number in the table, so this is the
                // last case that can be reached.
                case 46:
                    if ("layout/layout_tv_keyboard_0".equals(tag)) {
                        return new SearchBinding2(view);
                    }
                    throw new IllegalArgumentException("The tag for layout_tv_keyboard is invalid. Received: " + tag);
            }
        }
        // Reached for ids that are not in the table. A positive type added to the table without a
        // matching case would also end up here and return null instead of throwing.
        return null;
    }
    
    /**
     * This overload takes several root views for one layout, yet it never constructs a binding. It
     * returns null when the array is empty, when the id is unknown, or when the first view is
     * tagged. It throws only for a known layout whose first view has no tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(View[] viewArr, int i) {
        // Length is tested first, so viewArr[0] is never read from an empty array. Trace: a known
        // id with an untagged first view makes all three tests false, so control falls through to
        // the throw.
        if (viewArr.length == 0 || layoutIdToType.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
    
    /**
     * Maps a layout's string name to its resource id using the static LayoutIdMap.layoutIds map. A
     * null name or a name missing from the map yields 0, the same "unknown" value that
     * SparseIntArray uses above.
     */
    @Override
    public final int getLayoutId(String str) {
        Integer num;
        // The null check runs before the map lookup, so get is never called with a null key. The
        // assignment inside the condition keeps the looked-up value for the return below.
        if (str == null || (num = (Integer) LayoutIdMap.layoutIds.get(str)) == null) {
            return 0;
        }
        // The boxed Integer is unboxed here; the null case has already returned 0 above, so
        // unboxing cannot meet a null.
        return num.intValue();
    }
}
