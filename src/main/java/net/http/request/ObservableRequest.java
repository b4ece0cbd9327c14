/*
 * Runs a subclass's request through AppInitializer's shared OkHttp client and exposes the reply as
 * an RxJava Observable that works on the IO scheduler and delivers on the main thread. asClass
 * parses the body as JSON with a single shared Gson, and asDownload streams the body to a file.
 * Both go through execute, which turns any unsuccessful status into an IOException. Nothing is
 * sent until the Observable is subscribed, and each subscription sends the request again.
 */
package net.http.request;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.download.progress.DownloadProgress;
import ellario.wallpaper.moving.repository.AppInitializer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;

/** A request run on the IO threads whose result arrives on the main thread. */
public abstract class ObservableRequest {
    private static final Gson GSON = new Gson();

    protected abstract Request buildRequest();

    private Response execute() throws IOException {
        Response response = AppInitializer.client.newCall(buildRequest()).execute();
        if (!response.isSuccessful()) {
            // Closed here because the caller never receives this response.
            response.close();
            throw new IOException("HTTP " + response.code());
        }
        return response;
    }

    private <T> Observable<T> observe(java.util.concurrent.Callable<T> call) {
        return Observable.fromCallable(call)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The JSON reply parsed as the given class. */
    public <T> Observable<T> asClass(Class<T> type) {
        return observe(() -> {
            try (Response response = execute()) {
                T result = GSON.fromJson(response.body().charStream(), type);
                // A null parse result, for example from an empty body, becomes an error instead of
                // a null item.
                if (result == null) {
                    throw new IOException("empty reply");
                }
                return result;
            }
        });
    }

    /** Saves the reply to path and emits path. */
    public Observable<String> asDownload(String path) {
        return observe(() -> {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            // The response and the file stream both close when writing ends or fails; the progress
            // callback here does nothing.
            try (Response response = execute(); OutputStream out = new FileOutputStream(file)) {
                DownloadProgress.writeWithProgress(response, response.body(), out, info -> { });
            }
            return path;
        });
    }
}
