/*
 * Detaches a view from its parent when that parent is a ViewGroup, so the view can be added
 * elsewhere; otherwise it does nothing.
 */
package ellario.wallpaper.moving.view.toktik;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {
    public static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
