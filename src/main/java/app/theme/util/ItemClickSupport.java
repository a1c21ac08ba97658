/*
 * Adds item click and long-click callbacks to a RecyclerView by setting view listeners on each
 * child as it is attached. A single instance per RecyclerView is stored in the view's tag under
 * R.id.item_click_support; get reuses it, and remove unregisters the attach listener and clears
 * the tag. The click handler resolves the holder of the clicked view and reports its adapter
 * position, optionally for listed child view ids as well as the whole item.
 */
package app.theme.util;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.carot.edgelivebackground.R;

public class ItemClickSupport {
    public final static String TAG = "d";

    public final RecyclerView recyclerView;
    public int[] childIds;

    public OnItemClickListener itemClickListener;
    public OnItemLongClickListener itemLongClickListener;

    /**
     * findContainingViewHolder walks up from v, so this handler works both for the item view and
     * for nested child views registered through childIds.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(v);
                if (holder != null) {
                    // The adapter position is passed on unchecked, so it can be
                    // RecyclerView.NO_POSITION while a layout update is pending.
                    int position = holder.getAdapterPosition();
                    itemClickListener.onItemClick(recyclerView, position, v, holder.itemView);
                } else {
                    Log.d(TAG, "onClick: can not find view holder");
                }
            }
        }
    };

    /**
     * getChildViewHolder needs v to be a direct child of the RecyclerView; this holds because the
     * listener is only set on item views.
     */
    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (itemLongClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                return itemLongClickListener.onItemLongClick(recyclerView, holder.getAdapterPosition(), v);
            }
            return false;
        }
    };

    public RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewDetachedFromWindow(View view) {

        }

        // Wires the click listeners onto each child view as it gets attached.
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Listeners are wired only when a child attaches, so they must be set before items are
            // attached; views already on screen get them only after being re-attached.
            if (itemClickListener != null) {
                if (childIds != null) {
                    int length = childIds.length;
                    for (int i = 0; i < length; i++) {
                        View childView = view.findViewById(childIds[i]);
                        if (childView != null) {
                            childView.setOnClickListener(clickListener);
                        }
                    }
                }
                // The item view is always wired, so with ids given both the listed children and
                // the whole item report clicks.
                view.setOnClickListener(clickListener);
            }

            if (itemLongClickListener != null) {
                view.setOnLongClickListener(longClickListener);
            }
        }
    };

    /**
     * Storing itself in the tag lets get return this same instance, so a second ItemClickSupport
     * is not stacked on the same RecyclerView.
     */
    public ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.setTag(R.id.item_click_support, this);
        this.recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static ItemClickSupport get(RecyclerView recyclerView) {
        ItemClickSupport support = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(recyclerView);
        }

        return support;
    }

    /**
     * Returns null when none is attached; listeners already set on existing child views stay in
     * place after detaching.
     */
    public static ItemClickSupport remove(RecyclerView recyclerView) {
        ItemClickSupport support = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        if (support != null) {
            support.detach(recyclerView);
        }
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        return setOnChildClickListener(null, listener);
    }

    /**
     * A null ids array means only whole-item clicks are reported; the array is stored as given,
     * not copied.
     */
    public ItemClickSupport setOnChildClickListener(int[] ids, OnItemClickListener listener) {
        this.itemClickListener = listener;
        this.childIds = ids;
        return this;
    }

    public ItemClickSupport setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
        return this;
    }

    private void detach(RecyclerView recyclerView) {
        recyclerView.removeOnChildAttachStateChangeListener(this.attachListener);
        recyclerView.setTag(R.id.item_click_support, null);
    }

    public interface OnItemClickListener {
        /**
         * @param parent   the recyclerView
         * @param position the position of adapter view
         * @param view     receiver click view
         * @param itemView the view holder's item view
         */
        void onItemClick(RecyclerView parent, int position, View view, View itemView);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView parent, int position, View v);
    }
}
