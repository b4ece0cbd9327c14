/*
 * Wraps another OkHttp request body so that writing it reports upload progress as whole
 * percentages. contentLength and contentType delegate to the wrapped body. writeTo either writes
 * straight into a Buffer or sends the bytes through a ForwardingSink built by wrapSink. That sink
 * counts bytes and calls notifyProgress each time the percentage rises. With a null listener the
 * bytes are still counted, but nothing is reported.
 */
package app.upload.progress;

import app.http.callback.ProgressListener;
import app.http.entity.ProgressInfo;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProgressRequestBody extends RequestBody {
    private BufferedSink sink;
    private final RequestBody body;
    private final ProgressListener listener;

    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    private Sink wrapSink(Sink delegate) {
        return new ForwardingSink(delegate) {
            // Per-wrapper counters: bytes written so far, total length read lazily from
            // contentLength on the first write, and the last percentage reported, starting at 0.
            long written = 0;
            long totalLength = 0;
            int lastPercent;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Bytes go to the delegate before they are counted, so a write that throws leaves
                // progress unchanged.
                super.write(source, byteCount);
                if (totalLength == 0)
                    totalLength = contentLength();
                written += byteCount;
                // Example: 512 of 2048 bytes gives 512 * 100 / 2048 = 25.
                int percent = (int) (written * 100 / totalLength);
                // Only a strictly higher percentage is reported, so several small writes within
                // the same percent give a single callback.
                if (percent <= lastPercent) return;
                lastPercent = percent;
                notifyProgress(percent, written, totalLength);
            }
        };
    }

    private void notifyProgress(int percent, long loaded, long total) {
        if (listener == null)
            return;
        listener.onProgress(new ProgressInfo(percent, loaded, total));
    }

    public RequestBody getBody() {
        return body;
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // a plain buffer gets the body without progress
        if (sink instanceof Buffer) {
            body.writeTo(sink);
        } else {
            // The wrapper is built on each call, so a retry writes to its own sink and counts
            // from zero.
            this.sink = Okio.buffer(wrapSink(sink));
            body.writeTo(this.sink);
            // Flushing pushes bytes still held in the buffered wrapper through the counting sink
            // to the real sink before writeTo returns.
            this.sink.flush();
        }
    }
}
