/*
 * Plain holder for one installed app entry: id, label, package name, icon and an active or
 * inactive status, filled by the full constructor or left at defaults by the empty one.
 */
package com.zenbedor.crnotification_edge.Model;

import android.graphics.drawable.Drawable;

public class PackagesModel {

    /**
     * Status codes stored in status; an object from the empty constructor starts as
     * packageInActive (1).
     */
    public static final int packageActive = 0;
    public static final int packageInActive = 1;
    public int status = packageInActive;
    public int packageId;
    public String appName;
    public String packageName;
    public Drawable appIcon;

    public PackagesModel() {

    }

    public PackagesModel(int id, String appName, String packageName, Drawable appIcon, int status) {
        this.packageId = id;
        this.appName = appName;
        this.packageName = packageName;
        this.appIcon = appIcon;
        this.status = status;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public int getId() {
        return packageId;
    }

    public void setId(int id) {
        this.packageId = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getStatus() {
        return status;
    }
}
