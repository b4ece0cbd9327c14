/*
 * Turns a horizontal ViewPager into a vertical one in two ways: it swaps the axes of each touch
 * event before ViewPager sees it, and its page transformer cancels the horizontal slide and moves
 * pages by their height instead.
 */
package ellario.wallpaper.moving.view.toktik;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/** A ViewPager that pages up and down: its pages are moved vertically and the swipe is turned. */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, (@NonNull View page, float position) -> {
            // position is the page's offset in page widths. Multiplying -position by the width
            // undoes ViewPager's horizontal shift, and multiplying position by the height puts the
            // next page (position 1) one screen below.
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(position * page.getHeight());
        });
    }

    /** The event with x and y swapped, in the pager's scale. */
    private MotionEvent swapped(MotionEvent ev) {
        float w = getWidth(), h = getHeight();
        // Scaled by the aspect ratio so that a swipe across the full height reads as one across
        // the full width; applying it twice returns the original coordinates.
        ev.setLocation(ev.getY() / h * w, ev.getX() / w * h);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapped(ev));
        // Swaps back so that children get the event in their own coordinates when the pager does
        // not intercept it.
        swapped(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapped(ev));
    }
}
