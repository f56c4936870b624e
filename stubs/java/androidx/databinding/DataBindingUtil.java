/*
 * Stand-in for androidx.databinding.DataBindingUtil (androidx.databinding:databinding-runtime), which no
 * registry reachable here serves. Only the members the app calls: inflate a binding layout, bind an
 * inflated one, find the binding of a view. With no data binding compiler in this build, the root of an
 * inflated layout that carries no tag gets the "layout/NAME_0" tag that the compiler would have written.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    /** The mapper of every binding layout of the app (the app's mapper and its dependencies). */
    public static final DataBinderMapperImpl sMapper = new DataBinderMapperImpl();

    private static int dataBindingTagId;

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, null);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        boolean attached = parent != null && attachToParent;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attached) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(bindingComponent, view, layoutId);
    }

    /** Sets a binding layout as the activity's content and returns its binding. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bind(null, content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    /** The binding of a view inflated from a binding layout: the one it has, or a new one. */
    public static <T extends ViewDataBinding> T bind(View root) {
        T binding = getBinding(root);
        if (binding != null) {
            return binding;
        }
        Object tag = root.getTag();
        int layoutId = tag instanceof String ? sMapper.getLayoutId((String) tag) : 0;
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return bind(null, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(Object bindingComponent, View root, int layoutId) {
        T binding = getBinding(root);
        if (binding != null) {
            return binding;
        }
        if (root.getTag() == null) {
            root.setTag("layout/" + root.getResources().getResourceEntryName(layoutId) + "_0");
        }
        return (T) sMapper.getDataBinder(root, layoutId);
    }

    /** The binding that the generated classes stored on their root under the id "dataBinding". */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        if (view == null) {
            return null;
        }
        if (dataBindingTagId == 0) {
            dataBindingTagId = view.getResources().getIdentifier("dataBinding", "id", view.getContext().getPackageName());
        }
        Object binding = dataBindingTagId == 0 ? null : view.getTag(dataBindingTagId);
        return binding instanceof ViewDataBinding ? (T) binding : null;
    }
}
