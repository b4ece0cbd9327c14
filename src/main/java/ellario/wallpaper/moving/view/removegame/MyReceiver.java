/*
 * Broadcast receiver that compares each intent's action with one custom action string. The intent
 * must carry an action, since equals is called on it.
 */
package ellario.wallpaper.moving.view.removegame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("searching.recognizing.images.based")) {

        }
    }
}
