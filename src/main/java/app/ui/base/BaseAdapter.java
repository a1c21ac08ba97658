/*
 * RecyclerView adapter base that keeps the context it was built with and one LayoutInflater made
 * from it, so subclasses can inflate item views and read string resources without carrying their
 * own context.
 */
package app.ui.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public abstract class BaseAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    @NotNull
    public final Context context;
    @NotNull
    public final LayoutInflater inflater;

    @NotNull
    public final String getString(int resId) {
        return this.context.getString(resId);
    }

    @NotNull
    public final String getFormattedString(int resId, @NotNull Object... params) {
        // The params are passed through as format arguments, as in getString(resId, 3) filling a
        // single placeholder.
        return this.context.getString(resId, params);
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @NotNull
    public final LayoutInflater getInflater() {
        return this.inflater;
    }

    public BaseAdapter(@NotNull Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }
}
