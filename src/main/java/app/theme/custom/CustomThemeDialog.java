/*
 * Dialog that lists the default themes and lets the user pick one or open it for editing.
 * onViewReady wires up the close icon and builds the theme list. It selects the row for the stored
 * theme id, scrolls to it and registers with EventBus. itemClick stores the chosen id and its
 * joined colours in preferences, highlights the row and posts a saved ThemeEvent. This dialog
 * receives that event too, but onEventTheme acts only on reset events, which reload the list.
 * Views are looked up through findCachedView, whose cache is cleared in onDestroyView; the
 * EventBus registration is removed in onDestroy.
 */
package app.theme.custom;

import android.content.Context;
import android.view.View;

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

import org.greenrobot.eventbus.EventBus;

public final class CustomThemeDialog extends BaseDialogFragment implements ThemeClickListener {
    /**
     * Mutable static tag, returned by Companion.getTAG.
     */
    @org.jetbrains.annotations.NotNull()
    public static java.lang.String TAG = "DialogCustomTheme";
    public static final app.theme.custom.CustomThemeDialog.Companion Companion = new Companion();
    /**
     * Adapter positions index into this list, so it must be the same list the adapter shows; both
     * onViewReady and reset events replace it.
     */
    public java.util.List<com.example.edgelivebackground.model.Theme> themes = new ArrayList<>();
    /**
     * Set only in onViewReady from the stored id; itemClick does not update it.
     */
    public com.example.edgelivebackground.model.Theme currentTheme;
    @org.jetbrains.annotations.NotNull()
    public app.theme.color.ThemeCustomAdapter themeAdapter;
    /**
     * Maps view ids to views; it is created lazily by findCachedView.
     */
    public java.util.HashMap viewCache;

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
        findCachedView(R.id.ivDelete).bringToFront();
        findCachedView(R.id.ivDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CustomThemeDialog.this.dismiss();
            }
        });
        Context context = getContext();
        // getContext is null when the fragment is not attached, and the code stops here with an
        // explicit NullPointerException.
        if (context == null) {
            throw new NullPointerException();
        }
        themes = Theme.Companion.createThemeDefault(context);
        int savedThemeId = PreferenceHelper.getIntOrOne(getContext(), PreferenceKeys.PACKAGE_NAME, ThemeConstants.listThemeKey);
        // Theme ids start at 1, list positions at 0
        int position = savedThemeId - 1;
        // A stored id of 3 gives position 2; an id outside 1 to themes.size() makes get throw
        // IndexOutOfBoundsException.
        currentTheme = themes.get(position);
        Context adapterContext = getContext();
        if (adapterContext == null) {
            throw new NullPointerException();
        }
        // The adapter receives the current id so it can mark that row, and receives this dialog as
        // its click listener.
        themeAdapter = new ThemeCustomAdapter(adapterContext, themes, currentTheme.getId(), this);
        RecyclerView list = (RecyclerView) findCachedView(R.id.rvList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) findCachedView(R.id.rvList)).setHasFixedSize(true);
        RecyclerView adapterList = (RecyclerView) findCachedView(R.id.rvList);
        adapterList.setAdapter(themeAdapter);
        ((RecyclerView) findCachedView(R.id.rvList)).scrollToPosition(position);
        // onViewReady can run again while the fragment lives, and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @java.lang.Override()
    public void updateDialogSize() {
        // The width passed is the first value from ScreenUtils.getScreenSize less 100, so 1080
        // gives 980.
        setWindowSize(ScreenUtils.getScreenSize(getContext())[0] - 100, 0);
    }

    @java.lang.Override()
    public void editThemeClick(@org.jetbrains.annotations.NotNull()
    androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder) {
        // If the holder has no adapter position, getAdapterPosition returns -1 and get throws.
        int id = themes.get(viewHolder.getAdapterPosition()).getId();
        // The editor is shown through the child fragment manager, so it belongs to this dialog.
        EditThemeDialog.Companion.newInstance(id).show(getChildFragmentManager(), EditThemeDialog.Companion.getTAG());
    }

    @java.lang.Override()
    public void itemClick(@org.jetbrains.annotations.NotNull()
    androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        int id = themes.get(position).getId();
        // The theme's colour list is joined into one string and stored next to its id under
        // defaultColorThemeKey.
        String themeData = IntListCodec.INSTANCE.join(themes.get(position).getTheme());
        PreferenceHelper.putInt(getContext(), PreferenceKeys.PACKAGE_NAME, ThemeConstants.listThemeKey, id);
        PreferenceHelper.putString(getContext(), PreferenceKeys.PACKAGE_NAME, ThemeConstants.defaultColorThemeKey, themeData);
        // Moves the highlight to the new row without reloading the list.
        themeAdapter.setSelectedThemeId(id);
        // Posted with saved set and reset cleared; this dialog's own subscriber ignores it because
        // reset is false.
        EventBus.getDefault().post(new ThemeEvent(true, false, id));
    }

    // Reloads the default themes when a reset is requested
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public final void onEventTheme(@org.jetbrains.annotations.NotNull()
    app.events.ThemeEvent event) {
        if (event.isReset()) {
            Context context = getContext();
            if (context == null) {
                throw new NullPointerException();
            }
            // The new list replaces the field and goes to the adapter, keeping positions aligned
            // for the click handlers; the selected id is not re-applied.
            themes = Theme.Companion.createThemeDefault(context);
            themeAdapter.updateThemes(themes);
        }
    }

    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed view hierarchy, and keeping them would return
        // stale views once the view is recreated.
        clearViewCache();
    }

    @java.lang.Override()
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onViewReady.
        EventBus.getDefault().unregister(this);
    }

    public void clearViewCache() {
        HashMap map = viewCache;
        if (map != null) {
            map.clear();
        }
    }

    // Looks a view up by id once and keeps it for later calls
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A miss repeats the lookup; an id not found caches null, so it is looked up again on each
        // call.
        if (view == null) {
            View root = getView();
            if (root == null) {
                // Returns null before the view exists or after it is destroyed, and callers use
                // the result without checking it.
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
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
    
    /**
     * Holds the static accessors: getTAG returns the shared tag, and newInstance builds a dialog
     * with no arguments.
     */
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
