package app.theme.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.app.R;
import app.events.ThemeEvent;
import app.theme.color.ThemeCustomAdapter;
import app.dordavo.ScreenUtils;
import app.theme.util.IntListCodec;
import app.theme.util.PreferenceHelper;
import app.theme.util.PreferenceKeys;
import app.theme.util.ThemeConstants;
import app.ui.base.BaseDialogFragment;

import com.example.edgelivebackground.model.Theme;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Metadata;

import org.greenrobot.eventbus.EventBus;

@Metadata(bv = {1, 0, 3}, d1 = "\0L\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010!\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 !2\u00020\u00012\u00020\u0002:\u0001!B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0010\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u0011H\u0016J\b\u0010\u0012\u001a\u00020\u0013H\u0016J\b\u0010\u0014\u001a\u00020\u0013H\u0016J\u0010\u0010\u0015\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u0011H\u0016J\b\u0010\u0016\u001a\u00020\u000fH\u0016J\b\u0010\u0017\u001a\u00020\u000fH\u0016J\u0010\u0010\u0018\u001a\u00020\u000f2\u0006\u0010\u0019\u001a\u00020\u001aH\u0007J&\u0010\u001b\u001a\u00020\u000f2\b\u0010\u001c\u001a\u0004\u0018\u00010\u001d2\b\u0010\u001e\u001a\u0004\u0018\u00010\u001f2\b\u0010 \u001a\u0004\u0018\u00010\u001fH\u0016R\u0014\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001a\u0010\u0007\u001a\u00020\bX\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\fR\u0010\u0010\r\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\"", d2 = {"Lcom/example/edgelivebackground/ui/customTheme/DialogCustomTheme;",
        "Lcom/example/spads/bases/BaseDialogFragment;",
        "Lcom/example/edgelivebackground/ui/customTheme/ItemClickThemeCustom;", "()V", "listThemeData", "",
        "Lcom/example/edgelivebackground/model/Theme;", "themeAdapter",
        "Lcom/example/edgelivebackground/ui/customTheme/adapters/ThemeCustomAdapter;", "getThemeAdapter",
        "()Lcom/example/edgelivebackground/ui/customTheme/adapters/ThemeCustomAdapter;", "setThemeAdapter",
        "(Lcom/example/edgelivebackground/ui/customTheme/adapters/ThemeCustomAdapter;)V", "themeEnable",
        "editThemeClick", "", "viewHolder", "Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", "getDialogTheme",
        "", "getLayoutResource", "itemClick", "onDestroy", "onDialogSize", "onEventTheme", "event",
        "Lcom/example/edgelivebackground/events/UpdateThemeEvent;", "onInit", "view", "Landroid/view/View;",
        "fragmentArg", "Landroid/os/Bundle;", "saveInstance", "Companion", "app_release"}, k = 1, mv = {1, 1, 16})
public final class CustomThemeDialog extends BaseDialogFragment implements ThemeClickListener {
    @org.jetbrains.annotations.NotNull()
    public static java.lang.String TAG = "DialogCustomTheme";
    public static final app.theme.custom.CustomThemeDialog.Companion Companion = new Companion();
    public java.util.List<com.example.edgelivebackground.model.Theme> themes = new ArrayList<>();
    public com.example.edgelivebackground.model.Theme currentTheme;
    @org.jetbrains.annotations.NotNull()
    public app.theme.color.ThemeCustomAdapter themeAdapter;
    public java.util.HashMap _$_findViewCache;

    @java.lang.Override()
    public int getThemeResId() {
        return com.carot.edgelivebackground.R.style.AllDialogTransparent;
    }

    @java.lang.Override()
    public int getLayoutResId() {
        return com.carot.edgelivebackground.R.layout.dialog_custom_theme;
    }

    @java.lang.Override()
    public void onViewReady(@org.jetbrains.annotations.Nullable()
    android.view.View view, @org.jetbrains.annotations.Nullable()
    android.os.Bundle bundle, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        ((ImageView) _$_findCachedViewById(R.id.ivDelete)).bringToFront();
        ((ImageView) _$_findCachedViewById(R.id.ivDelete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CustomThemeDialog.this.dismiss();
            }
        });
        Theme.Companion companion = Theme.Companion;
        Context context = getContext();
        if (context == null) {
            throw new NullPointerException();
        }
        themes = companion.createThemeDefault(context);
        int savedThemeId = PreferenceHelper.getIntOrOne(getContext(), PreferenceKeys.PACKAGE_NAME, ThemeConstants.listThemeKey);
        // Theme ids start at 1, list positions at 0
        int position = savedThemeId - 1;
        currentTheme = themes.get(position);
        Context adapterContext = getContext();
        if (adapterContext == null) {
            throw new NullPointerException();
        }
        themeAdapter = new ThemeCustomAdapter(adapterContext, themes, currentTheme.getId(), this);
        RecyclerView list = (RecyclerView) _$_findCachedViewById(R.id.rvList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) _$_findCachedViewById(R.id.rvList)).setHasFixedSize(true);
        RecyclerView adapterList = (RecyclerView) _$_findCachedViewById(R.id.rvList);
        adapterList.setAdapter(themeAdapter);
        ((RecyclerView) _$_findCachedViewById(R.id.rvList)).scrollToPosition(position);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @java.lang.Override()
    public void updateDialogSize() {
        setWindowSize(ScreenUtils.getScreenSize(getContext())[0] - 100, 0);
    }

    @java.lang.Override()
    public void editThemeClick(@org.jetbrains.annotations.NotNull()
    androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder) {
        int id = themes.get(viewHolder.getAdapterPosition()).getId();
        EditThemeDialog.Companion.newInstance(id).show(getChildFragmentManager(), EditThemeDialog.Companion.getTAG());
    }

    @java.lang.Override()
    public void itemClick(@org.jetbrains.annotations.NotNull()
    androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        int id = themes.get(position).getId();
        String themeData = IntListCodec.INSTANCE.join(themes.get(position).getTheme());
        PreferenceHelper.putInt(getContext(), PreferenceKeys.PACKAGE_NAME, ThemeConstants.listThemeKey, id);
        PreferenceHelper.putString(getContext(), PreferenceKeys.PACKAGE_NAME, ThemeConstants.defaultColorThemeKey, themeData);
        themeAdapter.setSelectedThemeId(id);
        EventBus.getDefault().post(new ThemeEvent(true, false, id));
    }

    // Reloads the default themes when a reset is requested
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public final void onEventTheme(@org.jetbrains.annotations.NotNull()
    app.events.ThemeEvent event) {
        if (event.isReset()) {
            Theme.Companion companion = Theme.Companion;
            Context context = getContext();
            if (context == null) {
                throw new NullPointerException();
            }
            themes = companion.createThemeDefault(context);
            themeAdapter.updateThemes(themes);
        }
    }

    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @java.lang.Override()
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void clearViewCache() {
        HashMap map = _$_findViewCache;
        if (map != null) {
            map.clear();
        }
    }

    // Looks a view up by id once and keeps it for later calls
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @org.jetbrains.annotations.NotNull()
    public final app.theme.color.ThemeCustomAdapter getThemeAdapter() {
        return themeAdapter;
    }

    public final void setThemeAdapter(@org.jetbrains.annotations.NotNull()
    app.theme.color.ThemeCustomAdapter adapter) {
        themeAdapter = adapter;
    }

    public CustomThemeDialog() {
        super();
    }
    
    public static final class Companion {
        
        @org.jetbrains.annotations.NotNull()
        public final java.lang.String getTAG() {
            return TAG;
        }
        
        @org.jetbrains.annotations.NotNull()
        public final app.theme.custom.CustomThemeDialog newInstance() {
            return new CustomThemeDialog();
        }
        
        public Companion() {
            super();
        }
    }
}
