/*
 * Application subclass that sets up libraries when the process starts and holds global state. That
 * state is the singleton instance, the screen size, the sound and music flags, and one AsyncPlayer
 * for looping audio. onCreate stores the instance and initializes the database, UI, analytics and
 * bitmap helpers. It then reads the screen size and saved settings and creates the player last.
 * playMusic and stopMusic rely on both the instance and the player being set, and the playing flag
 * keeps them in step so only one track loops at a time.
 */
package ellario.wallpaper.moving;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AsyncPlayer;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.quexin.pickmedialib.FileUtils;
import com.umeng.commonsdk.UMConfigure;

import ellario.wallpaper.moving.ad.AdConfig;
import ellario.wallpaper.moving.repository.AppInitializer;
import ellario.wallpaper.moving.repository.BitmapLoader;

import magic.gamebox.player.R;

import org.litepal.LitePal;

public class App extends Application {

    private static App instance;
    public static float screenWidth, screenHeight;
    public static boolean soundOn;
    public static boolean musicOn;

    public static App getInstance() {
        return instance;
    }

    public static boolean playing = false;
    private static AsyncPlayer player;

    /**
     * Position 0 loops the background track and any other value loops the game track; a track that
     * is already playing is stopped first.
     */
    public static void playMusic(int position) {
        if (playing) stopMusic();
        if (position == 0) {
            // Needs onCreate to have run first, because player is only set there.
            player.play(getInstance().getApplicationContext(), Uri.parse("android.resource://" + getInstance().getPackageName() + "/" + R.raw.background), true, AudioManager.STREAM_MUSIC);
        } else {
            player.play(getInstance().getApplicationContext(), Uri.parse("android.resource://" + getInstance().getPackageName() + "/" + R.raw.game), true, AudioManager.STREAM_MUSIC);
        }
        playing = true;
    }

    public static void stopMusic() {
        if (playing) {
            player.stop();
            playing = false;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed while the base context is attached, before onCreate runs
        // code from secondary dex files.
        MultiDex.install(this);
    }


    /**
     * Builds a folder named after the app under the public movies directory. It creates the folder
     * through FileUtils.mkdirs, prints that call's result, and returns the path without a trailing
     * slash.
     */
    public String getMoviesPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath();
        path += "/" + getText(R.string.app_name);
        System.out.println(FileUtils.mkdirs(path));
        return path;
    }

    public String getWallpaperDir() {
        // Returns the app-specific external folder with a trailing slash, so callers can append a
        // file name directly.
        return getExternalFilesDir("wallpager").getPath() + "/";
    }

    public void loadSettings() {
        // Both flags default to true when the settings file holds no stored value.
        SharedPreferences sp = getSharedPreferences("setting.xml", MODE_PRIVATE);
        soundOn = sp.getBoolean("sound", true);
        musicOn = sp.getBoolean("music", true);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that later initializers and static helpers can reach the application
        // through getInstance.
        instance = this;
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.d(this);
        AppInitializer.init(this);
        UMConfigure.preInit(this, AdConfig.umengAppKey, getString(R.string.channel));
        BitmapLoader.init(this);
        BitmapLoader.setup(this);
        screenWidth = BitmapLoader.getScreenWidth(this);
        screenHeight = BitmapLoader.getScreenHeight(this);
        loadSettings();
        player = new AsyncPlayer("App");
    }
}
