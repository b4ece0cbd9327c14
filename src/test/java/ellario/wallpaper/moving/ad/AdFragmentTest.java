/*
 * Tests AdFragment's call order with TabFragment, a subclass that records each hook it receives in
 * calls. Attaching the fragment runs only initViews. showAd then calls onShown and onAdClosed at
 * once, with no ad to wait for. A second test checks that the personalized-ad switch is stored in
 * the "ad" shared preferences.
 */
package ellario.wallpaper.moving.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdFragmentTest {

    public static class TabFragment extends AdFragment {
        final List<String> calls = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            // A layout from the platform, so the fragment needs no app resources.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initViews() {
            calls.add("initViews");
        }

        @Override
        protected void onShown() {
            calls.add("onShown");
        }

        @Override
        protected void onAdClosed() {
            calls.add("onAdClosed");
        }
    }

    @Test
    public void showAdWithNoAdReachesOnShownThenOnAdClosed() {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        TabFragment tab = new TabFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertEquals(List.of("initViews"), tab.calls);

        // The two hooks arrive in order and at once, before showAd returns.
        tab.showAd();
        assertEquals(List.of("initViews", "onShown", "onAdClosed"), tab.calls);
    }

    @Test
    public void personalizedAdSwitchIsStored() {
        // The switch is on until it is set, and setting it writes the boolean key that the last
        // assert reads directly.
        assertTrue(AdPreferences.isPersonalizedAdEnabled());
        AdPreferences.setPersonalizedAdEnabled(false);
        assertFalse(AdPreferences.isPersonalizedAdEnabled());
        assertFalse(ellario.wallpaper.moving.App.getInstance()
                .getSharedPreferences("ad", 0).getBoolean("personalized_ad", true));
    }
}
