/*
 * Loads the installed-app list once at process start by running MyAsyncTask and blocking on its
 * result, then serves it through a static getter.
 */
package com.welrovan.iphonelauncher.utils;

import android.app.Application;
import android.content.Context;

import com.welrovan.iphonelauncher.common.MyAsyncTask;
import com.welrovan.iphonelauncher.model.AppObject;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class MyApplication extends Application {
    static Context context;
    static List<AppObject> appList;

    @Override
    public void onCreate() {
        super.onCreate();
        context =this;
        try {
            // get() blocks onCreate until the task ends; if interrupted or the task throws, the
            // trace is printed and appList stays null.
            appList= new MyAsyncTask(context).execute().get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    public static List<AppObject> getAllInstallAppList(){
        // An empty list is returned as null, so callers must check for null.
        if(appList!=null && appList.size()>0)
            return appList;
        else
        return null;
    }

}
