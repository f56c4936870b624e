/*
 * Maps an input in [0, 1] by linear interpolation between evenly spaced table values. Example:
 * with 5 values the step is 0.25, so 0.6 gives index 2, fraction 0.4, and table[2] + 0.4 *
 * (table[3] - table[2]).
 */
package ui.anim;

import android.view.animation.Interpolator;

public abstract class LookupInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public LookupInterpolator(float[] values) {
        this.values = values;
        this.step = 1.0f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        float[] table = this.values;
        // Capping at length - 2 keeps index min + 1 inside the table; the table needs at least two
        // values.
        int min = Math.min((int) ((table.length - 1) * input), table.length - 2);
        float stepSize = this.step;
        float start = table[min];
        return start + ((input - (min * stepSize)) / stepSize) * (table[min + 1] - start);
    }
}
