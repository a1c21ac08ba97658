/*
 * Shows a list of Theme items, each as a gradient button painted from the theme's colour list and
 * a numbered label that is activated when its id equals the selected theme id. The adapter keeps
 * the list and the selected id, and every bind reads both. updateTheme swaps the list and redraws
 * every row. setSelectedThemeId redraws only the old and new selected rows, which depends on each
 * theme's id being its position plus one.
 */
package app.theme.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.theme.util.IntListCodec;
import app.ui.ShaderTextRunnable;
import app.ui.base.BaseAdapter;
import app.ui.base.BaseViewHolder;

import com.carot.edgelivebackground.R;
import com.example.edgelivebackground.model.Theme;
import com.example.edgelivebackground.views.ButtonGradient;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ThemeAdapter extends BaseAdapter<ThemeAdapter.ThemeHolder> {
    /**
     * Held by reference and replaced wholesale by updateTheme, so later changes to the passed list
     * show up on the next bind.
     */
    public List<Theme> themes;
    public int selectedThemeId;

    @Override
    public int getItemCount() {
        return this.themes.size();
    }

    @Override
    public void onBindViewHolder(@NotNull ThemeHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Theme item = this.themes.get(position);
        // The selected id is passed in rather than stored in the holder, so a rebind after
        // setSelectedThemeId updates the activated state.
        holder.bind(item, this.selectedThemeId);
    }

    public final void updateTheme(@NotNull List<Theme> themes) {
        Intrinsics.checkParameterIsNotNull(themes, "themes");
        this.themes = themes;
        // No per-item diff is made, so every visible row is rebound.
        this.notifyDataSetChanged();
    }

    @Override
    @NotNull
    public ThemeHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Passing parent supplies its layout params, while false keeps the inflater from adding
        // the view to it.
        View view = this.getInflater().inflate(R.layout.list_item_theme, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new ThemeHolder(view);
    }

    public final void setSelectedThemeId(int id) {
        int oldThemeId = this.selectedThemeId;
        this.selectedThemeId = id;
        // Item positions are theme ids minus one
        this.notifyItemChanged(oldThemeId - 1);
        // For example, moving the selection from id 3 to id 5 refreshes positions 2 and 4; if both
        // ids are equal, the same row is refreshed twice.
        this.notifyItemChanged(this.selectedThemeId - 1);
    }

    public ThemeAdapter(@NotNull Context context, @NotNull List<Theme> list, int selectedThemeId) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(list, "list");
        this.themes = list;
        this.selectedThemeId = selectedThemeId;
    }

    public static final class ThemeHolder extends BaseViewHolder {
        public final ButtonGradient image;
        public final TextView label;

        public final void bind(@NotNull Theme theme, int selectedThemeId) {
            Intrinsics.checkParameterIsNotNull(theme, "theme");
            // The theme's Integer list is unboxed to an int[] so the same colours feed both the
            // gradient and the text shader.
            setColor(this.image, IntListCodec.INSTANCE.toIntArray(theme.getTheme()));
            View itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            // The id is turned into a string to fill the theme_number format resource.
            this.label.setText(itemView.getContext().getString(R.string.theme_number, String.valueOf(theme.getId())));
            // Only the row whose id matches the selected id is activated, which lets the label's
            // state styling mark it.
            this.label.setActivated(theme.getId() == selectedThemeId);
        }

        /**
         * The gradient colours are set only when the button is a ButtonGradient, but the shader
         * runnable is posted for any Button. post queues it to run later on the UI thread rather
         * than during binding.
         */
        private final void setColor(Button button, int[] colors) {
            if(button instanceof ButtonGradient) {
                ((ButtonGradient)button).setArrayColor(colors);
            }

            button.post(new ShaderTextRunnable(button, colors));
        }

        /**
         * The casts throw ClassCastException if list_item_theme uses other view types for ivTheme
         * or tvTheme.
         */
        public ThemeHolder(@NotNull View view) {
            super(view);
            View imageView = view.findViewById(R.id.ivTheme);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "view.findViewById(R.id.ivTheme)");
            this.image = (ButtonGradient)imageView;
            View labelView = view.findViewById(R.id.tvTheme);
            Intrinsics.checkExpressionValueIsNotNull(labelView, "view.findViewById(R.id.tvTheme)");
            this.label = (TextView)labelView;
        }
    }
}
