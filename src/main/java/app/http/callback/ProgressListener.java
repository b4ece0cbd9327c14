/*
 * Callback interface for progress reports, each one carried as a ProgressInfo.
 */
package app.http.callback;

import app.http.entity.ProgressInfo;

public interface ProgressListener {
    void onProgress(ProgressInfo progress);
}
