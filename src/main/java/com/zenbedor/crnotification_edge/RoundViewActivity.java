/*
 * Settings screen for rounded screen corners, with a switch, three seek bars and two colour cards
 * loaded from EdgeSettings. Each change is written back to EdgeSettings and then sent to
 * GalaxyLightingService as an intent action through EdgeServiceHelper.startServiceCompat. On
 * Android M and later, enabling the switch without overlay permission opens a dialog that leads to
 * the system overlay settings. That result returns in onActivityResult under overlayRequestCode,
 * which sets the switch to match the permission. Seek-bar values are stored only while the switch
 * is on, and colour picks return through onColorSelected, where the dialog id chooses the slot.
 */
package com.zenbedor.crnotification_edge;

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
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import app.ui.base.BaseFragment;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import app.edge.lighting.R;
import app.dordavo.EdgeSettings;
import app.dordavo.EdgeServiceHelper;

import com.zenbedor.crnotification_edge.Services.GalaxyLightingService;

public class RoundViewActivity extends BaseFragment implements ColorPickerDialogListener {
    public EdgeSettings settings;


    public Context context;

    /**
     * maxOpacity 255 caps the corner opacity seek bar.
     */
    public int maxOpacity = 255, defaultRadius = 10;
    public LinearLayout switchEnableLayout;
    public Animation shakeAnimation;

    public SeekBar radiusSeekBar, opacitySeekBar, filterOpacitySeekBar;
    public CardView colorPreviewCard, filterColorPreviewCard;
    public SwitchCompat enableSwitch;
    public SeekBar.OnSeekBarChangeListener seekBarListener;
    /**
     * Request code for the overlay settings screen, matched in onActivityResult.
     */
    public int overlayRequestCode = 101;
    public boolean flagOne, flagTwo;


    @Override
    public void initViews() {
        setContentView(R.layout.activity_round_corner);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        settings = new EdgeSettings(this);


        // These lookups need activity_round_corner to be set before this point, and initViews is
        // the only place here that sets it.
        switchEnableLayout = findViewById(R.id.switchEnableLayout);


        radiusSeekBar = findViewById(R.id.seekBarRadious);
        opacitySeekBar = findViewById(R.id.seekBarOpecity);
        filterOpacitySeekBar = findViewById(R.id.seekBarFilterColorOpecity);
        colorPreviewCard = findViewById(R.id.img_color);
        filterColorPreviewCard = findViewById(R.id.img_filterColor);
        enableSwitch = findViewById(R.id.switchEnable);
        // Radius ranges from 0 to 30; the filter opacity bar keeps its layout maximum because no
        // setMax is called for it.
        radiusSeekBar.setMax(30);
        opacitySeekBar.setMax(maxOpacity);
        colorPreviewCard.setCardBackgroundColor(settings.getRoundColor());
        filterColorPreviewCard.setCardBackgroundColor(settings.getScreenRoundColor());
        // Stored values are restored before the listener is attached below, so loading them saves
        // nothing and shows no toast.
        radiusSeekBar.setProgress(settings.getRadiusRound());
        opacitySeekBar.setProgress(settings.getOpacityRound());
        filterOpacitySeekBar.setProgress(settings.getOpacityScreenRound());

        // The switch is restored before its listener is set, so opening the screen sends no
        // service action.
        enableSwitch.setChecked(settings.isRoundCornerSwitchEnable());
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

        enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The setting is saved before the permission check, so a checked state is stored
                // even without overlay permission. A later setChecked(false) from the dismiss
                // listener or onActivityResult runs this listener again, which stores false.
                settings.setRoundCornerSwitchEnable(isChecked);
                // Below M the overlay check is skipped. Unchecking also reaches
                // sendRoundedViewAction, so the same action is sent for both on and off.
                if (isChecked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                    showOverlayPermissionDialog();
                } else {
                    sendRoundedViewAction();
                }
            }
        });

        seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            // All three bars share lastProgress through this one listener. onStartTrackingTouch
            // reseeds it from the bar being dragged, so one bar's value does not carry over to
            // another.
            int lastProgress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While the switch is off, lastProgress is not updated and every progress step
                // shakes the switch row and shows a toast, though the bar itself still moves.
                if (enableSwitch.isChecked())
                    lastProgress = progress;
                else {
                    switchEnableLayout.startAnimation(shakeAnimation);
                    Toast.makeText(context, "Enable Feature before ", Toast.LENGTH_SHORT).show();

                }
            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                lastProgress = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


                Log.d("onStopTrackingTouch : ", "onStopTrackingTouch: ");
                // Values are saved and pushed only on release, not on each step, and the bar id
                // picks the setting and the action. Example: releasing the radius bar at 12 with
                // the switch on stores 12 through setRadiusRound and sends
                // ACTION_SET_ROUNDED_RADIUS.
                if (enableSwitch.isChecked()) {
                    Intent intent = new Intent(context, GalaxyLightingService.class);
                    int id = seekBar.getId();
                    if (id == R.id.seekBarRadious) {
                        settings.setRadiusRound(lastProgress);
                        intent.setAction(EdgeServiceHelper.ACTION_SET_ROUNDED_RADIUS);
                        EdgeServiceHelper.startServiceCompat(intent, context);
                    } else if (id == R.id.seekBarOpecity) {
                        settings.setOpacityRound(lastProgress);
                        intent.setAction(EdgeServiceHelper.ACTION_SET_ROUNDED_OPACITY);
                        EdgeServiceHelper.startServiceCompat(intent, context);
                    } else if (id == R.id.seekBarFilterColorOpecity) {
                        settings.setOpacityScreenRound(lastProgress);
                        intent.setAction(EdgeServiceHelper.ACTION_SET_ROUNDED_COLOR_OPACITY);
                        EdgeServiceHelper.startServiceCompat(intent, context);
                    }


                } else {
                    // Nothing is saved here, so the moved bar no longer matches the stored value.
                    switchEnableLayout.startAnimation(shakeAnimation);
                    Toast.makeText(context, "Enable Feature before ", Toast.LENGTH_SHORT).show();
                }
            }
        };
        radiusSeekBar.setOnSeekBarChangeListener(seekBarListener);
        opacitySeekBar.setOnSeekBarChangeListener(seekBarListener);
        filterOpacitySeekBar.setOnSeekBarChangeListener(seekBarListener);

        colorPreviewCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Argument 0 or 1 becomes the dialogId passed back to onColorSelected, which picks the
                // colour slot.
                ColorPickerDialog.newBuilder().setDialogId(0).setColor(settings.getRoundColor()).show(RoundViewActivity.this);
            }
        });

        filterColorPreviewCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorPickerDialog.newBuilder().setDialogId(1).setColor(settings.getScreenRoundColor()).show(RoundViewActivity.this);
            }
        });
    }

    /**
     * The row and the button both open the overlay settings page for this package and then dismiss
     * the dialog. Every dismissal, including these clicks, runs the dismiss listener.
     */
    public void showOverlayPermissionDialog() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.drawer_overlay_permission_dailog);
        LinearLayout permissionRow = dialog.findViewById(R.id.lin_drawer_overlay);

        permissionRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String packageName = context.getPackageName();
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packageName));
                startActivityForResult(intent, overlayRequestCode);
                dialog.dismiss();
            }
        });

        View enablePermission = dialog.findViewById(R.id.btEnablePermission);
        enablePermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packageName = context.getPackageName();
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packageName));
                startActivityForResult(intent, overlayRequestCode);
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            // The switch is synced to the current permission at once, so a dismissal before
            // granting unchecks it. canDrawOverlays needs M, and this dialog is only opened on the
            // M-or-later path.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                boolean isAllowedToDrawOverlays = Settings.canDrawOverlays(RoundViewActivity.this);
                enableSwitch.setChecked(isAllowedToDrawOverlays);
            }
        });

        dialog.show();
    }

    /**
     * Sent when the switch changes and no permission dialog is needed, and again after overlay
     * permission is granted.
     */
    public void sendRoundedViewAction() {
        Intent intent = new Intent(context, GalaxyLightingService.class);
        intent.setAction(EdgeServiceHelper.ACTION_SET_ROUNDED_VIEW);
        EdgeServiceHelper.startServiceCompat(intent, context);
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        Intent intent = new Intent(context, GalaxyLightingService.class);
        // Dialog ids other than 0 or 1 change nothing.
        switch (dialogId) {
            case 0:
                colorPreviewCard.setCardBackgroundColor(color);
                intent.setAction(EdgeServiceHelper.ACTION_SET_ROUNDED_COLOR1);
                // The intent carries only an action and no colour, so the new colour is stored in
                // settings rather than passed along.
                settings.setRoundColor(color);
                EdgeServiceHelper.startServiceCompat(intent, context);
                break;
            case 1:
                filterColorPreviewCard.setCardBackgroundColor(color);
                intent.setAction(EdgeServiceHelper.ACTION_SET_ROUNDED_COLOR2);
                settings.setScreenRoundColor(color);
                EdgeServiceHelper.startServiceCompat(intent, context);
                break;
        }
        Log.i("onColorSelected---", "onColorSelected: ");
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // canDrawOverlays needs M, so below M the result leaves the switch as it is.
        if (requestCode == overlayRequestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(context)) {
                    // If the dismiss listener already unchecked the switch, checking it again here
                    // runs the switch listener. That stores true and sends ACTION_SET_ROUNDED_VIEW
                    // a second time.
                    sendRoundedViewAction();
                    enableSwitch.setChecked(true);
                } else
                    enableSwitch.setChecked(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is handled as a back press, and then the superclass result is returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
