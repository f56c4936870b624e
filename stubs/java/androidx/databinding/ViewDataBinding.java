/*
 * Stand-in for androidx.databinding.ViewDataBinding (androidx.databinding:databinding-runtime), which no
 * registry reachable here serves. Only the members that the app's binding classes (app/databinding) and
 * their callers use: the views found by tag and id, the root, the included layouts, the lifecycle owner
 * and the rebind cycle (requestRebind posts executePendingBindings to the main looper).
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The root view of the layout this binding holds. */
    public final View root;

    /** The binding of the layout that includes this one, or null. */
    public ViewDataBinding containingBinding;

    private LifecycleOwner lifecycleOwner;
    private LifecycleEventObserver startObserver;
    private boolean pendingRebind;
    /** True while executeBindings runs: the included bindings it runs execute their own. */
    private boolean executing;
    private final Runnable rebindRunnable = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        executePendingBindings();
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** True when a value changed since the last executeBindings. */
    public abstract boolean hasPendingBindings();

    /** Marks every expression dirty and asks for a rebind. */
    public abstract void invalidateAll();

    /** Writes the dirty values to the views. */
    protected abstract void executeBindings();

    /** Runs the pending bindings now; an included binding runs through the binding that includes it. */
    public void executePendingBindings() {
        if (containingBinding != null && !containingBinding.executing) {
            containingBinding.executePendingBindings();
        } else if (hasPendingBindings()) {
            executing = true;
            try {
                executeBindings();
            } finally {
                executing = false;
            }
        }
    }

    /** Posts one executePendingBindings to the main looper, once the lifecycle owner (if any) is started. */
    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        if (lifecycleOwner != null && !lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        MAIN.post(rebindRunnable);
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** Binds no earlier than the owner's start: pending bindings run when the owner starts. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner == owner) {
            return;
        }
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(startObserver);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            if (startObserver == null) {
                startObserver = (source, event) -> {
                    if (event == Lifecycle.Event.ON_START) {
                        executePendingBindings();
                    }
                };
            }
            owner.getLifecycle().addObserver(startObserver);
        }
    }

    /** Inflates a binding layout and returns its binding (the views of the layout found and bound). */
    public static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, bindingComponent);
    }

    /**
     * Walks the views under root and returns them by slot: a root tagged "layout/NAME_N" (or untagged)
     * takes slot N (0), a view tagged "binding_N" slot N, a view whose id is in viewsWithIds that id's
     * slot, and the root of an included layout (tagged "layout/NAME_0") the binding of that layout in
     * the slot that includes names for it.
     */
    public static Object[] mapBindings(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds,
            boolean isRoot) {
        if (!isRoot && DataBindingUtil.getBinding(view) != null) {
            return;
        }
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        int index = -1;
        if (isRoot) {
            index = tagText != null && tagText.startsWith("layout") ? indexAfterUnderscore(tagText) : 0;
        } else if (tagText != null && tagText.startsWith("binding_")) {
            index = indexAfterUnderscore(tagText);
        }
        if (index >= 0 && index < bindings.length) {
            if (bindings[index] == null) {
                bindings[index] = view;
            }
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int slot = viewsWithIds.get(view.getId(), -1);
            if (slot >= 0 && bindings[slot] == null) {
                bindings[slot] = view;
            }
            index = slot;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        boolean hasIncludes = includes != null && index >= 0 && index < includes.layouts.length
                && includes.layouts[index] != null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (hasIncludes && bindInclude(child, bindings, includes.layouts[index], includes.indexes[index],
                    includes.layoutIds[index])) {
                continue;
            }
            mapBindings(child, bindings, includes, viewsWithIds, false);
        }
    }

    private static boolean bindInclude(View child, Object[] bindings, String[] names, int[] slots, int[] layoutIds) {
        Object tag = child.getTag();
        if (!(tag instanceof String)) {
            return false;
        }
        String text = (String) tag;
        if (!text.startsWith("layout/") || !text.endsWith("_0")) {
            return false;
        }
        String name = text.substring("layout/".length(), text.length() - 2);
        for (int k = 0; k < names.length; k++) {
            if (name.equals(names[k]) && bindings[slots[k]] == null) {
                bindings[slots[k]] = DataBindingUtil.bind(null, child, layoutIds[k]);
                return true;
            }
        }
        return false;
    }

    private static int indexAfterUnderscore(String tag) {
        int at = tag.lastIndexOf('_');
        if (at < 0) {
            return -1;
        }
        try {
            return Integer.parseInt(tag.substring(at + 1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The layouts that a binding layout includes, by the slot of the view group that holds them. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        /** The group in slot index holds, in order, the layouts named in layouts, bound into the slots in indexes. */
        public void setIncludes(int index, int[] indexes, int[] layoutIds, String[] layouts) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
