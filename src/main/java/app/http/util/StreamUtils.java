/*
 * Copies one stream into another in 8192-byte blocks and reports the running total after each
 * block through a Kotlin function callback.
 */
package app.http.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class StreamUtils {
    /** Copies in to out, telling callback the bytes copied so far after each block; returns them. */
    public static long copy(InputStream in, OutputStream out, Function1<? super Long, Unit> callback) throws IOException {
        byte[] buffer = new byte[8192];
        long copied = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            copied += n;
            // The callback gets the running total, not the block size: reads of 8192, 8192 and
            // 3616 bytes report 8192, 16384 and 20000. A null callback means no reports.
            if (callback != null) {
                callback.invoke(copied);
            }
        }
        // The output is flushed but neither stream is closed here.
        out.flush();
        return copied;
    }
}
