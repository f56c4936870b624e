/*
 * Binds Movie items to poster rows inflated from item_movie. ListAdapter diffs each new list off
 * the main thread, using id for identity and equals for content. A click on a row's viewSelected
 * view passes that row's movie to onMovieClick.
 */
package moviedetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.android.tv.R;
import com.evderen.domain.model.Movie;

import coil.Coil;
import coil.request.ImageRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The detail screen's row of related titles: a poster card each; a click opens that title. */
public final class RelatedMoviesAdapter extends ListAdapter<Movie, RelatedMoviesAdapter.Holder> {
    /** Also what ActionClickListener (kind 5) calls with the clicked title. */
    public final Function1<Movie, Unit> onMovieClick;

    public RelatedMoviesAdapter(Function1<Movie, Unit> onMovieClick) {
        super(new DiffUtil.ItemCallback<Movie>() {
            @Override
            public boolean areItemsTheSame(@NonNull Movie a, @NonNull Movie b) {
                // Entries with the same id count as one row, so a changed entry is rebound in
                // place rather than removed and inserted.
                return a.id == b.id;
            }

            @Override
            public boolean areContentsTheSame(@NonNull Movie a, @NonNull Movie b) {
                // Equal contents mean the existing row is kept without rebinding.
                return a.equals(b);
            }
        });
        this.onMovieClick = onMovieClick;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the row itself, while the parent still
        // supplies its layout params.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Movie movie = getItem(position);
        ImageView image = holder.itemView.findViewById(R.id.imageMovie);
        image.setContentDescription(movie.name);
        Coil.imageLoader(image.getContext()).enqueue(new ImageRequest.Builder(image.getContext()).data(movie.poster).target(image).build());
        // The listener captures this position's movie; rebinding a recycled row replaces it with
        // the new one.
        holder.itemView.findViewById(R.id.viewSelected).setOnClickListener(v -> onMovieClick.invoke(movie));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
