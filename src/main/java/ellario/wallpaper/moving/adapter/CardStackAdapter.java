/*
 * Feeds a list of DataModel cards to a StackCardsView. It inflates item_card views and reuses them
 * through a holder kept in each view's tag. Taps on a card image go to an OnCardClickListener. The
 * list is held by reference: setData swaps it, and moveToBottom reorders it in place.
 */
package ellario.wallpaper.moving.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.beyondsw.lib.widget.StackCardsView;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import ellario.wallpaper.moving.entity.DataModel;

import java.util.ArrayList;
import java.util.List;

import magic.gamebox.player.R;

public class CardStackAdapter extends StackCardsView.b_2 {

    private List<DataModel> data = new ArrayList<>();
    private OnCardClickListener listener;

    /**
     * Keeps the caller's list itself, so later changes the caller makes to that list show up here.
     */
    public CardStackAdapter(List<DataModel> data) {
        this.data = data;
    }

    @Override
    public int a() {
        return data.size();
    }

    @Override
    public View e(int position, View contentView, ViewGroup parent) {
        CardViewHolder viewHolder;
        // With no view to reuse, it inflates item_card and creates a holder, whose constructor
        // stores itself as the view's tag.
        if (contentView == null) {
            contentView = View.inflate(parent.getContext(), R.layout.item_card, null);
            viewHolder = new CardViewHolder(contentView);
        } else {
            // A reused view already carries the holder that was set in its tag when the view was
            // first inflated here.
            viewHolder = (CardViewHolder) contentView.getTag();
        }

        viewHolder.bind(data.get(position), listener);
        return contentView;
    }

    public DataModel getTopItem() {
        // The list's get throws IndexOutOfBoundsException when the list is empty.
        return data.get(0);
    }

    // Moves the card at the given position to the end of the stack
    public void moveToBottom(int position) {
        // Example: with cards [A, B, C] and position 0, the list becomes [B, C, A]. i receives 0
        // after the removal, and h receives the new last index, 2.
        DataModel model = data.get(position);
        data.remove(position);
        i(position);
        data.add(model);
        h(data.size() - 1);
    }

    /**
     * Only the reference changes. Later calls to a() and e() read the new list.
     */
    public void setData(List<DataModel> data) {
        this.data = data;
    }

    public void setOnCardClickListener(OnCardClickListener listener) {
        this.listener = listener;
    }

    private static class CardViewHolder {
        private final QMUIRadiusImageView2 image;

        CardViewHolder(View view) {
            image = view.findViewById(R.id.img);
            view.setTag(this);
        }

        void bind(DataModel data, OnCardClickListener listener) {
            // Captures the listener that was passed at bind time. A listener set later reaches
            // this card only after it is bound again.
            image.setOnClickListener(v -> {
                listener.onItemClick(data);
            });
                Glide.with(image.getContext())
                        .load(data.img)
                        .placeholder(R.mipmap.ic_empty)
                        .into(image);

        }
    }

    public interface OnCardClickListener {
        void onItemClick(DataModel dataModel);
    }
}
