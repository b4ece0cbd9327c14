package ellario.wallpaper.moving.repository;

import android.content.Context;
import android.util.DisplayMetrics;

/** Keeps the app context and the screen size for loading pictures at the size they are shown. */
public class BitmapLoader {
    private static Context appContext;
    private static int screenWidth;
    private static int screenHeight;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setup(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        return screenHeight;
    }
}
