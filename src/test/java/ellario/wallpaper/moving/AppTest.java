/*
 * Checks that starting the application leaves its shared static state ready: the instance, the
 * HTTP client and base address, a nonzero screen size and both sound flags. It then drives the
 * static music calls.
 */
package ellario.wallpaper.moving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ellario.wallpaper.moving.repository.AppInitializer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void applicationStartsWithEveryInitializerAndPlaysMusic() {
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        assertNotNull(AppInitializer.client);
        assertEquals("http://127.0.0.1:8080/", AppInitializer.baseUrl);
        assertTrue(App.screenWidth > 0 && App.screenHeight > 0);
        assertTrue(App.soundOn && App.musicOn);

        // Starting a second track while one plays must keep playing true; only stopMusic clears
        // it.
        App.playMusic(0);
        assertTrue(App.playing);
        App.playMusic(1);
        assertTrue(App.playing);
        App.stopMusic();
        assertFalse(App.playing);
    }
}
