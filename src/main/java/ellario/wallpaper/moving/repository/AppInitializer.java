/*
 * Sets up the shared HTTP client and base URL once at start. init must run before
 * ArticleRepository.videos or any use of client, because both fields start null.
 */
package ellario.wallpaper.moving.repository;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import magic.gamebox.player.R;
import okhttp3.OkHttpClient;

/**
 * What the app sets up at start: the HTTP client and the backend's base URL, read from the
 * string setting base_url (the system property gamebox.base_url overrides it).
 */
public class AppInitializer {
    public static String baseUrl;
    public static OkHttpClient client;

    public static void init(Context context) {
        // A defined gamebox.base_url system property wins; otherwise the base_url string resource
        // is used.
        baseUrl = System.getProperty("gamebox.base_url", context.getString(R.string.base_url));
        // A connect waits at most 10 s and each read at most 30 s.
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }
}
