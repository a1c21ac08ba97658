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

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Metadata(
        bv = {1, 0, 3},
        d1 = {"\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010!\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001\u0018B%\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\f\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006\u0012\u0006\u0010\b\u001a\u00020\t\u00a2\u0006\u0002\u0010\nJ\b\u0010\u000b\u001a\u00020\tH\u0016J\u0018\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u00022\u0006\u0010\u000f\u001a\u00020\tH\u0016J\u0018\u0010\u0010\u001a\u00020\u00022\u0006\u0010\u0011\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\tH\u0016J\u0014\u0010\u0014\u001a\u00020\r2\f\u0010\u0015\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006J\u000e\u0010\u0016\u001a\u00020\r2\u0006\u0010\u0017\u001a\u00020\tR\u0014\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\tX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0019"},
        d2 = {"Lcom/example/edgelivebackground/ui/main/ThemeAdapter;", "Lcom/example/spads/bases/BaseAdpater;", "Lcom/example/edgelivebackground/ui/main/ThemeAdapter$ThemeHolder;", "context", "Landroid/content/Context;", "list", "", "Lcom/example/edgelivebackground/model/Theme;", "themeEnable", "", "(Landroid/content/Context;Ljava/util/List;I)V", "getItemCount", "onBindViewHolder", "", "holder", "position", "onCreateViewHolder", "parent", "Landroid/view/ViewGroup;", "viewType", "updateTheme", "listNew", "updateThemeEnable", "id", "ThemeHolder", "app_release"},
        k = 1,
        mv = {1, 1, 16}
)
public final class ThemeAdapter extends BaseAdapter<ThemeAdapter.ThemeHolder> {
    public List<Theme> themes;
    public int selectedTheme;

    @Override
    public int getItemCount() {
        return this.themes.size();
    }

    @Override
    public void onBindViewHolder(@NotNull ThemeHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Theme item = this.themes.get(position);
        holder.bind(item, this.selectedTheme);
    }

    public final void updateTheme(@NotNull List<Theme> listNew) {
        Intrinsics.checkParameterIsNotNull(listNew, "listNew");
        this.themes = listNew;
        this.notifyDataSetChanged();
    }

    @Override
    @NotNull
    public ThemeHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = this.getInflater().inflate(R.layout.list_item_theme, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new ThemeHolder(view);
    }

    public final void updateThemeEnable(int id) {
        int oldPosition = this.selectedTheme;
        this.selectedTheme = id;
        // Item positions are theme ids minus one
        this.notifyItemChanged(oldPosition - 1);
        this.notifyItemChanged(this.selectedTheme - 1);
    }

    public ThemeAdapter(@NotNull Context context, @NotNull List<Theme> list, int themeEnable) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(list, "list");
        this.themes = list;
        this.selectedTheme = themeEnable;
    }

    public static final class ThemeHolder extends BaseViewHolder {
        public final ButtonGradient image;
        public final TextView label;

        public final void bind(@NotNull Theme theme, int index) {
            Intrinsics.checkParameterIsNotNull(theme, "theme");
            setColor(this.image, IntListCodec.INSTANCE.toIntArray(theme.getTheme()));
            TextView label = this.label;
            View itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            label.setText(itemView.getContext().getString(R.string.theme_number, String.valueOf(theme.getId())));
            this.label.setActivated(theme.getId() == index);
        }

        private final void setColor(Button button, int[] colors) {
            if(button instanceof ButtonGradient) {
                ((ButtonGradient)button).setArrayColor(colors);
            }

            button.post(new ShaderTextRunnable(button, colors));
        }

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
