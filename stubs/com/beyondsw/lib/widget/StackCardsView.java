// Stand-in for the StackCardsView library (not served), under the minified member names its
// callers use: a stack of cards from an adapter, the top one (index 0) can be swiped away.
package com.beyondsw.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StackCardsView extends FrameLayout {
    private static final int VISIBLE_CARDS = 3;

    /** The cards' adapter. */
    public abstract static class b_2 {
        private StackCardsView view;

        /** The number of cards. */
        public abstract int a();

        /** The card view of a position, reusing convertView when given. */
        public abstract View e(int position, View convertView, ViewGroup parent);

        /** A card was inserted at position. */
        public void h(int position) {
            refresh();
        }

        /** The card at position was removed. */
        public void i(int position) {
            refresh();
        }

        /** Shows every card again from the current data. */
        public void refresh() {
            if (view != null) view.render();
        }
    }

    /** Swipe listener. */
    public interface g {
        /** The top card is being dragged; progress 0..1 towards being swiped away. */
        void f(View view, float progress, int index);

        /** The card at position was swiped away. */
        void h(int position);
    }

    private final List<g> listeners = new ArrayList<>();
    private final View[] cards = new View[VISIBLE_CARDS];
    private final int touchSlop;
    private b_2 adapter;
    private float downX;
    private View dragged;

    public StackCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(b_2 adapter) {
        this.adapter = adapter;
        adapter.view = this;
        render();
    }

    public void d(g listener) {
        listeners.add(listener);
    }

    public void l(g listener) {
        listeners.remove(listener);
    }

    private void render() {
        removeAllViews();
        int count = Math.min(VISIBLE_CARDS, adapter.a());
        for (int i = count - 1; i >= 0; i--) {
            View card = cards[i] = adapter.e(i, cards[i], this);
            card.setTranslationX(0);
            card.setTranslationY(i * 24f);
            card.setScaleX(1f - i * 0.05f);
            card.setScaleY(1f - i * 0.05f);
            addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0) return false;
        View top = getChildAt(getChildCount() - 1);
        float dx = ev.getX() - downX;
        float progress = Math.min(1f, Math.abs(dx) / Math.max(1, getWidth() / 3f));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged = top;
                top.setTranslationX(dx);
                for (g listener : new ArrayList<>(listeners)) listener.f(top, progress, 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged != null && progress >= 1f && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    for (g listener : new ArrayList<>(listeners)) listener.h(0);
                } else if (dragged != null) {
                    dragged.setTranslationX(0);
                }
                dragged = null;
                return true;
            default:
                return false;
        }
    }
}
