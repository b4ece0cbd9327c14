// Stand-in for the permissions helper library (not served), under the minified names its callers
// use.
package b.d.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class i0 {
    /** The request code of the permission settings page. */
    public static final int REQUEST_CODE = 1025;
    private final Activity activity;
    private final ArrayList<String> permissions = new ArrayList<>();

    private i0(Activity activity) {
        this.activity = activity;
    }

    /** A permission request for the activity. */
    public static i0 q(Activity activity) {
        return new i0(activity);
    }

    /** Adds a permission to ask for. */
    public i0 h(String permission) {
        permissions.add(permission);
        return this;
    }

    /** Asks for what is not granted yet; the callback hears the answer. */
    public void k(h callback) {
        List<String> granted = new ArrayList<>();
        for (String permission : permissions) {
            if (f(activity, permission)) granted.add(permission);
        }
        if (granted.size() == permissions.size()) {
            callback.b(granted, true);
            return;
        }
        Request request = new Request();
        request.permissions = permissions.toArray(new String[0]);
        request.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(request, "permissions").commitNow();
    }

    /** Asks the system and hands the answer on. */
    public static class Request extends Fragment {
        String[] permissions;
        h callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int code, @NonNull String[] asked, @NonNull int[] results) {
            List<String> granted = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) granted.add(asked[i]);
            }
            getParentFragmentManager().beginTransaction().remove(this).commit();
            callback.b(granted, granted.size() == asked.length);
        }
    }

    /** Is the permission granted. */
    public static boolean f(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the app's permission settings page. */
    public static void p(Context context, String permission) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
