package app.theme.custom;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

/**
 * Callbacks about the colour rows of one theme, keyed by ViewHolder. Receivers read its adapter
 * position to find the colour.
 */
public interface ThemeAdapterListener {
    void onColorClicked(@NotNull RecyclerView.ViewHolder viewHolder);

    void onDragHandleTouched(@NotNull RecyclerView.ViewHolder viewHolder);

    void onColorDeleted(@NotNull RecyclerView.ViewHolder viewHolder);
}
