/*
 * Shows a bitmap handed over through static state in a crop view and returns the crop to the
 * screen that started it. A caller stores the image and a mode flag with setSourceBitmap, then
 * starts this screen. onCreate binds the views, sizes them from the display and loads the bitmap.
 * The crop button starts an asynchronous crop. Its completion listener writes the result to one of
 * two static fields chosen by the mode, sets RESULT_OK and finishes, and the caller then reads
 * that field in its result handler.
 */
package com.example.edgelivebackground.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import app.ui.base.BaseFragment;

import com.carot.edgelivebackground.R;
import com.canhub.cropper.CropImageView;

public class CropPageActivity extends BaseFragment {
    public int screenWidth,screenHeight;
    public ImageView backButton;
    public ImageView nextButton;
    public Button cropButton;
    public CropImageView cropView;
    public String imageUri;
    public Context context=this;

    /**
     * Static fields shared with the calling screen: sourceBitmap is the input, and each finished
     * crop overwrites either croppedBitmap or liveWallpaperCrop, chosen by liveWallpaperMode.
     */
    public static Bitmap sourceBitmap;
    public static Bitmap croppedBitmap;
    public static Bitmap liveWallpaperCrop;
    public static boolean liveWallpaperMode;

    public LinearLayout headerLayout;
    public View headerLine;
    public TextView progressView;

    @Override
    public void initViews() {
        setContentView(R.layout.crop_page);
    }

    @Override
    public void initData() {

    }

    private void setClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        cropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressView.setVisibility(View.VISIBLE);
                // Asks for a quality-90 JPEG with a zero request size and RequestSizeOptions.NONE,
                // so no resizing is requested. The result arrives later in the listener set in
                // onCreate, and the progress view stays visible until the screen finishes.
                cropView.croppedImageAsync(Bitmap.CompressFormat.JPEG, 90, 0, 0, CropImageView.RequestSizeOptions.NONE, null);
            }
        });
    }

    private void bindViews() {
        headerLayout = findViewById(R.id.lay_header);
        headerLine = findViewById(R.id.header_line);
        backButton = findViewById(R.id.btnback);
        nextButton = findViewById(R.id.btnnext);
        cropView = findViewById(R.id.cropView);
        cropButton = findViewById(R.id.btncrop);
        progressView = findViewById(R.id.viewProgress);
    }

    /**
     * Must be called before this screen starts, since onCreate reads sourceBitmap once; the flag
     * decides which static field receives the crop.
     */
    public static void setSourceBitmap(Bitmap image, boolean isLiveWallpaper) {
        sourceBitmap = image;
        liveWallpaperMode = isLiveWallpaper;
    }

    public void applyLayoutSizes() {
        LayoutParams backButtonParams = new LayoutParams(scaleWidth(85), scaleWidth(85));
        backButtonParams.setMargins(scaleWidth(55), 0, 0, 0);
        backButton.setLayoutParams(backButtonParams);
        cropButton.setLayoutParams(new LayoutParams(scaleWidth(488), scaleWidth(124)));
        headerLayout.setLayoutParams(new LayoutParams(screenWidth, scaleWidth(178)));
        headerLine.setLayoutParams(new LayoutParams(screenWidth, scaleHeight(2)));
    }

    // Scales a size designed for a 1920px-high screen to the current screen height.
    public int scaleHeight(int targetSize) {
        // Integer math truncates: with screenHeight 1280, scaleHeight(2) gives 2560/1920 = 1, and
        // any screen height under 960 gives 0.
        return ((screenHeight * targetSize) / 1920);
    }

    // Scales a size designed for a 1080px-wide screen to the current screen width.
    public int scaleWidth(int targetSize) {
        // With screenWidth 720, scaleWidth(85) is 61200/1080 = 56 after truncation.
        return (screenWidth * targetSize) / 1080;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        screenWidth=getResources().getDisplayMetrics().widthPixels;
        screenHeight=getResources().getDisplayMetrics().heightPixels;

        imageUri=getIntent().getStringExtra("uri");

        // bindViews has to come first, because applyLayoutSizes and setClickListeners dereference
        // the bound fields and would throw NullPointerException otherwise.
        bindViews();
        applyLayoutSizes();
        setClickListeners();

        cropView.setImageBitmap(sourceBitmap);

        cropView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
            @Override
            public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
                if (liveWallpaperMode) {
                    liveWallpaperCrop = result.getBitmap();
                }
                else {
                    croppedBitmap = result.getBitmap();
                }
                setResult(RESULT_OK);
                finish();
            }
        });
    }

}
