/*
 * Groups nine view ids into the nested ViewId holder so callers can refer to them through this
 * class; each field copies the R.id value of the same name.
 */
package app.imageload;

import com.carot.edgelivebackground.R;

/**
 * View ids re-exported from R.id under the same names.
 */
public final class ResourceIds {

    /**
     * The names match R.id one for one, so renaming a view id means renaming its field here too.
     */
    public static final class ViewId {
        public static final int layoutVideoWallpaper = R.id.layoutVideoWallpaper;
        public static final int layoutPickVideo = R.id.layoutPickVideo;
        public static final int layoutPickImage = R.id.layoutPickImage;
        public static final int vpHome = R.id.vpHome;
        public static final int tabLayout = R.id.tabLayout;
        public static final int tvTitle = R.id.tvTitle;
        public static final int tvMessage = R.id.tvMessage;
        public static final int statusIcon = R.id.statusIcon;
        public static final int btnPositive = R.id.btnPositive;
    }
}
