/*
 * Shows each DataModel as an item_article row: Glide loads its image into the img view, and its
 * title and type fill two text views.
 */
package ellario.wallpaper.moving.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import ellario.wallpaper.moving.entity.DataModel;

import magic.gamebox.player.R;

public class ArticleAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public ArticleAdapter() {
        super(R.layout.item_article);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel dataModel) {
        // The load is tied to the adapter's context. The ic_empty image shows until the real image
        // arrives or if it never loads.
        Glide.with(getContext())
                .load(dataModel.getImg())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) holder.getView(R.id.img));
        holder.setText(R.id.title, dataModel.getTitle());
        holder.setText(R.id.type, dataModel.getType());
    }
}
