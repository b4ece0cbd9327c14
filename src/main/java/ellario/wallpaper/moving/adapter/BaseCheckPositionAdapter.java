/*
 * Abstract quick-adapter base with no members of its own. Its constructor passes 0 rather than a
 * layout resource.
 */
package ellario.wallpaper.moving.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T,VH>{

    protected BaseCheckPositionAdapter() {
        super(0);
    }
}
