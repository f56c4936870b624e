package movies.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.leanback.widget.Presenter;

import app.databinding.MovieCardBinding;

import coil.Coil;
import coil.request.ImageRequest;

import com.evderen.android.tv.R;
import com.evderen.domain.model.Movie;

/**
 * The card of a movie in the rows of the leanback screens (trending, history, my list): its poster
 * (item_movie), which the rows' ArrayObjectAdapter binds.
 */
public final class AndroidClientInfo extends Presenter {

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        MovieCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_movie, parent, false);
        return new Presenter.ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        MovieCardBinding binding = (MovieCardBinding) DataBindingUtil.getBinding(viewHolder.view);
        Movie movie = (Movie) item;
        binding.movieImage.setContentDescription(movie.name);
        Coil.imageLoader(binding.movieImage.getContext()).enqueue(
                new ImageRequest.Builder(binding.movieImage.getContext()).data(movie.poster).target(binding.movieImage).build());
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ((MovieCardBinding) DataBindingUtil.getBinding(viewHolder.view)).movieImage.setImageDrawable(null);
    }
}
