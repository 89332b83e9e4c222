package com.welrovan.iphonelauncher.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import com.welrovan.iphonelauncher.model.AppObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the launchable apps: every activity that answers MAIN with the LAUNCHER category.
 */
public class MyAsyncTask extends AsyncTask<Void, Void, List<AppObject>> {
    /**
     * The list of the last load. It is set before doInBackground returns, so it already holds
     * that load's apps when execute().get() returns.
     */
    private static List<AppObject> appArraylist;
    Context context;

    public MyAsyncTask(Context context) {
        this.context = context;
    }

    @Override
    protected List<AppObject> doInBackground(Void... voids) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppObject> appList = new ArrayList<>();
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
            appList.add(new AppObject(resolveInfo.loadLabel(packageManager).toString(),
                    resolveInfo.activityInfo.packageName, resolveInfo.loadIcon(packageManager)));
        }
        appArraylist = appList;
        return appList;
    }

    public static List<AppObject> getAppArraylist() {
        return appArraylist;
    }
}
