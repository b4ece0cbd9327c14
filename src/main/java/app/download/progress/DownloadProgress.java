/*
 * Copies an HTTP response body into an output stream and reports download progress as whole
 * percentages. writeWithProgress only forwards to copyWithProgress. copyWithProgress reads the
 * byte range and content length from the response, then gives StreamUtils.copy a callback that
 * turns each byte count it receives into a ProgressInfo. A range start lets a resumed download
 * count earlier bytes toward both the running total and the overall size.
 */
package app.download.progress;

import app.http.ResponseUtils;
import app.http.callback.ProgressListener;
import app.http.entity.ByteRange;
import app.http.entity.ProgressInfo;
import app.http.util.StreamUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadProgress {
    private static final void copyWithProgress(final Response response, ResponseBody body, OutputStream outputStream, final ProgressListener progress) throws IOException {
        final ByteRange range = ResponseUtils.getRange(response);
        // bytes already present before this response (resumed download)
        final long startedAt = range == null ? 0 : range.getStart();
        final long contentLength = ResponseUtils.getContentLength(response);
        // Size of the whole file: a resume starting at 1000 with 4000 bytes left gives totalBytes
        // 5000.
        final long totalBytes = startedAt + contentLength;
        // lastPercent.element starts at 0, so 0% is never reported and each later percentage is reported
        // at most once.
        final Ref.IntRef lastPercent = new Ref.IntRef();
        lastPercent.element = 0;
        InputStream inputStream = body.byteStream();
        StreamUtils.copy(inputStream, outputStream, new Function1() {
            public final void reportBytes(long bytes) {
                // The count from StreamUtils.copy is offset by startedAt to give a position in the
                // whole file, for example 1000 + 1500 = 2500.
                long totalRead = startedAt + bytes;
                // Multiplying before dividing keeps precision: 2500 * 100 / 5000 = 50, with any
                // fraction truncated.
                int percent = (int) (totalRead * 100 / totalBytes);
                if (percent <= lastPercent.element) return;
                lastPercent.element = percent;
                progress.onProgress(new ProgressInfo(percent, totalRead, totalBytes));
            }

            @Override
            public Object invoke(Object o) {
                reportBytes(((Number) o).longValue());
                return Unit.INSTANCE;
            }
        });
    }

    public static final void writeWithProgress(Response response, ResponseBody body, OutputStream output, final ProgressListener progress) throws IOException {
        copyWithProgress(response, body, output, progress);
    }
}
