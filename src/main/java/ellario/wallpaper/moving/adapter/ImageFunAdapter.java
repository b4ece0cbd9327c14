/*
 * Shows each Integer from the given list as a drawable resource in the img view of an
 * item_fun_image row.
 */
package ellario.wallpaper.moving.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import magic.gamebox.player.R;

public class ImageFunAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public ImageFunAdapter(List<Integer> data) {
        super(R.layout.item_fun_image, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer imageRes) {
        // Each item must be a drawable resource id, because it is set directly on the view.
        holder.setImageResource(R.id.img,imageRes);

    }
}
