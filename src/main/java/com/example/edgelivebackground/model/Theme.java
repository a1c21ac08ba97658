/*
 * Models a color theme as an id plus an ordered list of packed ARGB color ints, and lets it cross
 * Android component boundaries as a Parcelable. The Companion builds themes from default
 * SharedPreferences: each id maps to a stored string, and when nothing is saved a built-in palette
 * is joined into the same string form, so both paths go through IntListCodec.split. The Companion
 * also pushes a color array onto a button. Parcel writing and the Creator's reading share one
 * layout: id, then count, then each color, and the two must stay in step.
 */
package com.example.edgelivebackground.model;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.Button;

import app.theme.util.IntListCodec;
import app.theme.util.PreferenceHelper;
import app.theme.util.PreferenceKeys;
import app.ui.ShaderTextRunnable;

import com.example.edgelivebackground.views.ButtonGradient;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.android.parcel.Parcelize;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Parcelize
public final class Theme implements Parcelable {
    /**
     * createThemeDefault only produces ids 1 to 10, but getThemeColorFromId accepts any int, so
     * other ids can appear at runtime.
     */
    public int id;
    /**
     * The list order is the order colors are parceled and restored. Every element must be
     * non-null, because writeToParcel unboxes each one.
     */
    @NotNull
    public ArrayList<Integer> theme;

    /**
     * The single shared Companion instance is created at class load, so its helpers are available
     * without a Theme object.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Android reads this static field by name to rebuild Theme objects from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new Theme.Creator();

    public static final class Companion
    {
        /**
         * Builds the fallback palette for a theme id as a joined string; palettes differ in
         * length, from four to six colors, so callers must not assume a fixed size.
         */
        private final String getDefaultPalette(int themeId) {
            IntListCodec instance;
            ArrayList<Integer> palette;
            // Palettes vary in length, so the count written later to a Parcel varies too. For
            // example, id 1 yields five colors and id 6 yields six.
            switch (themeId) {
                // Any id without its own case, including 0 and 10, gets this four-color
                // palette.
                default:
                    instance = IntListCodec.INSTANCE;
                    palette = CollectionsKt.arrayListOf(new Integer[] {
                            Color.parseColor("#8080FF"),
                            Color.parseColor("#9BE1E6"),
                            Color.parseColor("#0F1DE6"),
                            Color.parseColor("#FFFFFF")
                    });
                    break;
                case 1:
                    instance = IntListCodec.INSTANCE;
                    palette = CollectionsKt.arrayListOf(new Integer[] {
                            Color.parseColor("#FF0000"),
                            Color.parseColor("#00FF00"),
                            Color.parseColor("#0000FF"),
                            Color.parseColor("#FFFF00"),
                            Color.parseColor("#FFFFFF")
                    });
                    break;
                case 2:
                    instance = IntListCodec.INSTANCE;
                    palette = CollectionsKt.arrayListOf(new Integer[] {
                            Color.parseColor("#FF99FF"),
                            Color.parseColor("#CC99FF"),
                            Color.parseColor("#6699FF"),
                            Color.parseColor("#3399FF"),
                            Color.parseColor("#0099FF")
                    });
                    break;
                case 3:
                    instance = IntListCodec.INSTANCE;
                    // Color.parseColor reads eight hex digits as #AARRGGBB, so the first and third
                    // entries here have alpha 00 and are fully transparent. The six-digit colors
                    // in the other cases are opaque.
                    palette = CollectionsKt.arrayListOf(new Integer[] {
                            Color.parseColor("#00FFFFFF"),
                            Color.parseColor("#DD0037"),
                            Color.parseColor("#00FFFFFF"),
                            Color.parseColor("#0011E8")
                    });
                    break;
                case 4:
                    instance = IntListCodec.INSTANCE;
                    palette = CollectionsKt.arrayListOf(new Integer[] {
                            Color.parseColor("#00CC33"),
                            Color.parseColor("#FF9933"),
                            Color.parseColor("#CC9933"),
                            Color.parseColor("#999933"),
                            Color.parseColor("#669933")
                    });
                    break;
                case 5:
                    instance = IntListCodec.INSTANCE;
                    palette = CollectionsKt.arrayListOf(new Integer[] {
                            Color.parseColor("#FFCC00"),
                            Color.parseColor("#CCCC00"),
                            Color.parseColor("#99CC00"),
                            Color.parseColor("#66CC00"),
                            Color.parseColor("#33CC00")
                    });
                    break;
                case 6:
                    instance = IntListCodec.INSTANCE;
                    palette = CollectionsKt.arrayListOf(new Integer[] {
                            Color.parseColor("#F7AFB3"),
                            Color.parseColor("#FFA8AC"),
                            Color.parseColor("#F7C4AF"),
                            Color.parseColor("#FFC0A8"),
                            Color.parseColor("#FBDBAC"),
                            Color.parseColor("#FFFFFF")
                    });
                    break;
                case 7:
                    instance = IntListCodec.INSTANCE;
                    palette = CollectionsKt.arrayListOf(new Integer[] {
                            Color.parseColor("#BAEDD3"),
                            Color.parseColor("#A8FFD4"),
                            Color.parseColor("#BAEDED"),
                            Color.parseColor("#A8FFFF"),
                            Color.parseColor("#BAD3ED"),
                            Color.parseColor("#A8D4FF")
                    });
                    break;
                case 8:
                    instance = IntListCodec.INSTANCE;
                    palette = CollectionsKt.arrayListOf(new Integer[] {
                            Color.parseColor("#F7D9AF"),
                            Color.parseColor("#FFDBA8"),
                            Color.parseColor("#F7E8AF"),
                            Color.parseColor("#FFECA8"),
                            Color.parseColor("#F7F5AF"),
                            Color.parseColor("#FFFFFF")
                    });
                    break;
                case 9:
                    instance = IntListCodec.INSTANCE;
                    palette = CollectionsKt.arrayListOf(new Integer[] {
                            Color.parseColor("#E6149A"),
                            Color.parseColor("#30CB8D"),
                            Color.parseColor("#FFFFFF"),
                            Color.parseColor("#F1EC0A"),
                            Color.parseColor("#FFFFFF")
                    });
                    break;
            }
            // The palette is turned into the same string form that preferences hold, so callers
            // can treat a default exactly like a saved value and decode it with split.
            return instance.join(palette);
        }

        /**
         * The colors argument may be null and is passed through unchanged to both consumers. Only
         * ButtonGradient instances get setArrayColor, but every button gets the posted runnable.
         */
        public final void setUpGradientButton(@NotNull Button button, @Nullable int[] colors) {
            if (button instanceof ButtonGradient) {
                ((ButtonGradient) button).setArrayColor(colors);
            }
            // View.post queues the runnable on the UI thread's message queue instead of running it
            // now, so it executes after the current call returns. If the view is not yet attached,
            // it runs once it is.
            button.post(new ShaderTextRunnable(button, colors));
        }

        @NotNull
        public final List<Theme> createThemeDefault(@NotNull Context context) {

            ArrayList<Theme> themes;
            themes = new ArrayList<>();
            IntListCodec strToArrayList = IntListCodec.INSTANCE;
            // The saved string for the key wins. The palette string is only used when nothing is
            // stored under that key, and it is still built on every call.
            String stringFromDefaultPrefs = PreferenceHelper.getStringFromDefaultPrefs(context, PreferenceKeys.THEME_1, getDefaultPalette(1));
            Theme theme1 = new Theme(1, strToArrayList.split(stringFromDefaultPrefs));
            themes.add(theme1);

            IntListCodec theme2String2 = IntListCodec.INSTANCE;
            String stringFromDefaultPrefs2 = PreferenceHelper.getStringFromDefaultPrefs(context, PreferenceKeys.THEME_2, getDefaultPalette(2));
            Theme theme2 = new Theme(2, theme2String2.split(stringFromDefaultPrefs2));

            themes.add(theme2);
            IntListCodec theme2String3 = IntListCodec.INSTANCE;
            String stringFromDefaultPrefs3 = PreferenceHelper.getStringFromDefaultPrefs(context, PreferenceKeys.THEME_3, getDefaultPalette(3));
            Theme theme3 = new Theme(3, theme2String3.split(stringFromDefaultPrefs3));
            themes.add(theme3);
            IntListCodec theme2String4 = IntListCodec.INSTANCE;
            String stringFromDefaultPrefs4 = PreferenceHelper.getStringFromDefaultPrefs(context, PreferenceKeys.THEME_4, getDefaultPalette(4));
            Theme theme4 = new Theme(4, theme2String4.split(stringFromDefaultPrefs4));
            themes.add(theme4);

            IntListCodec theme2String5 = IntListCodec.INSTANCE;
            String stringFromDefaultPrefs5 = PreferenceHelper.getStringFromDefaultPrefs(context, PreferenceKeys.THEME_5, getDefaultPalette(5));
            Theme theme5 = new Theme(5, theme2String5.split(stringFromDefaultPrefs5));
            themes.add(theme5);
            IntListCodec theme2String6 = IntListCodec.INSTANCE;
            String stringFromDefaultPrefs6 = PreferenceHelper.getStringFromDefaultPrefs(context, PreferenceKeys.THEME_6, getDefaultPalette(6));

            Theme theme6 = new Theme(6, theme2String6.split(stringFromDefaultPrefs6));
            themes.add(theme6);
            IntListCodec theme2String7 = IntListCodec.INSTANCE;
            String stringFromDefaultPrefs7 = PreferenceHelper.getStringFromDefaultPrefs(context, PreferenceKeys.THEME_7, getDefaultPalette(7));
            Theme theme7 = new Theme(7, theme2String7.split(stringFromDefaultPrefs7));
            themes.add(theme7);
            IntListCodec theme2String8 = IntListCodec.INSTANCE;
            String stringFromDefaultPrefs8 = PreferenceHelper.getStringFromDefaultPrefs(context, PreferenceKeys.THEME_8, getDefaultPalette(8));
            Theme theme8 = new Theme(8, theme2String8.split(stringFromDefaultPrefs8));
            themes.add(theme8);


            IntListCodec theme2String9 = IntListCodec.INSTANCE;
            String stringFromDefaultPrefs9 = PreferenceHelper.getStringFromDefaultPrefs(context, PreferenceKeys.THEME_9, getDefaultPalette(9));

            Theme theme9 = new Theme(9, theme2String9.split(stringFromDefaultPrefs9));
            themes.add(theme9);
            IntListCodec theme2String10 = IntListCodec.INSTANCE;
            // Id 10 has no case of its own in getDefaultPalette, so unless "theme10" is saved it
            // gets the shared default palette.
            String stringFromDefaultPrefs10 = PreferenceHelper.getStringFromDefaultPrefs(context, PreferenceKeys.THEME_10, getDefaultPalette(10));
            Theme theme10 = new Theme(10, theme2String10.split(stringFromDefaultPrefs10));
            themes.add(theme10);
            // The caller gets a fresh list, so adding or removing entries does not touch the local
            // one. addAll copies references, so the Theme objects themselves are shared.
            List copy = new ArrayList<Theme>();
            copy.addAll(themes);
            return copy;

        }

        @NotNull
        public final Theme getThemeColorFromId(@NotNull Context context, int themeId) {

            IntListCodec theme2String = IntListCodec.INSTANCE;
            // The key is built from the id, so id 3 reads "theme3" and an id such as 42 reads
            // "theme42" with the shared default palette as fallback.
            String stringFromDefaultPrefs = PreferenceHelper.getStringFromDefaultPrefs(context, "theme".concat(String.valueOf(themeId)), getDefaultPalette(themeId));
            return new Theme(themeId, theme2String.split(stringFromDefaultPrefs));

        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors or other special
        // objects.
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {

        // Write order is a contract with Creator.createFromParcel: id first, then the element
        // count, then one int per color. Reordering either side corrupts every restored Theme.
        parcel.writeInt(id);
        // The size prefix tells the reader how many ints follow, since the palette length is not
        // fixed. For example, a six-color theme writes 1 + 1 + 6 = 8 ints.
        parcel.writeInt(theme.size());


        for (Integer color : theme) {

            // Each Integer is unboxed here, so a null entry in the list throws
            // NullPointerException mid-write.
            parcel.writeInt(color);

        }

    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        @NotNull
        public final Object createFromParcel(@NotNull Parcel in) {

            ArrayList<Integer> colors;
            // Values come back in the order writeToParcel wrote them, so id and size must be read
            // before any color.
            int id = in.readInt();
            int size = in.readInt();
            // A size of 0 gives an empty list and skips the loop. A negative size makes the
            // ArrayList constructor throw IllegalArgumentException before the loop is reached.
            colors = new ArrayList<Integer>(size);
            // The loop counts size down to zero, reading exactly as many ints as were written. For
            // example, size 4 reads four colors and stops.
            while (size != 0) {
                colors.add(in.readInt());
                size--;
            }
            return new Theme(id, colors);
        }

        @Override
        @NotNull
        public final Object[] newArray(int size) {
            // Parcelable array support needs this method. It returns an array of nulls of the
            // requested length for the framework to fill.
            return new Theme[size];
        }
    }

    @NotNull
    public final ArrayList<Integer> getTheme() {
        // This returns the live list rather than a copy, so callers that modify it change this
        // Theme's colors and what it later parcels.
        return theme;
    }

    public final void setTheme(@NotNull ArrayList<Integer> theme) {
        this.theme = theme;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    /**
     * The list reference is stored as given, so the caller and this Theme share the same ArrayList
     * afterwards.
     */
    public Theme(int id, @NotNull ArrayList<Integer> theme) {

        this.id = id;
        this.theme = theme;
    }

}
