package com.example.edgelivebackground.ui.liveWallpaper;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.dialog.info.DownloadStyleDialog;
import app.dialog.info.InfoAlertDialog;
import app.imageload.ResourceIds;
import app.imageload.AppPrefs;
import app.style.pager.StylePagerAdapter;
import app.theme.style.StyleStore;
import app.theme.util.FileUtils;
import app.ui.base.BaseFragment;
import app.wallpaper.video.VideoWallpaperUtils;

import com.carot.crlivewallpaper.LiveWallpaperService;
import com.carot.edgelivebackground.R;
import com.example.edgelivebackground.model.Style;
import com.google.android.material.tabs.TabLayout;

import kotlin.Metadata;

import java.io.File;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = {"\0L\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\u0018\u00002\u00020\u00012\u00020\u0002B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\f\u001a\u00020\rH\u0014J\u0010\u0010\u000e\u001a\u00020\r2\u0006\u0010\u000f\u001a\u00020\u0010H\u0016J\b\u0010\u0011\u001a\u00020\u0012H\u0016J\b\u0010\u0013\u001a\u00020\rH\u0014J\"\u0010\u0014\u001a\u00020\r2\u0006\u0010\u0015\u001a\u00020\u00052\u0006\u0010\u0016\u001a\u00020\u00052\b\u0010\u0017\u001a\u0004\u0018\u00010\u0018H\u0014J\u0012\u0010\u0019\u001a\u00020\r2\b\u0010\u001a\u001a\u0004\u0018\u00010\u001bH\u0014J\u0018\u0010\u001c\u001a\u00020\r2\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u001d\u001a\u00020\u001eH\u0016J\b\u0010\u001f\u001a\u00020\rH\u0016J\u0018\u0010 \u001a\u00020\r2\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u001d\u001a\u00020\u001eH\u0016R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082D\u00a2\u0006\u0002\n\0R\u001c\u0010\u0006\u001a\u0004\u0018\u00010\u0007X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u000b\u00a8\u0006!"}, d2 = {"Lcom/example/edgelivebackground/ui/liveWallpaper/LiveWallpaperActivity;", "Lcom/example/spads/bases/BaseActivity;", "Lcom/example/edgelivebackground/ui/liveWallpaper/interfaces/StyleListView;", "()V", "SET_WALLPAPER_REQUEST_CODE", "", "adapter", "Lcom/example/edgelivebackground/ui/liveWallpaper/adapters/StyleListAdapter;", "getAdapter", "()Lcom/example/edgelivebackground/ui/liveWallpaper/adapters/StyleListAdapter;", "setAdapter", "(Lcom/example/edgelivebackground/ui/liveWallpaper/adapters/StyleListAdapter;)V", "adClosed", "", "downloadStyle", "style", "Lcom/example/edgelivebackground/model/Style;", "getDataFile", "Ljava/io/File;", "initUI", "onActivityResult", "requestCode", "resultCode", "data", "Landroid/content/Intent;", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onDownloadSuccess", "effPath", "", "onSettingSave", "openStyleDetail", "app_release"}, k = 1, mv = {1, 1, 16})
public final class LiveWallpaperActivity extends BaseFragment implements StyleStore {
    public final int SET_WALLPAPER_REQUEST_CODE = 51;
    @Nullable
    public StylePagerAdapter adapter;
    public HashMap viewCache6;

    @Override
    @NotNull
    public File getFile() {
        File filesDir = this.getFilesDir();
        AppPrefs sessionManager = AppPrefs.getInstance();
        File dataFile = FileUtils.createFile(filesDir, "data_version", "" + String.valueOf(sessionManager.getDataVersion()), "json");
        return dataFile;
    }

    @Override
    public void applyStyle(@NotNull Style style) {
        String tag = "DownloadStyleDialog";
        DownloadStyleDialog.Companion.newInstance(style).show(this.getSupportFragmentManager(), tag);
    }

    @Override
    public void reload() {
        (new InfoAlertDialog.Builder(this)).withCancelable(false).withCancelOnTouchOutside(false).withTitle(R.string.title_successs).withMessage(R.string.msg_style_save).withIconRes(R.drawable.img_totoro_ok).withPositiveButton(17039370, new InfoAlertDialog.PositiveListener() {
            @Override
            public void onClick(@NotNull View v) {
                LiveWallpaperActivity.this.setResult(-1);
                LiveWallpaperActivity.this.finish();
            }
        }).create().show();
    }

    @Override
    public void saveStyle(@NotNull Style style, @NotNull String effPath) {
        this.exportStyle(style, effPath);
    }

    @Override
    public void exportStyle(@NotNull Style style, @NotNull String effPath) {
        if (VideoWallpaperUtils.companion.setVideoPath(this, effPath)) {
            Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, LiveWallpaperService.class));

            try {
                this.startActivityForResult(intent, this.SET_WALLPAPER_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                String message = e.getMessage();
                Toast.makeText(this, message, 0).show();
            }
        } else {
            Toast.makeText(this, this.getString(R.string.video_not_found), 0).show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.SET_WALLPAPER_REQUEST_CODE && resultCode == -1) {
            (new InfoAlertDialog.Builder(this)).withCancelable(false).withCancelOnTouchOutside(false).withTitle(R.string.title_successs).withMessage(R.string.msg_style_save).withIconRes(R.drawable.img_totoro_ok).withPositiveButton(17039370, new SaveConfirmListener()).create().show();
        }

    }

    @Nullable
    public final StylePagerAdapter getAdapter() {
        return this.adapter;
    }

    public final void setAdapter(@Nullable StylePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public
    void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        this.adapter = new StylePagerAdapter(fragmentManager);
        ViewPager pager = (ViewPager)this.findCachedView(ResourceIds.ViewId.vpHome);
        pager.setAdapter(this.adapter);
        ((TabLayout)this.findCachedView(ResourceIds.ViewId.tabLayout)).setupWithViewPager((ViewPager)this.findCachedView(ResourceIds.ViewId.vpHome));
    }

    @Override
    public View findCachedView(int id) {
        View view;
        if (this.viewCache6 == null) {
            this.viewCache6 = new HashMap();
        }

        view = (View)this.viewCache6.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache6.put(id,view);
        }

        return view;
    }

    @Override
    public
    void clearViewCache() {
        if (this.viewCache6 != null) {
            this.viewCache6.clear();
        }

    }

    @Override
    public
    void initData() {}

    @Override
    public
    void initViews() {
        this.setContentView(R.layout.activity_live_wallpaper);
    }
}
