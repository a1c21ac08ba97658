/*
 * Persists edge-lighting, music, rounded-corner and first-launch settings in one private
 * preference file. Two static getters read the file by name without an instance; everything else
 * goes through the preferences and editor fields that the constructor opens once. Each setter puts
 * one key and calls apply(), and each getter passes a fixed default for when the key is absent, so
 * a fresh install reads those defaults.
 */
package app.dordavo;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public class EdgeSettings {
    private static final String KEY_CURRENT_EDGE_LIGHTING_TYPE = "key_current_edge_lighting_type";
    private static final String KEY_CURRENT_EDGE_COLOR = "key_current_edge_color";
    private static final String KEY_CURRENT_EDGE_COLOR_2 = "key_current_edge_color_2";
    private static final String KEY_CURRENT_EDGE_ALPHA_COLOR = "key_current_edge_alpha_color";
    private static final String KEY_CURRENT_EDGE_DURATION = "key_current_edge_duration";
    private static final String KEY_CURRENT_EDGE_SPEED = "key_current_edge_speed";
    private static final String KEY_CURRENT_EDGE_THICK = "key_current_edge_thick";
    private static final String KEY_CURRENT_MUSIC_SPEED = "key_current_music_speed";
    private static final String KEY_CURRENT_MUSIC_THICK = "key_current_music_thick";
    private static final String KEY_CURRENT_MUSIC_COLOR = "key_current_music_color";
    private static final String KEY_CURRENT_MUSIC_COLOR_2 = "key_current_music_color_2";
    private static final String KEY_CURRENT_MUSIC_TYPE = "key_current_music_type";
    private static final String KEY_CURRENT_MUSIC_ROUND_RADIUS = "key_current_music_round_radius";
    private static final String KEY_CURRENT_MUSIC_OPACITY = "key_current_music_opacity";
    private static final String KEY_RADIUS_ROUND = "key_radius_round";
    private static final String KEY_OPACITY_ROUND = "key_opacity_round";
    private static final String KEY_OPACITY_SCREEN_ROUND = "key_opacity_screen_round";
    private static final String KEY_EDGE_RADIUS_ROUND = "key_edge_radius_round";
    private static final String KEY_EDGE_MIX_COLOR = "key_edge_mix_color";
    private static final String KEY_CORNER_SWITCH_ENABLE = "round_corner_switch_enable";
    private static final String KEY_COLOR_ROUND = "key_color_round";
    private static final String KEY_COLOR_SCREEN_ROUND = "key_color_screen_round";
    private static final String KEY_SWITCH_ENABLE = "edge_switch_enable";
    private static final String KEY_SWITCH_ENABLE_NOTIFICATION = "edge_switch_enable_notification";
    private static final String KEY_SWITCH_ENABLE_CALL = "edge_switch_enableCall";
    private static final String KEY_SWITCH_ENABLE_SCREEN = "edge_switch_enableScreen";
    /**
     * The constructor and both static getters open the file by this name, so changing it leaves
     * every previously stored value behind in the old file.
     */
    private static final String NAME = "DordaVoPrefrences";
    /**
     * A single editor created in the constructor is reused by all setters; each put is followed at
     * once by apply(), so no change stays pending between calls.
     */
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;
    /**
     * This is an instance field rather than a static constant, but isFirstLaunch and
     * setFirstLaunch read and write it like the other keys.
     */
    public String KEY_FIRST_LAUNCH = "IsFirstLaunch";

    /**
     * Opens the file once, and both fields point at that file, so a value stored by a setter is
     * seen by the getters on this instance and by the static getters.
     */
    public EdgeSettings(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME,
                Context.MODE_PRIVATE);
        preferences = sharedPreferences;
        editor = sharedPreferences.edit();
    }

    /**
     * This is static so callers without an EdgeSettings instance can read it. It defaults to 500,
     * and setEdgeSpeed writes the same key.
     */
    public static final int getEdgeSpeed(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(KEY_CURRENT_EDGE_SPEED, 500);
    }

    /**
     * getMusicColor2 and getEdgeColor2 use the same default.
     */
    public static final int getMusicColor(Context context) {
        // Neither music color key has a setter in this class.
        return context.getSharedPreferences(NAME,
                Context.MODE_PRIVATE).getInt(KEY_CURRENT_MUSIC_COLOR, Color.BLUE);
    }

    public static final int getMusicColor2(Context context) {
        return context.getSharedPreferences(NAME,
                Context.MODE_PRIVATE).getInt(KEY_CURRENT_MUSIC_COLOR_2, Color.BLUE);
    }

    /**
     * The rounded-corner color is black when never set; setRoundColor writes it.
     */
    public final int getRoundColor() {
        return this.preferences.getInt(KEY_COLOR_ROUND, Color.BLACK);
    }

    public final int getScreenRoundColor() {
        // getEdgeColor uses the same default.
        return this.preferences.getInt(KEY_COLOR_SCREEN_ROUND, Color.RED);
    }

    public final boolean isEdgeSwitchEnabled() {
        return this.preferences.getBoolean(KEY_SWITCH_ENABLE, false);
    }

    public final boolean isEdgeSwitchEnableNotification() {
        return this.preferences.getBoolean(KEY_SWITCH_ENABLE_NOTIFICATION, false);
    }

    public final boolean isEdgeSwitchEnableCall() {
        return this.preferences.getBoolean(KEY_SWITCH_ENABLE_CALL, false);
    }

    public final boolean isEdgeSwitchEnableScreen() {
        return this.preferences.getBoolean(KEY_SWITCH_ENABLE_SCREEN, false);
    }

    /**
     * isEdgeMixColor and isEdgeMixColorDefault read the same key and differ only in the fallback,
     * false here and true in the next method. They therefore disagree only until setEdgeMixColor
     * has stored a value.
     */
    public final boolean isEdgeMixColor() {
        return this.preferences.getBoolean(KEY_EDGE_MIX_COLOR, false);
    }

    public final boolean isEdgeMixColorDefault() {
        return this.preferences.getBoolean(KEY_EDGE_MIX_COLOR, true);
    }

    public final boolean isRoundCornerSwitchEnable() {
        return this.preferences.getBoolean(KEY_CORNER_SWITCH_ENABLE, false);
    }

    /**
     * Defaults to type 2; like the music thickness, speed, radius and opacity read below, this key
     * has no setter in this class.
     */
    public final int getMusicType() {
        return this.preferences.getInt(KEY_CURRENT_MUSIC_TYPE, 2);
    }

    /**
     * The edge-lighting type defaults to 1 and is written by setDordaVoType.
     */
    public final int getDordaVoType() {
        return this.preferences.getInt(KEY_CURRENT_EDGE_LIGHTING_TYPE, 1);
    }

    public final int getEdgeColor() {
        return this.preferences.getInt(KEY_CURRENT_EDGE_COLOR, Color.RED);
    }

    public final int getEdgeColor2() {
        return this.preferences.getInt(KEY_CURRENT_EDGE_COLOR_2, Color.BLUE);
    }

    /**
     * Defaults to 200; setEdgeAlphaColor stores whatever int it is given, with no clamping.
     */
    public final int getEdgeAlphaColor() {
        return this.preferences.getInt(KEY_CURRENT_EDGE_ALPHA_COLOR, 200);
    }

    /**
     * Defaults to 3000, and the stored int is returned unchanged, with no unit conversion.
     */
    public final int getEdgeDuration() {
        return this.preferences.getInt(KEY_CURRENT_EDGE_DURATION, 3000);
    }

    public final int getEdgeThick() {
        return this.preferences.getInt(KEY_CURRENT_EDGE_THICK, 20);
    }

    public final int getMusicThick() {
        return this.preferences.getInt(KEY_CURRENT_MUSIC_THICK, 20);
    }

    public final int getMusicSpeed() {
        return this.preferences.getInt(KEY_CURRENT_MUSIC_SPEED, 300);
    }

    public final int getMusicRoundRadius() {
        return this.preferences.getInt(KEY_CURRENT_MUSIC_ROUND_RADIUS, 10);
    }

    public final int getMusicOpacity() {
        return this.preferences.getInt(KEY_CURRENT_MUSIC_OPACITY, 255);
    }

    /**
     * getRadiusRound and getEdgeRadiusRound both default to 10 but use separate keys, so setting
     * one leaves the other unchanged.
     */
    public final int getRadiusRound() {
        return this.preferences.getInt(KEY_RADIUS_ROUND, 10);
    }

    public final int getEdgeRadiusRound() {
        return this.preferences.getInt(KEY_EDGE_RADIUS_ROUND, 10);
    }

    public final int getOpacityRound() {
        return this.preferences.getInt(KEY_OPACITY_ROUND, 255);
    }

    /**
     * Unlike getOpacityRound, which defaults to 255, this defaults to 0.
     */
    public final int getOpacityScreenRound() {
        return this.preferences.getInt(KEY_OPACITY_SCREEN_ROUND, 0);
    }

    public final void setRoundColor(int value) {
        // apply() updates the in-memory value at once and writes to disk asynchronously, so a
        // getter called right after sees the new value.
        this.editor.putInt(KEY_COLOR_ROUND, value);
        this.editor.apply();
    }

    public final void setScreenRoundColor(int value) {
        this.editor.putInt(KEY_COLOR_SCREEN_ROUND, value);
        this.editor.apply();
    }

    public final void setRoundCornerSwitchEnable(boolean value) {
        this.editor.putBoolean(KEY_CORNER_SWITCH_ENABLE, value);
        this.editor.apply();
    }

    public final void setEdgeColor(int value) {
        this.editor.putInt(KEY_CURRENT_EDGE_COLOR, value);
        this.editor.apply();
    }

    public final void setEdgeColor2(int value) {
        this.editor.putInt(KEY_CURRENT_EDGE_COLOR_2, value);
        this.editor.apply();
    }

    public final void setEdgeAlphaColor(int value) {
        this.editor.putInt(KEY_CURRENT_EDGE_ALPHA_COLOR, value);
        this.editor.apply();
    }

    public final void setEdgeDuration(int value) {
        this.editor.putInt(KEY_CURRENT_EDGE_DURATION, value);
        this.editor.apply();
    }

    public final void setEdgeSpeed(int value) {
        this.editor.putInt(KEY_CURRENT_EDGE_SPEED, value);
        this.editor.apply();
    }

    public final void setDordaVoType(int value) {
        this.editor.putInt(KEY_CURRENT_EDGE_LIGHTING_TYPE, value);
        this.editor.apply();
    }

    public final void setEdgeThick(int value) {
        this.editor.putInt(KEY_CURRENT_EDGE_THICK, value);
        this.editor.apply();
    }


    /**
     * Each of the four switch setters writes its own independent key, so setting the master switch
     * through setEdgeSwitchEnabled leaves the notification, call and screen flags as they were.
     */
    public final void setEdgeSwitchEnableNotification(boolean value) {
        this.editor.putBoolean(KEY_SWITCH_ENABLE_NOTIFICATION, value);
        this.editor.apply();
    }

    public final void setEdgeSwitchEnableCall(boolean value) {
        this.editor.putBoolean(KEY_SWITCH_ENABLE_CALL, value);
        this.editor.apply();
    }

    public final void setEdgeSwitchEnableScreen(boolean value) {
        this.editor.putBoolean(KEY_SWITCH_ENABLE_SCREEN, value);
        this.editor.apply();
    }

    public final void setEdgeSwitchEnabled(boolean value) {
        this.editor.putBoolean(KEY_SWITCH_ENABLE, value);
        this.editor.apply();
    }

    /**
     * Once this key is stored, isEdgeMixColor and isEdgeMixColorDefault return the same value.
     */
    public final void setEdgeMixColor(boolean value) {
        this.editor.putBoolean(KEY_EDGE_MIX_COLOR, value);
        this.editor.apply();
    }


    public final void setRadiusRound(int value) {
        this.editor.putInt(KEY_RADIUS_ROUND, value);
        this.editor.apply();
    }

    public final void setEdgeRadiusRound(int value) {
        this.editor.putInt(KEY_EDGE_RADIUS_ROUND, value);
        this.editor.apply();
    }

    public final void setOpacityRound(int value) {
        this.editor.putInt(KEY_OPACITY_ROUND, value);
        this.editor.apply();
    }

    public final void setOpacityScreenRound(int value) {
        this.editor.putInt(KEY_OPACITY_SCREEN_ROUND, value);
        this.editor.apply();
    }

    /**
     * Returns true until setFirstLaunch(false) has been called on any instance, because the key is
     * absent on a fresh install.
     */
    public boolean isFirstLaunch() {
        return this.preferences.getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public void setFirstLaunch(boolean isFirst) {
        this.editor.putBoolean(KEY_FIRST_LAUNCH, isFirst);
        this.editor.apply();
    }

}
