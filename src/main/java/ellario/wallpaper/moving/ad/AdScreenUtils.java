/*
 * Reads the screen width and height in pixels from the context's current display metrics, and
 * converts pixels to dp by dividing by the density.
 */
package ellario.wallpaper.moving.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen sizes for ad requests. */
public class AdScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        return pxToDp(context, getScreenWidth(context));
    }

    public static float pxToDp(Context context, int px) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: 1080 px at density 3.0 gives 360 dp; the values follow the current orientation.
        return px / dm.density;
    }
}
