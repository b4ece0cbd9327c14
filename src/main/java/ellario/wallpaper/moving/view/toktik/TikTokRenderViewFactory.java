/*
 * Supplies the video player with a texture-backed render view set to centre crop, so each video
 * fills its page and any overflow is cut off instead of letterboxed.
 */
package ellario.wallpaper.moving.view.toktik;

import android.content.Context;

import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderView;

/** Renders each video filling the page (centre crop). */
public class TikTokRenderViewFactory extends RenderViewFactory {
    /**
     * Returns a new factory on each call; the factory holds no state.
     */
    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        TextureRenderView view = new TextureRenderView(context);
        view.setScaleType(xyz.doikki.videoplayer.player.VideoView.SCREEN_SCALE_CENTER_CROP);
        return view;
    }
}
