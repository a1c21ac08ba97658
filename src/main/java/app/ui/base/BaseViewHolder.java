package app.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import k.c.a.d_2;

/**
 * Shared holder type that BaseAdapter requires of its view holders.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(@d_2 View view) {
        super(view);
    }
}
