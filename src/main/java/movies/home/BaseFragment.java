package movies.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.evderen.android.tv.R;

import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Base of the TV screens: inflates the layout that getLayoutId() names through data binding, then
 * runs the screen's hooks in order (views, clicks on its focusable views, observers, first load),
 * shows the activity's spinner while its view model loads and its messages as toasts, and
 * navigates TvActivity's graph.
 */
public abstract class BaseFragment<V extends FragmentViewModel, B extends ViewDataBinding> extends Fragment {

    private B binding;

    public abstract int getLayoutId();

    public abstract FragmentViewModel getViewModel();

    public final B getBinding() {
        return binding;
    }

    public final B requireBinding() {
        if (binding == null) {
            throw new IllegalStateException("The view of " + this + " is not created yet or already destroyed.");
        }
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        initViews();
        setupListeners();
        onViewReady();
        for (Object focusable : getFocusableViews(binding)) {
            ((View) focusable).setOnClickListener(v -> {
                onViewClick(v.getId());
                onButtonClick(v.getId());
            });
        }
        observeBase();
        setupObservers();
        observeViewModel();
        observeEvents();
        onStartObserving();
        loadData();
        loadInitialData();
        requestInitialFocus();
    }

    /** The loading flag and the messages of the view model, while the view is at least started (runBlock). */
    private void observeBase() {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> RunBlockSuspendKt.runBlock(this, continuation));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    // Hooks of the screens, in the order onViewCreated runs them; each does nothing here.
    public void setupViews() {
    }

    public void initViews() {
    }

    public void setupListeners() {
    }

    public void onViewReady() {
    }

    /** The views whose clicks reach onViewClick and onButtonClick with their id. */
    public List getFocusableViews(ViewDataBinding binding) {
        return Collections.emptyList();
    }

    public void onViewClick(int id) {
    }

    public void onButtonClick(int id) {
    }

    public void setupObservers() {
    }

    public void observeViewModel() {
    }

    public void observeEvents() {
    }

    public void onStartObserving() {
    }

    public void loadData() {
    }

    public void loadInitialData() {
    }

    public void requestInitialFocus() {
    }

    /** Called by the screen that hosts this one when back is pressed on it. */
    public void onBackPressed() {
    }

    /** Shows or hides the activity's spinner while the view model loads. */
    public void setLoading(boolean loading) {
        if (getActivity() instanceof HostActivity) {
            ((HostActivity) getActivity()).setLoading(loading);
        }
    }

    /** The screen's answer to the loading flag; by default the activity's spinner only. */
    public void setFocusMode(boolean loading) {
        setLoading(loading);
    }

    public final HostActivity getHostActivity() {
        return (HostActivity) getActivity();
    }

    public final HostActivity requireHostActivity() {
        return (HostActivity) requireActivity();
    }

    /** TvActivity's controller: the goTo* actions are its graph's, whichever nav host holds this screen. */
    public final NavController getMainNavController() {
        return Navigation.findNavController(requireActivity(), R.id.nav_host_fragment);
    }

    public final void navigate(int actionId) {
        getMainNavController().navigate(actionId);
    }

    public final void navigate(NavDirections directions) {
        getMainNavController().navigate(directions);
    }

    public final void navigateTo(int actionId) {
        navigate(actionId);
    }

    /** Back one screen in the graph this screen belongs to. */
    public static void navigateBack(Fragment fragment) {
        NavHostFragment.findNavController(fragment).popBackStack();
    }

    public static void goBack(Fragment fragment) {
        navigateBack(fragment);
    }

    public static void navigateUp(Fragment fragment) {
        NavHostFragment.findNavController(fragment).navigateUp();
    }

    /** A StringResMessage as its string, anything else as its text, in a short toast. */
    public static void showMessage(Fragment fragment, Object message) {
        if (fragment.getContext() == null || message == null) {
            return;
        }
        CharSequence text = message instanceof StringResMessage
                ? fragment.getString(((StringResMessage) message).resId) : message.toString();
        Toast.makeText(fragment.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
