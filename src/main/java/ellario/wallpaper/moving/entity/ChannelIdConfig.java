/*
 * Returns the channel string resource; App.getInstance must already be set when this is called.
 */
package ellario.wallpaper.moving.entity;

import ellario.wallpaper.moving.App;
import magic.gamebox.player.R;

/** The channel this build is published on. */
public class ChannelIdConfig {
    public static String getValue() {
        return App.getInstance().getString(R.string.channel);
    }
}
