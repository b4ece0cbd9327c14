/*
 * Drives the home screen inside a bare AppCompatActivity under Robolectric. host() attaches
 * HomeFragment and lets the main looper settle. Each test then works one of its lists or the card
 * stack and reads the Intent the host recorded as started. previewUrl checks that this Intent
 * targets the image preview activity and returns its URL extra, which the test compares with an
 * ArticleRepository entry. Tests that expect a preview grant storage permission first; the last
 * test leaves it out to reach the permission dialog.
 */
package ellario.wallpaper.moving.fragment;

import static ellario.wallpaper.moving.Ui.findText;
import static ellario.wallpaper.moving.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cc.shinichi.library.ImagePreview;
import ellario.wallpaper.moving.activity.Image1Activity;
import ellario.wallpaper.moving.repository.ArticleRepository;
import magic.gamebox.player.R;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {


    /**
     * Grants the permission on the application shadow, so the fragment's later permission checks
     * find it held.
     */
    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * commitNow attaches the fragment synchronously, so its views can be looked up through the
     * activity once idle() has drained pending main-thread work.
     */
    private AppCompatActivity host() {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        idle();
        return host;
    }

    /**
     * Takes the next started Intent off the shadow's queue, so a second call sees the following
     * one. If nothing was started, next is null and the test fails with a NullPointerException.
     */
    private static String previewUrl(AppCompatActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreview.PreviewActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra(ImagePreview.EXTRA_URL);
    }

    /**
     * Sends a synthetic rightward drag through the view, with all events sharing one down time and
     * spaced 10 ms apart: down at the centre, a 50-pixel move, a move a full view width right,
     * then up. For a view 400 pixels wide the finger goes from x=200 to x=600 and ends outside the
     * view.
     */
    private static void swipe(View view) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f, x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + 50, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + view.getWidth(), y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x + view.getWidth(), y, 0));
    }

    @Test
    public void swipingTheTopCardMovesItToTheBottomAndATapPreviewsIt() {
        grantStorage();
        AppCompatActivity host = host();
        View stack = host.findViewById(R.id.stack_cards);
        // The stack starts with three cards as children.
        assertEquals(3, ((ViewGroup) stack).getChildCount());
        swipe(stack);
        idle();
        ViewGroup cards = (ViewGroup) stack;
        // ViewGroup draws its last child over the others, so this taps the card that is on top
        // after the swipe. Its preview must carry entry 31 of the 美女 type.
        cards.getChildAt(cards.getChildCount() - 1).performClick();
        idle();
        assertEquals(ArticleRepository.getByType("美女").get(31).content, previewUrl(host));
    }

    @Test
    public void shortcutsOpenImage1ActivityWhoseGridPreviewsAPicture() {
        grantStorage();
        AppCompatActivity host = host();
        RecyclerView shortcuts = host.findViewById(R.id.funList);
        // Four shortcuts are bound, and the third one (position 2) must open Image1Activity with
        // type extra 2.
        assertEquals(4, shortcuts.getAdapter().getItemCount());
        shortcuts.getChildAt(2).performClick();
        idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(Image1Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", -1));

        // The recorded Intent is replayed into a real Image1Activity, so its extras drive how the
        // grid is set up.
        Image1Activity grid = Robolectric.buildActivity(Image1Activity.class, next).setup().get();
        idle();
        RecyclerView rv = grid.findViewById(R.id.rv1);
        // The grid lays out three columns and holds 50 pictures. Tapping position 1 previews entry
        // 51 of the unfiltered picture list.
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(50, rv.getAdapter().getItemCount());
        rv.getChildAt(1).performClick();
        assertEquals(ArticleRepository.getByType("").get(51).content, previewUrl(grid));
        ((QMUITopBarLayout) grid.findViewById(R.id.topBar)).findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(grid.isFinishing());
    }

    @Test
    public void withoutStoragePermissionATapAsksForItInsteadAndALaterShortcutStillOpens() {
        // grantStorage() is not called here, so the fragment's permission check fails.
        AppCompatActivity host = host();
        RecyclerView pictures = host.findViewById(R.id.rv);
        pictures.getChildAt(0).performClick();
        idle();
        // Nothing is started; a QMUIDialog is shown instead.
        assertNull(shadowOf(host).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof QMUIDialog && dialog.isShowing());
        // Pressing the 是 button opens the app's system settings page and dismisses the dialog.
        findText(dialog.getWindow().getDecorView(), "是").performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(host).getNextStartedActivity().getAction());
        assertTrue(!dialog.isShowing());
        ((RecyclerView) host.findViewById(R.id.funList)).getChildAt(0).performClick();
        idle();
        assertEquals(Image1Activity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

}
