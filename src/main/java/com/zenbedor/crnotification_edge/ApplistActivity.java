/*
 * Shows the device's launcher apps in a list where each can be switched on or off, and keeps a
 * running count of the active ones in the header title. On first launch, as flagged in
 * EdgeSettings, the background task reads the apps from the PackageManager and stores each in
 * PackageDatabase as inactive; later launches read the stored list instead. The adapter's toggle
 * callbacks change selectedCount and the title. Going back returns the count to the caller, and
 * the header's right icon offers a refresh that wipes the stored list and rebuilds it.
 */
package com.zenbedor.crnotification_edge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.edge.core.R;
import app.ui.packages.PackagesAdapter;
import app.dordavo.db.PackageDatabase;
import app.dordavo.EdgeSettings;

import com.carot.crheader.HeaderBar;
import com.zenbedor.crnotification_edge.Model.PackagesModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApplistActivity extends AppCompatActivity {

    /**
     * Filled on the background thread by LoadAppsTask, either added to in place or replaced by the
     * database's list, then handed to the adapter on the main thread.
     */
    public ArrayList<PackagesModel> packages= new ArrayList<>();
    public PackagesAdapter adapter;
    public RecyclerView notificationList;
    /**
     * Starts from the database's active count and is then kept up to date by the adapter callbacks
     * instead of being read again.
     */
    public int selectedCount;
    public HeaderBar headerBar;
    public Context context;
    public PackageManager packageManager;
    public ProgressBar progressBar;
    public PackageDatabase database;
    public EdgeSettings settings;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        context = this;
        settings = new EdgeSettings(this);
        database=new PackageDatabase(this);
        packageManager = context.getPackageManager();
        selectedCount=database.countActive();
        headerBar = findViewById(R.id.header);
        updateTitle();
        headerBar.setListener(new HeaderBar.HeaderListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onLeftIconClick(@org.jetbrains.annotations.Nullable View view) {
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onRightIconClick(@org.jetbrains.annotations.Nullable View v) {
               openRefreshDialog(ApplistActivity.this);
            }
        });
        notificationList = findViewById(R.id.notificationList);
        progressBar = findViewById(R.id.progressbar);

        notificationList.setLayoutManager(new LinearLayoutManager(this));
        // Loading runs off the main thread; the list gets its adapter only when the task finishes.
        new LoadAppsTask().execute();
    }

    public void updateTitle(){
        headerBar.setTitle("Apps List (" + selectedCount + ")");
    }

    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        // The caller receives the active count under the "Count" extra with RESULT_OK.
        returnIntent.putExtra("Count",selectedCount);
        setResult(RESULT_OK,returnIntent);
        super.onBackPressed();
    }

    public static void openRefreshDialog(ApplistActivity activity) {
        activity.showRefreshDialog();
    }

    private void showRefreshDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getResources().getString(R.string.hint_for_refresh));
        builder.setMessage(getResources().getString(R.string.hint_content_refresh));
        // Not cancelable, so the user must choose OK or Cancel.
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.ok), (dialogInterface, which) -> {
            dialogInterface.dismiss();
            refreshList();
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialogInterface, which) -> dialogInterface.dismiss()).show();
    }

    public void refreshList(){
        // Set to zero because every app is stored again as inactive.
        selectedCount=0;
        updateTitle();
        packages.clear();
        // Before the first load has finished there is no adapter yet to empty.
        if (adapter != null) adapter.clearItems();
        // The table and the first-launch flag are reset together so the next task goes through the
        // PackageManager path and inserts fresh rows.
        database.clearAll();
        settings.setFirstLaunch(true);
        new LoadAppsTask().execute();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar's up button through onBackPressed so that path also returns the
        // count.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Shares the activity's fields with no locking; onPreExecute and onPostExecute run on the main
     * thread, doInBackground on a worker thread.
     */
    public class LoadAppsTask extends AsyncTask {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public Object doInBackground(Object[] objects) {

            // Matches activities that appear in the launcher; an app with several launcher entries
            // gives one row per entry.
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> pkgAppsList = packageManager.queryIntentActivities(mainIntent, 0);
            Log.d("samdata", "doInBackground: " + pkgAppsList.size());
            // Sorted by each entry's display label before being stored, so insertion order follows
            // the labels.
            Collections.sort(pkgAppsList, new ResolveInfo.DisplayNameComparator(packageManager));

            if (settings.isFirstLaunch()) {
                for (ResolveInfo pkgAppInfo : pkgAppsList) {
                    // Leaves this app itself out of the list.
                    if (!pkgAppInfo.activityInfo.applicationInfo.packageName.equals(context.getPackageName())) {
                        PackagesModel pkg = new PackagesModel(-1, pkgAppInfo.loadLabel(packageManager).toString(), pkgAppInfo.activityInfo.applicationInfo.packageName, pkgAppInfo.loadIcon(packageManager),PackagesModel.packageInActive);
                        // The row id from the insert is narrowed to int and set on the model so
                        // later updates can find the row.
                        int newId = (int) database.insertPackage(pkg);
                        pkg.setId(newId);
                        packages.add(pkg);
                    }
                }
                // The flag is cleared only after every insert has run; if the loop throws first,
                // the next load scans the PackageManager again.
                settings.setFirstLaunch(false);
            } else
                packages = database.getAllPackages();
            return null;
        }

        @Override
        public void onPostExecute(Object o) {

            progressBar.setVisibility(View.GONE);
            // A new adapter is built on every load, including after a refresh, replacing the old
            // one.
            adapter = new PackagesAdapter(context, packages, new PackagesAdapter.OnPackageToggleListener() {
                @Override
                public void onPackageChecked() {
                    // Both callbacks change the count by one and redraw the title straight away.
                    ++selectedCount;
                    updateTitle();
                }

                @Override
                public void onPackageUnchecked() {
                    --selectedCount;
                    updateTitle();
                }
            });
            notificationList.setAdapter(adapter);
            super.onPostExecute(o);
        }
    }
}
