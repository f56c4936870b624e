package manageprofile;

import androidx.databinding.ViewDataBinding;

import movies.home.FragmentViewModel;

import tvbase.BindingFragment;

/**
 * Hilt's generated base of the manage-profile screen: the same as My Board's (the fragment
 * component's context and view-model factory); the screen has no injected fields.
 */
public abstract class TvInjectableFragment<V extends FragmentViewModel, B extends ViewDataBinding> extends BindingFragment<V, B> {
}
