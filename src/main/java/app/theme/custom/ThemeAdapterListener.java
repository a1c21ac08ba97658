package app.theme.custom;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

/**
 * Callbacks keyed by ViewHolder. Receivers read its adapter position to find the theme.
 */
public interface ThemeAdapterListener {
    void onThemeSelected(@NotNull RecyclerView.ViewHolder viewHolder);

    void onThemeLongClicked(@NotNull RecyclerView.ViewHolder viewHolder);

    void onThemeDeleted(@NotNull RecyclerView.ViewHolder viewHolder);
}
