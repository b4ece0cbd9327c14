/*
 * Shows each DataModel as an item_image_d row holding only its image, which Glide loads into the
 * img view with a placeholder.
 */
package ellario.wallpaper.moving.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import ellario.wallpaper.moving.entity.DataModel;

import magic.gamebox.player.R;

public class ImageDAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public ImageDAdapter() {
        super(R.layout.item_image_d);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel dataModel) {
        // Only getImg is read. The load is tied to the adapter's context, and ic_empty shows until
        // it finishes.
        Glide.with(getContext())
                .load(dataModel.getImg())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) holder.findView(R.id.img));
    }
}
