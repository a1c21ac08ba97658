/*
 * Settings screen for edge lighting: onCreate binds the switches, radio buttons, colour cards and
 * seek bars, restores each one from EdgeSettings, and only then attaches listeners. Each listener
 * stores its change in EdgeSettings and, for most changes, starts GalaxyLightingService through
 * sendEdgeToolsUpdate or an ACTION_CHANGE_EDGE_TYPE intent. The call, notification and screen
 * switches depend on the master enable switch, the call and notification switches also need
 * notification listener access, and overlay access gates the master switch. Permission screens and
 * the app picker are started for a result, and onActivityResult re-syncs the switches and the
 * selected-apps counter from the state it finds on return.
 */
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
import android.view.Window;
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
 * Implements ColorPickerDialogListener so the pickers of both colour cards report back to
 * onColorSelected, told apart by dialog id.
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
     * Request code for the overlay permission screen; onActivityResult matches it to re-check
     * overlay access.
     */
    public int overlayRequestCode = 101;
    /**
     * Opacity range for the stored alpha. With 255 and 20 the seek bar runs 0..235, and progress p
     * is stored as 20 + p.
     */
    public int maxOpacity = 255;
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
     * Records which switch last went through its enable handler: false after onCallEnableChanged,
     * true after onNotificationEnableChanged. For REQUEST_CODE_LOW, onActivityResult reads it to
     * choose the switch to re-sync.
     */
    public boolean notificationMode = false;
    public CardView mixColorCard;
    public CardView singleColorCard;
    public Animation shakeAnimation;
    /**
     * Shared by the call and notification switches; it dispatches on the view id to the matching
     * enable handler.
     */
    public final CompoundButton.OnCheckedChangeListener switchChangeListener = new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            int id = compoundButton.getId();
            if (id == R.id.switchEnableCall) {
                LightingActivity.this.onCallEnableChanged(isChecked);
            } else if (id == R.id.switchEnableNotification) {
                Log.i("onCheckedChanged", "onCheckedChanged: aaaaaa");
                LightingActivity.this.onNotificationEnableChanged(isChecked);
            }
        }
    };

    /**
     * Starts GalaxyLightingService with ACTION_CHANGE_EDGE_TOOLS through
     * EdgeServiceHelper.startServiceCompat. Its callers store the new colour, mix or enable value
     * in EdgeSettings before calling it.
     */
    public void sendEdgeToolsUpdate() {
        Intent intent = new Intent(this.context, GalaxyLightingService.class);
        intent.setAction(EdgeServiceHelper.ACTION_CHANGE_EDGE_TOOLS);
        EdgeServiceHelper.startServiceCompat(intent, this.context);
    }

    /**
     * Shows a no-title dialog whose two clickable views both open the system overlay permission
     * screen for this package with overlayRequestCode. Any dismissal, including the one right
     * after settings is launched, sets enableSwitch to the current overlay state. If access is
     * still missing, the switch turns off and its listener stores false and unchecks the dependent
     * switches.
     */
    public void showOverlayPermissionDialog() {
        final Dialog dialog = new Dialog(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.drawer_overlay_permission_dailog);
        dialog.findViewById(R.id.lin_drawer_overlay).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String packageName = LightingActivity.this.context.getPackageName();
                LightingActivity.this.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packageName)), LightingActivity.this.overlayRequestCode);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btEnablePermission).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String packageName = LightingActivity.this.context.getPackageName();
                LightingActivity.this.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packageName)), LightingActivity.this.overlayRequestCode);
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onDismiss(DialogInterface dialogInterface) {
                enableSwitch.setChecked(Settings.canDrawOverlays(context));
            }
        });
        dialog.show();
    }

    /**
     * The checks below are independent and match on request code alone. Only the app picker also
     * checks the result code; the other branches re-read the state from the system.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If listener access is missing on return, both dependent switches and their stored flags
        // are cleared.
        if (requestCode == EdgeServiceHelper.REQUEST_CODE_HIGH) {
            if (!EdgeServiceHelper.isNotificationListenerEnabled(this)) {
                this.notificationSwitch.setChecked(false);
                this.callSwitch.setChecked(false);
                this.settings.setEdgeSwitchEnableCall(false);
                this.settings.setEdgeSwitchEnableNotification(false);
            }
        }
        // notificationMode selects the switch that asked. setChecked fires switchChangeListener
        // only when the state changes, so the handler is also called directly, which stores the
        // flag even when the switch already shows the right state.
        if (requestCode == EdgeServiceHelper.REQUEST_CODE_LOW) {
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
        // A missing "Count" extra shows "(0 apps selected)".
        if (requestCode == 563 && resultCode == Activity.RESULT_OK && data != null) {
            this.selectedAppsText.setText("(" + data.getIntExtra("Count", 0) + " apps selected)");
        }
        // Runs only on API 23 and up, where Settings.canDrawOverlays exists. With access, the
        // tools update is sent first; if the switch was off, checking it re-runs its listener,
        // which stores the enabled and screen flags.
        if (requestCode == this.overlayRequestCode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this.context)) {
                sendEdgeToolsUpdate();
                this.enableSwitch.setChecked(true);
                return;
            }
            this.enableSwitch.setChecked(false);
        }
    }

    /**
     * Dialog id 0 comes from the single-colour card and is stored with setEdgeColor2; id 1 comes
     * from the mix-colour card and is stored with setEdgeColor. Any other id changes nothing but
     * writes the log line.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        if (dialogId == 0) {
            this.singleColorCard.setCardBackgroundColor(color);
            settings.setEdgeColor2(color);
            sendEdgeToolsUpdate();
        } else if (dialogId == 1) {
            this.mixColorCard.setCardBackgroundColor(color);
            settings.setEdgeColor(color);
            sendEdgeToolsUpdate();
        }
        Log.i("onColorSelected---", "onColorSelected: ");
    }

    @Override
    public void onDialogDismissed(int dialogId) {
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
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.context = this;
        this.activity = this;
        // EdgeSettings supplies every restored value below and receives every change from the
        // listeners.
        this.settings = new EdgeSettings(this);
        PackageDatabase packageDatabase = new PackageDatabase(this);
        this.radioGroup = findViewById(R.id.rg);
        this.galaxyRadio = findViewById(R.id.rb_galaxy);
        this.flashingRadio = findViewById(R.id.rb_flashing);
        this.selectedAppsText = findViewById(R.id.selectedAppsCount);
        // The counter starts from the database's active count. The app picker result later
        // overwrites it with the count that picker returns.
        this.selectedAppsText.setText("(" + packageDatabase.countActive() + " apps selected)");
        this.durationSeekBar = findViewById(R.id.seekBarDuration);
        this.opacitySeekBar = findViewById(R.id.seekBarLightingOpecity);
        this.radiusSeekBar = findViewById(R.id.seekBarLightingRadious);
        this.radiusSeekBar.setMax(20);
        this.speedSeekBar = findViewById(R.id.seekBarSpeed);
        this.thicknessSeekBar = findViewById(R.id.seekBarThickness);
        this.modeGroup = findViewById(R.id.rg);
        this.mixSwitch = findViewById(R.id.switchMixEnable);
        this.enableSwitch = findViewById(R.id.switchEnable);
        this.callSwitch = findViewById(R.id.switchEnableCall);
        this.notificationSwitch = findViewById(R.id.switchEnableNotification);
        this.screenSwitch = findViewById(R.id.switchEnableScreen);
        this.notificationLayout = findViewById(R.id.layout_notification);
        this.galaxyRadio = findViewById(R.id.rb_galaxy);
        this.flashingRadio = findViewById(R.id.rb_flashing);
        this.colorLayout = findViewById(R.id.layout_color2);
        this.lightingEnableLayout = findViewById(R.id.layout_lighting_enable);
        this.callEnableLayout = findViewById(R.id.layout_callEnable);
        this.mixColorCard = findViewById(R.id.img_MixColorLighting);
        this.singleColorCard = findViewById(R.id.img_singleColorLighting);
        this.notificationImage = findViewById(R.id.show_notification);
        // The seek bar shows opacity offset by minOpacity. The stored opacity is applied below as
        // progress less that offset.
        opacitySeekBar.setMax(this.maxOpacity - this.minOpacity);
        // Duration runs 0..10000, speed 0..2000 and radius (above) 0..20. onStopTrackingTouch
        // stores their progress as it is, with no offset, unlike opacity.
        durationSeekBar.setMax(10000);
        speedSeekBar.setMax(2000);
        // The second colour row starts hidden and is shown below only when the galaxy type is
        // stored and mix colour is on.
        colorLayout.setVisibility(View.GONE);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        mixColorCard.setCardBackgroundColor(settings.getEdgeColor());
        singleColorCard.setCardBackgroundColor(settings.getEdgeColor2());
        durationSeekBar.setProgress(settings.getEdgeDuration());
        // Example: a stored alpha of 120 gives progress 100 on the 0..235 bar.
        opacitySeekBar.setProgress(settings.getEdgeAlphaColor() - this.minOpacity);
        radiusSeekBar.setProgress(settings.getEdgeRadiusRound());
        speedSeekBar.setProgress(EdgeSettings.getEdgeSpeed(context));
        thicknessSeekBar.setProgress(settings.getEdgeThick());
        enableSwitch.setChecked(settings.isEdgeSwitchEnabled());
        mixSwitch.setChecked(settings.isEdgeMixColor());
        notificationSwitch.setChecked(settings.isEdgeSwitchEnableNotification());
        screenSwitch.setChecked(settings.isEdgeSwitchEnableScreen());
        // The app selection row is visible only while notification lighting is stored as enabled.
        if (settings.isEdgeSwitchEnableNotification()) {
            notificationLayout.setVisibility(View.VISIBLE);
        } else {
            notificationLayout.setVisibility(View.GONE);
        }
        callSwitch.setChecked(settings.isEdgeSwitchEnableCall());
        // Type 1 selects the galaxy radio; type 2 or any other value selects the flashing radio.
        // Trace: type 1 with mix off shows the colour row here and then hides it below; type 2
        // with mix on leaves it hidden from the earlier GONE.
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
            // Stores the chosen type (2 for flashing, 1 for galaxy) and starts
            // GalaxyLightingService with ACTION_CHANGE_EDGE_TYPE. Like every listener here, it is
            // attached after the restored values are set, so restoring the radio in onCreate
            // neither stores anything nor starts the service.
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                Intent intent = new Intent(LightingActivity.this.context, GalaxyLightingService.class);
                intent.setAction(EdgeServiceHelper.ACTION_CHANGE_EDGE_TYPE);
                if (checkedId == R.id.rb_flashing) {
                    if (LightingActivity.this.colorLayout.getVisibility() == View.VISIBLE) {
                        LightingActivity.this.colorLayout.setVisibility(View.GONE);
                    }
                    LightingActivity.this.settings.setDordaVoType(2);
                    // From API 26 the flashing branch starts the service as a foreground service
                    // directly. The galaxy branch goes through EdgeServiceHelper instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        LightingActivity.this.context.startForegroundService(intent);
                        return;
                    } else {
                        EdgeServiceHelper.startServiceCompat(intent, LightingActivity.this.context);
                        return;
                    }
                } else if (checkedId == R.id.rb_galaxy) {
                    LightingActivity.this.settings.setDordaVoType(1);
                    // The colour row comes back only if mix colour is on, the same rule that is
                    // applied at startup.
                    if (LightingActivity.this.mixSwitch.isChecked()) {
                        LightingActivity.this.colorLayout.setVisibility(View.VISIBLE);
                    }
                    EdgeServiceHelper.startServiceCompat(intent, LightingActivity.this.context);
                }
            }
        });

        //mixSwitch
        mixSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Stores the mix flag first. The colour row is visible only when mix is on and the
                // galaxy type is selected.
                LightingActivity.this.settings.setEdgeMixColor(isChecked);
                if (!isChecked || !LightingActivity.this.galaxyRadio.isChecked()) {
                    LightingActivity.this.colorLayout.setVisibility(View.GONE);
                } else {
                    LightingActivity.this.colorLayout.setVisibility(View.VISIBLE);
                }
                LightingActivity.this.sendEdgeToolsUpdate();
            }
        });

        //lighting enable
        enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Stores the enabled flag before any permission check. Turning off unchecks the call,
            // notification and screen switches, and their listeners store false for any that were
            // on. Turning on below API 23, or with overlay access, also enables screen lighting.
            // Without access, the permission dialog is shown and the tools update is skipped.
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                LightingActivity.this.settings.setEdgeSwitchEnabled(isChecked);
                if (!isChecked) {
                    callSwitch.setChecked(false);
                    notificationSwitch.setChecked(false);
                    screenSwitch.setChecked(false);
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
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
            // Screen lighting can be turned on only while the master flag is stored as enabled.
            // Otherwise the switch is reverted and the enable row shakes. Reverting fires this
            // listener again with false, which stores false.
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Log.i("onCheckedChanged", "onCheckedChanged: switchEnableScreen" + isChecked);
                if (!isChecked) {
                    LightingActivity.this.settings.setEdgeSwitchEnableScreen(false);
                } else if (LightingActivity.this.settings.isEdgeSwitchEnabled()) {
                    LightingActivity.this.settings.setEdgeSwitchEnableScreen(true);
                } else {
                    LightingActivity.this.screenSwitch.setChecked(false);
                    LightingActivity.this.lightingEnableLayout.startAnimation(LightingActivity.this.shakeAnimation);
                }
            }
        });
        // Opens the app list with request code 563; onActivityResult reads its "Count" extra into
        // the counter.
        notificationLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LightingActivity.this.startActivityForResult(new Intent(LightingActivity.this, ApplistActivity.class), 563);
            }
        });

        // Dialog ids 0 and 1 tie each picker to its card in onColorSelected. Each picker opens on
        // the colour currently stored for that card.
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

        // One listener serves all five bars; onStopTrackingTouch tells them apart by view id.
        this.seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            // Holds the last progress from onProgressChanged for use in onStopTrackingTouch. It is
            // shared by all bars, so each drag starts from the dragged bar's own progress.
            public int progress = 0;

            // This also runs during every drag step. While the master switch is off, each change
            // shakes the enable row and shows a toast, but nothing is stored until the drag ends.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                this.progress = progress;
                if (!enableSwitch.isChecked()) {
                    lightingEnableLayout.startAnimation(shakeAnimation);
                    Toast.makeText(context, "Enable Feature before ", Toast.LENGTH_SHORT).show();

                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                this.progress = seekBar.getProgress();
            }

            // Stores the last progress only when the master switch is on, then starts the service
            // with ACTION_CHANGE_EDGE_TOOLS. Opacity is the only value that is shifted: progress
            // 200 is stored as 20 + 200 = 220. When the switch is off, the bar keeps its new
            // position but nothing is stored.
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("onStopTrackingTouch : ", "onStopTrackingTouch: " + this.progress);
                if (enableSwitch.isChecked()) {
                    Intent intent = new Intent(LightingActivity.this.context, GalaxyLightingService.class);
                    int id = seekBar.getId();
                    if (id == R.id.seekBarDuration) {
                        settings.setEdgeDuration(this.progress);
                        intent.setAction(EdgeServiceHelper.ACTION_CHANGE_EDGE_TOOLS);
                        EdgeServiceHelper.startServiceCompat(intent, context);
                    } else if (id == R.id.seekBarLightingOpecity) {
                        Log.d("seekBarLightingOpecit: ", "seekBarLightingOpecity: " + this.progress);
                        settings.setEdgeAlphaColor(minOpacity + this.progress);
                        intent.setAction(EdgeServiceHelper.ACTION_CHANGE_EDGE_TOOLS);
                        EdgeServiceHelper.startServiceCompat(intent, context);
                    } else if (id == R.id.seekBarLightingRadious) {
                        settings.setEdgeRadiusRound(this.progress);
                        intent.setAction(EdgeServiceHelper.ACTION_CHANGE_EDGE_TOOLS);
                        EdgeServiceHelper.startServiceCompat(intent, context);
                    } else if (id == R.id.seekBarSpeed) {
                        settings.setEdgeSpeed(this.progress);
                        intent.setAction(EdgeServiceHelper.ACTION_CHANGE_EDGE_TOOLS);
                        EdgeServiceHelper.startServiceCompat(intent, context);
                    } else if (id == R.id.seekBarThickness) {
                        intent.setAction(EdgeServiceHelper.ACTION_CHANGE_EDGE_TOOLS);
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
     * Handles the call switch. Off stores false. On is refused while the master flag is off: the
     * switch is reverted, which re-enters this method with false. Without listener access the
     * permission dialog is shown and nothing is stored yet, so the REQUEST_CODE_LOW result
     * decides. Otherwise true is stored.
     */
    public void onCallEnableChanged(boolean enabled) {
        this.notificationMode = false;
        Log.i("onCheckedChanged", "onCheckedChanged: switchEnableCall" + enabled);
        if (!enabled) {
            this.settings.setEdgeSwitchEnableCall(false);
        } else if (!this.settings.isEdgeSwitchEnabled()) {
            this.callSwitch.setChecked(false);
            this.lightingEnableLayout.startAnimation(this.shakeAnimation);
        } else if (!EdgeServiceHelper.isNotificationListenerEnabled(this)) {
            showNotificationPermissionDialog(this, this.callSwitch, EdgeServiceHelper.REQUEST_CODE_LOW);
        } else {
            this.settings.setEdgeSwitchEnableCall(true);
        }
    }

    /**
     * Same four cases as onCallEnableChanged, for the notification switch. In addition, the app
     * selection row is shown and shaken only when true is stored, and it is hidden in every other
     * case except the pending-permission one.
     */
    public void onNotificationEnableChanged(boolean enabled) {
        this.notificationMode = true;
        if (!enabled) {
            this.notificationLayout.setVisibility(View.GONE);
            this.settings.setEdgeSwitchEnableNotification(false);
        } else if (!this.settings.isEdgeSwitchEnabled()) {
            this.notificationLayout.setVisibility(View.GONE);
            this.notificationSwitch.setChecked(false);
            this.lightingEnableLayout.startAnimation(this.shakeAnimation);
        } else if (!EdgeServiceHelper.isNotificationListenerEnabled(this)) {
            showNotificationPermissionDialog(this, this.notificationSwitch, EdgeServiceHelper.REQUEST_CODE_LOW);
        } else {
            this.notificationLayout.setVisibility(View.VISIBLE);
            this.notificationLayout.startAnimation(this.shakeAnimation);
            this.settings.setEdgeSwitchEnableNotification(true);
        }
    }

    /**
     * Shows a no-title dialog whose two clickable views both open the listener settings screen
     * with the given request code. Dismissal, which also follows each click, sets targetSwitch to
     * the current listener state. If access is still missing, the switch turns off and its handler
     * stores false; the result for requestCode later turns it back on if access was granted.
     */
    public void showNotificationPermissionDialog(final Activity activity, final SwitchCompat targetSwitch, final int requestCode) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.notification_permission_dailog);
        dialog.findViewById(R.id.lin_notification).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LightingActivity.this.startActivityForResult(GalaxyNotificationService.createListenerSettingsIntent(), requestCode);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btEnablePermission).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LightingActivity.this.startActivityForResult(GalaxyNotificationService.createListenerSettingsIntent(), requestCode);
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                targetSwitch.setChecked(EdgeServiceHelper.isNotificationListenerEnabled(activity));
            }
        });
        dialog.show();
    }
}
