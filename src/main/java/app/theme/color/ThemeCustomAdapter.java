/*
 * Lists themes in rows that reuse ThemeAdapter's holder, with the edit button shown. Click
 * listeners are attached once per holder when it is created, and each passes the holder itself to
 * the ThemeClickListener rather than a position fixed at creation. Selection changes and list
 * swaps replace the value and rebind every row.
 */
package app.theme.color;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.theme.custom.ThemeClickListener;
import app.theme.ui.ThemeAdapter;
import app.ui.base.BaseAdapter;

import com.carot.edgelivebackground.R;
import com.example.edgelivebackground.model.Theme;

import java.util.List;

/**
 * The theme list of the custom theme dialog: a row tap selects the theme and the edit button opens
 * its editor, both through the ThemeClickListener.
 */
public final class ThemeCustomAdapter extends BaseAdapter<ThemeAdapter.ThemeHolder> {
    public List<Theme> themes;
    public int selectedThemeId;
    public final ThemeClickListener listener;

    public ThemeCustomAdapter(@NonNull Context context, @NonNull List<Theme> themes, int selectedThemeId,
                              @NonNull ThemeClickListener listener) {
        super(context);
        this.themes = themes;
        this.selectedThemeId = selectedThemeId;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @NonNull
    @Override
    public ThemeAdapter.ThemeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.list_item_theme, parent, false);
        ThemeAdapter.ThemeHolder holder = new ThemeAdapter.ThemeHolder(view);
        View edit = view.findViewById(R.id.ivEdit);
        edit.setVisibility(View.VISIBLE);
        edit.setOnClickListener(v -> listener.editThemeClick(holder));
        // The image and the rest of the row both select the theme, so a tap on the image doesn't
        // get lost in the image view.
        holder.image.setOnClickListener(v -> listener.itemClick(holder));
        view.setOnClickListener(v -> listener.itemClick(holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeAdapter.ThemeHolder holder, int position) {
        // bind receives selectedThemeId alongside each theme, so a new selection needs every row
        // rebound, which setSelectedThemeId does.
        holder.bind(themes.get(position), selectedThemeId);
    }

    public void setSelectedThemeId(int id) {
        selectedThemeId = id;
        notifyDataSetChanged();
    }

    /**
     * The new list replaces the old reference, and a full notify is used because no diff between
     * the old and new lists is made.
     */
    public void updateThemes(@NonNull List<Theme> themes) {
        this.themes = themes;
        notifyDataSetChanged();
    }
}
