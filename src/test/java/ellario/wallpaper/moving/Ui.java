/*
 * Helpers that let the screen tests advance the main looper and find views by the text they show.
 * idle and seconds move simulated time only. await also sleeps in real time so that other threads
 * can post back. findText searches depth first, and tapText builds on it to click the way a user
 * would.
 */
package ellario.wallpaper.moving;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the screen tests share: letting time pass on the main looper and finding shown text. */
public final class Ui {
    public static void idle() {
        seconds(1);
    }

    /** Second by second, so that a clock that posts its next tick from the last one keeps up. */
    public static void seconds(int n) {
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** Lets time pass until done holds (work on other threads posts back to the main looper). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 1000 rounds, about ten seconds of real time and ten of looper time. The
        // final assert makes a condition that never holds fail the test instead of hanging it.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    /** The text a view shows, or null for a view without text. */
    public static CharSequence text(View view) {
        // QMUIQQFaceView is not a TextView, so it needs its own branch.
        return view instanceof TextView ? ((TextView) view).getText()
                : view instanceof QMUIQQFaceView ? ((QMUIQQFaceView) view).getText() : null;
    }

    /** The first view under view that shows text, or null. */
    public static View findText(View view, String text) {
        CharSequence shown = text(view);
        // Needs an exact match of characters, with styling ignored. A parent is checked before its
        // children, so the first match in depth-first order wins.
        if (shown != null && text.contentEquals(shown)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text as a user would: the nearest clickable view that holds it. */
    public static boolean tapText(View root, String text) {
        View view = findText(root, text);
        // Climbs to the nearest clickable ancestor and stops at the root, whose parent is not a
        // View.
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // performClick returns false when no click listener ran, so a tap on a tree with nothing
        // listening reports false.
        return view != null && view.performClick();
    }
}
