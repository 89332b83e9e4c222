package com.welrovan.iphonelauncher.activites;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.welrovan.iphonelauncher.R;
import com.welrovan.iphonelauncher.model.AppObject;
import com.welrovan.iphonelauncher.model.PagerObject;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part, for the tests and the start: launchable apps on Robolectric's package manager,
 * and the launcher started as Android starts it.
 */
class Device {

    /** The device's package manager, reached before the app itself is created. */
    static ShadowPackageManager packageManager() {
        return shadowOf(((Context) ActivityThread.currentActivityThread().getSystemContext()).getPackageManager());
    }

    static void installApp(String label, String packageName) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        packageManager().addActivityIfNotPresent(component).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager().addIntentFilterForActivity(component, filter);
    }

    static void uninstallApp(String packageName) {
        packageManager().removeActivity(new ComponentName(packageName, packageName + ".Main"));
        packageManager().removePackage(packageName);
    }

    static MainActivity.LauncherActivity startLauncher() {
        MainActivity.LauncherActivity launcher = Robolectric.buildActivity(MainActivity.LauncherActivity.class).setup().get();
        idle();
        return launcher;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Delivers a broadcast to the receivers that the launcher registered. Android hands such a
     * receiver the activity that registered it; Robolectric hands it the application's context, so
     * this does what Android does.
     */
    static void broadcast(MainActivity.LauncherActivity launcher, Intent intent) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(launcher.getApplication()).getRegisteredReceivers()) {
            if (wrapper.intentFilter.hasAction(intent.getAction())) {
                wrapper.broadcastReceiver.onReceive(launcher, intent);
            }
        }
        idle();
    }

    /** The apps' names on each page of the home grid. */
    static List<List<String>> pages() {
        List<List<String>> pages = new ArrayList<>();
        for (PagerObject page : ((ViewPagerAdapter) MainActivity.LauncherActivity.mViewPager.getAdapter()).pagerObjectList) {
            List<String> names = new ArrayList<>();
            for (AppObject app : page.getAppObject()) {
                names.add(app.getName());
            }
            pages.add(names);
        }
        return pages;
    }

    /** The drawable resource that an image view or a view's background was made from. */
    static int drawableOf(ImageView imageView) {
        return shadowOf(imageView.getDrawable()).getCreatedFromResId();
    }

    static int backgroundOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The grid that shows the given page. */
    static GridView grid(int page) {
        List<AppObject> apps = ((ViewPagerAdapter) MainActivity.LauncherActivity.mViewPager.getAdapter()).pagerObjectList.get(page).getAppObject();
        for (int i = 0; i < MainActivity.LauncherActivity.mViewPager.getChildCount(); i++) {
            GridView grid = MainActivity.LauncherActivity.mViewPager.getChildAt(i).findViewById(R.id.appGridView);
            if (((AppListAdater) grid.getAdapter()).appList == apps) {
                return grid;
            }
        }
        return null;
    }

    /**
     * Whether the control panel is on the screen. It animates only as it is drawn, so this draws it
     * until it settles.
     */
    static boolean panelOpen(MainActivity.LauncherActivity launcher) {
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            launcher.slidingUpPanelLayout.computeScroll();
        } while (launcher.slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.DRAGGING);
        return launcher.slidingUpPanelLayout.getChildAt(1).getTop() < launcher.slidingUpPanelLayout.getHeight();
    }
}
