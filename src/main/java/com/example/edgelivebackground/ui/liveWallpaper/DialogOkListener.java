/*
 * Gives an info dialog's OK button a handler with no action; HomeLiveWallpaperActivity passes it
 * to its success dialog.
 */
package com.example.edgelivebackground.ui.liveWallpaper;

import android.view.View;

import app.dialog.info.InfoAlertDialog;

import org.jetbrains.annotations.NotNull;

public final class DialogOkListener implements InfoAlertDialog.PositiveListener {
    // Intentionally does nothing.
    @Override
    public void onClick(@NotNull View v) {
    }
}
