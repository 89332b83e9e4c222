/*
 * Robolectric tests of the home screen: the paged app grid and its dots, tap and long-press on an
 * app, the dock shortcuts, the boot broadcast, and rebuilding the grid on package changes. Apps
 * are installed on the package manager through Device.installApp before the launcher starts, so
 * its first load sees them. Pages are read back through Device.pages and Device.grid, and an item
 * is found by its label on page 0. The launcher's own launcher activity counts as one more app in
 * every page total.
 */
package com.welrovan.iphonelauncher.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;


import com.welrovan.iphonelauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /** Installs count apps named App 1 to App count; with the launcher itself that is count + 1. */
    private static void installApps(int count) {
        // Labels run from "App 1" to "App count", on packages com.example.app1 onward, with a
        // launcher activity named after each package with ".Main".
        for (int i = 1; i <= count; i++) {
            Device.installApp("App " + i, "com.example.app" + i);
        }
    }

    private static View item(String name) {
        // Searches only the children of page 0's grid, and returns null if no laid-out item shows
        // that label.
        GridView grid = Device.grid(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (((TextView) item.findViewById(R.id.tv_app_label)).getText().toString().equals(name)) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void homeGridShowsTheInstalledAppsOnPagesWithDots() {
        installApps(23);
        Device.installApp("Gmail", "com.example.gmail");
        // There are 23 apps, Gmail and the launcher itself, 25 in all: 24 on the first page, 1 on
        // the second, and so two dots.
        MainActivity.LauncherActivity launcher = Device.startLauncher();

        List<List<String>> pages = Device.pages();
        assertEquals(2, pages.size());
        assertEquals(24, pages.get(0).size());
        assertEquals(1, pages.get(1).size());
        assertEquals(2, launcher.defaultIndicator.getChildCount());
        assertTrue(launcher.defaultIndicator.getChildAt(0).isSelected());
        // While page 0 is shown, the page holding the second grid must be scaled to half size.
        assertEquals(0.5f, ((View) Device.grid(1).getParent()).getScaleX(), 0.001f);

        ImageView gmail = item("Gmail").findViewById(R.id.imageViewApp);
        assertEquals(R.drawable.ic_gmail, Device.drawableOf(gmail));
        ImageView other = item("App 1").findViewById(R.id.imageViewApp);
        // Gmail has its own icon, while an app without one must show ic_commonbox as the
        // background with its own icon drawn over it.
        assertEquals(R.drawable.ic_commonbox, Device.backgroundOf(other));
        assertTrue(other.getDrawable() != null);

        // Changing page moves the selection to the second dot and clears it from the first.
        MainActivity.LauncherActivity.mViewPager.setCurrentItem(1);
        assertTrue(launcher.defaultIndicator.getChildAt(1).isSelected());
        assertFalse(launcher.defaultIndicator.getChildAt(0).isSelected());
    }

    @Test
    public void tapStartsTheAppInANewTask() {
        installApps(2);
        MainActivity.LauncherActivity launcher = Device.startLauncher();

        item("App 2").performClick();

        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.app2", "com.example.app2.Main"), started.getComponent());
        // The mask checks only that NEW_TASK and CLEAR_TOP are both set, whatever other flags the
        // launcher adds.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));

        // The grid is not rebuilt here, so App 1 is still shown. Tapping it after its package is
        // gone must start nothing.
        Device.uninstallApp("com.example.app1");
        shadowOf(launcher).clearNextStartedActivities();
        item("App 1").performClick();
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void longPressOffersToUninstall() {
        installApps(2);
        MainActivity.LauncherActivity launcher = Device.startLauncher();

        // Clears the starts made so far, so that the null check after "No" proves the dialog
        // started nothing.
        shadowOf(launcher).clearNextStartedActivities();
        item("App 1").performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_no).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(launcher).getNextStartedActivity());

        item("App 1").performLongClick();
        dialog = ShadowDialog.getLatestDialog();
        // "Yes" must start ACTION_DELETE for the package, drop the app from page 0 at once and
        // dismiss the dialog.
        dialog.findViewById(R.id.txt_yes).performClick();
        Intent uninstall = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals(Uri.parse("package:com.example.app1"), uninstall.getData());
        assertFalse(Device.pages().get(0).contains("App 1"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void uninstallThatFailsShowsAppNotFound() {
        installApps(1);
        MainActivity.LauncherActivity launcher = Device.startLauncher();
        // Robolectric now throws for intents with no resolving activity, so the delete request
        // fails. The launcher must show its custom "App Not Found" toast, keep the app and still
        // dismiss the dialog.
        shadowOf(launcher.getApplication()).checkActivities(true);

        item("App 1").performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_yes).performClick();

        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.txt_toast);
        assertEquals("App Not Found", toast.getText().toString());
        assertTrue(Device.pages().get(0).contains("App 1"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dockOpensMessagesPhoneContactsAndCamera() {
        MainActivity.LauncherActivity launcher = Device.startLauncher();

        launcher.imgMessage.performClick();
        assertTrue(shadowOf(launcher).getNextStartedActivity().hasCategory(Intent.CATEGORY_APP_MESSAGING));
        launcher.imgPhone.performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(launcher).getNextStartedActivity().getAction());
        launcher.imgContact.performClick();
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());
        launcher.imgCamera.performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void bootStartsTheLauncherInANewTask() {
        Device.startLauncher();
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).clearNextStartedActivities();

        // The broadcast goes through the application context, so the launcher start must carry
        // NEW_TASK, which Android requires when an activity is started from outside an activity.
        application.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Device.idle();

        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(MainActivity.LauncherActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void installedAndRemovedAppsRebuildTheGrid() {
        installApps(23);
        MainActivity.LauncherActivity launcher = Device.startLauncher();

        Device.installApp("Notes", "com.example.notes");
        // Device.broadcast hands the receiver the launcher as its context. Adding Notes brings the
        // total to 25, so the grid splits into two pages with two dots.
        Device.broadcast(launcher, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
        assertTrue(Device.pages().get(0).contains("Notes"));
        assertEquals(2, Device.pages().size());
        assertEquals(2, launcher.defaultIndicator.getChildCount());

        Device.uninstallApp("com.example.notes");
        // After Notes is removed, the 24 apps fit on one page again, and the dots shrink to one.
        Device.broadcast(launcher, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.notes")));
        assertEquals(1, Device.pages().size());
        assertEquals(1, launcher.defaultIndicator.getChildCount());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp-mdpi")
    public void pagesHold20AppsUpTo1300PixelsOfHeight() {
        installApps(44);
        Device.startLauncher();

        List<List<String>> pages = Device.pages();
        assertEquals(Arrays.asList(20, 20, 5), Arrays.asList(pages.get(0).size(), pages.get(1).size(), pages.get(2).size()));
        assertEquals(3, pages.size());
    }

    @Test
    public void pagesHold24AppsUpTo3000PixelsOfHeight() {
        // Under the default qualifiers, the 49 apps plus the launcher make 50, split as 24, 24 and
        // 2.
        installApps(49);
        Device.startLauncher();

        List<List<String>> pages = Device.pages();
        assertEquals(Arrays.asList(24, 24, 2), Arrays.asList(pages.get(0).size(), pages.get(1).size(), pages.get(2).size()));
        assertEquals(3, pages.size());
    }

    @Test
    public void iconIsChosenByTheWholeNameInAnyCaseFirstMatchFirst() {
        Device.installApp("GMAIL", "com.example.gmail");
        Device.installApp("Email", "com.example.email");
        Device.installApp("Gmail Go", "com.example.gmailgo");
        Device.startLauncher();

        // The label is matched in any case and only as a whole: "GMAIL" gets ic_gmail, "Email"
        // gets ic_mail, and "Gmail Go" matches nothing, so it falls back to the ic_commonbox
        // background.
        assertEquals(R.drawable.ic_gmail, Device.drawableOf(item("GMAIL").findViewById(R.id.imageViewApp)));
        assertEquals(R.drawable.ic_mail, Device.drawableOf(item("Email").findViewById(R.id.imageViewApp)));
        ImageView gmailGo = item("Gmail Go").findViewById(R.id.imageViewApp);
        assertEquals(R.drawable.ic_commonbox, Device.backgroundOf(gmailGo));
    }
}
