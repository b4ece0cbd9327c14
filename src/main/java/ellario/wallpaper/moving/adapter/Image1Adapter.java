/*
 * Shows each DataModel as an item_image1 row holding only its image, which Glide loads into the
 * img view with a placeholder.
 */
package ellario.wallpaper.moving.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import ellario.wallpaper.moving.entity.DataModel;

import magic.gamebox.player.R;

public class Image1Adapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public Image1Adapter() {
        super(R.layout.item_image1);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel dataModel) {
                // The title and type are not used. Only getImg feeds the load, and ic_empty shows
                // until the image arrives.
                Glide.with(getContext())
                        .load(dataModel.getImg())
                        .placeholder(R.mipmap.ic_empty)
                        .into((ImageView) holder.findView(R.id.img));
    }
}
