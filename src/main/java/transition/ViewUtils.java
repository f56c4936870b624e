/*
 * Gives static access to view helpers whose implementation is chosen by API level, and holds
 * shared property objects.
 */
package transition;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import androidx.leanback.widget.a1_2;

public abstract class ViewUtils {

    /**
     * Chosen once when the class loads: ViewUtilsApi29 on API 29 and up, ViewUtilsBase below.
     */
    public static final ViewUtilsBase IMPL = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            ? new ViewUtilsApi29()
            : new ViewUtilsBase();

    public static final a1_2 TRANSLATION_ALPHA =
            new a1_2(Float.class, "translationAlpha", 9);

    static {
        new a1_2(Rect.class, "clipBounds", 10);
    }

    public static void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        // Delegates to the implementation chosen for this device.
        IMPL.setLeftTopRightBottom(v, left, top, right, bottom);
    }

}
