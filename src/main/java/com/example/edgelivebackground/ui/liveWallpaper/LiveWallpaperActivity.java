/*
 * Hosts a tabbed pager of wallpaper styles and implements StyleStore. applyStyle opens a download
 * dialog for a style. saveStyle and exportStyle both store the effect video path and launch the
 * system live wallpaper preview for LiveWallpaperService. A confirmed preview returns under
 * SET_WALLPAPER_REQUEST_CODE and shows a success dialog. reload shows the same dialog, but
 * pressing OK there finishes with RESULT_OK.
 */
package com.example.edgelivebackground.ui.liveWallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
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

import java.io.File;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiveWallpaperActivity extends BaseFragment implements StyleStore {
    public final int SET_WALLPAPER_REQUEST_CODE = 51;
    @Nullable
    public StylePagerAdapter adapter;
    public HashMap viewCache6;

    @Override
    @NotNull
    public File getFile() {
        File filesDir = this.getFilesDir();
        AppPrefs prefs = AppPrefs.getInstance();
        // The file is built in the app's files directory from the stored data version, so a
        // different version can yield a different file.
        return FileUtils.createFile(filesDir, "data_version", String.valueOf(prefs.getDataVersion()), "json");
    }

    @Override
    public void applyStyle(@NotNull Style style) {
        String tag = "DownloadStyleDialog";
        // The tag names the dialog fragment in the support FragmentManager.
        DownloadStyleDialog.Companion.newInstance(style).show(this.getSupportFragmentManager(), tag);
    }

    /**
     * Unlike the dialog in onActivityResult, this one's OK sets RESULT_OK and finishes, returning
     * to the screen that started this one.
     */
    @Override
    public void reload() {
        (new InfoAlertDialog.Builder(this)).withCancelable(false).withCancelOnTouchOutside(false).withTitle(R.string.title_successs).withMessage(R.string.msg_style_save).withIconRes(R.drawable.img_totoro_ok).withPositiveButton(android.R.string.ok, new InfoAlertDialog.PositiveListener() {
            @Override
            public void onClick(@NotNull View v) {
                LiveWallpaperActivity.this.setResult(Activity.RESULT_OK);
                LiveWallpaperActivity.this.finish();
            }
        }).create().show();
    }

    @Override
    public void saveStyle(@NotNull Style style, @NotNull String effectPath) {
        // Saving and exporting do the same thing: set the video path and open the preview.
        this.exportStyle(style, effectPath);
    }

    @Override
    public void exportStyle(@NotNull Style style, @NotNull String effectPath) {
        // A false result from setVideoPath skips the preview and shows video_not_found. A device
        // without a live wallpaper chooser raises ActivityNotFoundException, whose message is
        // shown as a toast.
        if (VideoWallpaperUtils.companion.setVideoPath(this, effectPath)) {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, LiveWallpaperService.class));

            try {
                this.startActivityForResult(intent, this.SET_WALLPAPER_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                String message = e.getMessage();
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, this.getString(R.string.video_not_found), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled preview returns without a dialog. On OK, the no-op SaveConfirmListener does
        // not finish this screen.
        if (requestCode == this.SET_WALLPAPER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            (new InfoAlertDialog.Builder(this)).withCancelable(false).withCancelOnTouchOutside(false).withTitle(R.string.title_successs).withMessage(R.string.msg_style_save).withIconRes(R.drawable.img_totoro_ok).withPositiveButton(android.R.string.ok, new SaveConfirmListener()).create().show();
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
        // The adapter is set before setupWithViewPager, which builds the tabs from the adapter's
        // pages. The lookups need the activity_live_wallpaper layout to be in place once
        // super.onCreate returns.
        this.adapter = new StylePagerAdapter(fragmentManager);
        ViewPager pager = (ViewPager)this.findCachedView(ResourceIds.ViewId.vpHome);
        pager.setAdapter(this.adapter);
        ((TabLayout)this.findCachedView(ResourceIds.ViewId.tabLayout)).setupWithViewPager((ViewPager)this.findCachedView(ResourceIds.ViewId.vpHome));
    }

    /**
     * Works like the lazy id-to-View cache in HomeLiveWallpaperActivity, backed by viewCache6;
     * lookups that find nothing are retried on each call.
     */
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
