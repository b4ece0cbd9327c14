// Stand-in for the media-picker library's gallery helper (not served), under its minified name.
package com.quexin.pickmedialib;

import android.content.Context;
import android.media.MediaScannerConnection;

public final class h {
    /** Tells the gallery of the new file. */
    public static void d(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
