/*
 * Home screen with two entries: one opens RoundViewActivity and one opens LightingActivity. Each
 * tap first offers a full-screen ad through FullScreenAdsManager, and the target activity is
 * started directly only when showAds returns false. The lighting entry is gated on
 * READ_PHONE_STATE, and onRequestPermissionsResult repeats the same ad-then-launch step after a
 * grant. Each showAds call carries ACTIVITY_NAME and a request code, and onNavigateEvent maps a
 * TagHolder with that tag and code back to the matching activity.
 */
package com.zenbedor.crnotification_edge;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.AdsConstants;
import app.ads.fullscreen.FullScreenAdsManager;
import app.ui.base.BaseFragment;
import app.ui.tag.TagHolder;

import app.edge.lighting.R;
import app.dordavo.EdgeSettings;
import app.core.edge.util.AppUtils;
import app.dordavo.EdgeServiceHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Main2Activity extends BaseFragment {

    /**
     * Tag passed to showAds and compared in onNavigateEvent; changing it on one side only breaks
     * the match.
     */
    public static final String ACTIVITY_NAME = "Main2Activity";
    public static final int PERMISSION_REQUEST_CODE = 108;
    /**
     * These two codes must stay distinct and non-zero, because onNavigateEvent drops value 0 and
     * switches on these codes to pick the target.
     */
    public static final int LIGHTING_ACTIVITY_REQUEST_CODE = 1222;
    public static final int ROUND_VIEW_REQUEST_CODE = 1333;
    /**
     * Only READ_PHONE_STATE is checked before the lighting screen.
     */
    public String[] requiredPermissions = new String[]{Manifest.permission.READ_PHONE_STATE};
    public Context context;
    public EdgeSettings settings;
    public LinearLayout dordaVoLayout, roundCornerLayout;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_main2);
        setEventsEnabled(true);
        context = this;
        settings = new EdgeSettings(this);
        dordaVoLayout = findViewById(R.id.layout_edge_lighting);
        roundCornerLayout = findViewById(R.id.layout_round_corner);

        roundCornerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When showAds returns false, RoundViewActivity starts here; otherwise this tap
                // starts nothing itself, and ROUND_VIEW_REQUEST_CODE is the value onNavigateEvent
                // maps to RoundViewActivity.
                if (!FullScreenAdsManager.getOrCreate(Main2Activity.this).showAds(AdsConstants.KEY_FULLSCREEN, AdsConstants.MAX_SHOW_COUNT, ACTIVITY_NAME, ROUND_VIEW_REQUEST_CODE)) {
                    Intent intent = new Intent(Main2Activity.this, RoundViewActivity.class);
                    startActivity(intent);
                }
            }
        });
        dordaVoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the check returns false, no ad and no launch happen here; the lighting path
                // continues only from onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
                if (AppUtils.checkPermissions(Main2Activity.this, requiredPermissions, PERMISSION_REQUEST_CODE)) {
                    if (!FullScreenAdsManager.getOrCreate(Main2Activity.this).showAds(AdsConstants.KEY_FULLSCREEN, AdsConstants.MAX_SHOW_COUNT, ACTIVITY_NAME, LIGHTING_ACTIVITY_REQUEST_CODE)) {
                        Intent intent = new Intent(Main2Activity.this, LightingActivity.class);
                        startActivity(intent);
                    }
                }

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavigateEvent(TagHolder tagHolder) {
        // Events with an empty tag or a zero value are dropped before the tag comparison, and tags
        // other than ACTIVITY_NAME are ignored.
        if (!TextUtils.isEmpty(tagHolder.getTag()) && tagHolder.getValue() != 0) {
            if (tagHolder.getTag().equals(ACTIVITY_NAME)) {
                Intent intent = null;
                // Example: tag Main2Activity with value 1333 opens RoundViewActivity, value 1222
                // opens LightingActivity, and any other non-zero value leaves intent null, so
                // nothing starts.
                switch (tagHolder.getValue()) {
                    case ROUND_VIEW_REQUEST_CODE:
                        intent = new Intent(this, RoundViewActivity.class);
                        break;
                    case LIGHTING_ACTIVITY_REQUEST_CODE:
                        intent = new Intent(this, LightingActivity.class);
                        break;
                }
                if (intent != null)
                    startActivity(intent);
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only PERMISSION_REQUEST_CODE is handled here; every other code goes to the superclass.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                // An empty grantResults array, from a cancelled request, is no grant.
                if (allPermissionsGranted(grantResults)) {
                    // This is the same ad-then-launch step as the lighting click, so a grant
                    // continues to LightingActivity without a second tap.
                    if (!FullScreenAdsManager.getOrCreate(Main2Activity.this).showAds(AdsConstants.KEY_FULLSCREEN, AdsConstants.MAX_SHOW_COUNT, ACTIVITY_NAME, LIGHTING_ACTIVITY_REQUEST_CODE)) {
                        Intent intent = new Intent(this, LightingActivity.class);
                        startActivity(intent);
                    }
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No other request code needs handling here beyond the superclass call.
        switch (requestCode) {
            // For REQUEST_CODE_LOW, if the service is not running, lighting and call flags are
            // cleared so the settings do not claim a running feature.
            case EdgeServiceHelper.REQUEST_CODE_LOW:
                if (!EdgeServiceHelper.isNotificationListenerEnabled(this)) {
                    settings.setEdgeSwitchEnabled(false);
                    settings.setEdgeSwitchEnableCall(false);
                }
                break;
        }
    }

    /**
     * Returns false on the first PERMISSION_DENIED entry or for an empty array, and true
     * otherwise.
     */
    public boolean allPermissionsGranted(@NonNull int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        // Example: {0, 0} gives true, {0, -1} stops at the -1 and gives false, and {} skips the
        // loop and gives false.
        return grantResults.length > 0;
    }

}
