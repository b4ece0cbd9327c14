/*
 * Exercises the profile screen. mine() hosts MineFragment, and clicked() taps a view and returns
 * the Intent it started. The started Intents are then replayed into AdviceActivity or
 * PrivacyActivity to check what those screens do. The policy test points AppInitializer.baseUrl at
 * a MockWebServer and queues one reply per page load, so page() must be called once per enqueued
 * response, in the same order. The ad-switch test relies on the choice surviving into a freshly
 * created fragment.
 */
package ellario.wallpaper.moving.fragment;

import static ellario.wallpaper.moving.Ui.await;
import static ellario.wallpaper.moving.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import ellario.wallpaper.moving.activity.AdviceActivity;
import ellario.wallpaper.moving.activity.PrivacyActivity;
import ellario.wallpaper.moving.ad.AdPreferences;
import ellario.wallpaper.moving.repository.AppInitializer;
import magic.gamebox.player.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Does not call idle(). Callers that need pending work to run go through clicked(), which
     * idles after the tap.
     */
    private AppCompatActivity mine() {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        return host;
    }

    /**
     * Returns null when the tap started nothing. The returned Intent is taken off the shadow's
     * queue.
     */
    private static Intent clicked(AppCompatActivity host, int id) {
        host.findViewById(id).performClick();
        idle();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void feedbackNeedsOneFieldAndThenCloses() {
        // The feedback entry opens AdviceActivity.
        assertEquals(AdviceActivity.class.getName(), clicked(mine(), R.id.qib_advice).getComponent().getClassName());
        // AdviceActivity is built directly, with no extras.
        AdviceActivity advice = Robolectric.setupActivity(AdviceActivity.class);
        // Submitting with every field empty only shows a toast and keeps the screen open.
        advice.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertEquals("未输入反馈建议及联系方式", ShadowToast.getTextOfLatestToast());
        assertFalse(advice.isFinishing());
        ((EditText) advice.findViewById(R.id.edit_phone)).setText("13800000000");
        advice.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertEquals("反馈已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(advice.isFinishing());
    }

    /** Opens the page of that type and returns the URL it loads once the reply (or failure) is in. */
    private static String page(Intent intent, String expectedUmengId, MockWebServer server) throws Exception {
        // Waits until the WebView has loaded some URL, then checks three things: exactly one
        // request reached the server with the expected umengid, the loading dialog is gone, and
        // finishing the page injects the app name through JavaScript.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        WebView web = privacy.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        await(() -> shadow.getLastLoadedUrl() != null);
        // takeRequest returns requests in arrival order, so each page() call consumes the request
        // made by its own activity.
        assertEquals("/api/getPolicyInfo?umengid=" + expectedUmengId + "&channelId=default", server.takeRequest().getPath());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The client's onPageFinished is invoked by hand to trigger the script injection.
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        assertEquals("textModify('" + privacy.getString(R.string.app_name) + "')", shadow.getLastEvaluatedJavascript());
        return shadow.getLastLoadedUrl();
    }

    @Test
    public void policyPagesComeFromTheServerOrTheBundledAsset() throws Exception {
        AppCompatActivity host = mine();
        // The two entries are told apart by the type extra: 0 for the policy and 1 for the
        // agreement. page() replays them into PrivacyActivity.
        Intent policy = clicked(host, R.id.qib_private);
        Intent agreement = clicked(host, R.id.qib_user);
        assertEquals(0, policy.getIntExtra("type", -1));
        assertEquals(1, agreement.getIntExtra("type", -1));
        try (MockWebServer server = new MockWebServer()) {
            // Points the shared base URL at the mock server, so the policy request is answered
            // locally.
            AppInitializer.baseUrl = server.url("/").toString();
            // A code 200 reply with a pageUrl makes the page load that file under a fixed remote
            // base. A 404 code in the body and an HTTP 500 both fall back to the matching bundled
            // asset. The agreement asks with its own umengid suffix.
            server.enqueue(new MockResponse().setBody("{\"code\":200,\"obj\":{\"pageUrl\":\"p.html\"}}"));
            assertEquals("https://pages.example/m/p.html", page(policy, "magic.gamebox.player", server));
            server.enqueue(new MockResponse().setBody("{\"code\":404}"));
            assertEquals("file:///android_asset/user_agreement.html", page(agreement, "magic.gamebox.player.UserRule", server));
            server.enqueue(new MockResponse().setResponseCode(500));
            assertEquals("file:///android_asset/privacy_policy.html", page(policy, "magic.gamebox.player", server));
        }
    }

    @Test
    public void personalizedAdSwitchFlipsAndIsRemembered() {
        AppCompatActivity host = mine();
        ImageView icon = host.findViewById(R.id.qib_user_notice);
        // The icon starts on the open drawable, so personalized ads are on by default.
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(icon.getDrawable()).getCreatedFromResId());
        clicked(host, R.id.qib_user_notice);
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("个性化广告已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(AdPreferences.isPersonalizedAdEnabled());
        // A new fragment reads the stored choice, so its icon starts closed.
        ImageView again = mine().findViewById(R.id.qib_user_notice);
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(again.getDrawable()).getCreatedFromResId());
    }
}
