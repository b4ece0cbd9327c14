/*
 * Backs a pager with one inflated page per list item, adding each page to the pager on instantiate
 * and removing it on destroy. Each page carries a ViewHolder as its tag, holding its position, its
 * container and a PlayMark. Code that drives the player finds the holder through that tag and
 * places the video view into the container. PlayMark is a player control component that reacts
 * only to play state, hiding while the video plays or has buffered.
 */
package ellario.wallpaper.moving.view.toktik;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import ellario.wallpaper.moving.entity.Bizhi;
import magic.gamebox.player.R;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/** One page per video: a container the player is put into and a play mark while it is paused. */
public class Tiktok2Adapter extends PagerAdapter {
    /**
     * The list is held by reference, and getCount follows its current size, so any change to it
     * must be followed by notifyDataSetChanged.
     */
    private final List<Bizhi> items;

    public Tiktok2Adapter(List<Bizhi> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view itself is the key object returned by instantiateItem.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup parent, int position) {
        View page = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tiktok, parent, false);
        ViewHolder holder = new ViewHolder(page);
        holder.position = position;
        // The tag is how outside code reaches a page's position and container.
        page.setTag(holder);
        parent.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup parent, int position, @NonNull Object page) {
        parent.removeView((View) page);
    }

    public static class ViewHolder {
        public int position;
        public final FrameLayout container;
        public final PlayMark controlView;

        ViewHolder(View page) {
            container = page.findViewById(R.id.container);
            // Each page gets its own PlayMark, which stays in the container and shows the play
            // icon until its component receives a playing state.
            controlView = new PlayMark(page.getContext());
            container.addView(controlView);
        }
    }

    /** Shows a play mark over the page unless its video plays. */
    public static class PlayMark extends ImageView implements IControlComponent {
        public PlayMark(Context context) {
            super(context);
            setImageResource(android.R.drawable.ic_media_play);
            setScaleType(ScaleType.CENTER);
        }

        @Override
        public void attach(@NonNull ControlWrapper controlWrapper) {
        }

        @Nullable
        @Override
        public View getView() {
            return this;
        }

        @Override
        public void onVisibilityChanged(boolean isVisible, Animation anim) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
            // Visible in every other state, such as paused, idle or error.
            setVisibility(playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_BUFFERED ? GONE : VISIBLE);
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void setProgress(int duration, int position) {
        }

        @Override
        public void onLockStateChanged(boolean isLocked) {
        }
    }
}
