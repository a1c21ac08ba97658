package com.example.edgelivebackground.ui.liveWallpaper;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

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

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = {"\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 \u00192\u00020\u0001:\u0001\u0019B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\b\u001a\u00020\tH\u0014J\b\u0010\n\u001a\u00020\tH\u0014J\"\u0010\u000b\u001a\u00020\t2\u0006\u0010\f\u001a\u00020\u00042\u0006\u0010\r\u001a\u00020\u00042\b\u0010\u000e\u001a\u0004\u0018\u00010\u000fH\u0014J\u0010\u0010\u0010\u001a\u00020\t2\u0006\u0010\u0011\u001a\u00020\u0012H\u0007J\b\u0010\u0013\u001a\u00020\tH\u0002J\b\u0010\u0014\u001a\u00020\tH\u0002J\u0010\u0010\u0015\u001a\u00020\t2\u0006\u0010\u0016\u001a\u00020\u0017H\u0002J\b\u0010\u0018\u001a\u00020\tH\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006\u001a"}, d2 = {"Lcom/example/edgelivebackground/ui/liveWallpaper/HomeLiveWallpaperActivity;", "Lcom/example/spads/bases/BaseActivity;", "()V", "CROP_REQUEST_CODE", "", "PREVIEW_REQUEST_CODE", "SELECT_REQUEST_CODE", "SELECT_REQUEST_IMG_CODE", "adClosed", "", "initUI", "onActivityResult", "requestCode", "resultCode", "resultData", "Landroid/content/Intent;", "onEventAds", "event", "Lcom/example/spads/events/AdsEvent;", "openPickImage", "openPickVideo", "setImageWallpaper", "bitmap", "Landroid/graphics/Bitmap;", "showDialogSave", "Companion", "app_release"}, k = 1, mv = {1, 1, 16})
public final class HomeLiveWallpaperActivity extends BaseFragment {
    public final int SELECT_REQUEST_CODE = 3;
    public final int SELECT_REQUEST_IMG_CODE = 4;
    public final int PREVIEW_REQUEST_CODE = 7;
    public final int CROP_REQUEST_CODE = 783;
    public static final HomeLiveWallpaperActivity.Companion companion = new HomeLiveWallpaperActivity.Companion(null);
    public static String tag = "HomeLiveWallpaperActivity";
    public static int liveWallpaperEventCode = 1995;
    public static int pickVideoEventCode = 1996;
    public static int pickImageEventCode = 1994;
    public HashMap viewCache5;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventAds(@NotNull TagHolder event) {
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
        try {
            super.onActivityResult(requestCode, resultCode, resultData);
            if (requestCode == this.SELECT_REQUEST_CODE && resultCode == -1) {
                if (resultData != null) {
                    Uri it = resultData.getData();
                    if (it != null) {
                        this.getContentResolver().takePersistableUriPermission(it, 1);
                        String it_child = it.toString();
                        if (VideoWallpaperUtils.companion.setVideoPath(this, it_child)) {
                            Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, LiveWallpaperService.class));
                            try {
                                this.startActivityForResult(intent, this.PREVIEW_REQUEST_CODE);
                            } catch (ActivityNotFoundException e) {
                                String message = e.getMessage();
                                Toast.makeText(this, message, 0).show();
                            }
                        } else {
                            Toast.makeText(this, this.getString(R.string.video_not_found), 0).show();
                        }
                    }
                }
            } else if (requestCode == this.SELECT_REQUEST_IMG_CODE && resultCode == -1) {
                if (resultData != null) {
                    Uri it = resultData.getData();
                    if (it != null) {
                        Bitmap bitmap;
                        try (InputStream stream = this.getContentResolver().openInputStream(it)) {
                            bitmap=BitmapFactory.decodeStream(stream);
                        }

                        CropPageActivity.setSourceBitmap(bitmap, true);
                        Intent intent = new Intent(this, CropPageActivity.class);
                        this.startActivityForResult(intent, this.CROP_REQUEST_CODE);
                    }
                }
            } else if ((requestCode == this.CROP_REQUEST_CODE || requestCode == this.PREVIEW_REQUEST_CODE) && resultCode == -1) {
                if (requestCode == this.CROP_REQUEST_CODE) {
                    Bitmap croppedBitmap = CropPageActivity.liveWallpaperCrop;
                    setImageWallpaper(croppedBitmap);
                }

                this.showDialogSave();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }

    }

    private void setImageWallpaper(Bitmap bitmap) {
        try {
            WallpaperManager instance = WallpaperManager.getInstance(this);
            instance.setBitmap(bitmap);
        } catch (IOException ex) {
            AppUtils.showToast(this, "fail");
        }

    }

    private void showDialogSave() {
        InfoAlertDialog.Builder builder = (new InfoAlertDialog.Builder(this)).withCancelable(false);
        builder = builder.withCancelOnTouchOutside(false);
        builder = builder.withTitle(R.string.title_successs);
        builder = builder.withMessage(R.string.msg_style_save);
        builder = builder.withIconRes(R.drawable.img_totoro_ok);
        DialogOkListener okListener = new DialogOkListener();
        builder.withPositiveButton(17039370, okListener).create().show();
    }

    private void openPickVideo() {
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.addFlags(65);
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("video/*");
        this.startActivityForResult(intent, this.SELECT_REQUEST_CODE);
    }

    private void openPickImage() {
        Intent it = new Intent("android.intent.action.OPEN_DOCUMENT");
        it.addFlags(65);
        it.addCategory("android.intent.category.OPENABLE");
        it.setType("image/*");
        if (it.resolveActivity(this.getPackageManager()) != null) {
            this.startActivityForResult(it, this.SELECT_REQUEST_IMG_CODE);
        }

    }

    @Override
    public void initViews() {
        this.setContentView(R.layout.activity_home_live_wallpaper);
        this.setEventsEnabled(true);
        ((LinearLayout)this.findCachedView(ResourceIds.ViewId.layoutVideoWallpaper)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                FullScreenAdsManager adsManager = FullScreenAdsManager.getOrCreate(HomeLiveWallpaperActivity.this);
                boolean adShowedBefore = adsManager.showAds("fullscreen", 6, HomeLiveWallpaperActivity.tag, HomeLiveWallpaperActivity.liveWallpaperEventCode);
                if (!adShowedBefore) {
                    Intent intent = new Intent(HomeLiveWallpaperActivity.this, LiveWallpaperActivity.class);
                    HomeLiveWallpaperActivity.this.startActivity(intent);
                }
            }
        });
        ((LinearLayout)this.findCachedView(ResourceIds.ViewId.layoutPickVideo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                FullScreenAdsManager adsManager = FullScreenAdsManager.getOrCreate(HomeLiveWallpaperActivity.this);
                boolean adShowedBefore = adsManager.showAds("fullscreen", 6, HomeLiveWallpaperActivity.tag, HomeLiveWallpaperActivity.pickVideoEventCode);
                if (!adShowedBefore) {
                    HomeLiveWallpaperActivity.this.openPickVideo();
                }
            }
        });
        ((LinearLayout)this.findCachedView(ResourceIds.ViewId.layoutPickImage)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                FullScreenAdsManager adsManager = FullScreenAdsManager.getOrCreate(HomeLiveWallpaperActivity.this);
                boolean adShowedBefore = adsManager.showAds("fullscreen", 6, HomeLiveWallpaperActivity.tag, HomeLiveWallpaperActivity.pickImageEventCode);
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
