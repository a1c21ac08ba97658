/*
 * Row callbacks from a theme list that select a theme or open its editor.
 */
package app.theme.custom;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public interface ThemeClickListener {
    void itemClick(@NotNull RecyclerView.ViewHolder viewHolder);

    void editThemeClick(@NotNull RecyclerView.ViewHolder viewHolder);
}
