/*
 * A coroutine body that receives the current login code string and redraws the fragment's four
 * code boxes. invoke builds a fresh copy through create, which stores the string, and then runs
 * invokeSuspend once. That run splits the code into one-character strings and hides the error
 * text. It then picks each box's background from how many characters exist and sets each box's
 * text to the matching character, or to null when there is none.
 */
package app.tv.login;

import android.view.View;
import android.widget.TextView;

import checks.Checks;

import kotlin.collections.CollectionsKt;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.login.code.TvCodeLoginFragment;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import coroutines.Coroutines;

import app.databinding.SignInCodeBaseBinding;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.SuspendLambda;


public final class CodeBoxesUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TvCodeLoginFragment fragment;
    /**
     * Set only by create and read back as a String in invokeSuspend.
     */
    public Object input;

    public CodeBoxesUpdater(TvCodeLoginFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CodeBoxesUpdater codeBoxesUpdater = new CodeBoxesUpdater(this.fragment, continuation);
        codeBoxesUpdater.input = obj;
        return codeBoxesUpdater;
    }

    @Override
    public final Object invoke(Object str, Object continuation) {
        // The first argument is cast to String, so any other type fails here with
        // ClassCastException.
        CodeBoxesUpdater codeBoxesUpdater = (CodeBoxesUpdater) create((String) str, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        codeBoxesUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Coroutines.throwOnFailure(obj);
        String code = (String)this.input;
        Checks.checkNotNullParameter(code, "<this>");
        // Split the code into single-character pieces.
        kotlin.jvm.functions.Function1<CharSequence, String> mapper = CharSequence::toString;
        // A window size of 1 with step 1 gives one piece per character. Because of that, the
        // capacity below works out to the code length, since length % 1 is always 0.
        Checks.checkWindowSizeStep(1, 1);
        int length = code.length();
        int fullWindows = length / 1;
        int partialWindows = length % 1 == 0 ? 0 : 1;
        ArrayList<Object> chunked = new ArrayList<>(fullWindows + partialWindows);
        int end;
        // Each pass takes one character, and end is clamped to the length. Example: "42" gives
        // ["4", "2"], and an empty code gives an empty list.
        for (int start = 0; start >= 0 && start < length; start = end) {
            end = start + 1;
            chunked.add(mapper.invoke(code.subSequence(start, end >= 0 && end <= length ? end : length)));
        }
        TvCodeLoginFragment fragment = this.fragment;
        int i = TvCodeLoginFragment.DEFAULT_VALUE;
        SignInCodeBaseBinding binding = (SignInCodeBaseBinding) fragment.getBinding();

        View textCodeError = binding.codeErrorText;
        Checks.checkNotNullExpressionValue(textCodeError, "textCodeError");
        // Any change to the code hides the error text, which clears the failed state that
        // LoginResultCollector shows.
        textCodeError.setVisibility(View.GONE);

        TextView digit1 = binding.codeDigit1;
        // The first box always gets the filled background. Each later box fills once the box
        // before it holds a character, which marks the next slot to type into. Example: "12" fills
        // boxes 1 to 3 and leaves box 4 empty.
        digit1.setBackgroundResource(R.drawable.background_code);
        TextView digit2 = binding.codeDigit2;
        digit2.setBackgroundResource(!chunked.isEmpty() ? R.drawable.background_code : R.drawable.background_code_empty);
        TextView digit3 = binding.codeDigit3;
        digit3.setBackgroundResource(chunked.size() > 1 ? R.drawable.background_code : R.drawable.background_code_empty);
        TextView digit4 = binding.codeDigit4;
        digit4.setBackgroundResource(chunked.size() <= 2 ? R.drawable.background_code_empty : R.drawable.background_code);
        // Missing positions set null text, which blanks the box. Any characters past the fourth
        // are never shown.
        digit1.setText((CharSequence) CollectionsKt.firstOrNull(chunked));
        digit2.setText((CharSequence) CollectionsKt.getOrNull(chunked, 1));
        digit3.setText((CharSequence) CollectionsKt.getOrNull(chunked, 2));
        digit4.setText((CharSequence) CollectionsKt.getOrNull(chunked, 3));
        return Unit.INSTANCE;
    }
}
