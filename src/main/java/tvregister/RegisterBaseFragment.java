package tvregister;

import androidx.databinding.ViewDataBinding;

import movies.home.FragmentViewModel;

/** Hilt's base of the register screen: the same as the forgot-password screen's. */
public abstract class RegisterBaseFragment<V extends FragmentViewModel, B extends ViewDataBinding>
        extends forgotpassword.ViewModelFragment<V, B> {
}
