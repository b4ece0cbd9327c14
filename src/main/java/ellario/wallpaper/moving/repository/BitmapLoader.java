/*
 * Static helpers for pictures and buttons: setup caches the screen size that the getters return,
 * decodeScaled resizes a drawable to a given size, and the button helpers wire clicks and text.
 */
package ellario.wallpaper.moving.repository;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

/** Keeps the app context and the screen size for loading pictures at the size they are shown. */
public class BitmapLoader {
    private static Context appContext;
    private static int screenWidth;
    private static int screenHeight;

    public static void init(Context context) {
        // Keeps the application context rather than the caller's, so the static field holds no
        // activity.
        appContext = context.getApplicationContext();
    }

    /**
     * Must run before the getters, which return 0 until then; the size is taken at the time of
     * this call.
     */
    public static void setup(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * The context argument is ignored and the cached width is returned.
     */
    public static int getScreenWidth(Context context) {
        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        return screenHeight;
    }

    /** The drawable resource decoded at the given size. */
    public static Bitmap decodeScaled(Context context, int resId, float width, float height) {
        Bitmap source = BitmapFactory.decodeResource(context.getResources(), resId);
        // The full image is decoded first and then scaled. Sizes are truncated and kept at least 1
        // px, so 0.6 becomes 1, since createScaledBitmap rejects zero.
        return Bitmap.createScaledBitmap(source, Math.max(1, (int) width), Math.max(1, (int) height), true);
    }

    /** Makes the activity the click listener of every button. */
    public static void setupButtons(Activity activity, Button... buttons) {
        for (Button button : buttons) {
            // The activity must implement View.OnClickListener, or this cast throws
            // ClassCastException.
            button.setOnClickListener((View.OnClickListener) activity);
        }
    }

    public static void setButtonText(Button button, String text) {
        button.setText(text);
    }
}
