// Stand-in for the media-picker library's FileUtils (not served).
package com.quexin.pickmedialib;

import java.io.File;

public final class FileUtils {
    /** Creates the folder and its parents; true when it exists afterwards. */
    public static boolean mkdirs(String path) {
        File dir = new File(path);
        return dir.mkdirs() || dir.isDirectory();
    }
}
