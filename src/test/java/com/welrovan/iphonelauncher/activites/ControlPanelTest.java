/*
 * Robolectric tests of the launcher's control panel. Each test starts a fresh launcher through
 * Device.startLauncher and drives its tiles with clicks, synthetic touches, flings and key events.
 * The tests then read the results back from the shadowed system services (Wi-Fi, Bluetooth, audio,
 * settings, camera, device policy), from the activities the launcher started, and from the
 * drawable resources the tiles show. Hardware features are set on the package manager before the
 * launcher starts, while permissions, app-ops and notification-policy access are changed
 * afterwards.
 */
package com.welrovan.iphonelauncher.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Process;
import android.os.SystemClock;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.welrovan.iphonelauncher.R;
import com.welrovan.iphonelauncher.utils.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ControlPanelTest {

    /** A fling from fromY to toY at x, in the panel layout's own coordinates. */
    private static void fling(View view, float x, float fromY, float toY) {
        // The three events are 10 ms apart, so a 400 px fling covers its distance in 20 ms, which
        // gives the panel a high velocity. The move event lands halfway, for example at dockTop -
        // 200 for an upward fling.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /** A touch at the given share of the slider's height from its bottom. */
    private static void touch(View slider, float share) {
        long time = SystemClock.uptimeMillis();
        // Views measure y from their top, so a share is turned into a distance from the bottom. On
        // a 200 px slider, share 0.5 gives y = 100 and share 1 gives y = 0, the top edge; x = 1
        // keeps the touch inside the slider.
        float y = slider.getHeight() * (1 - share);
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1, y, 0));
    }

    private static void pressBack(Activity activity) {
        // Sends both the down and the up event, so the test holds whether the launcher reacts to
        // the press or to the release of Back.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static String nextStarted(Activity activity) {
        // Robolectric removes the intent from its queue as it returns it, so successive calls see
        // successive starts. The call throws if nothing was started, because getAction is then
        // called on null.
        return shadowOf(activity).getNextStartedActivity().getAction();
    }

    @Test
    public void flingsOpenAndHideThePanelAndBackOrCloseHideIt() {
        MainActivity.LauncherActivity launcher = Device.startLauncher();
        // Starting 5 px below the dock's top edge puts the touch on the dock, the spot from which
        // an upward drag should pull the panel out.
        float dockTop = launcher.layoutBottom.getTop() + 5;

        // An upward fling of 400 px opens the panel, and a downward fling of 150 px from the same
        // spot closes it again.
        fling(launcher.slidingUpPanelLayout, 5, dockTop, dockTop - 400);
        assertTrue(Device.panelOpen(launcher));
        fling(launcher.slidingUpPanelLayout, 5, dockTop, dockTop + 150);
        assertFalse(Device.panelOpen(launcher));

        fling(launcher.slidingUpPanelLayout, 5, dockTop, dockTop - 400);
        assertTrue(Device.panelOpen(launcher));
        // The panel's close button is checked here; Back is checked below, and each starts from an
        // open panel.
        launcher.btn_controlpanelclose.performClick();
        assertFalse(Device.panelOpen(launcher));

        fling(launcher.slidingUpPanelLayout, 5, dockTop, dockTop - 400);
        assertTrue(Device.panelOpen(launcher));
        pressBack(launcher);
        assertFalse(Device.panelOpen(launcher));
        // A second Back, with the panel already closed, must not finish the launcher, because the
        // activity is the home screen.
        pressBack(launcher);
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void wifiTileTogglesWifiOnceThePermissionsAreChecked() {
        MainActivity.LauncherActivity launcher = Device.startLauncher();
        // The Wi-Fi permissions are granted before the click so that the tile's permission check
        // passes and the toggle itself runs.
        shadowOf(launcher.getApplication()).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        WifiManager wifi = (WifiManager) launcher.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Starting from Wi-Fi off makes the first click's expected result definite: on, with the
        // selected background.
        wifi.setWifiEnabled(false);

        launcher.layoutWifi.performClick();
        // Runs any work the click posted to the main looper before the Wi-Fi state and background
        // are read.
        Device.idle();
        assertTrue(wifi.isWifiEnabled());
        assertEquals(R.drawable.layout_widget_selected_bg, Device.backgroundOf(launcher.layoutWifi));

        launcher.layoutWifi.performClick();
        Device.idle();
        assertFalse(wifi.isWifiEnabled());
        assertEquals(R.drawable.layout_widget_unselected_bg, Device.backgroundOf(launcher.layoutWifi));
    }

    @Test
    public void bluetoothTileTogglesBluetooth() {
        // The Bluetooth feature must be present before the launcher starts, otherwise the tile
        // only shows the toast tested below.
        Device.packageManager().setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        MainActivity.LauncherActivity launcher = Device.startLauncher();
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // Reading the starting state keeps the test valid whether the shadow adapter begins on or
        // off. Two clicks must return to it, and the background must match the restored state.
        boolean wasOn = bluetooth.isEnabled();

        launcher.layoutBlueTooth.performClick();
        assertEquals(!wasOn, bluetooth.isEnabled());
        launcher.layoutBlueTooth.performClick();
        assertEquals(wasOn, bluetooth.isEnabled());
        assertEquals(wasOn ? R.drawable.layout_widget_selected_bg : R.drawable.layout_widget_unselected_bg, Device.backgroundOf(launcher.layoutBlueTooth));
    }

    @Test
    public void bluetoothTileToastsWhereThereIsNoBluetooth() {
        // Without the Bluetooth feature, the click must only toast and must leave the adapter's
        // state unchanged.
        Device.packageManager().setSystemFeature(PackageManager.FEATURE_BLUETOOTH, false);
        MainActivity.LauncherActivity launcher = Device.startLauncher();
        boolean wasOn = BluetoothAdapter.getDefaultAdapter().isEnabled();

        launcher.layoutBlueTooth.performClick();
        assertEquals("Sorry, Bluetooth Not Support in This Device", ShadowToast.getTextOfLatestToast());
        assertEquals(wasOn, BluetoothAdapter.getDefaultAdapter().isEnabled());
    }

    @Test
    public void doNotDisturbAsksForAccessThenSilencesTheRingerOnReturn() {
        MainActivity.LauncherActivity launcher = Device.startLauncher();
        AudioManager audio = (AudioManager) launcher.getSystemService(Context.AUDIO_SERVICE);
        NotificationManager notifications = (NotificationManager) launcher.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification-policy access is denied at first. The first click must then only ask for
        // it, yet it already records mute in the preferences and shows the selected icon.
        shadowOf(notifications).setNotificationPolicyAccessGranted(false);

        launcher.layoutDontDistrub.performClick();
        Intent access = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, access.getAction());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertTrue(AppPreference.getInstance(launcher).isSystemSoundMute());
        assertEquals(R.drawable.ic_distrub_selected, Device.drawableOf(launcher.imgDistrub));

        // Clearing the queue makes the later null check prove that the cancelled result started
        // nothing, rather than finding the earlier request.
        shadowOf(launcher).clearNextStartedActivities();
        // A cancelled result leaves the ringer normal. Only an OK result that arrives after access
        // has been granted silences it.
        shadowOf(launcher).receiveResult(access, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(launcher).getNextStartedActivityForResult());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        shadowOf(launcher).receiveResult(access, Activity.RESULT_OK, null);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());

        // A second click undoes all three effects: the ringer is normal again, the preference is
        // cleared and the icon is unselected.
        launcher.layoutDontDistrub.performClick();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertFalse(AppPreference.getInstance(launcher).isSystemSoundMute());
        assertEquals(R.drawable.ic_distrub_unselect, Device.drawableOf(launcher.imgDistrub));
    }

    @Test
    public void rotationTileTogglesAutoRotation() throws Settings.SettingNotFoundException {
        MainActivity.LauncherActivity launcher = Device.startLauncher();

        // Each click flips ACCELEROMETER_ROTATION between 1 and 0, keeps the preference in step
        // and swaps the tile's icon.
        launcher.layoutRotation.performClick();
        assertEquals(1, Settings.System.getInt(launcher.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));
        assertTrue(AppPreference.getInstance(launcher).isScreenRotationEnable());
        assertEquals(R.drawable.ic_rotation_selected, Device.drawableOf(launcher.imgRotation));

        launcher.layoutRotation.performClick();
        assertEquals(0, Settings.System.getInt(launcher.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));
        assertFalse(AppPreference.getInstance(launcher).isScreenRotationEnable());
        assertEquals(R.drawable.ic_rotation_unselected, Device.drawableOf(launcher.imgRotation));
    }

    @Test
    public void settingsTilesOpenTheirSystemScreens() {
        MainActivity.LauncherActivity launcher = Device.startLauncher();

        launcher.layoutCellularData.performClick();
        // The cellular tile is expected to use a plain start, while airplane mode is expected to
        // use a start for result, so each is read from its own queue.
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, nextStarted(launcher));
        launcher.layoutPlaneMode.performClick();
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(launcher).getNextStartedActivityForResult().intent.getAction());
        // The panel is opened first, so that the test can show the Settings tile closing it after
        // launching system settings.
        launcher.onSwipeUp();
        assertTrue(Device.panelOpen(launcher));
        launcher.layoutSettting.performClick();
        assertEquals(Settings.ACTION_SETTINGS, nextStarted(launcher));
        assertFalse(Device.panelOpen(launcher));
    }

    @Test
    public void flashlightTileTurnsTheTorchOnAndOff() {
        Device.packageManager().setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        MainActivity.LauncherActivity launcher = Device.startLauncher();
        CameraManager cameras = (CameraManager) launcher.getSystemService(Context.CAMERA_SERVICE);
        // Camera id 0 is registered after the launcher starts; the torch state of that id is what
        // the clicks must change.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());

        launcher.btn_flashlight.performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // The label and the icon must follow the torch: ON with img_flashlight_on, then OFF with
        // img_flashlight_off.
        assertEquals("FLASHLIGHT ON", launcher.txt_light.getText().toString());
        assertEquals(R.drawable.img_flashlight_on, Device.drawableOf(launcher.img_light));

        launcher.btn_flashlight.performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals("FLASHLIGHT OFF", launcher.txt_light.getText().toString());
        assertEquals(R.drawable.img_flashlight_off, Device.drawableOf(launcher.img_light));
    }

    @Test
    public void flashlightTileToastsWhereThereIsNoFlash() {
        // With no flash feature reported, the click must toast instead of touching the camera.
        Device.packageManager().setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
        MainActivity.LauncherActivity launcher = Device.startLauncher();

        launcher.btn_flashlight.performClick();
        assertEquals("Flash Light Not Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortcutTilesOpenClockCalculatorAndCamera() {
        MainActivity.LauncherActivity launcher = Device.startLauncher();

        launcher.btn_clock.performClick();
        assertEquals(AlarmClock.ACTION_SET_ALARM, nextStarted(launcher));
        launcher.btn_camera.performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, nextStarted(launcher));
        launcher.btn_calculator.performClick();
        assertTrue(shadowOf(launcher).getNextStartedActivity().hasCategory(Intent.CATEGORY_APP_CALCULATOR));

        // After this call, Robolectric throws ActivityNotFoundException for intents that no
        // activity resolves. The calculator click must then end in the toast rather than a crash.
        shadowOf(launcher.getApplication()).checkActivities(true);
        launcher.btn_calculator.performClick();
        assertEquals("Not Support in This Device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lockTileAsksForDeviceAdminAndLocksOnceActive() {
        MainActivity.LauncherActivity launcher = Device.startLauncher();
        // The admin component is built on MainActivity and marked active beforehand. The click
        // must still request ACTION_ADD_DEVICE_ADMIN naming it, and the keyguard must report
        // locked afterwards.
        ComponentName admin = new ComponentName(launcher, MainActivity.class);
        DevicePolicyManager policies = (DevicePolicyManager) launcher.getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(policies).setActiveAdmin(admin);

        launcher.btn_lockscreen.performClick();
        Intent request = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        assertEquals(admin, request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        assertTrue(((KeyguardManager) launcher.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());

        // An OK result and then a cancelled one must log, in that order, the success and failure
        // messages under the DeviceAdminSample tag.
        shadowOf(launcher).receiveResult(request, Activity.RESULT_OK, null);
        shadowOf(launcher).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals("Administration enabled!", ShadowLog.getLogsForTag("DeviceAdminSample").get(0).msg);
        assertEquals("Administration enable FAILED!", ShadowLog.getLogsForTag("DeviceAdminSample").get(1).msg);
    }

    @Test
    public void brightnessSliderWritesTheSettingOrOpensTheGrantScreen() throws Settings.SettingNotFoundException {
        MainActivity.LauncherActivity launcher = Device.startLauncher();

        // A touch halfway up the brightness slider must write 128 to SCREEN_BRIGHTNESS while the
        // write-settings permission is allowed.
        touch(launcher.mProgresbarBrightness, 0.5f);
        assertEquals(128, Settings.System.getInt(launcher.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));

        AppOpsManager appOps = (AppOpsManager) launcher.getSystemService(Context.APP_OPS_SERVICE);
        // Denying WRITE_SETTINGS through app-ops makes the next touch open the grant screen for
        // this package instead of writing. The stored brightness therefore stays at 128.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), launcher.getPackageName(), AppOpsManager.MODE_ERRORED);
        touch(launcher.mProgresbarBrightness, 1f);
        Intent grant = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, grant.getAction());
        assertEquals(Uri.parse("package:com.welrovan.iphonelauncher"), grant.getData());
        assertEquals(128, Settings.System.getInt(launcher.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
    }

    @Test
    public void volumeSliderAndKeysSetTheRingVolume() {
        MainActivity.LauncherActivity launcher = Device.startLauncher();
        AudioManager audio = (AudioManager) launcher.getSystemService(Context.AUDIO_SERVICE);
        // Only the ring stream may move. The notification stream must keep the ring stream's
        // earlier value after the slider is pushed to the top.
        int ringBefore = audio.getStreamVolume(AudioManager.STREAM_RING);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_RING);

        touch(launcher.mProgressbarVolume, 1f);
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(ringBefore, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));

        // Each volume key moves the ring volume by one step from max and the slider's value
        // follows it, for example max - 1 after one press of Volume Down.
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(max - 1, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(max - 1, launcher.mProgressbarVolume.getValue());
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(max, launcher.mProgressbarVolume.getValue());
    }

    @Test
    public void launcherSettingsButtonOpensTheHomeAppSettings() {
        MainActivity.LauncherActivity launcher = Device.startLauncher();

        launcher.btn_launchersetting.performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        // The flags must equal NEW_TASK exactly, not merely include it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());

        // HomeActivity is built from the same intent. It must hand off to the system's home-app
        // settings and finish at once.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started).setup().get();
        assertEquals(Settings.ACTION_HOME_SETTINGS, nextStarted(home));
        assertTrue(home.isFinishing());
    }
}
