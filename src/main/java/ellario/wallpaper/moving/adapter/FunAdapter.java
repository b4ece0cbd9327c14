/*
 * Shows each Integer from the given list as a drawable resource in the img view of an item_fun
 * row.
 */
package ellario.wallpaper.moving.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import magic.gamebox.player.R;

public class FunAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public FunAdapter(List<Integer> data) {
        super(R.layout.item_fun, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer imageRes) {
        // The item must be a valid drawable resource id, because it is passed straight to
        // setImageResource.
        holder.setImageResource(R.id.img, imageRes);
    }
}
