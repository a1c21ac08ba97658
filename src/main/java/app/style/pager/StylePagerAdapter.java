/*
 * Supplies a two-page pager: position 0 is the edge-style list and any other position is the
 * video-style list. It records each fragment the pager currently holds, by position, so callers
 * can reach the live instance through getFragment.
 */
package app.style.pager;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.style.list.EdgeStyleFragment;
import app.style.list.VideoStyleFragment;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StylePagerAdapter extends FragmentPagerAdapter {
    /**
     * Entries are added in instantiateItem and removed in destroyItem, so only currently attached
     * pages are present.
     */
    public final SparseArray<Fragment> fragments = new SparseArray<>();

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        // Titles follow the same rule as getItem: 0 gives EDGE, anything else gives VIDEO.
        return position != 0 ? "VIDEO" : "EDGE";
    }

    @Override
    @NotNull
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        Intrinsics.checkParameterIsNotNull(container, "container");
        // The superclass may return a fragment the FragmentManager already holds rather than one
        // from getItem. Recording its result here captures the live instance in both cases.
        Object item = super.instantiateItem(container, position);
        Intrinsics.checkExpressionValueIsNotNull(item, "super.instantiateItem(container, position)");
        if (item instanceof Fragment) {
            this.fragments.put(position, (Fragment) item);
        }
        return item;
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        Intrinsics.checkParameterIsNotNull(container, "container");
        Intrinsics.checkParameterIsNotNull(object, "object");
        // The entry is dropped before the superclass detaches the fragment, so getFragment cannot
        // return a page being torn down.
        this.fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    @NotNull
    public Fragment getItem(int position) {
        // This is called only when the FragmentManager has no fragment for the position yet.
        return position != 0 ? new VideoStyleFragment() : new EdgeStyleFragment();
    }

    public StylePagerAdapter(@NotNull FragmentManager fragmentManager) {
        super(fragmentManager);
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
    }

    @NotNull
    public final Fragment getFragment(int position) {
        // The map returns null for a position not currently instantiated, and the check then
        // throws. Call this only for a page the pager has created.
        Fragment fragment = this.fragments.get(position);
        Intrinsics.checkExpressionValueIsNotNull(fragment, "fragments[pos]");
        return fragment;
    }
}
