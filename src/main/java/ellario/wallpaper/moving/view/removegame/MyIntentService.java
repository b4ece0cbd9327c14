/*
 * Plays one short sound per request on the IntentService worker thread. The "type" extra picks the
 * warning, click or correct sound, and the worker blocks for the sound's duration before releasing
 * the player.
 */
package ellario.wallpaper.moving.view.removegame;

import android.app.IntentService;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;

import magic.gamebox.player.R;

public class MyIntentService extends IntentService {
    MediaPlayer player = null;
    public MyIntentService()
    {
        super( "MyIntentService" );
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent!=null){
            Bundle bundle = intent.getExtras();
            String type = bundle.getString("type");
            // A switch on a String throws NullPointerException when the value is null, so callers
            // must always set the "type" extra.
            switch (type){
                case "wa":
                     player = MediaPlayer.create(this,R.raw.warning);
                     break;
                case "cl":
                    player = MediaPlayer.create(this,R.raw.click);
                    break;
                case "ac":
                    player = MediaPlayer.create(this,R.raw.correct);
                    break;
                default:break;
            }
            player.start();
            // The worker waits for the sound to end and then frees its player.
            SystemClock.sleep(player.getDuration());
            player.release();
        }
    }
}
