/*
 * Shows each BtnModel from the list given at construction as an item_cf row. Glide loads its image
 * field into img, and its title field fills the title text.
 */
package ellario.wallpaper.moving.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import ellario.wallpaper.moving.entity.BtnModel;

import java.util.List;

import magic.gamebox.player.R;

public class CFAdapter extends BaseQuickAdapter<BtnModel, BaseViewHolder> {

    public CFAdapter(List<BtnModel> data) {
        super(R.layout.item_cf, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BtnModel btnModel) {
        // It reads the public image field directly rather than a getter. ic_empty stays in place
        // until that image loads.
        Glide.with(getContext())
                .load(btnModel.image)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) holder.findView(R.id.img));
        holder.setText(R.id.title, btnModel.title);
    }
}
