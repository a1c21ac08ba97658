package com.example.edgelivebackground;

import android.app.Application;

import app.ads.AdsManager;
import app.glide.firebase.FirebaseImageLoader;
import app.imageload.AppPrefs;

import com.bumptech.glide.Glide;
import com.google.firebase.storage.StorageReference;

import java.io.InputStream;

import reminder.ReminderManager;

/**
 * Sets up the singletons the screens use before any of them starts.
 */
public class EdgeLiveApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any activity is created, so screens can use the ads, reminder and prefs
        // singletons from their onCreate.
        AdsManager.companion.initialize(this, new AppAdIds());
        ReminderManager.Companion.initialize(this);
        // AppPrefs gets the application itself, which lives as long as the process.
        AppPrefs.getInstance().init(this);
        // Lets Glide load style previews straight from storage references.
        Glide.get(this).getRegistry().append(StorageReference.class, InputStream.class,
                new FirebaseImageLoader.FirebaseImageLoaderFactory());
    }
}
