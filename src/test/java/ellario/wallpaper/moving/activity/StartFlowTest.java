/*
 * Tests the launch path. StartActivity shows an agreement dialog until the user accepts, then
 * starts SplashActivity. SplashActivity fetches config from the address in AppInitializer.baseUrl,
 * fills AdConfig and AdActivity, and then starts MainActivity even when the fetch fails.
 * MainActivity shows five tabs over a pager. MockWebServer serves the splash responses and records
 * the requests.
 */
package ellario.wallpaper.moving.activity;

import static ellario.wallpaper.moving.Ui.await;
import static ellario.wallpaper.moving.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ellario.wallpaper.moving.MainActivity;
import ellario.wallpaper.moving.ad.AdActivity;
import ellario.wallpaper.moving.ad.AdConfig;
import ellario.wallpaper.moving.repository.AppInitializer;
import magic.gamebox.player.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Reading the next started intent removes it from the shadow's queue, so each start can be
     * checked only once.
     */
    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchAsksForAgreementAndLaterLaunchesSkipIt() {
        StartActivity denied = Robolectric.setupActivity(StartActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The two links start a screen with type 0 and type 1, while the dialog stays up for the
        // next click.
        dialog.findViewById(R.id.tv_privacy).performClick();
        assertEquals(0, shadowOf(denied).getNextStartedActivity().getIntExtra("type", -1));
        dialog.findViewById(R.id.tv_agreement).performClick();
        assertEquals(1, shadowOf(denied).getNextStartedActivity().getIntExtra("type", -1));
        // Denying finishes the activity without starting anything.
        dialog.findViewById(R.id.btn_deny).performClick();
        assertTrue(denied.isFinishing());
        assertNull(started(denied));

        // Because the denial stored nothing, the dialog appears again. Agreeing starts
        // SplashActivity.
        StartActivity agreed = Robolectric.setupActivity(StartActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        assertEquals(SplashActivity.class.getName(), started(agreed));
        assertTrue(agreed.isFinishing());

        // Clearing the recorded dialogs means a null afterwards proves this launch showed none,
        // because the agreement was remembered.
        ShadowDialog.reset();
        StartActivity later = Robolectric.setupActivity(StartActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(SplashActivity.class.getName(), started(later));
    }

    private SplashActivity splash(MockWebServer server) throws Exception {
        // Must be set before the activity is built, since the splash requests its config while
        // starting. It is finished once it has moved on.
        AppInitializer.baseUrl = server.url("/").toString();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        await(() -> splash.isFinishing());
        return splash;
    }

    @Test
    public void splashAppliesTheConfigAndOpensMain() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // closeAd 1 sets adClosed. adDelay "5" becomes 300000 ms, which is 5 × 60 × 1000.
            server.enqueue(new MockResponse().setBody("{\"code\":200,\"closeAd\":1,\"vacation\":0,"
                    + "\"obj\":{\"adMode\":\"2\",\"adDelay\":\"5\",\"appName\":\"盒子\",\"vivo\":\"v1\"}}"));
            SplashActivity splash = splash(server);
            // The config key sent in the query is the app's package name.
            assertEquals("/api/queryConfigByKey?key=magic.gamebox.player", server.takeRequest().getPath());
            assertTrue(AdConfig.adClosed);
            assertEquals(2, AdConfig.adMode);
            assertEquals(300000, AdActivity.adDelayMillis);
            assertEquals("盒子", AdConfig.appName);
            assertEquals("v1", AdConfig.vivo);
            assertEquals(MainActivity.class.getName(), started(splash));
        }
    }

    @Test
    public void splashTriesThreeTimesThenGoesOn() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // Four failures are queued but exactly three requests are expected: three attempts,
            // then MainActivity regardless.
            for (int i = 0; i < 4; i++) server.enqueue(new MockResponse().setResponseCode(503));
            SplashActivity splash = splash(server);
            assertEquals(3, server.getRequestCount());
            assertEquals(MainActivity.class.getName(), started(splash));
        }
    }

    @Test
    public void mainShowsFiveTabsThatSelectTheirPages() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idle();
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        QMUIViewPager pager = main.findViewById(R.id.pager);
        assertEquals(5, tabs.getTabCount());
        assertEquals(5, pager.getAdapter().getCount());
        // A touch-down the pager does not consume shows that swiping between pages is disabled.
        assertFalse("swiping is off", pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        assertNotNull(main.findViewById(R.id.bannerView));
        String[] names = {"首页", "资讯", "象棋", "答题", "我的"};
        // Goes from the last tab to the first, so every selection changes the page, since page 0
        // is current at start.
        for (int i = names.length - 1; i >= 0; i--) {
            assertEquals(names[i], tabs.getTab(i).getText().toString());
            tabs.selectTab(i);
            idle();
            assertEquals(i, pager.getCurrentItem());
        }
    }
}
