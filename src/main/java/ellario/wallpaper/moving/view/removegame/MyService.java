/*
 * Plays a looping background track while the service runs. The first start command creates and
 * starts one MediaPlayer, later start commands leave it as it is, and destroying the service
 * releases it.
 */
package ellario.wallpaper.moving.view.removegame;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import magic.gamebox.player.R;

public class MyService extends Service {
    MediaPlayer player = null;

    public MyService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service works only when it is started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (player == null) {
            player = MediaPlayer.create(this, R.raw.merrychristmas);
            if (!player.isLooping())
                player.setLooping(true);
            player.start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
