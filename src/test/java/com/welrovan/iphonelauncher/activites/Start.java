package com.welrovan.iphonelauncher.activites;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The start, not a test: Robolectric is the host here. A few launchable apps go on the stand-in
 * device, the app starts as Android starts it (MyApplication from the manifest, then
 * LauncherActivity), and what the home screen shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        for (String name : new String[]{"Messages", "Phone", "Gmail", "Calculator", "Maps", "Notes", "Weather", "Podcasts"}) {
            Device.installApp(name, "com.example." + name.toLowerCase());
        }
        MainActivity.LauncherActivity launcher = Device.startLauncher();
        List<List<String>> pages = Device.pages();
        for (int i = 0; i < pages.size(); i++) {
            System.out.println("Page " + (i + 1) + ": " + String.join(", ", pages.get(i)));
        }
        StringBuilder dock = new StringBuilder("Dock:");
        for (int i = 0; i < launcher.layoutBottom.getChildCount(); i++) {
            View label = ((ViewGroup) launcher.layoutBottom.getChildAt(i)).getChildAt(1);
            dock.append(' ').append(((TextView) label).getText());
        }
        System.out.println(dock);
        System.out.println("Control panel: " + (Device.panelOpen(launcher) ? "open" : "hidden"));
    }
}
