// Stand-in for the ImagePreview library's permission helper (not served), under its minified names.
package cc.shinichi.library.e;

import android.app.Activity;
import android.widget.Toast;

import b.d.a.i0;

public final class h {
    /** Runs granted once the permission is there, asking for it (with the rationale shown) first. */
    public static void c(Activity activity, String rationale, Runnable granted, String permission) {
        if (!i0.f(activity, permission)) {
            Toast.makeText(activity, rationale, Toast.LENGTH_LONG).show();
        }
        i0.q(activity).h(permission).k((list, all) -> {
            if (all) granted.run();
        });
    }
}
