/*
 * Shows each Integer item as a drawable resource in the img view. It reads nothing else from the
 * item.
 */
package ellario.wallpaper.moving.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import magic.gamebox.player.R;

public class CFAdapter2 extends BaseQuickAdapter<Integer, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder holder, Integer imageRes) {
        holder.setImageResource(R.id.img, imageRes);
    }

    /**
     * Because the constructor is protected and passes layout 0, only subclasses or code in this
     * package can create the adapter.
     */
    protected CFAdapter2() {
        super(0);
    }
}
