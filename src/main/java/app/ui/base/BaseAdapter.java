package app.ui.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import k.c.a.d_2;

/**
 * Base for RecyclerView adapters that keeps the context and one inflater built from it in the
 * constructor.
 */
public abstract class BaseAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    @d_2
    public final Context context;
    @d_2
    public final LayoutInflater inflater;

    @d_2
    public final String getString(int resId) {
        String string = this.context.getString(resId);
        return string;
    }

    @d_2
    public final String getFormattedString(int resId, @d_2 Object... params) {
        String string = this.context.getString(resId, params);
        return string;
    }

    @d_2
    public final Context getContext() {
        return this.context;
    }

    @d_2
    public final LayoutInflater getInflater() {
        return this.inflater;
    }

    public BaseAdapter(@d_2 Context context) {
        super();
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        this.inflater = layoutInflater;
    }
}
