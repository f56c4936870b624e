/*
 * Abstract base binding that exposes the side menu view to subclasses and registers no observable
 * fields.
 */
package app.databinding;

import android.view.View;

import com.evderen.android.tv.customviews.HomeMenuView;

public abstract class HomeBaseBinding extends androidx.databinding.ViewDataBinding {

    public final HomeMenuView homeMenu;

    public HomeBaseBinding(Object bc, View root, HomeMenuView homeMenu) {
        super(bc, root, 0);
        this.homeMenu = homeMenu;
    }

}
