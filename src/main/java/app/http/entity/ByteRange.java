/*
 * Immutable holder of a start offset, built by ResponseUtils.getRange from a Content-Range header.
 */
package app.http.entity;

/** Where a partial reply starts within the whole file. */
public class ByteRange {
    private final long start;

    public ByteRange(long start) {
        this.start = start;
    }

    public long getStart() {
        return start;
    }
}
