/*
 * One view holder class serves four lists: the home movie slider, the audio track picker, the
 * avatar picker and a movie detail list. Each constructor fixes kind and keeps the owning adapter
 * or listener in owner, and bind dispatches on kind, sending both movie kinds through bindMovie.
 * Images load asynchronously through Coil, and clicks go to listener objects built from the owner,
 * so selection state lives in the adapters rather than here.
 */
package app.tv.home;

import android.view.View;
import android.widget.ImageView;

import com.evderen.android.tv.R;
import com.evderen.domain.model.Movie;

import app.databinding.AvatarSelectBindingBase;
import app.databinding.ImageTextBaseBinding;
import app.databinding.ItemDetailBaseBinding;
import app.databinding.MovieItemBaseBinding;

import app.profile.AvatarAdapter;
import movies.home.BaseViewHolder;
import androidx.databinding.ViewDataBinding;
import kotlin.jvm.functions.Function1;
import coil.ImageLoader;
import app.ui.listeners.ActionClickListener;
import coil.Coil;
import app.ui.model.Avatar;
import app.tv.settings.AudioTrackAdapter;
import app.tv.settings.SettingsToggleListener;
import coil.request.ImageRequest;
import coil.size.RealSizeResolver;
import coil.size.Size;
import coil.size.Dimension;
import kotlin.collections.ArraysKt;
import tasks.DispatchRunnable;
import coil.transform.CircleCropTransformation;

import kotlin.jvm.internal.Intrinsics;

public final class SliderViewHolder extends BaseViewHolder {
    /**
     * 0 slider movie, 1 audio track, 2 avatar, 3 movie detail; set only by the chosen constructor,
     * and every cast in bind and bindMovie relies on it matching the binding and owner types.
     */
    public final int kind;
    /**
     * The owning adapter for kinds 0 to 2, or the listener function for kind 3.
     */
    public final Object owner;
    public final ViewDataBinding binding;

    public SliderViewHolder(AudioTrackAdapter adapter, ImageTextBaseBinding binding) {
        super(binding);
        kind = 1;
        owner = adapter;
        this.binding = binding;
    }

    @Override
    public final void bind(Object item) {
        int kind = this.kind;
        Object owner = this.owner;
        ViewDataBinding binding = this.binding;
        switch (kind) {
            case 0:
                bindMovie((Movie) item);
                return;
            case 1:
                {
                    // True selects the dub label and false the sub label; a null item throws on
                    // unboxing.
                    boolean dub = (Boolean) item;
                    ImageTextBaseBinding audioBinding = (ImageTextBaseBinding) binding;
                    audioBinding.textView.setText(dub ? R.string.label_dub : R.string.label_sub);
                    AudioTrackAdapter adapter = (AudioTrackAdapter) owner;
                    boolean currentDub = adapter.selectedValue;
                    View root = audioBinding.root;
                    // Posted only for the row showing the current selection, so it runs on a later
                    // turn of the main thread's queue, after bind has returned.
                    if (currentDub == dub) {
                        root.post(new DispatchRunnable(14, this));
                    }
                    root.setBackgroundResource(adapter.selectedValue == dub ? R.drawable.background_selected_settings_item
                            : R.drawable.background_settings_item);
                    View tick = audioBinding.tickImage;
                    Intrinsics.checkNotNullExpressionValue(tick, "binding.imageTick");
                    // INVISIBLE rather than GONE keeps the tick's space in the layout whether or
                    // not it shows.
                    tick.setVisibility(adapter.selectedValue == dub ? View.VISIBLE : View.INVISIBLE);
                    // A new listener is built on every bind so a click reports the value this row
                    // shows now, since recycled rows change value.
                    SettingsToggleListener listener = new SettingsToggleListener(adapter, dub);
                    audioBinding.textView.setOnClickListener(listener);
                    return;
                }
            case 2:
                {
                    Avatar avatar = (Avatar) item;
                    AvatarSelectBindingBase avatarBinding = (AvatarSelectBindingBase) binding;
                    ImageView imageView = avatarBinding.avatarImage;
                    Intrinsics.checkNotNullExpressionValue(imageView, "binding.imageAvatar");
                    ImageLoader loader = Coil.imageLoader(imageView.getContext());
                    ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
                    builder.data(avatar.url);
                    builder.target(imageView);
                    builder.transformations(
                            ArraysKt.toList(new CircleCropTransformation[]{new CircleCropTransformation()}));
                    // enqueue returns at once; the circle-cropped image reaches imageView later,
                    // and Coil replaces any earlier request aimed at the same view.
                    loader.enqueue(builder.build());
                    AvatarAdapter adapter = (AvatarAdapter) owner;
                    int selectedPosition = adapter.selectedIndex;
                    int position = getBindingAdapterPosition();
                    View selectedLabel = avatarBinding.selectedText;
                    Intrinsics.checkNotNullExpressionValue(selectedLabel, "binding.textSelected");
                    int background;
                    // Selection is matched by adapter position, not by avatar: only the row whose
                    // getBindingAdapterPosition equals selectedIndex shows the label and selected
                    // background, and every other row hides the label with GONE.
                    if (selectedPosition == position) {
                        selectedLabel.setVisibility(View.VISIBLE);
                        background = R.drawable.background_selected_avatar;
                    } else {
                        selectedLabel.setVisibility(View.GONE);
                        background = R.drawable.background_avatar;
                    }
                    View avatarView = avatarBinding.borderView;
                    avatarView.setBackgroundResource(background);
                    avatarView.setOnClickListener(new ActionClickListener(adapter, 8, this));
                    return;
                }
            default:
                bindMovie((Movie) item);
                return;
        }
    }

    public final void bindMovie(Movie movie) {
        // poster must be non-null, because replace is called on it directly in both branches.
        String imageUrl = movie.poster;
        int kind = this.kind;
        ViewDataBinding binding = this.binding;
        switch (kind) {
            case 0:
                {
                    MovieItemBaseBinding movieBinding = (MovieItemBaseBinding) binding;
                    MovieSliderAdapter adapter = (MovieSliderAdapter) this.owner;
                    ImageView imageView = movieBinding.imageMovie;
                    Intrinsics.checkNotNullExpressionValue(imageView, "imageMovie");
                    // Swaps the size segment of the URL, so .../400x568/a.jpg becomes
                    // .../280x144/a.jpg; a URL without 400x568 is used unchanged, and then the
                    // full poster is fetched.
                    String sliderUrl = imageUrl.replace("400x568", "280x144");
                    ImageLoader loader = Coil.imageLoader(imageView.getContext());
                    ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
                    builder.data(sliderUrl);
                    builder.target(imageView);
                    View root = movieBinding.root;
                    // Request the image at 140% of the slider item size
                    int width = root.getResources().getDimensionPixelSize(R.dimen.dp_98) * 140 / 100;
                    int height = root.getResources().getDimensionPixelSize(R.dimen.dp_50) * 140 / 100;
                    // The fixed pixel size makes Coil decode to it instead of measuring the view;
                    // integer division truncates, so a 99 px dimension gives 99 * 140 / 100 = 138.
                    Size size = new Size(new Dimension.Pixels(width), new Dimension.Pixels(height));
                    builder.size(new RealSizeResolver(size));
                    // size() clears what was resolved before, so nothing previously resolved
                    // accompanies the new fixed size resolver.
                    loader.enqueue(builder.build());
                    // A new focus listener per bind captures this movie, so focus on a recycled
                    // row reports the movie it now shows.
                    FocusAnimationListener focusListener = new FocusAnimationListener(movieBinding, adapter, movie);
                    View selectedView = movieBinding.viewSelected;
                    selectedView.setOnFocusChangeListener(focusListener);
                    // Focus and clicks are both attached to viewSelected, not to the root that the
                    // focus animation scales.
                    selectedView.setOnClickListener(new ActionClickListener(adapter, 4, movie));
                    return;
                }
            default:
                {
                    // Kind 3 lands here, as does any kind other than 0, and the binding is cast to
                    // ItemDetailBaseBinding.
                    ItemDetailBaseBinding detailBinding = (ItemDetailBaseBinding) binding;
                    ImageView imageView = detailBinding.iconImage;
                    Intrinsics.checkNotNullExpressionValue(imageView, "imageMovie");
                    // Same size swap with 200x287; no size is set, so Coil sizes the request from
                    // the target view.
                    String posterUrl = imageUrl.replace("400x568", "200x287");
                    ImageLoader loader = Coil.imageLoader(imageView.getContext());
                    ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
                    builder.data(posterUrl);
                    builder.target(imageView);
                    loader.enqueue(builder.build());
                    detailBinding.titleText.setText(movie.name);
                    detailBinding.subtitleText.setText(String.valueOf(movie.type));
                    detailBinding.detailText.setText(movie.getEpisodeText());
                    detailBinding.valueText.setText(String.valueOf(movie.year));
                    detailBinding.footerText.setText(movie.status);
                    ActionClickListener clickListener = new ActionClickListener(this, 10, movie);
                    detailBinding.root.setOnClickListener(clickListener);
                    return;
                }
        }
    }

    public SliderViewHolder(AvatarAdapter adapter, AvatarSelectBindingBase binding) {
        super(binding);
        kind = 2;
        owner = adapter;
        this.binding = binding;
    }

    /**
     * Throws if listener is null, so owner is never null for kind 3.
     */
    public SliderViewHolder(ItemDetailBaseBinding binding, Function1 listener) {
        super(binding);
        kind = 3;
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.binding = binding;
        this.owner = listener;
    }

    /**
     * MovieSliderAdapter.onCreateViewHolder uses this for every slider row.
     */
    public SliderViewHolder(MovieSliderAdapter adapter, MovieItemBaseBinding binding) {
        super(binding);
        kind = 0;
        owner = adapter;
        this.binding = binding;
    }
}
