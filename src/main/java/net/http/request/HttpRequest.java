/*
 * Builds GET requests. create prefixes a path with AppInitializer.baseUrl, get takes a full URL,
 * addParam appends query parameters, and ObservableRequest calls buildRequest when the request
 * runs.
 */
package net.http.request;

import ellario.wallpaper.moving.repository.AppInitializer;
import okhttp3.HttpUrl;
import okhttp3.Request;

/** A GET request with query parameters. */
public class HttpRequest extends ObservableRequest {
    private final HttpUrl.Builder url;

    private HttpRequest(String url) {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL, so a bad base or path
        // fails when the request is created.
        this.url = HttpUrl.get(url).newBuilder();
    }

    /** A request for a path under the backend's base URL. */
    public static HttpRequest create(String path) {
        return new HttpRequest(AppInitializer.baseUrl + path);
    }

    /** A request for an absolute URL. */
    public static HttpRequest get(String url) {
        return new HttpRequest(url);
    }

    public HttpRequest addParam(String key, Object value) {
        // String.valueOf turns null into "null"; a repeated key is added again rather than
        // replaced.
        url.addQueryParameter(key, String.valueOf(value));
        return this;
    }

    @Override
    protected Request buildRequest() {
        return new Request.Builder().url(url.build()).get().build();
    }
}
