/*
 * A RecyclerView that shows keyboard keys in a six-column grid, backed by a KeyAdapter. The
 * adapter is lazy, but setAdapter forces it at construction. isSpecialKeyFocused finds the focused
 * child's position among the laid-out children and uses it directly as an index into the adapter's
 * keys, so it relies on child n showing keys[n].
 */
package com.evderen.android.tv.customviews.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function1;

import grid.SpanLookup;

import java.util.Iterator;

import app.keyboard.KeyAdapter;
import app.keyboard.KeyDescriptor;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

import androidx.core.view.ViewGroupKt;

public final class KeyboardView extends RecyclerView {
    public final Lazy keyboardAdapterLazy;

    public KeyboardView(Context context, AttributeSet set) {
        super(context, set, 0);
        keyboardAdapterLazy = LazyKt.lazy(KeyAdapter::new);
        GridLayoutManager manager = new GridLayoutManager(context, 6);
        manager.setSpanSizeLookup(new SpanLookup(1));
        setLayoutManager(manager);
        setAdapter(getKeyboardAdapter());
    }

    private final KeyAdapter getKeyboardAdapter() {
        return (KeyAdapter) keyboardAdapterLazy.getValue();
    }

    public final boolean isSpecialKeyFocused() {
        Sequence children = ViewGroupKt.getChildren(this);
        View focusedChild = getFocusedChild();
        Iterator iterator = children.iterator();
        int focusedIndex = 0;
        while (true) {
            if (!iterator.hasNext()) {
                // Reached when nothing matches, including when no child has focus and
                // getFocusedChild returns null; the method then returns false.
                focusedIndex = -1;
                break;
            }
            Object child = iterator.next();
            // Fires only if the counter has wrapped past Integer.MAX_VALUE into negative values.
            if (focusedIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            if (Intrinsics.areEqual(focusedChild, child)) {
                break;
            }
            focusedIndex++;
        }
        // Example: if the third child has focus, focusedIndex is 2, and the code of keys.get(2) is
        // looked up in the set below.
        KeyAdapter keyboardAdapter = getKeyboardAdapter();
        // Codes of the keys that count as special keys
        return focusedIndex >= 0
                ? SetsKt.setOf(new Integer[]{Integer.valueOf(32), Integer.valueOf(97), Integer.valueOf(103),
                Integer.valueOf(109), Integer.valueOf(115), Integer.valueOf(121), Integer.valueOf(53)})
                .contains(Integer.valueOf(((KeyDescriptor) keyboardAdapter.keys.get(focusedIndex)).code)) : false;
    }

    public final void setKeyClickListener(Function1 listener) {
        // Replaces any listener set earlier; the adapter already exists, since the constructor
        // created it.
        getKeyboardAdapter().listener = listener;
    }
}
