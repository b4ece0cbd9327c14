/*
 * Reads two headers of an OkHttp reply: the start offset of a Content-Range, and the body length,
 * which falls back from the body to the Content-Length header.
 */
package app.http;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.http.entity.ByteRange;
import okhttp3.Response;

public class ResponseUtils {
    private static final Pattern CONTENT_RANGE = Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+|\\*)");

    /** The Content-Range of a partial reply, or null. */
    public static ByteRange getRange(Response response) {
        String header = response.header("Content-Range");
        Matcher m = header == null ? null : CONTENT_RANGE.matcher(header);
        if (m == null || !m.matches()) {
            return null;
        }
        // Only the first offset is kept, so "bytes 100-199/1000" gives start 100.
        return new ByteRange(Long.parseLong(m.group(1)));
    }

    /** The length of this reply's body, -1 when unknown. */
    public static long getContentLength(Response response) {
        // A negative contentLength from the body means unknown, so the header is tried next; a
        // header that is not a number throws NumberFormatException.
        long length = response.body() == null ? -1 : response.body().contentLength();
        if (length < 0) {
            String header = response.header("Content-Length");
            length = header == null ? -1 : Long.parseLong(header);
        }
        return length;
    }
}
