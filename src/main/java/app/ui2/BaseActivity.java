/*
 * Base for activities that build their views in initViews, which onCreate calls right after the
 * superclass setup. View lookups go through a lazily created id-to-View cache.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public abstract class BaseActivity extends AppCompatActivity {

    public HashMap<Integer, View> viewCache;

    public abstract void initViews();

    public View getCachedView(int id) {
        if (viewCache == null)
            viewCache = new HashMap<>();

        View cachedView = viewCache.get(id);

        // A stored null reads back the same as a missing entry, so a view that was not found is
        // searched for again on each call.
        if (cachedView == null) {
            cachedView = findViewById(id);
            viewCache.put(id, cachedView);
        }

        return cachedView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    public void clearViewCache() {
        if (viewCache != null)
            viewCache.clear();
    }
}
