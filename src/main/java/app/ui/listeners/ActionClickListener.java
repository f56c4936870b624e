/*
 * Routes one View click to one of several adapter, view-holder, fragment or menu actions, chosen
 * by the integer type fixed at construction. The first and second fields hold that action's
 * objects, and each branch casts them to the classes it expects, so the type must be paired with
 * matching objects or the click throws ClassCastException. Types 0 to 9 have their own branches;
 * any other value takes the default branch, which treats the pair as a slider holder and a movie.
 * Selection branches store the new index or item on the adapter and then refresh both the old and
 * the new row.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import app.databinding.LoginBinding;

import app.profile.AvatarAdapter;

import app.schedule.ScheduleAdapter;

import app.tv.episodes.EpisodeViewHolder;
import app.tv.episodes.TabAdapter;
import app.tv.episodes.TabViewHolder;

import app.tv.home.MovieSliderAdapter;
import app.tv.home.SliderViewHolder;

import moviedetail.RelatedMoviesAdapter;

import app.ui.model.ReleaseCalendar;

import changepassword.ChangePasswordTask;
import changepassword.TvChangePasswordFragment;

import com.evderen.android.tv.customviews.HomeMenuView;
import com.evderen.android.tv.ui.change_password.TvChangePasswordViewModel;
import com.evderen.android.tv.ui.host.TvHostFragment;
import com.evderen.domain.model.Movie;
import com.evderen.domain.model.anime.AnimeSubtitle;

import episode.EpisodeItem;

import kotlin.text.StringsKt;

import app.tv.settings.QualityAdapter;
import app.tv.settings.SubtitleAdapter;

import app.model.VideoQuality;

import kotlin.jvm.functions.Function1;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * type picks the branch in onClick; first and second are the objects that branch casts and
     * uses.
     */
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * The arguments come in the order first, type, second, which differs from the field order, so
     * callers must keep the type in the middle.
     */
    public ActionClickListener(Object first, int type, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            // Any type outside 0 to 9, such as -1 or 10, lands here, and the holder's owner is
            // called as a one-argument function with the movie.
            default: {
                SliderViewHolder holder = (SliderViewHolder) this.first;
                Movie movie = (Movie) this.second;
                ((Function1) holder.owner).invoke(movie);
                return;
            }
            case 9: {
                ReleaseCalendar item = (ReleaseCalendar) this.first;
                ScheduleAdapter adapter = (ScheduleAdapter) this.second;
                Movie movie = item.movie;
                // A calendar entry with no movie ignores the click.
                if (movie != null) {
                    adapter.listener.invoke(movie);
                }
                return;
            }
            case 8: {
                AvatarAdapter adapter = (AvatarAdapter) this.first;
                RecyclerView.ViewHolder holder = (SliderViewHolder) this.second;
                // The old index is read before it is overwritten so both rows rebind; moving from
                // 2 to 5, for example, refreshes items 2 and 5.
                int previous = adapter.selectedIndex;
                adapter.selectedIndex = holder.getBindingAdapterPosition();
                adapter.notifyItemChanged(previous);
                adapter.notifyItemChanged(adapter.selectedIndex);
                return;
            }
            case 7: {
                SubtitleAdapter adapter = (SubtitleAdapter) this.first;
                AnimeSubtitle subtitle = (AnimeSubtitle) this.second;
                // The callback runs before the field is reassigned, so the adapter still holds the
                // old selectedSubtitle while it runs.
                adapter.onSelect.invoke(subtitle);
                int indexOf = adapter.getCurrentList().indexOf(adapter.selectedSubtitle);
                adapter.selectedSubtitle = subtitle;
                // indexOf gives -1 when the old subtitle is null or not in the current list, and
                // only a row that was found is refreshed.
                if (indexOf >= 0) {
                    adapter.notifyItemChanged(indexOf);
                }
                int newIndex = adapter.getCurrentList().indexOf(adapter.selectedSubtitle);
                if (newIndex >= 0) {
                    adapter.notifyItemChanged(newIndex);
                }
                return;
            }
            case 6: {
                QualityAdapter adapter = (QualityAdapter) this.first;
                VideoQuality quality = (VideoQuality) this.second;
                // Same order as the subtitle branch: notify the callback, find the old row, store
                // the new quality, then refresh the old and new rows.
                adapter.onSelect.invoke(quality);
                int indexOf = adapter.getCurrentList().indexOf(adapter.selectedQuality);
                adapter.selectedQuality = quality;
                adapter.notifyItemChanged(indexOf);
                adapter.notifyItemChanged(adapter.getCurrentList().indexOf(adapter.selectedQuality));
                return;
            }
            // Cases 5, 4 and 2 only hand the clicked item to the callback held by the adapter or
            // holder.
            case 5: {
                RelatedMoviesAdapter adapter = (RelatedMoviesAdapter) this.first;
                Movie movie = (Movie) this.second;
                adapter.onMovieClick.invoke(movie);
                return;
            }
            case 4: {
                MovieSliderAdapter adapter = (MovieSliderAdapter) this.first;
                Movie movie = (Movie) this.second;
                adapter.movieClickHandler.invoke(movie);
                return;
            }
            case 3: {
                TabAdapter adapter = (TabAdapter) this.first;
                TabViewHolder holder = (TabViewHolder) this.second;
                int previous = adapter.selectedPosition;
                adapter.selectedPosition = holder.getBindingAdapterPosition();
                adapter.notifyItemChanged(previous);
                adapter.notifyItemChanged(adapter.selectedPosition);
                // The position is read again and boxed to Integer for the Function1 callback,
                // which runs after both tab rows have been refreshed.
                Integer position = holder.getBindingAdapterPosition();
                holder.onTabClick.invoke(position);
                return;
            }
            case 2: {
                EpisodeViewHolder holder = (EpisodeViewHolder) this.first;
                EpisodeItem item = (EpisodeItem) this.second;
                holder.onItemClick.invoke(item);
                return;
            }
            case 1: {
                LoginBinding binding = (LoginBinding) this.first;
                TvChangePasswordFragment fragment = (TvChangePasswordFragment) this.second;
                // Each field is trimmed before use, so surrounding spaces never reach the task;
                // the task takes new, confirm, view model, current password, in that order.
                String currentPassword = StringsKt.trim((CharSequence) binding.firstEdit.getText().toString()).toString();
                String newPassword = StringsKt.trim((CharSequence) binding.secondEdit.getText().toString()).toString();
                String confirmNewPassword = StringsKt.trim((CharSequence) binding.thirdEdit.getText().toString()).toString();
                TvChangePasswordViewModel viewModel = (TvChangePasswordViewModel) fragment.viewModelLazy.getValue();
                viewModel.launch(true, new ChangePasswordTask(newPassword, confirmNewPassword, viewModel, currentPassword, null));
                return;
            }
            case 0:
        }
        // Only type 0 reaches this code. Clicking the tab that is already selected does nothing;
        // otherwise the listener, if set, is told first, then the view's selection, background and
        // focus change in that order.
        HomeMenuView homeMenuView = (HomeMenuView) this.first;
        MenuTab tab = (MenuTab) this.second;
        if (homeMenuView.getCurrentSelected() != tab) {
            HomeMenuListener listener = homeMenuView.getMenuClickListener();
            if (listener != null) {
                ((TvHostFragment) listener).onTabSelected(tab);
            }
            homeMenuView.setSelected(tab);
            homeMenuView.updateSelectedBackground();
            homeMenuView.requestSelectedFocus();
        }
    }
}
