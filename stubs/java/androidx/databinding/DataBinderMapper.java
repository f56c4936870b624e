/*
 * Stand-in for androidx.databinding.DataBinderMapper (androidx.databinding:databinding-runtime), which no
 * registry reachable here serves: maps a binding layout and its inflated root to the layout's binding.
 * Only the members the app's mapper (com.evderen.android.tv.DataBinderMapperImpl) implements.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /** The binding for a layout, or null when the layout is not one of this mapper's. */
    public abstract ViewDataBinding getDataBinder(View view, int layoutId);

    /** The binding for a layout given as several roots (a merge layout), or null. */
    public abstract ViewDataBinding getDataBinder(View[] views, int layoutId);

    /** The layout id for a root tag "layout/NAME_0", 0 when unknown. */
    public abstract int getLayoutId(String tag);

    /** Other mappers whose layouts this one does not handle. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
