/*
 * Enum singleton over the private "game" preferences file; each call fetches the file again, and
 * each put uses apply, so memory changes at once and the disk write follows later.
 */
package ellario.wallpaper.moving.repository;

import android.content.Context;
import android.content.SharedPreferences;

import ellario.wallpaper.moving.App;

/** The game settings and the saved game. */
public enum AppPrefs {
    INSTANCE;

    public SharedPreferences getPrefs() {
        return App.getInstance().getSharedPreferences("game", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }
}
