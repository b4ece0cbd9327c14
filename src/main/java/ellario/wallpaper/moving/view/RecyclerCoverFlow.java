/*
 * Horizontal RecyclerView that, after each layout and each scroll, scales and fades every child by
 * its distance from the centre.
 */
package ellario.wallpaper.moving.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A horizontal list shown as a cover flow: items shrink and fade the farther they are from the centre. */
public class RecyclerCoverFlow extends RecyclerView {

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }

    private void applyCoverFlow() {
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Distance from the child's centre to the list's centre as a fraction of the width;
            // max(1, …) avoids dividing by zero before layout.
            float distance = Math.abs((child.getLeft() + child.getRight()) / 2f - center) / Math.max(1, getWidth());
            // Scale drops 0.4 per full width and never goes below 0.6. With width 1000 and a child
            // centre at 750, the distance is 0.25 and the scale is 0.9, which is also used as
            // alpha.
            float scale = 1f - 0.4f * Math.min(1f, distance);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(scale);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyCoverFlow();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyCoverFlow();
    }
}
