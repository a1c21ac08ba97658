/*
 * Binds a list of Style records to grid cells. Each cell is inflated from list_item_style, and on
 * bind Glide loads the style's preview into the cell's image. The adapter keeps the list it was
 * given rather than a copy, so changes to that list show up only after the adapter is notified.
 */
package app.style.pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.ui.base.BaseAdapter;
import app.ui.base.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.carot.edgelivebackground.R;
import com.example.edgelivebackground.model.Style;
import com.google.firebase.storage.FirebaseStorage;

import java.util.List;

/**
 * Grid cells of styles, each showing its preview loaded by Glide from storage.
 */
public final class StyleAdapter extends BaseAdapter<StyleAdapter.StyleHolder> {
    public final List<Style> styles;

    public StyleAdapter(@NonNull Context context, @NonNull List<Style> styles) {
        super(context);
        this.styles = styles;
    }

    @Override
    public int getItemCount() {
        return styles.size();
    }

    @NonNull
    @Override
    public StyleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StyleHolder(getInflater().inflate(R.layout.list_item_style, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StyleHolder holder, int position) {
        // The preview string must be a storage URL for getReferenceFromUrl, and Glide can load the
        // resulting StorageReference only because the application registers a loader for that
        // type.
        Glide.with(getContext())
                .load(FirebaseStorage.getInstance().getReferenceFromUrl(styles.get(position).getPreview()))
                .into(holder.preview);
    }

    public static final class StyleHolder extends BaseViewHolder {
        public final ImageView preview;

        public StyleHolder(@NonNull View view) {
            super(view);
            preview = view.findViewById(R.id.ivPreview);
        }
    }
}
