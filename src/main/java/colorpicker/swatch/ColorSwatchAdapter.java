/*
 * Backs a grid of color swatches from a fixed int array, inflating a square or a circular cell
 * layout depending on the shape given at construction. Each cell is bound by a ColorViewHolder
 * stored in the view's tag. The holder sets the panel color, shows a checkmark on the selected
 * position and tints that checkmark for contrast. Tapping a cell moves the selection, refreshes
 * the grid and reports the color to the listener; a long press shows the panel's hint.
 */
package colorpicker.swatch;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.graphics.ColorUtils;

import com.jaredrummler.android.colorpicker.ColorPanelView;

/**
 * Shows a grid of color cells.
 */
public class ColorSwatchAdapter extends BaseAdapter {

    public final int[] colors;
    public int shape;
    /**
     * Index into colors of the checked cell; -1, as set by clearSelection, leaves every cell
     * unchecked.
     */
    public int selectedPosition;
    public final OnColorSelectedListener listener;

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public ColorSwatchAdapter(OnColorSelectedListener listener, int[] colors, int selectedPosition, @ColorShape int shape) {
        this.listener = listener;
        this.colors = colors;
        this.selectedPosition = selectedPosition;
        this.shape = shape;
    }

    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ColorViewHolder holder;
        // A new view gets a holder that stores itself in the view's tag, and recycled views read
        // it back, so each cell layout is inflated only once.
        if (view == null) {
            holder = new ColorViewHolder(parent.getContext());
            view = holder.itemView;
        } else {
            holder = (ColorViewHolder) view.getTag();
        }
        holder.bind(position);
        return view;
    }

    public final class ColorViewHolder {

        public View itemView;
        public ColorPanelView colorPanel;
        public ImageView checkmark;
        /**
         * The layout's own border color, restored for cells that do not need a custom border.
         */
        public int borderColor;

        public ColorViewHolder(Context context) {
            itemView = View.inflate(context, shape == ColorShape.SHAPE_SQUARE
                    ? R.layout.cpv_color_item_square : R.layout.cpv_color_item_circle, null);
            this.colorPanel = itemView.findViewById(R.id.cpv_color_panel_view);
            this.checkmark = itemView.findViewById(R.id.cpv_color_image_view);
            this.borderColor = colorPanel.getBorderColor();
            itemView.setTag(this);
        }

        private void updateCheckFilter(int position) {
            // light colors get a black checkmark
            if (position == selectedPosition && ColorUtils.calculateLuminance(colors[position]) >= 0.65) {
                checkmark.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            } else {
                // Clearing matters because holders are reused and may still carry a tint from an
                // earlier color.
                checkmark.setColorFilter(null);
            }
        }

        private void bindClickListeners(final int position) {
            colorPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the cell that is already selected skips the refresh but still
                    // notifies the listener.
                    if (selectedPosition != position) {
                        selectedPosition = position;
                        // The whole grid is refreshed so that the previously checked cell loses
                        // its mark.
                        notifyDataSetChanged();
                    }
                    listener.onColorSelected(colors[position]);
                }
            });
            colorPanel.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    colorPanel.showHint();
                    return true;
                }
            });
        }

        public void bind(int position) {
            int color = colors[position];
            final int alpha = Color.alpha(color);
            colorPanel.setColor(color);
            // Resource 0 clears the image, so unselected cells show no checkmark.
            checkmark.setImageResource(selectedPosition == position ? R.drawable.cpv_preset_checked : 0);
            if (alpha != 255) {
                // Example: alpha 128 is at most 165, so the border takes the same color at full
                // opacity and the checkmark turns black. Alpha 200 keeps the default border and
                // gets a white checkmark.
                if (alpha <= 165) {
                    // OR-ing with 0xff000000 sets the alpha byte to 255 and keeps the RGB
                    // channels.
                    colorPanel.setBorderColor(color | 0xff000000);
                    checkmark.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                } else {
                    colorPanel.setBorderColor(borderColor);
                    checkmark.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                }
            } else {
                colorPanel.setBorderColor(borderColor);
                updateCheckFilter(position);
            }
            // Listeners are rebound on every bind, because a recycled panel may still hold the
            // position of its previous cell.
            bindClickListeners(position);
        }
    }
}
