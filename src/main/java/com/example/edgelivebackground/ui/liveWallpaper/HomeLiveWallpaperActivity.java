/*
 * Lets the user set a wallpaper in three ways: browse video wallpaper styles, pick a video, or
 * pick an image. Each tile click first calls showAds with this class's tag and an event code. If
 * that returns false the action runs at once; onEventAds runs the same action when a TagHolder
 * event with that tag and code arrives. onActivityResult chains the follow-up screens by request
 * code: a video goes to the live wallpaper preview, and an image goes through CropPageActivity and
 * becomes the static wallpaper. Either success ends in a confirmation dialog.
 */
package com.example.edgelivebackground.ui.liveWallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.ads.AdsConstants;
import app.ads.fullscreen.FullScreenAdsManager;
import app.dialog.info.InfoAlertDialog;
import app.imageload.ResourceIds;
import app.core.edge.util.AppUtils;
import app.ui.base.BaseFragment;
import app.ui.tag.TagHolder;
import app.wallpaper.video.VideoWallpaperUtils;

import com.carot.crlivewallpaper.LiveWallpaperService;
import com.carot.edgelivebackground.R;
import com.example.edgelivebackground.ui.CropPageActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HomeLiveWallpaperActivity extends BaseFragment {
    /**
     * onActivityResult dispatches on these request codes, so they must stay distinct from each
     * other.
     */
    public final int SELECT_REQUEST_CODE = 3;
    public final int SELECT_REQUEST_IMG_CODE = 4;
    public final int PREVIEW_REQUEST_CODE = 7;
    public final int CROP_REQUEST_CODE = 783;
    public static final HomeLiveWallpaperActivity.Companion companion = new HomeLiveWallpaperActivity.Companion(null);
    public static String tag = "HomeLiveWallpaperActivity";
    /**
     * These event codes are sent to showAds and matched in onEventAds; each must differ from the
     * others and from 0, which onEventAds ignores.
     */
    public static int liveWallpaperEventCode = 1995;
    public static int pickVideoEventCode = 1996;
    public static int pickImageEventCode = 1994;
    /**
     * Lazily created map from view id to the View found for it; only findCachedView fills it and
     * clearViewCache empties it.
     */
    public HashMap viewCache5;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventAds(@NotNull TagHolder event) {
        // TextUtils.isEmpty also rejects a null tag, and Intrinsics.areEqual is a null-safe
        // equals, so only events addressed to this class with a nonzero value get through.
        if (!TextUtils.isEmpty(event.getTag()) && event.getValue() != 0 && Intrinsics.areEqual(event.getTag(), tag)) {
            int code = event.getValue();
            if (code == liveWallpaperEventCode) {
                Intent intent = new Intent(this, LiveWallpaperActivity.class);
                this.startActivity(intent);
            } else if (code == pickVideoEventCode) {
                this.openPickVideo();
            } else if (code == pickImageEventCode) {
                this.openPickImage();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent resultData) {
        // onActivityResult cannot declare checked exceptions, so any throwable is caught below and
        // rethrown unchanged, including an IOException from opening or closing the image stream.
        try {
            super.onActivityResult(requestCode, resultCode, resultData);
            if (requestCode == this.SELECT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                if (resultData != null) {
                    Uri uri = resultData.getData();
                    if (uri != null) {
                        // Needs the persistable grant requested in openPickVideo, otherwise a
                        // SecurityException is thrown. It keeps read access to the content URI,
                        // which is stored as the video path, beyond this activity and across
                        // restarts.
                        this.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        String videoPath = uri.toString();
                        // A false result means the path was not accepted, and only a toast is
                        // shown.
                        if (VideoWallpaperUtils.companion.setVideoPath(this, videoPath)) {
                            // Asks the system to preview LiveWallpaperService; its OK result comes
                            // back under PREVIEW_REQUEST_CODE.
                            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, LiveWallpaperService.class));
                            try {
                                this.startActivityForResult(intent, this.PREVIEW_REQUEST_CODE);
                            } catch (ActivityNotFoundException e) {
                                String message = e.getMessage();
                                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, this.getString(R.string.video_not_found), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } else if (requestCode == this.SELECT_REQUEST_IMG_CODE && resultCode == Activity.RESULT_OK) {
                if (resultData != null) {
                    Uri uri = resultData.getData();
                    if (uri != null) {
                        Bitmap bitmap;
                        // try-with-resources closes the stream before the crop screen starts. Data
                        // that BitmapFactory cannot decode yields a null bitmap, which is passed
                        // on unchanged.
                        try (InputStream stream = this.getContentResolver().openInputStream(uri)) {
                            bitmap=BitmapFactory.decodeStream(stream);
                        }

                        // Passing true makes CropPageActivity store its crop in liveWallpaperCrop,
                        // which the CROP_REQUEST_CODE branch reads. This call must come before
                        // startActivityForResult because the crop screen loads sourceBitmap in its
                        // onCreate.
                        CropPageActivity.setSourceBitmap(bitmap, true);
                        Intent intent = new Intent(this, CropPageActivity.class);
                        this.startActivityForResult(intent, this.CROP_REQUEST_CODE);
                    }
                }
            } else if ((requestCode == this.CROP_REQUEST_CODE || requestCode == this.PREVIEW_REQUEST_CODE) && resultCode == Activity.RESULT_OK) {
                if (requestCode == this.CROP_REQUEST_CODE) {
                    // Written by CropPageActivity's completion listener just before it set
                    // RESULT_OK and finished.
                    Bitmap croppedBitmap = CropPageActivity.liveWallpaperCrop;
                    setImageWallpaper(croppedBitmap);
                }

                this.showDialogSave();
            }
        } catch (Throwable thrown) {
            // The RuntimeException return type lets this be written as a throw statement, while
            // rethrowUnchecked itself always throws.
            throw rethrowUnchecked(thrown);
        }

    }

    private void setImageWallpaper(Bitmap bitmap) {
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
            // Replaces the system wallpaper with the bitmap. An IOException only produces a "fail"
            // toast, and the success dialog is still shown afterwards.
            wallpaperManager.setBitmap(bitmap);
        } catch (IOException ex) {
            AppUtils.showToast(this, "fail");
        }

    }

    private void showDialogSave() {
        // Neither back nor an outside touch closes this dialog; OK gets the no-op
        // DialogOkListener.
        InfoAlertDialog.Builder builder = (new InfoAlertDialog.Builder(this)).withCancelable(false);
        builder = builder.withCancelOnTouchOutside(false);
        builder = builder.withTitle(R.string.title_successs);
        builder = builder.withMessage(R.string.msg_style_save);
        builder = builder.withIconRes(R.drawable.img_totoro_ok);
        DialogOkListener okListener = new DialogOkListener();
        builder.withPositiveButton(android.R.string.ok, okListener).create().show();
    }

    private void openPickVideo() {
        // ACTION_OPEN_DOCUMENT with the persistable grant flag is what lets onActivityResult take
        // a persistable permission on the returned URI.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("video/*");
        this.startActivityForResult(intent, this.SELECT_REQUEST_CODE);
    }

    private void openPickImage() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // When no app handles the image intent, the click does nothing.
        if (intent.resolveActivity(this.getPackageManager()) != null) {
            this.startActivityForResult(intent, this.SELECT_REQUEST_IMG_CODE);
        }

    }

    @Override
    public void initViews() {
        this.setContentView(R.layout.activity_home_live_wallpaper);
        this.setEventsEnabled(true);
        this.findCachedView(ResourceIds.ViewId.layoutVideoWallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // When showAds returns false, LiveWallpaperActivity opens here; otherwise
                // onEventAds opens it when the liveWallpaperEventCode event arrives. The other two
                // tiles follow the same pattern.
                FullScreenAdsManager adsManager = FullScreenAdsManager.getOrCreate(HomeLiveWallpaperActivity.this);
                boolean adShowedBefore = adsManager.showAds(AdsConstants.KEY_FULLSCREEN, AdsConstants.MAX_SHOW_COUNT, HomeLiveWallpaperActivity.tag, HomeLiveWallpaperActivity.liveWallpaperEventCode);
                if (!adShowedBefore) {
                    Intent intent = new Intent(HomeLiveWallpaperActivity.this, LiveWallpaperActivity.class);
                    HomeLiveWallpaperActivity.this.startActivity(intent);
                }
            }
        });
        this.findCachedView(ResourceIds.ViewId.layoutPickVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FullScreenAdsManager adsManager = FullScreenAdsManager.getOrCreate(HomeLiveWallpaperActivity.this);
                boolean adShowedBefore = adsManager.showAds(AdsConstants.KEY_FULLSCREEN, AdsConstants.MAX_SHOW_COUNT, HomeLiveWallpaperActivity.tag, HomeLiveWallpaperActivity.pickVideoEventCode);
                if (!adShowedBefore) {
                    HomeLiveWallpaperActivity.this.openPickVideo();
                }
            }
        });
        this.findCachedView(ResourceIds.ViewId.layoutPickImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FullScreenAdsManager adsManager = FullScreenAdsManager.getOrCreate(HomeLiveWallpaperActivity.this);
                boolean adShowedBefore = adsManager.showAds(AdsConstants.KEY_FULLSCREEN, AdsConstants.MAX_SHOW_COUNT, HomeLiveWallpaperActivity.tag, HomeLiveWallpaperActivity.pickImageEventCode);
                if (!adShowedBefore) {
                    HomeLiveWallpaperActivity.this.openPickImage();
                }
            }
        });
    }


    @Override
    public
    void clearViewCache() {
        if (this.viewCache5 != null) {
                this.viewCache5.clear();
            }
        }

    /**
     * Looks the id up in viewCache5 and falls back to findViewById, caching the result. A null
     * lookup is stored too, but since get then returns null it is retried on every call.
     */
    @Override
    public View findCachedView(int id) {
        View view;
        if (this.viewCache5 == null) {
          this.viewCache5 = new HashMap();
        }

        view = (View)this.viewCache5.get(id);
        if (view == null) {
          view = this.findViewById(id);
        this.viewCache5.put(id, view);
            }

        return view;

    }

    @Override
    public
    void initData() {}

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased and unchecked, so the original throwable is thrown as is. T is
        // inferred as RuntimeException at the call, so no throws clause is needed there.
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
        }
}
