/*
 * Holds typed references to eighteen views (six ImageViews, six LinearLayouts and six TextViews)
 * plus a root ConstraintLayout. Every field is final and is set only by the constructor. A
 * concrete subclass finds each view first and then passes it in, so this class never searches the
 * view tree itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class MainNavBaseBinding extends ViewDataBinding {

    public final ImageView imageHome;

    public final ImageView imageMyList;

    public final ImageView imageSchedules;

    public final ImageView imageSearch;

    public final ImageView imageSettings;

    public final ImageView imageTrending;

    public final LinearLayout layoutHome;

    public final LinearLayout layoutMyBoard;

    public final LinearLayout layoutMyList;

    public final LinearLayout layoutSchedules;

    public final LinearLayout layoutSearch;

    public final LinearLayout layoutTrending;

    public final TextView textHome;

    public final TextView textMyList;

    public final TextView textSchedulers;

    public final TextView textSearch;

    public final TextView textSettings;

    public final TextView textTrending;

    /**
     * Parameters are matched by position only. Several share a type, such as the six ImageViews,
     * so a subclass that passes two of them in the wrong order still compiles but fills the wrong
     * fields.
     */
    public MainNavBaseBinding(Object _bindingComponent, View _root, ImageView imageHome,
            ImageView imageMyList, ImageView imageSchedules, ImageView imageSearch,
            ImageView imageSettings, ImageView imageTrending, LinearLayout layoutHome,
            LinearLayout layoutMyBoard, LinearLayout layoutMyList, LinearLayout layoutSchedules,
            LinearLayout layoutSearch, LinearLayout layoutTrending, TextView textHome,
            TextView textMyList, TextView textSchedulers, TextView textSearch,
            TextView textSettings, TextView textTrending, ConstraintLayout rootLayout) {
        // The 0 tells ViewDataBinding that this binding has no local fields to observe for
        // changes.
        super(_bindingComponent, _root, 0);
        this.imageHome = imageHome;
        this.imageMyList = imageMyList;
        this.imageSchedules = imageSchedules;
        this.imageSearch = imageSearch;
        this.imageSettings = imageSettings;
        this.imageTrending = imageTrending;
        this.layoutHome = layoutHome;
        this.layoutMyBoard = layoutMyBoard;
        this.layoutMyList = layoutMyList;
        this.layoutSchedules = layoutSchedules;
        this.layoutSearch = layoutSearch;
        this.layoutTrending = layoutTrending;
        this.textHome = textHome;
        this.textMyList = textMyList;
        this.textSchedulers = textSchedulers;
        this.textSearch = textSearch;
        this.textSettings = textSettings;
        this.textTrending = textTrending;
        this.rootLayout = rootLayout;
    }

    /**
     * Although it is declared after the constructor, this final field is still assigned exactly
     * once, in the constructor above.
     */
    public final ConstraintLayout rootLayout;

}
