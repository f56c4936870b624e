/*
 * Holds the values captured for one view during a transition, together with the transitions that
 * captured them. Two instances are equal when they have the same view and equal values.
 */
package transition;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import text.TextFormat;

/**
 * Values captured for a view, with the transitions that captured them.
 */
public final class TransitionValues {

    /**
     * The view is compared by identity in equals, not with View.equals.
     */
    public final View view;

    public final HashMap values = new HashMap<>();

    /**
     * Targets take no part in equals or hashCode, so two instances can be equal while listing
     * different transitions.
     */
    public final ArrayList targets = new ArrayList<>();

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TransitionValues)) {
            return false;
        }
        TransitionValues that = (TransitionValues) obj;
        // Check for equality of view and values
        return (view == that.view && values.equals(that.values));
    }

    @Override
    public int hashCode() {
        // Combines the view's hash with the map's hash, so the result changes as entries are
        // added.
        return 31 * view.hashCode() + values.hashCode();
    }

    @Override
    public String toString() {
        String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        returnValue = TextFormat.concat(returnValue + "    view = " + view + "\n", "    values:");
        // Keys are cast to String, so a key of any other type throws a ClassCastException here.
        for (String s : (Set<String>) values.keySet()) {
            returnValue = returnValue + "    " + s + ": " + values.get(s) + "\n";
        }
        return returnValue;
    }
}
