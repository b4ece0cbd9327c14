/*
 * Maps the MOVE, CAPTURE and CHECK indices that GameLogic passes to GameView.playSound onto raw
 * sounds, in SOUND_RES_IDS order.
 */
package ellario.wallpaper.moving.view.game;

import magic.gamebox.player.R;

/** The game's sounds; GameLogic plays them by index. */
public class SoundIds {
    public static final int MOVE = 0;
    public static final int CAPTURE = 1;
    public static final int CHECK = 2;
    public static final int[] SOUND_RES_IDS = {R.raw.click, R.raw.correct, R.raw.warning};
}
