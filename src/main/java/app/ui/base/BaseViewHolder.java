/*
 * RecyclerView view holder base with no state of its own, the bound type for BaseAdapter.
 */
package app.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(@NotNull View view) {
        super(view);
    }
}
