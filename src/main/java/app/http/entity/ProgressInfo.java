/*
 * Immutable snapshot passed to ProgressListener.onProgress; percent, current and total are stored
 * as given, and nothing here derives one from another.
 */
package app.http.entity;

public class ProgressInfo {
    private final int percent;
    private final long current;
    private final long total;

    public ProgressInfo(int percent, long current, long total) {
        this.percent = percent;
        this.current = current;
        this.total = total;
    }

    public int getPercent() {
        return percent;
    }

    public long getCurrent() {
        return current;
    }

    public long getTotal() {
        return total;
    }
}
