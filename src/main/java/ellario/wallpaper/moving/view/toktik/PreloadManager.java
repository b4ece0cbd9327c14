/*
 * One shared instance records whether preloading is paused, along with the position and direction
 * from the latest pause or resume call; each call overwrites all three.
 */
package ellario.wallpaper.moving.view.toktik;

import android.content.Context;

/** Whether the pages next to the current one may load ahead: not while the user is swiping. */
public class PreloadManager {
    private static PreloadManager instance;
    private boolean paused;
    private int position;
    private boolean reverse;

    /**
     * Created lazily on the first call; synchronized so that concurrent first calls share a single
     * instance.
     */
    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) instance = new PreloadManager();
        return instance;
    }

    public void pausePreload(int position, boolean reverse) {
        paused = true;
        this.position = position;
        this.reverse = reverse;
    }

    public void resumePreload(int position, boolean reverse) {
        paused = false;
        this.position = position;
        this.reverse = reverse;
    }
}
