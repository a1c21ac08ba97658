/*
 * Lists only the styles whose type is 0 and, when one is tapped, passes it to the parent
 * StyleStore if one exists. It also keeps a lazily created id-to-view lookup cache that is cleared
 * when the view is destroyed.
 */
package app.style.list;

import android.view.View;

import app.theme.style.StyleStore;
import com.example.edgelivebackground.ui.liveWallpaper.BaseLiveWallpaperFragment;

import com.example.edgelivebackground.model.Style;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class EdgeStyleFragment extends BaseLiveWallpaperFragment {

    public HashMap viewCache;

    @Override
    public void clearViewCache() {
        HashMap viewHashMap = this.viewCache;
        if (viewHashMap != null) {
            viewHashMap.clear();
        }
    }

    @Override
    @NotNull
    public List<Style> getListStyle() {
        // Keeps elements with type 0 in source order; an empty source gives an empty list.
        List<Style> styles = loadAllData();
        List<Style> result = new ArrayList<>();
        for (Style element : styles) {
            if (element.getType() == 0) {
                result.add(element);
            }
        }
        return result;
    }

    @Override
    public void onStyleClick(@NotNull Style style) {
        Intrinsics.checkParameterIsNotNull(style, "style");
        // When there is no parent StyleStore, the tap is ignored.
        StyleStore styleStore = getParent();
        if (styleStore != null) {
            styleStore.applyStyle(style);
        }
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap viewHashMap = this.viewCache;
        // Integer keys are autoboxed. A null result from an earlier lookup is also a miss here, so
        // a view that was not found is searched for again on the next call.
        View view = (View) viewHashMap.get(id);
        if (view != null) {
            return view;
        }
        View rootView = getView();
        // Returns null before the view exists or after it is gone, without caching anything.
        if (rootView == null) {
            return null;
        }
        view = rootView.findViewById(id);
        viewHashMap.put(id, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache stops views from a destroyed hierarchy from being returned once the
        // view is recreated.
        clearViewCache();
    }
}
