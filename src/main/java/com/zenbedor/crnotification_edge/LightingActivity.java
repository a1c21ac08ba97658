package com.zenbedor.crnotification_edge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import app.ui.base.BaseFragment;
import app.dordavo.EdgeServiceHelper;
import app.edge.core.R;
import app.dordavo.db.PackageDatabase;
import app.dordavo.EdgeSettings;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import com.zenbedor.crnotification_edge.Services.GalaxyLightingService;
import com.zenbedor.crnotification_edge.Services.GalaxyNotificationService;

/**
 * Fragment screen for the edge lighting settings. Every change is saved to EdgeSettings first, and
 * then GalaxyLightingService is started with an action so that it re-reads the settings.
 */
public class LightingActivity extends BaseFragment implements ColorPickerDialogListener {
    public RadioGroup radioGroup;
    public RadioButton galaxyRadio;
    public RadioButton flashingRadio;
    public TextView selectedAppsText;
    public SeekBar durationSeekBar;
    public SeekBar opacitySeekBar;
    public SeekBar radiusSeekBar;
    public SeekBar speedSeekBar;
    public SeekBar thicknessSeekBar;
    /**
     * Request code for the overlay settings screen. onActivityResult matches it against this
     * field, so both places always use the same value.
     */
    public int overlayRequestCode = 101;
    public int maxOpacity = 255;
    /**
     * Opacity is stored as minOpacity plus the seek bar progress, and the bar's max is maxOpacity
     * minus minOpacity. With 255 and 20 the bar runs 0..235 and the stored value runs 20..255.
     */
    public int minOpacity = 20;
    public Context context;
    public EdgeSettings settings;
    public RadioGroup modeGroup;
    public ImageView notificationImage;
    public LightingActivity activity;
    public SeekBar.OnSeekBarChangeListener seekBarListener;
    public SwitchCompat mixSwitch;
    public SwitchCompat enableSwitch;
    public SwitchCompat callSwitch;
    public SwitchCompat notificationSwitch;
    public SwitchCompat screenSwitch;
    public LinearLayout colorLayout;
    public LinearLayout notificationLayout;
    public LinearLayout lightingEnableLayout;
    public LinearLayout callEnableLayout;
    /**
     * Records which switch last asked for notification-listener access. Request 501 is shared by
     * the call and notification switches, and this flag decides which one the result updates.
     */
    public boolean notificationMode = false;
    public CardView mixColorCard;
    public CardView singleColorCard;
    public Animation shakeAnimation;
    /**
     * One listener serves both the call and notification switches and tells them apart by view id.
     * Any other switch that gets this listener is ignored.
     */
    public final CompoundButton.OnCheckedChangeListener switchChangeListener = new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
            int id = compoundButton.getId();
            if (id == R.id.switchEnableCall) {
                LightingActivity.this.onCallEnableChanged(z);
            } else if (id == R.id.switchEnableNotification) {
                Log.i("onCheckedChanged", "onCheckedChanged: aaaaaa");
                LightingActivity.this.onNotificationEnableChanged(z);
            }
        }
    };

    /**
     * Tells the lighting service to reload its drawing parameters. Call this after each setting
     * that changes how the edge looks.
     */
    public void sendEdgeToolsUpdate() {
        Intent intent2 = new Intent(this.context, GalaxyLightingService.class);
        intent2.setAction("ACTION_CHANGE_EDGE_TOOLS");
        EdgeServiceHelper.startServiceCompat(intent2, this.context);
    }

    /**
     * Both the row and the button open the system overlay permission page for this package.
     * Whatever the outcome, closing the dialog makes the enable switch match the actual permission
     * state.
     */
    public void showOverlayPermissionDialog() {
        final Dialog dialog = new Dialog(this.context);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.drawer_overlay_permission_dailog);
        ((LinearLayout) dialog.findViewById(R.id.lin_drawer_overlay)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String packageName = LightingActivity.this.context.getPackageName();
                LightingActivity.this.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + packageName)), LightingActivity.this.overlayRequestCode);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btEnablePermission).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String packageName = LightingActivity.this.context.getPackageName();
                LightingActivity.this.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + packageName)), LightingActivity.this.overlayRequestCode);
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            // Settings.canDrawOverlays only exists from API 23. This path is only reached from the
            // enable switch after it has checked the SDK level.
            @RequiresApi(api = 23)
            public void onDismiss(DialogInterface dialogInterface) {
                // setChecked here runs the enable switch listener again. If permission is still
                // missing, that listener shows this dialog again rather than saving the lighting
                // as enabled.
                enableSwitch.setChecked(Settings.canDrawOverlays(context));
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int i, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(i, resultCode, intent);
        // Request 505 is handled here, but this class never starts it. If listener access is
        // missing, it turns off both call and notification lighting in the UI and in settings.
        if (i == 505) {
            if (!EdgeServiceHelper.isNotificationListenerEnabled(this)) {
                this.notificationSwitch.setChecked(false);
                this.callSwitch.setChecked(false);
                this.settings.setEdgeSwitchEnableCall(false);
                this.settings.setEdgeSwitchEnableNotification(false);
            }
        }
        // Request 501 returns from the listener settings page. notificationMode selects which
        // switch gets the result, and the matching handler is called directly so that settings
        // follow the switch state.
        if (i == 501) {
            if (!this.notificationMode) {
                if (EdgeServiceHelper.isNotificationListenerEnabled(this)) {
                    this.callSwitch.setChecked(true);
                    onCallEnableChanged(true);
                } else {
                    this.callSwitch.setChecked(false);
                    onCallEnableChanged(false);
                }
            } else if (EdgeServiceHelper.isNotificationListenerEnabled(this)) {
                this.notificationSwitch.setChecked(true);
                onNotificationEnableChanged(true);
            } else {
                this.notificationSwitch.setChecked(false);
                onNotificationEnableChanged(false);
            }
        }
        // -1 is Activity.RESULT_OK. A missing "Count" extra shows "(0 apps selected)".
        if (i == 563 && resultCode == -1 && intent != null) {
            this.selectedAppsText.setText("(" + intent.getIntExtra("Count", 0) + " apps selected)");
        }
        // Re-checks the overlay permission after returning. On success the service is refreshed
        // before the switch is set, and the early return skips setting it to unchecked.
        if (i == this.overlayRequestCode && Build.VERSION.SDK_INT >= 23) {
            if (Settings.canDrawOverlays(this.context)) {
                sendEdgeToolsUpdate();
                this.enableSwitch.setChecked(true);
                return;
            }
            this.enableSwitch.setChecked(false);
        }
    }

    @Override
    public void onColorSelected(int type, int color) {
        if (type == 0) {
            this.singleColorCard.setCardBackgroundColor(color);
            settings.setEdgeColor2(color);
            sendEdgeToolsUpdate();
        } else if (type == 1) {
            this.mixColorCard.setCardBackgroundColor(color);
            settings.setEdgeColor(color);
            sendEdgeToolsUpdate();
        }
        Log.i("onColorSelected---", "onColorSelected: ");
    }

    @Override
    public void onDialogDismissed(int i) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void initViews() {
        setContentView(R.layout.activity_lighting);
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Calls onBackPressed first and then reports the base class result. Whether the back press
        // counts as handled is left to BaseFragment.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.context = this;
        this.activity = this;
        EdgeSettings edgeSettings = new EdgeSettings(this);
        this.settings = edgeSettings;
        PackageDatabase packageDatabase = new PackageDatabase(this);
        this.radioGroup = (RadioGroup) findViewById(R.id.rg);
        this.galaxyRadio = (RadioButton) findViewById(R.id.rb_galaxy);
        this.flashingRadio = (RadioButton) findViewById(R.id.rb_flashing);
        this.selectedAppsText = (TextView) findViewById(R.id.selectedAppsCount);
        // The counter starts from the database's pending count. The app picker result later
        // overwrites it with the count that picker returns.
        this.selectedAppsText.setText("(" + packageDatabase.countPending() + " apps selected)");
        this.durationSeekBar = (SeekBar) findViewById(R.id.seekBarDuration);
        this.opacitySeekBar = (SeekBar) findViewById(R.id.seekBarLightingOpecity);
        SeekBar seekBar = (SeekBar) findViewById(R.id.seekBarLightingRadious);
        this.radiusSeekBar = seekBar;
        // The radius range is 0..20. Duration and speed get their own maximums further down, and
        // the maximums must be set before the stored progress values are applied so they are not
        // clamped to the default max.
        seekBar.setMax(20);
        this.speedSeekBar = (SeekBar) findViewById(R.id.seekBarSpeed);
        this.thicknessSeekBar = (SeekBar) findViewById(R.id.seekBarThickness);
        // modeGroup and radioGroup refer to the same RadioGroup view.
        this.modeGroup = (RadioGroup) findViewById(R.id.rg);
        this.mixSwitch = (SwitchCompat) findViewById(R.id.switchMixEnable);
        this.enableSwitch = (SwitchCompat) findViewById(R.id.switchEnable);
        this.callSwitch = (SwitchCompat) findViewById(R.id.switchEnableCall);
        this.notificationSwitch = (SwitchCompat) findViewById(R.id.switchEnableNotification);
        this.screenSwitch = (SwitchCompat) findViewById(R.id.switchEnableScreen);
        this.notificationLayout = (LinearLayout) findViewById(R.id.layout_notification);
        this.galaxyRadio = (RadioButton) findViewById(R.id.rb_galaxy);
        this.flashingRadio = (RadioButton) findViewById(R.id.rb_flashing);
        this.colorLayout = (LinearLayout) findViewById(R.id.layout_color2);
        this.lightingEnableLayout = (LinearLayout) findViewById(R.id.layout_lighting_enable);
        this.callEnableLayout = (LinearLayout) findViewById(R.id.layout_callEnable);
        this.mixColorCard = (CardView) findViewById(R.id.img_MixColorLighting);
        this.singleColorCard = (CardView) findViewById(R.id.img_singleColorLighting);
        this.notificationImage = (ImageView) findViewById(R.id.show_notification);
        // The seek bar shows opacity offset by minOpacity. The stored opacity is applied below as
        // progress less that offset.
        opacitySeekBar.setMax(this.maxOpacity - this.minOpacity);
        durationSeekBar.setMax(10000);
        speedSeekBar.setMax(2000);
        colorLayout.setVisibility(View.GONE);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        mixColorCard.setCardBackgroundColor(settings.getEdgeColor());
        singleColorCard.setCardBackgroundColor(settings.getEdgeColor2());
        durationSeekBar.setProgress(settings.getEdgeDuration());
        opacitySeekBar.setProgress(settings.getEdgeAlphaColor() - this.minOpacity);
        radiusSeekBar.setProgress(settings.getEdgeRadiusRound());
        speedSeekBar.setProgress(EdgeSettings.getEdgeSpeed(context));
        thicknessSeekBar.setProgress(settings.getEdgeThick());
        // The initial states are set before any listener is attached, so restoring the UI from
        // settings starts no services and shows no dialogs.
        enableSwitch.setChecked(settings.isEdgeSwitchEnabled());
        mixSwitch.setChecked(settings.isEdgeMixColor());
        notificationSwitch.setChecked(settings.isEdgeSwitchEnableNotification());
        screenSwitch.setChecked(settings.isEdgeSwitchEnableScreen());
        if (settings.isEdgeSwitchEnableNotification()) {
            notificationLayout.setVisibility(View.VISIBLE);
        } else {
            notificationLayout.setVisibility(View.GONE);
        }
        callSwitch.setChecked(settings.isEdgeSwitchEnableCall());
        // Mode 1 is galaxy and any other value is flashing. The colour row is visible only when
        // galaxy mode and mix are both on, and the next block enforces that.
        if (settings.getDordaVoType() == 1) {
            galaxyRadio.setChecked(true);
            colorLayout.setVisibility(View.VISIBLE);
        } else {
            flashingRadio.setChecked(true);
        }
        if (!settings.isEdgeMixColor()) {
            colorLayout.setVisibility(View.GONE);
        } else if (galaxyRadio.isChecked()) {
            colorLayout.setVisibility(View.VISIBLE);
        }

        //Mode change
        modeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Saves the mode and tells the service to change its edge type. Flashing mode hides
            // the colour row. Galaxy mode shows it only when mix is on.
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                Intent intent = new Intent(LightingActivity.this.context, GalaxyLightingService.class);
                intent.setAction("ACTION_CHANGE_EDGE_TYPE");
                if (i == R.id.rb_flashing) {
                    if (LightingActivity.this.colorLayout.getVisibility() == View.VISIBLE) {
                        LightingActivity.this.colorLayout.setVisibility(View.GONE);
                    }
                    LightingActivity.this.settings.setDordaVoType(2);
                    // From API 26 the flashing branch starts the service as a foreground service
                    // directly. The galaxy branch goes through EdgeServiceHelper instead.
                    if (Build.VERSION.SDK_INT >= 26) {
                        LightingActivity.this.context.startForegroundService(intent);
                        return;
                    } else {
                        EdgeServiceHelper.startServiceCompat(intent, LightingActivity.this.context);
                        return;
                    }
                } else if (i == R.id.rb_galaxy) {
                    LightingActivity.this.settings.setDordaVoType(1);
                    if (LightingActivity.this.mixSwitch.isChecked()) {
                        LightingActivity.this.colorLayout.setVisibility(View.VISIBLE);
                    }
                    EdgeServiceHelper.startServiceCompat(intent, LightingActivity.this.context);
                }
            }
        });

        //mixSwitch
        mixSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                LightingActivity.this.settings.setEdgeMixColor(z);
                if (!z || !LightingActivity.this.galaxyRadio.isChecked()) {
                    LightingActivity.this.colorLayout.setVisibility(View.GONE);
                } else {
                    LightingActivity.this.colorLayout.setVisibility(View.VISIBLE);
                }
                LightingActivity.this.sendEdgeToolsUpdate();
            }
        });

        //lighting enable
        enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Turning lighting off also unchecks the call, notification and screen switches, and
            // their listeners save those as off. Turning it on without overlay permission opens
            // the permission dialog and returns before the service is refreshed.
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                LightingActivity.this.settings.setEdgeSwitchEnabled(z);
                if (!z) {
                    callSwitch.setChecked(false);
                    notificationSwitch.setChecked(false);
                    screenSwitch.setChecked(false);
                } else if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context)) {
                    LightingActivity.this.settings.setEdgeSwitchEnableScreen(true);
                    screenSwitch.setChecked(true);
                } else {
                    showOverlayPermissionDialog();
                    return;
                }
                sendEdgeToolsUpdate();
            }
        });

        //call and notification enable
        notificationSwitch.setOnCheckedChangeListener(switchChangeListener);
        callSwitch.setOnCheckedChangeListener(switchChangeListener);
        screenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Screen lighting can only be switched on while lighting is enabled. Otherwise the
            // switch snaps back off and the lighting row shakes.
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                Log.i("onCheckedChanged", "onCheckedChanged: switchEnableScreen" + z);
                if (!z) {
                    LightingActivity.this.settings.setEdgeSwitchEnableScreen(false);
                } else if (LightingActivity.this.settings.isEdgeSwitchEnabled()) {
                    LightingActivity.this.settings.setEdgeSwitchEnableScreen(true);
                } else {
                    LightingActivity.this.screenSwitch.setChecked(false);
                    LightingActivity.this.lightingEnableLayout.startAnimation(LightingActivity.this.shakeAnimation);
                }
            }
        });
        notificationLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LightingActivity.this.startActivityForResult(new Intent(LightingActivity.this, ApplistActivity.class), 563);
            }
        });

        singleColorCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ColorPickerDialog.newBuilder().setDialogId(0).setColor(LightingActivity.this.settings.getEdgeColor2()).show(LightingActivity.this);
            }
        });

        mixColorCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ColorPickerDialog.newBuilder().setDialogId(1).setColor(LightingActivity.this.settings.getEdgeColor()).show(LightingActivity.this);
            }
        });

        // One listener serves all five seek bars. The value is saved only when the drag ends, and
        // only while lighting is enabled. Moving a bar while lighting is disabled shakes the row
        // and shows a toast each time the progress changes.
        this.seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            // Holds the last progress from onProgressChanged for use in onStopTrackingTouch. It is
            // shared by all bars, so each drag starts from the dragged bar's own progress.
            public int progress = 0;

            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                this.progress = i;
                if (!enableSwitch.isChecked()) {
                    lightingEnableLayout.startAnimation(shakeAnimation);
                    Toast.makeText(context, "Enable Feature before ", Toast.LENGTH_SHORT).show();

                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                this.progress = seekBar.getProgress();
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("onStopTrackingTouch : ", "onStopTrackingTouch: " + this.progress);
                if (enableSwitch.isChecked()) {
                    Intent intent = new Intent(LightingActivity.this.context, GalaxyLightingService.class);
                    int id = seekBar.getId();
                    if (id == R.id.seekBarDuration) {
                        settings.setEdgeDuration(this.progress);
                        intent.setAction("ACTION_CHANGE_EDGE_TOOLS");
                        EdgeServiceHelper.startServiceCompat(intent, context);
                    } else if (id == R.id.seekBarLightingOpecity) {
                        Log.d("seekBarLightingOpecit: ", "seekBarLightingOpecity: " + this.progress);
                        // Adds back the offset removed from the bar's range. For example, a
                        // progress of 100 is saved as opacity 120.
                        settings.setEdgeAlphaColor(minOpacity + this.progress);
                        intent.setAction("ACTION_CHANGE_EDGE_TOOLS");
                        EdgeServiceHelper.startServiceCompat(intent, context);
                    } else if (id == R.id.seekBarLightingRadious) {
                        settings.setEdgeRadiusRound(this.progress);
                        intent.setAction("ACTION_CHANGE_EDGE_TOOLS");
                        EdgeServiceHelper.startServiceCompat(intent, context);
                    } else if (id == R.id.seekBarSpeed) {
                        settings.setEdgeSpeed(this.progress);
                        intent.setAction("ACTION_CHANGE_EDGE_TOOLS");
                        EdgeServiceHelper.startServiceCompat(intent, context);
                    } else if (id == R.id.seekBarThickness) {
                        // The service is started before the thickness is saved here. The service
                        // may therefore still read the previous thickness.
                        intent.setAction("ACTION_CHANGE_EDGE_TOOLS");
                        EdgeServiceHelper.startServiceCompat(intent, context);
                        settings.setEdgeThick(this.progress);
                    }
                } else {
                    enableSwitch.startAnimation(shakeAnimation);
                    Toast.makeText(context, "Enable Feature before ", Toast.LENGTH_SHORT).show();

                }
            }
        };
        this.opacitySeekBar.setOnSeekBarChangeListener(this.seekBarListener);
        this.radiusSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
        this.durationSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
        this.speedSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
        this.thicknessSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
    }

    /**
     * Call lighting needs lighting to be enabled and notification-listener access. Without access,
     * a permission dialog opens and the setting is saved later from the 501 result. The
     * notificationMode flag is cleared so that result goes to the call switch.
     */
    public void onCallEnableChanged(boolean z) {
        this.notificationMode = false;
        Log.i("onCheckedChanged", "onCheckedChanged: switchEnableCall" + z);
        if (!z) {
            this.settings.setEdgeSwitchEnableCall(false);
        } else if (!this.settings.isEdgeSwitchEnabled()) {
            // Unchecking the switch calls this method again with false, which saves the call
            // setting as off.
            this.callSwitch.setChecked(false);
            this.lightingEnableLayout.startAnimation(this.shakeAnimation);
        } else if (!EdgeServiceHelper.isNotificationListenerEnabled(this)) {
            showNotificationPermissionDialog(this, this.callSwitch, 501);
        } else {
            this.settings.setEdgeSwitchEnableCall(true);
        }
    }

    /**
     * Same rules as call lighting, for notifications. It also controls whether the app selection
     * row is visible, and it sets notificationMode so the 501 result goes to this switch.
     */
    public void onNotificationEnableChanged(boolean z) {
        this.notificationMode = true;
        if (!z) {
            this.notificationLayout.setVisibility(View.GONE);
            this.settings.setEdgeSwitchEnableNotification(false);
        } else if (!this.settings.isEdgeSwitchEnabled()) {
            this.notificationLayout.setVisibility(View.GONE);
            this.notificationSwitch.setChecked(false);
            this.lightingEnableLayout.startAnimation(this.shakeAnimation);
        } else if (!EdgeServiceHelper.isNotificationListenerEnabled(this)) {
            showNotificationPermissionDialog(this, this.notificationSwitch, 501);
        } else {
            this.notificationLayout.setVisibility(View.VISIBLE);
            this.notificationLayout.startAnimation(this.shakeAnimation);
            this.settings.setEdgeSwitchEnableNotification(true);
        }
    }

    /**
     * Opens the notification listener settings with the given request code. When the dialog
     * closes, the given switch is set to match the current access. That change goes through the
     * switch's listener, which can open this dialog again while access is still missing.
     */
    public void showNotificationPermissionDialog(final Activity activity2, final SwitchCompat switchCompat, final int i) {
        final Dialog dialog = new Dialog(activity2);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.notification_permission_dailog);
        ((LinearLayout) dialog.findViewById(R.id.lin_notification)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LightingActivity.this.startActivityForResult(GalaxyNotificationService.createListenerSettingsIntent(), i);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btEnablePermission).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LightingActivity.this.startActivityForResult(GalaxyNotificationService.createListenerSettingsIntent(), i);
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                switchCompat.setChecked(EdgeServiceHelper.isNotificationListenerEnabled(activity2));
            }
        });
        dialog.show();
    }
}
