/*
 * Keeps a Paint whose alpha moves between an active and a dimmed opacity level, each clamped to
 * the range 0 to 1. The paint's color is the given color with its alpha channel dropped.
 * fromAttributes reads the color and both levels from styled attributes, falling back to resource
 * values. setDimLevel then maps a level to the paint alpha.
 */
package app.dim;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;

import com.evderen.android.tv.R;

public final class DimOverlay {

    public final float activeAlpha;
    public final float dimmedAlpha;

    public final Paint paint;

    public DimOverlay(float activeLevel, float dimmedLevel, int color) {
        if(activeLevel>1){
            activeLevel=1;
        }
        if(activeLevel<0){
            activeLevel=0;
        }
        if(dimmedLevel>1){
            dimmedLevel=1;
        }
        if(dimmedLevel<0){
            dimmedLevel=0;
        }


        // Only the red, green and blue channels of color are kept here, because setDimLevel
        // overwrites the alpha.
        this.paint = new Paint();

        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        this.paint.setColor( Color.rgb(red, green, blue));
        this.activeAlpha = activeLevel;
        this.dimmedAlpha = dimmedLevel;
        // Level 1 starts the paint at the active alpha.
        this.setDimLevel(1.0F);
    }

    public static final DimOverlay fromAttributes(Context context) {
        TypedArray array = context.obtainStyledAttributes(j1.a_2.b);

        float dimmedLevel;
        int color = array.getColor(35, context.getResources().getColor(R.color.lb_view_dim_mask_color));
        float defaultActiveLevel = context.getResources().getFraction(R.fraction.lb_view_active_level, 1, 0);
        // The active level is read into dimmedLevel1 and becomes the first constructor argument.
        float dimmedLevel1 = array.getFraction(33, 1, 1, defaultActiveLevel);
        dimmedLevel = array.getFraction(34, 1, 1, context.getResources().getFraction(R.fraction.lb_view_dimmed_level, 1, 1));
        // Recycled only after all three attribute reads are done.
        array.recycle();

        return new DimOverlay(dimmedLevel1, dimmedLevel,color);
    }

    public final void setDimLevel(float dimmedAlpha) {
        // A linear blend: level 0 gives dimmedAlpha and level 1 gives activeAlpha. For example,
        // active 1.0, dimmed 0.5 and level 0 give 0.5 * 255 = 127.5, which truncates to 127.
        this.paint.setAlpha((int)(((this.activeAlpha - this.dimmedAlpha)*dimmedAlpha+ this.dimmedAlpha) * 255.0F));
    }
}
