package movies.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

/**
 * Base of the TV activities: inflates the layout that getLayoutId() names through data binding,
 * keeps the binding, then lets the subclass set itself up in onSetup().
 */
public abstract class HostActivity<B> extends AppCompatActivity {

    private B binding;

    public abstract int getLayoutId();

    /** Runs once the content view and its binding are in place. */
    public abstract void onSetup();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (B) DataBindingUtil.setContentView(this, getLayoutId());
        onSetup();
    }

    /** Shows or hides the activity's loading spinner; activities with one override it. */
    public void setLoading(boolean loading) {
    }

    public final B getBinding() {
        return binding;
    }

    /** Ends the activity's life: the subclasses' onDestroy ends here. */
    public final void destroyActivity() {
        binding = null;
        super.onDestroy();
    }

    @Override
    protected void onDestroy() {
        destroyActivity();
    }
}
