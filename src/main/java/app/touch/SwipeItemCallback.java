package app.touch;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Forwards moves and swipes to an ItemActionListener, and fades swiped items according to how far
 * they have travelled.
 */
public class SwipeItemCallback extends ItemTouchHelper.Callback {
    public static final float DEFAULT_ALPHA = 1.0f;

    private final ItemActionListener listener;

    public SwipeItemCallback(ItemActionListener listener) {
        this.listener = listener;
    }


    // long-press drag is disabled
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    // swiping items is enabled
    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    // movement flags: (drag directions, swipe directions)
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // grid: drag in all four directions, no swipe
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        } else {
            // list: drag up and down, swipe to start or end
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
        }
    }

    // moving only between items of the same view type
    @Override
    public boolean onMove(RecyclerView recyclerView,
                     RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // A drag across items of different view types is refused, so such a move never reaches the
        // listener.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // The listener's boolean result is not consulted, so every same-type move is reported back
        // as accepted.
        listener.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    // item swiped away
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onItemDismissed(viewHolder.getAdapterPosition());
    }

    // fades the item out while it is swiped
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                  float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha falls linearly with distance, whichever way the item moves. On a 400 px wide
            // item, a dX of -100 gives 1 - 100/400 = 0.75.
            final float alpha = DEFAULT_ALPHA - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    // selection state changed
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemStateListener) {
                // if implement ItemStateListener, notify its change
                ((ItemStateListener) viewHolder).onItemSelected();
            }
        }
        // The superclass call runs after the holder is notified, and it runs in every state,
        // including idle.
        super.onSelectedChanged(viewHolder, actionState);
    }

    // interaction finished, restore the item
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restore full opacity after a swipe lowered it, because this view can be bound to another
        // item later.
        viewHolder.itemView.setAlpha(DEFAULT_ALPHA);
        if (viewHolder instanceof ItemStateListener) {
            ((ItemStateListener) viewHolder).onItemReleased();
        }
    }
}
