/*
 * A suspending lambda that takes a ContinueWatch value and updates the movie detail fragment's
 * play button and remove-from-continue button to match it. create makes a copy of the lambda that
 * holds the value in L$0. invoke builds that copy and runs its body once, and invokeSuspend reads
 * L$0 and sets the button text and visibility. A null value means there is no saved progress, so
 * the plain play title is shown and the remove button is hidden.
 */
package app.tv.moviedetail;

import android.view.View;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.movie_detail.TvMovieDetailFragment;
import com.evderen.domain.model.Movie;

import app.ui.model.ContinueWatch;
import app.model.ContentType;
import app.databinding.BindingBase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;

public final class ContinueButtonLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final TvMovieDetailFragment this$0;

    public ContinueButtonLambda(TvMovieDetailFragment tvMovieDetailFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = tvMovieDetailFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ContinueButtonLambda continueButtonLambda = new ContinueButtonLambda(this.this$0, continuation);
        continueButtonLambda.L$0 = obj;
        return continueButtonLambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The incoming value is cast to ContinueWatch, so a non-null value of another type throws
        // ClassCastException here, while null passes the cast.
        ContinueButtonLambda continueButtonLambda = (ContinueButtonLambda) create((ContinueWatch) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body never suspends and always returns Unit, so its result is dropped and Unit is
        // returned directly.
        continueButtonLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws the stored exception if the value passed in is a failure result; invoke passes
        // Unit, which never throws.
        ResultKt.throwOnFailure(obj);
        ContinueWatch continueWatch = (ContinueWatch) this.L$0;
        TvMovieDetailFragment tvMovieDetailFragment = this.this$0;
        if (continueWatch != null) {
            Movie movie = continueWatch.movie;
            // Only a movie whose type is MOVIE gets the plain continue title; a null movie yields
            // null here, which is not MOVIE, so it falls through to the episode branch.
            if ((movie != null ? movie.type : null) == ContentType.MOVIE) {
                TvMovieDetailFragment.getBinding(tvMovieDetailFragment).buttonPlayNow.setText(tvMovieDetailFragment.getString(R.string.title_play_continue));
            } else {
                // Fills the format_watched string with the episode number, so an episodeNumber of
                // 3 becomes the single format argument 3.
                TvMovieDetailFragment.getBinding(tvMovieDetailFragment).buttonPlayNow.setText(tvMovieDetailFragment.requireContext().getString(R.string.format_watched, new Object[]{new Integer(continueWatch.episodeNumber)}));
            }
            View buttonRemoveFromContinue = TvMovieDetailFragment.getBinding(tvMovieDetailFragment).buttonRemoveFromContinue;
            Intrinsics.checkNotNullExpressionValue(buttonRemoveFromContinue, "binding.buttonRemoveFromContinue");
            buttonRemoveFromContinue.setVisibility(View.VISIBLE);
        } else {
            // With no progress the title goes back to the plain play text and the remove button is
            // hidden; INVISIBLE keeps its layout space, unlike GONE.
            TvMovieDetailFragment.getBinding(tvMovieDetailFragment).buttonPlayNow.setText(R.string.title_play);
            View buttonRemoveFromContinue = ((BindingBase) tvMovieDetailFragment.getBinding()).buttonRemoveFromContinue;
            Intrinsics.checkNotNullExpressionValue(buttonRemoveFromContinue, "binding.buttonRemoveFromContinue");
            buttonRemoveFromContinue.setVisibility(View.INVISIBLE);
        }
        return Unit.INSTANCE;
    }
}
