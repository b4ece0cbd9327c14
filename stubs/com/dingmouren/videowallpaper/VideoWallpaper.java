// Stand-in for the video-wallpaper library (not served): keeps the chosen video and hands its
// live wallpaper to the system's chooser; the wallpaper plays the video, muted and looping.
package com.dingmouren.videowallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class VideoWallpaper {
    private static final String PREFS = "video_wallpaper";

    /** Sets the local video file as the live wallpaper, through the system's chooser. */
    public void b(Context context, String path) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("path", path).apply();
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, Service.class));
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static class Service extends WallpaperService {
        @Override
        public Engine onCreateEngine() {
            return new Engine() {
                private MediaPlayer player;

                @Override
                public void onSurfaceCreated(SurfaceHolder holder) {
                    String path = getSharedPreferences(PREFS, MODE_PRIVATE).getString("path", null);
                    try {
                        player = new MediaPlayer();
                        player.setSurface(holder.getSurface());
                        player.setDataSource(path);
                        player.setLooping(true);
                        player.setVolume(0, 0);
                        player.prepare();
                        player.start();
                    } catch (Exception e) {
                        onSurfaceDestroyed(holder);
                    }
                }

                @Override
                public void onSurfaceDestroyed(SurfaceHolder holder) {
                    if (player != null) player.release();
                    player = null;
                }
            };
        }
    }
}
