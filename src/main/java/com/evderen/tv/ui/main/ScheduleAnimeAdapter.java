/*
 * Lays out a schedule list that mixes time headers and anime cards, taking each entry's view type
 * from ScheduleListItem.getType. Type 0 inflates a time header that can't take focus; any other
 * type inflates a focusable card. A card shows the title, the format or a rating tag, a quality
 * tag, the score, an episode label and a rounded poster. When a card gains focus, a border appears
 * and the poster container scales up, and a click passes the card's anime to the listener.
 * setItems replaces the whole list and redraws everything.
 */
package com.evderen.tv.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.tv.R;
import com.evderen.tv.data.model.AnimeSummary;
import com.evderen.tv.data.model.ScheduleListItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ScheduleAnimeAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ScheduleListItem> items = new ArrayList<>();

    private final OnAnimeClickListener listener;

    public interface OnAnimeClickListener {
        void onAnimeClick(AnimeSummary anime);
    }

    public ScheduleAnimeAdapter(OnAnimeClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<ScheduleListItem> newItems) {
        items.clear();
        // newItems must not be null; its entries are copied into the adapter's own list.
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is read from each entry: 0 makes a time header, and any other value makes a
        // card.
        return items.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType
    ) {
        LayoutInflater inflater =
                LayoutInflater.from(parent.getContext());

        // view type 0: time header
        if (viewType == 0) {
            View view = inflater.inflate(
                    R.layout.item_tv_calendar_time,
                    parent,
                    false
            );

            // Headers aren't focusable, so D-pad navigation passes over them to the next card.
            view.setFocusable(false);

            return new TimeHeaderViewHolder(view);
        }

        View view = inflater.inflate(
                R.layout.item_tv_calendar,
                parent,
                false
        );

        // Cards must take focus for the focus border, the scaling and the click to work.
        view.setFocusable(true);

        return new AnimeCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int position
    ) {
        ScheduleListItem item = items.get(position);

        // Branches on the holder class, which onCreateViewHolder chose from the item's view type.
        if (holder instanceof TimeHeaderViewHolder) {
            TimeHeaderViewHolder timeHolder =
                    (TimeHeaderViewHolder) holder;

            timeHolder.textTime.setText(item.getTimeText());

        } else if (holder instanceof AnimeCardViewHolder) {
            AnimeCardViewHolder animeHolder =
                    (AnimeCardViewHolder) holder;

            AnimeSummary anime = item.getAnime();

            // A card entry with no anime returns before anything is set, so the reused view keeps
            // its earlier text, image and listeners.
            if (anime == null) {
                return;
            }

            animeHolder.textMovieName.setText(
                    anime.getDisplayTitle()
            );

            String format = anime.getFormat();

            // A non-empty format is shown; otherwise the rating tag takes that slot.
            if (format != null && !format.isEmpty()) {
                animeHolder.textRatingType.setText(format);
            } else {
                animeHolder.textRatingType.setText(
                        anime.getRatingTag()
                );
            }

            animeHolder.textQuality.setText(
                    anime.getQualityTag()
            );

            // A null or non-positive score hides the dot, the star and the number together.
            // Otherwise the score is divided by 10 and printed with one decimal in US locale so
            // the separator is a dot. For example, 78 shows as "7.8".
            if (anime.getAverageScore() != null &&
                    anime.getAverageScore() > 0) {

                double score =
                        anime.getAverageScore() / 10.0;

                animeHolder.textRating.setText(
                        String.format(Locale.US, "%.1f", score)
                );

                animeHolder.viewDot.setVisibility(View.VISIBLE);
                animeHolder.imageStar.setVisibility(View.VISIBLE);
                animeHolder.textRating.setVisibility(View.VISIBLE);

            } else {
                animeHolder.viewDot.setVisibility(View.GONE);
                animeHolder.imageStar.setVisibility(View.GONE);
                animeHolder.textRating.setVisibility(View.GONE);
            }

            int episode;

            // The next episode is used when it is positive. Otherwise the total episode count is
            // used, or 1 when that is null. For example, next null and episodes 12 gives "Episode
            // 12", and episodes 0 gives "Episode 0".
            if (anime.getNextEpisode() != null &&
                    anime.getNextEpisode() > 0) {

                episode = anime.getNextEpisode();

            } else {

                episode = anime.getEpisodes() != null
                        ? anime.getEpisodes()
                        : 1;
            }

            animeHolder.textEpisode.setText(
                    "Episode " + episode
            );

            // This converts 4 dp to pixels, and the +0.5 below rounds to the nearest pixel. For
            // example, density 2.0 gives 8.0 and RoundedCorners(8), and density 1.5 gives 6.
            float radius = 4 *
                    animeHolder.imageMovie
                            .getContext()
                            .getResources()
                            .getDisplayMetrics()
                            .density;

            // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image
            // rather than on the source.
            Glide.with(animeHolder.imageMovie.getContext())
                    .load(anime.getPosterUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(
                            new CenterCrop(),
                            new RoundedCorners((int) (radius + 0.5f))
                    )
                    .placeholder(R.color.colorSecondary)
                    .into(animeHolder.imageMovie);

            // Matches the border to the current focus at bind, since a reused view may still be
            // focused.
            animeHolder.viewPosterFocusBorder.setVisibility(
                    animeHolder.itemView.isFocused()
                            ? View.VISIBLE
                            : View.GONE
            );

            animeHolder.itemView.setOnFocusChangeListener(
                    (v, hasFocus) -> {

                        v.setSelected(hasFocus);

                        animeHolder.viewPosterFocusBorder.setVisibility(
                                hasFocus
                                        ? View.VISIBLE
                                        : View.GONE
                        );

                        // The poster container is looked up by id, and scaling is skipped when the
                        // layout lacks it. Focus scales the container to 106% over 150 ms, and
                        // losing focus returns it to 100%.
                        if (animeHolder.cardMoviePoster != null) {

                            animeHolder.cardMoviePoster
                                    .animate()
                                    .scaleX(hasFocus
                                            ? 1.06f
                                            : 1f)
                                    .scaleY(hasFocus
                                            ? 1.06f
                                            : 1f)
                                    .setDuration(150)
                                    .start();
                        }
                    }
            );

            // The lambda captures this entry's anime, so each rebind replaces the listener with
            // one for the new item.
            animeHolder.itemView.setOnClickListener(v -> {

                if (listener != null) {
                    listener.onAnimeClick(anime);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class TimeHeaderViewHolder
            extends RecyclerView.ViewHolder {

        final TextView textTime;

        TimeHeaderViewHolder(@NonNull View itemView) {
            super(itemView);

            textTime =
                    itemView.findViewById(R.id.textTime);
        }
    }

    /**
     * Holds every view a card binds into, found once when the view is inflated.
     */
    static class AnimeCardViewHolder
            extends RecyclerView.ViewHolder {

        final View cardMoviePoster;
        final ImageView imageMovie;
        final View viewPosterFocusBorder;

        final TextView textMovieName;
        final TextView textRatingType;
        final TextView textQuality;
        final View viewDot;
        final ImageView imageStar;
        final TextView textRating;
        final View layoutEpisode;
        final TextView textEpisode;

        AnimeCardViewHolder(
                @NonNull View itemView
        ) {
            super(itemView);

            cardMoviePoster =
                    itemView.findViewById(
                            R.id.cardMoviePoster
                    );

            imageMovie =
                    itemView.findViewById(
                            R.id.imageMovie
                    );

            viewPosterFocusBorder =
                    itemView.findViewById(
                            R.id.viewPosterFocusBorder
                    );

            textMovieName =
                    itemView.findViewById(
                            R.id.textMovieName
                    );

            textRatingType =
                    itemView.findViewById(
                            R.id.textRatingType
                    );

            textQuality =
                    itemView.findViewById(
                            R.id.textQuality
                    );

            viewDot =
                    itemView.findViewById(
                            R.id.viewDot
                    );

            imageStar =
                    itemView.findViewById(
                            R.id.imageStar
                    );

            textRating =
                    itemView.findViewById(
                            R.id.textRating
                    );

            layoutEpisode =
                    itemView.findViewById(
                            R.id.layoutEpisode
                    );

            textEpisode =
                    itemView.findViewById(
                            R.id.textEpisode
                    );
        }
    }
}
