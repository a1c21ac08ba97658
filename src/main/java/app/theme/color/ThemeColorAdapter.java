/*
 * Shows a theme's color list as editable rows and keeps that list and the RecyclerView in step.
 * Every edit changes theme.getTheme() in place and then sends the matching item notification. Each
 * row's click, delete and drag-handle touch is forwarded with its holder to the
 * ThemeAdapterListener, except that a refused delete is not forwarded.
 */
package app.theme.color;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.custom.ThemeAdapterListener;
import app.theme.custom.EditThemeDialog;
import app.ui.base.BaseAdapter;
import app.ui.base.BaseViewHolder;

import com.carot.edgelivebackground.R;
import com.example.edgelivebackground.model.Theme;
import com.example.edgelivebackground.views.ButtonGradient;

import org.jetbrains.annotations.NotNull;

import java.util.Collections;

public final class ThemeColorAdapter extends BaseAdapter<ThemeColorAdapter.ColorHolder> {
    /**
     * Its color list is the adapter's only data; callers that keep the same Theme see every edit
     * made here.
     */
    public Theme theme;
    public ThemeAdapterListener listener;

    public ThemeColorAdapter(@NotNull Context context, @NotNull Theme theme, @NotNull ThemeAdapterListener listener) {
        super(context);
        this.theme = theme;
        this.listener = listener;
    }

    /**
     * Removes the entry first and then notifies, so the item count already matches the
     * notification.
     */
    private void removeItemAt(int position) {
        theme.getTheme().remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Exchanges the two entries rather than shifting the ones between them. When both positions
     * are equal, the list is left alone but the move is still reported.
     */
    public final void moveItem(int fromPosition, int toPosition) {
        if (fromPosition != toPosition) {
            Collections.swap(theme.getTheme(), fromPosition, toPosition);
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    public final void changeItem(int color, int pos) {
        // Remove and then insert at the same index replaces one color. For example, [a, b, c] with
        // changeItem(x, 1) becomes [a, x, c].
        theme.getTheme().remove(pos);
        theme.getTheme().add(pos, Integer.valueOf(color));
        notifyItemChanged(pos);
    }

    @Override
    public int getItemCount() {
        return theme.getTheme().size();
    }

    @Override
    public void onBindViewHolder(@NotNull ColorHolder holder, int position) {
        // The boxed Integer from the list is unboxed here.
        int color = theme.getTheme().get(position);
        holder.applyGradient(color);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    @NotNull
    public ColorHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.list_item_color, parent, false);
        final ColorHolder holder = new ColorHolder(view);

        // The listener gets the holder rather than a position, so it can read the row's current
        // adapter position itself.
        holder.getThemeView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                listener.onColorClicked(holder);
            }
        });

        holder.getDeleteView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // Deletion is refused once the list is at the minimum size, so a theme never drops
                // below that count through this button, and for a row already on its way out; the
                // listener is not told of a refused delete.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION
                        && theme.getTheme().size() > EditThemeDialog.Companion.getMinSizeColor()) {
                    removeItemAt(holder.getAdapterPosition());
                    listener.onColorDeleted(holder);
                }
            }
        });

        // Returning false leaves the touch unconsumed, and the listener hears every touch event on
        // the handle, including down, move and up.
        holder.getMoveView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touched, MotionEvent motionEvent) {
                listener.onDragHandleTouched(holder);
                return false;
            }
        });

        return holder;
    }

    public final void addItem(int color) {
        theme.getTheme().add(Integer.valueOf(color));
        // The new color is appended, so its index is the new size minus one. For example, three
        // colors become four, and position 3 is reported.
        notifyItemInserted(theme.getTheme().size() - 1);
    }

    @NotNull
    public final Theme getTheme() {
        return theme;
    }

    /**
     * Holds the three views of one list_item_color row, found once by id when the row is created.
     */
    public static final class ColorHolder extends BaseViewHolder {
        @NotNull
        public final ButtonGradient themeView;
        @NotNull
        public final ImageView deleteView;
        @NotNull
        public final ImageView moveView;

        public ColorHolder(@NotNull View view) {
            super(view);
            themeView = view.findViewById(R.id.ivTheme);
            deleteView = view.findViewById(R.id.ivDelete);
            moveView = view.findViewById(R.id.ivMove);
        }

        @NotNull
        public final ImageView getDeleteView() {
            return deleteView;
        }

        @NotNull
        public final ButtonGradient getThemeView() {
            return themeView;
        }

        @NotNull
        public final ImageView getMoveView() {
            return moveView;
        }

        /**
         * Passing the same color as both stops makes the gradient button show a single solid
         * color.
         */
        public final void applyGradient(int color) {
            int[] colors = {color, color};
            Theme.Companion.setUpGradientButton(themeView, colors);
        }
    }
}
