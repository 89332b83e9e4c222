/*
 * Runs the launcher's home screen: it lays the installed apps out as pages in a ViewPager and
 * hosts a slide-up control panel of quick toggles, sliders and shortcuts. onCreate registers a
 * package-change receiver, colours the status bar and asks for camera permission. It then calls
 * initViewsAndAssignData, which sizes the grid cells and builds the app pages through setAdapter,
 * and intsPanelLayoutViews, which wires the panel's tiles and sliders. Swipe callbacks from
 * SwipGestureDetector show or hide the panel, and Back only hides it. The outer
 * DeviceAdminReceiver class is the admin component that the lock-screen tile names when it asks
 * for device-admin rights.
 */
package com.welrovan.iphonelauncher.activites;

import abak.tr.com.boxedverticalseekbar.BoxedVertical;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.welrovan.iphonelauncher.R;
import com.welrovan.iphonelauncher.common.CircleIndicator;
import com.welrovan.iphonelauncher.common.CustomTextView;
import com.welrovan.iphonelauncher.common.MyAsyncTask;
import com.welrovan.iphonelauncher.common.PanelLayoutViews;
import com.welrovan.iphonelauncher.interfaces.SwipeListiner;
import com.welrovan.iphonelauncher.model.AppObject;
import com.welrovan.iphonelauncher.model.PagerObject;
import com.welrovan.iphonelauncher.receiver.NewAppInstallReceiver;
import com.welrovan.iphonelauncher.utils.AppPreference;
import com.welrovan.iphonelauncher.utils.BackgroundToForegroundTransformer;
import com.welrovan.iphonelauncher.utils.MyApplication;
import com.welrovan.iphonelauncher.utils.SwipGestureDetector;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Device-admin receiver whose class name forms the ComponentName in the lock-screen request and in
 * DevicePolicyManager calls; the activity itself is the nested LauncherActivity.
 */
public class MainActivity extends DeviceAdminReceiver {


    /**
     * Home activity. It handles taps on the dock icons and panel tiles through its own onClick,
     * and it receives swipe callbacks as the SwipeListiner given to SwipGestureDetector.
     */
    public static class LauncherActivity extends Activity implements View.OnClickListener, SwipeListiner {
        /**
         * Request code for the add-device-admin screen; onActivityResult logs whether admin rights
         * were granted when this code comes back.
         */
        protected static final int ACTIVATION_REQUEST = 1;

        /**
         * Each call constructs a new LauncherActivity object rather than returning the activity
         * the system started, so none of its views or fields are set.
         */
        public static LauncherActivity getInstance() {
            return new LauncherActivity();
        }

        /**
         * Static, so it is shared by every instance; both initViewsAndAssignData and setAdapter
         * replace it with a fresh adapter over pagerList.
         */
        static ViewPagerAdapter adapter;
        /**
         * Public and static so other classes can reach the pager; it stays null until
         * initViewsAndAssignData finds it, and setAdapter does nothing while it is null.
         */
        public static ViewPager mViewPager;
        IndefinitePagerIndicator pagerIndicator;
        CircleIndicator defaultIndicator;
        /**
         * Height in pixels of one app cell: one fifth of the grid height worked out in
         * initViewsAndAssignData, passed to every ViewPagerAdapter built here.
         */
        private static int cellHeight;
        LinearLayout layoutBottom;
        ImageView imgMessage, imgPhone, imgContact, imgCamera;
        SlidingUpPanelLayout slidingUpPanelLayout;
        GestureDetector gestureDetector;
        PanelLayoutViews panelLayoutViews;
        RelativeLayout btn_calculator, btn_clock, btn_camera, btn_flashlight, btn_lockscreen;
        LinearLayout btn_launchersetting, layoutCellularData, layoutPlaneMode, layoutWifi, layoutBlueTooth,
                layoutDontDistrub, layoutRotation, layoutSettting;
        ImageView btn_controlpanelclose, img_light, img_screenlock, imgDistrub, imgRotation;
        BoxedVertical mProgresbarBrightness, mProgressbarVolume;
        CustomTextView txt_light;
        ContentResolver cResolver;
        Window window;
        /**
         * Request code sent with the camera permission request in onCreate.
         */
        private static final int CAMERA_REQUEST = 123;
        /**
         * Request code for the do-not-disturb access screen; onActivityResult checks for it to
         * retry silencing once access is granted.
         */
        private static final int ON_DO_NOT_DISTURB_CALLBACK_CODE = 980;
        /**
         * Decides whether the flashlight tile drives the torch or just shows a toast.
         */
        boolean hasCameraFlash = false;
        /**
         * Brightness setting read at start-up, on the 0 to 255 scale of SCREEN_BRIGHTNESS, used
         * only to place the brightness slider.
         */
        private int brightness;
        /**
         * App list that the page builders read; initViewsAndAssignData, setAdapter and getAllApps
         * each replace it.
         */
        private List<AppObject> installAppList = new ArrayList<>();
        /**
         * Start index in installAppList of the next page to build. Only the page builders change
         * it, and they only ever add 20 or 24 to it.
         */
        int nextApps = 0;
        /**
         * Pages handed to ViewPagerAdapter; the builders only append to it.
         */
        private List<PagerObject> pagerList = new ArrayList<>();
        private NewAppInstallReceiver receiver;
        /**
         * Policy manager used by the lock-screen tile to call lockNow.
         */
        private DevicePolicyManager mDPM;
        /**
         * Names the outer MainActivity receiver as the admin component; rebuilt with the same
         * value on each lock-screen tap.
         */
        private ComponentName mDeviceAdmin;

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onCreate(Bundle savedInstanceState) {
            // Must run first so the Activity is set up before receivers, windows and views are
            // touched.
            super.onCreate(savedInstanceState);


            // This receiver is registered on every create and unregistered in onDestroy, so the
            // launcher hears about installs and removals while it is running.
            receiver = new NewAppInstallReceiver();
            // A single filter collects install, add and remove broadcasts so the one receiver
            // handles every kind of package change.
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package broadcasts carry a package: data URI, and a filter with no data scheme
            // matches only intents without data, so without this line none of these broadcasts
            // would arrive.
            filter.addDataScheme("package");
            registerReceiver(receiver, filter);

            // Fetched once here and kept for the lock-screen tile.
            mDPM = (DevicePolicyManager) getApplicationContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
            mDeviceAdmin = new ComponentName(getApplicationContext(), MainActivity.class);

            // The layout has to be inflated before initViewsAndAssignData and intsPanelLayoutViews
            // look up views by id, or every lookup returns null.
            setContentView(R.layout.activity_main);
            Window window = getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and the translucent-status flag
            // cleared for setStatusBarColor to take effect; that call needs API 21, hence the
            // RequiresApi annotation.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.statusbarcolor));

            // The camera permission is requested on every create; the request code comes back in
            // the permission result callback.
            ActivityCompat.requestPermissions(LauncherActivity.this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);

            // This is read once. It is false below API 23, which has no setTorchMode, and then the
            // flashlight tile only shows a toast.
            hasCameraFlash = Build.VERSION.SDK_INT >= 23 && getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
            //Check device supports Camera flash or not
            panelLayoutViews = PanelLayoutViews.getInstance(this);

            // Runs before the panel setup because it finds slidingUpPanelLayout, which the close
            // button and the settings tile use when tapped.
            initViewsAndAssignData();
            intsPanelLayoutViews();
        }


        /**
         * Finds the control panel's views and attaches their handlers. Tiles with their own
         * actions get anonymous listeners, while connectivity, do-not-disturb, rotation and
         * settings tiles go to this activity's onClick. It also sets up the volume and brightness
         * sliders and paints each toggle's starting look from PanelLayoutViews or AppPreference.
         */
        @SuppressLint("NewApi")
        private void intsPanelLayoutViews() {
            btn_launchersetting = findViewById(R.id.btn_launchersetting);
            btn_flashlight = findViewById(R.id.btn_flashlight);
            txt_light = findViewById(R.id.txt_light);
            img_light = findViewById(R.id.img_light);
            btn_controlpanelclose = findViewById(R.id.btn_controlpanelclose);
            btn_clock = findViewById(R.id.btn_clock);
            btn_calculator = findViewById(R.id.btn_calculator);
            btn_camera = findViewById(R.id.btn_camera);
            btn_lockscreen = findViewById(R.id.btn_lockscreen);
            img_screenlock = findViewById(R.id.img_screenlock);

            // A tap opens the system screen that asks to make MainActivity a device admin, then
            // calls lockNow straight away. startActivityForResult returns before the user answers,
            // so on the first tap lockNow runs without admin rights and its exception is caught
            // and printed. Once rights have been granted, a later tap locks the screen.
            btn_lockscreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                    mDeviceAdmin = new ComponentName(getApplicationContext(), MainActivity.class);
                    intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, mDeviceAdmin);
                    startActivityForResult(intent, ACTIVATION_REQUEST);
                    try {
                        mDPM.lockNow();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });


            btn_launchersetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the launcher's settings screen, HomeActivity, in a new task.
                    Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
            btn_flashlight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Devices with no flash, or below API 23, only get a toast.
                    if (hasCameraFlash) {
                        // The torch state lives only in the label text. "FLASHLIGHT ON" contains
                        // "ON", so a tap turns the torch off; "FLASHLIGHT OFF" does not, so a tap
                        // turns it on. Whatever text the layout starts with decides what the first
                        // tap does.
                        if (txt_light.getText().toString().contains("ON")) {
                            txt_light.setText("FLASHLIGHT OFF");
                            flashLightOff();
                            img_light.setImageResource(R.drawable.img_flashlight_off);
                        } else {
                            txt_light.setText("FLASHLIGHT ON");
                            flashLightOn();
                            img_light.setImageResource(R.drawable.img_flashlight_on);
                        }
                    } else {
                        Toast.makeText(LauncherActivity.this, "Flash Light Not Found", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            btn_camera.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens the default camera app for a photo; no result is asked for, so no
                    // picture comes back here.
                    Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivity(intent);
                }
            });
            btn_clock.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Opens the system alarm-setting screen, which is the panel's clock shortcut.
                    Intent openClockIntent = new Intent(android.provider.AlarmClock.ACTION_SET_ALARM);
                    openClockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(openClockIntent);
                }
            });
            btn_calculator.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // CATEGORY_APP_CALCULATOR may have no matching app, in which case
                    // startActivity throws ActivityNotFoundException and a toast is shown instead.
                    try {
                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_MAIN);
                        i.addCategory(Intent.CATEGORY_APP_CALCULATOR);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(LauncherActivity.this, "Not Support in This Device", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            btn_controlpanelclose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // Hides the panel only while it is fully expanded; in any other state the tap
                    // does nothing.
                    if (slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
                        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                    }
                }
            });

            layoutCellularData = findViewById(R.id.layoutCellularData);
            layoutWifi = findViewById(R.id.layoutWifi);
            layoutBlueTooth = findViewById(R.id.layoutBluetooth);
            layoutPlaneMode = findViewById(R.id.layoutPlane);
            layoutRotation = findViewById(R.id.layoutRotation);
            layoutDontDistrub = findViewById(R.id.layoutDontDistrube);
            layoutSettting = findViewById(R.id.layoutSetting);

            mProgresbarBrightness = findViewById(R.id.progressbar_brightness);
            mProgressbarVolume = findViewById(R.id.progressbar_volume);
            // Stores the audio manager in the field that onKeyDown uses, so volume keys depend on
            // this method having run.
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // The slider's range becomes the music stream's maximum volume, so slider points map
            // one to one onto volume steps.
            mProgressbarVolume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            mProgressbarVolume.setValue(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            mProgressbarVolume.setOnBoxedPointsChangeListener(new BoxedVertical.OnValuesChangeListener() {
                @Override
                public void onPointsChanged(BoxedVertical boxedPoints, int points) {

                    // Flag 0 changes the volume without showing the system volume panel.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, points, 0);
                }

                @Override
                public void onStartTrackingTouch(BoxedVertical boxedPoints) {

                }

                @Override
                public void onStopTrackingTouch(BoxedVertical boxedPoints) {

                }
            });
            // Only the do-not-disturb and rotation tiles have an icon that changes; the other
            // tiles show their state through the background.
            imgDistrub = findViewById(R.id.imgDistrub);
            imgRotation = findViewById(R.id.imgScreenRotation);
            // These tiles share the activity's onClick, which tells them apart by view id.
            layoutCellularData.setOnClickListener(this);
            layoutWifi.setOnClickListener(this);
            layoutBlueTooth.setOnClickListener(this);
            layoutPlaneMode.setOnClickListener(this);
            layoutDontDistrub.setOnClickListener(this);
            layoutRotation.setOnClickListener(this);
            layoutSettting.setOnClickListener(this);


            // Makes the ring stream the one the volume keys target while this activity is in
            // front.
            setVolumeControlStream(AudioManager.STREAM_RING);
            try {
                final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Sets the slider's range and value again, this time from STREAM_RING, on top of
                // the music-stream values set above.
                mProgressbarVolume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_RING));
                mProgressbarVolume.setValue(audioManager.getStreamVolume(AudioManager.STREAM_RING));
                mProgressbarVolume.setOnBoxedPointsChangeListener(new BoxedVertical.OnValuesChangeListener() {
                    @Override
                    public void onPointsChanged(BoxedVertical boxedPoints, int points) {

                        // FLAG_SHOW_UI brings up the system volume panel while the ring volume is
                        // dragged.
                        audioManager.setStreamVolume(AudioManager.STREAM_RING, points, AudioManager.FLAG_SHOW_UI);
                    }

                    @Override
                    public void onStartTrackingTouch(BoxedVertical boxedPoints) {
                        // When a drag starts, the notification stream is set to the slider's
                        // current value, which is on the ring stream's scale.
                        audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, boxedPoints.getValue(), 0);

                    }

                    @Override
                    public void onStopTrackingTouch(BoxedVertical boxedPoints) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Stored in fields that no other method in this class reads.
            cResolver = getContentResolver();
            window = getWindow();

            // 255 is the top of the SCREEN_BRIGHTNESS scale, so slider points are written back as
            // brightness values unchanged.
            mProgresbarBrightness.setMax(255);
            // Falls back to 0 when the setting cannot be read, which puts the slider at the
            // bottom.
            brightness = android.provider.Settings.System.getInt(getContentResolver(),android.provider.Settings.System.SCREEN_BRIGHTNESS, 0);
            mProgresbarBrightness.setValue(brightness);
            mProgresbarBrightness.setOnBoxedPointsChangeListener(new BoxedVertical.OnValuesChangeListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onPointsChanged(BoxedVertical boxedPoints, int points) {
                    // Below API 23 the setting is written directly. From API 23 on, writing needs
                    // the user's WRITE_SETTINGS grant, checked with canWrite. Without it, a point
                    // change opens the system grant screen instead, one copy at a time.
                    if (Build.VERSION.SDK_INT < 23) {
                        android.provider.Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, points);
                    } else if (android.provider.Settings.System.canWrite(LauncherActivity.this)) {
                        android.provider.Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, points);
                    } else {
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + LauncherActivity.this.getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        LauncherActivity.this.startActivity(intent);
                    }
                }

                @Override
                public void onStartTrackingTouch(BoxedVertical boxedPoints) {

                }

                @Override
                public void onStopTrackingTouch(BoxedVertical boxedPoints) {

                }
            });

            try {
                // The tile's background shows the Wi-Fi state reported when the panel is built; it
                // is repainted only by enableDisableWIFI.
                if (panelLayoutViews.isWifiEnable()) {
                    layoutWifi.setBackground(getResources().getDrawable(R.drawable.layout_widget_selected_bg));
                } else {
                    layoutWifi.setBackground(getResources().getDrawable(R.drawable.layout_widget_unselected_bg));
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            try {
                // Same start-up state painting for Bluetooth; enableDisableBluetooth repaints it
                // on later taps.
                if (panelLayoutViews.isBlueToothEnable()) {
                    layoutBlueTooth.setBackground(getResources().getDrawable(R.drawable.layout_widget_selected_bg));
                } else {
                    layoutBlueTooth.setBackground(getResources().getDrawable(R.drawable.layout_widget_unselected_bg));
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            try {
                // The icon shows the stored do-not-disturb flag, not the ringer mode the device
                // actually has.
                if (AppPreference.getInstance(this).isSystemSoundMute()) {
                    imgDistrub.setImageResource(R.drawable.ic_distrub_selected);
                } else {
                    imgDistrub.setImageResource(R.drawable.ic_distrub_unselect);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Rotation icon also follows the stored flag, which checkAndSetScreenRotation
                // keeps in step with the system setting it changes.
                if (AppPreference.getInstance(this).isScreenRotationEnable()) {
                    imgRotation.setImageResource(R.drawable.ic_rotation_selected);
                } else {
                    imgRotation.setImageResource(R.drawable.ic_rotation_unselected);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Null until intsPanelLayoutViews assigns it.
         */
        private AudioManager audioManager = null;

        /**
         * Returning true consumes the volume keys, so the system does not adjust volume a second
         * time. All other keys go to super, which tracks Back for onBackPressed.
         */
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Both volume keys adjust the ring stream by one system step and show the system
            // volume panel.
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    audioManager.adjustStreamVolume(AudioManager.STREAM_RING,
                            AudioManager.ADJUST_RAISE,
                            AudioManager.FLAG_SHOW_UI);
                    // The slider is moved one point to follow, without reading the stream's actual
                    // volume back.
                    mProgressbarVolume.setValue(mProgressbarVolume.getValue() + 1);
                    return true;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    audioManager.adjustStreamVolume(AudioManager.STREAM_RING,
                            AudioManager.ADJUST_LOWER,
                            AudioManager.FLAG_SHOW_UI);
                    mProgressbarVolume.setValue(mProgressbarVolume.getValue() - 1);
                    return true;
            }

            return super.onKeyDown(keyCode, event);
        }

        @SuppressLint("NewApi")
        private void flashLightOn() {

            // Only called when hasCameraFlash is true, so this runs on API 23 or later where
            // setTorchMode exists.
            CameraManager camManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            try {
                // The torch is switched on for the first camera id the system lists; an access
                // failure is caught and printed, and the label has already changed.
                camManager.setTorchMode(camManager.getCameraIdList()[0], true);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }

        @SuppressLint("NewApi")
        private void flashLightOff() {

            // Switches off the torch on the same first-listed camera id that flashLightOn used.
            CameraManager camManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            try {
                camManager.setTorchMode(camManager.getCameraIdList()[0], false);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }


        /**
         * Builds the home screen: dock icons, hidden panel, app pages and swipe handling. The cell
         * height comes from the usable screen height minus the pager's top margin, the dock and
         * the page indicator, split over five rows. setAdapter then builds the pages from the app
         * list and an adapter is set on the pager.
         */
        @SuppressLint("ClickableViewAccessibility")
        private void initViewsAndAssignData() {
            // Starting list from the application object; setAdapter below replaces it with
            // MyAsyncTask's list.
            installAppList = MyApplication.getAllInstallAppList();
            mViewPager = findViewById(R.id.viewPager);
            defaultIndicator = findViewById(R.id.indicator_default);
            pagerIndicator = findViewById(R.id.pager_indicator);
            layoutBottom = findViewById(R.id.layout_bottom_main);
            imgMessage = findViewById(R.id.imgMessage);
            imgPhone = findViewById(R.id.imgPhone);
            imgContact = findViewById(R.id.imgContact);
            imgCamera = findViewById(R.id.imgCamera);
            slidingUpPanelLayout = findViewById(R.id.sliding_layout);
            // The panel starts hidden and is only shown by a swipe-up callback.
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            imgMessage.setOnClickListener(this);
            imgPhone.setOnClickListener(this);
            imgCamera.setOnClickListener(this);
            imgContact.setOnClickListener(this);
            // Runs in onCreate before any layout pass, so the indicator's height and the content
            // view's top read here are 0. Example: usable height 2200, top margin 60, dock 240 and
            // indicator 0 give 2200 - 60 - 240 - 0 - 10 = 1890 pixels for the grid.
            int gridHeight = calculateUsableHeight() - (int) getResources().getDimension(R.dimen.viewpager_margin_top) - calculateBottomLayoutHeight() - calculatePagerIndicatorHeight() - 10;
            // Integer division over five rows: 1890 / 5 = 378 pixels per cell, and any remainder
            // is dropped.
            cellHeight = gridHeight / 5;
            // setAdapter fills pagerList and already sets an adapter when MyAsyncTask's list is
            // not null.
            setAdapter(this);
            // Sets a second adapter over the same pagerList, replacing the one setAdapter set;
            // when setAdapter skipped its work, this is the only adapter the pager gets.
            adapter = new ViewPagerAdapter(this, pagerList, cellHeight);
            mViewPager.setAdapter(adapter);
            // Binds the dot indicator to the pager so it follows page changes.
            defaultIndicator.setViewPager(mViewPager);
            // The true argument draws pages in reverse order while the transformer animates the
            // swipe.
            mViewPager.setPageTransformer(true, new BackgroundToForegroundTransformer());
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Sets the current item to the page just selected.
                    mViewPager.setCurrentItem(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });


            // SwipGestureDetector reports swipes back to this activity through onSwipeUp and
            // onSwipDown.
            gestureDetector = new GestureDetector(this, new SwipGestureDetector(LauncherActivity.this));
            slidingUpPanelLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Every touch on the panel layout goes to the gesture detector, and returning
                    // true consumes it, so those touches stop at this listener.
                    gestureDetector.onTouchEvent(motionEvent);
                    return true;
                }
            });


        }


        /**
         * Runs MyAsyncTask and blocks the calling thread in get() until its list is ready. On
         * interruption or a failed task the exception is printed and installAppList keeps its old
         * value.
         */
        public void getAllApps(Context context) {
            try {
                MyAsyncTask myAsyncTask = new MyAsyncTask(context);
                installAppList = myAsyncTask.execute().get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }

        /**
         * Reads MyAsyncTask's static list and builds pages only when both that list and the pager
         * exist. The screen's pixel height picks the builder: 20 apps per page up to 1300 pixels
         * and 24 per page up to 3000. For example, a 1080x1920 screen uses CreatePagesForApps2000,
         * and screens taller than 3000 fall back to the 20-per-page builder.
         */
        public void setAdapter(Context context) {
            installAppList = MyAsyncTask.getAppArraylist();
            if (installAppList != null) {
                if (mViewPager != null) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    // The context is cast to Activity to read its display; if that throws, for
                    // example for a non-Activity context, this activity's own window manager is
                    // used.
                    try {
                        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    }catch (Exception e){
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    }
                    int pixelHeight = metrics.heightPixels;
                    // Page layout is picked by screen height in pixels
                    if (pixelHeight <= 1200) {
                        CreatePagesForApps1200();
                    } else if (pixelHeight <= 1300) {
                        CreatePagesForApps1300();
                    } else if (pixelHeight <= 2000) {
                        CreatePagesForApps2000();
                    } else if (pixelHeight <= 3000) {
                        CreatePagesForApps3000();
                    } else {
                        CreatePagesForApps1200();
                    }
                    // Adapter built over the whole pagerList, including any pages an earlier call
                    // appended.
                    adapter = new ViewPagerAdapter(context, pagerList, cellHeight);
                    mViewPager.setAdapter(adapter);
                }
            }
        }

        /**
         * Builds 20-app pages. The loop index only picks a branch; nextApps picks which apps go on
         * the page. Trace with 45 apps: i = 0 builds apps 0 to 19 and jumps i to 19; i = 20
         * matches i % 20, so nextApps becomes 20 and apps 20 to 39 fill page two; i = 21 takes the
         * else branch, so nextApps becomes 40 and apps 40 to 44 fill page three; after that
         * nextApps is 60 or more and no page is added. The result is 20, 20 and 5 apps.
         */
        private void CreatePagesForApps1200() {
            for (int i = 0; i < installAppList.size(); i++) {
                if (i == 0) {
                    // FOR FIRST PAGE
                    ArrayList<AppObject> appObjectList = new ArrayList<>();
                    // With fewer than 20 apps, get(j) throws for j at or past the list size; each
                    // throw is caught, so the first page simply holds every app. For example, 12
                    // apps give one 12-app page.
                    for (int j = 0; j < 20; j++) {
                        try {
                            appObjectList.add(new AppObject(installAppList.get(j).getName(), installAppList.get(j).getPackageName(), installAppList.get(j).getImage()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    pagerList.add(new PagerObject(appObjectList));
                    // Together with the loop's i++, this moves i to 20, the next branch decision
                    // point.
                    i = 19;
                } else if (i % 20 == 0) {
                    ArrayList<AppObject> appObjectList = new ArrayList<>();
                    // Each branch moves nextApps forward by a full page before checking whether
                    // any apps are left at that offset.
                    nextApps += 20;
                    if (nextApps < installAppList.size()) {
                        for (int j = nextApps; j < nextApps + 20; j++) {
                            if (j <= installAppList.size()) {
                                try {
                                    appObjectList.add(new AppObject(installAppList.get(j).getName()
                                            , installAppList.get(j).getPackageName()
                                            , installAppList.get(j).getImage()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        pagerList.add(new PagerObject(appObjectList));
                    }

                } else {
                    // Any index that is not a multiple of 20 also advances a page, so after the
                    // first page the pages come from consecutive branch steps rather than every
                    // twentieth index.
                    nextApps += 20;
                    if (nextApps < installAppList.size()) {
                        ArrayList<AppObject> appObjectList = new ArrayList<>();
                        for (int j = nextApps; j < nextApps + 20; j++) {
                            if (j < installAppList.size()) {
                                try {
                                    appObjectList.add(new AppObject(installAppList.get(j).getName(),
                                            installAppList.get(j).getPackageName(),
                                            installAppList.get(j).getImage()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        pagerList.add(new PagerObject(appObjectList));
                    }
                }
            }
        }

        /**
         * Same paging as CreatePagesForApps1200, with 20 apps per page, used for screens from 1201
         * to 1300 pixels tall.
         */
        private void CreatePagesForApps1300() {
            for (int i = 0; i < installAppList.size(); i++) {
                if (i == 0) {
                    // FOR FIRST PAGE
                    ArrayList<AppObject> appObjectList = new ArrayList<>();
                    for (int j = 0; j < 20; j++) {
                        try {
                            appObjectList.add(new AppObject(installAppList.get(j).getName()
                                    , installAppList.get(j).getPackageName()
                                    , installAppList.get(j).getImage()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    pagerList.add(new PagerObject(appObjectList));
                    i = 19;
                } else if (i % 20 == 0) {
                    ArrayList<AppObject> appObjectList = new ArrayList<>();
                    nextApps += 20;
                    if (nextApps < installAppList.size()) {
                        for (int j = nextApps; j < nextApps + 20; j++) {
                            if (j <= installAppList.size()) {
                                try {
                                    appObjectList.add(new AppObject(installAppList.get(j).getName()
                                            , installAppList.get(j).getPackageName()
                                            , installAppList.get(j).getImage()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        pagerList.add(new PagerObject(appObjectList));
                    }

                } else {
                    nextApps += 20;
                    if (nextApps < installAppList.size()) {
                        ArrayList<AppObject> appObjectList = new ArrayList<>();
                        for (int j = nextApps; j < nextApps + 20; j++) {
                            if (j < installAppList.size()) {
                                try {
                                    appObjectList.add(new AppObject(installAppList.get(j).getName(),
                                            installAppList.get(j).getPackageName(),
                                            installAppList.get(j).getImage()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        pagerList.add(new PagerObject(appObjectList));
                    }
                }
            }
        }

        /**
         * Builds 24-app pages with the same branch scheme. Trace with 60 apps: i = 0 builds apps 0
         * to 23 and jumps i to 19; i = 20 is not a multiple of 24, so the else branch moves
         * nextApps to 24 and takes apps 24 to 47; i = 21 moves it to 48 and takes apps 48 to 59;
         * every later step finds nextApps at or past 60 and adds nothing. The result is 24, 24 and
         * 12 apps.
         */
        private void CreatePagesForApps2000() {
            for (int i = 0; i < installAppList.size(); i++) {
                if (i == 0) {
                    // FOR FIRST PAGE
                    ArrayList<AppObject> appObjectList = new ArrayList<>();
                    for (int j = 0; j < 24; j++) {
                        try {
                            appObjectList.add(new AppObject(installAppList.get(j).getName(),
                                    installAppList.get(j).getPackageName(),
                                    installAppList.get(j).getImage()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    pagerList.add(new PagerObject(appObjectList));
                    // Sets i to 19, as in the 20-app builders, so the loop continues at 20 even
                    // though pages hold 24 apps here.
                    i = 19;
                } else if (i % 24 == 0) {
                    ArrayList<AppObject> appObjectList = new ArrayList<>();
                    nextApps += 24;
                    if (nextApps < installAppList.size()) {
                        for (int j = nextApps; j < nextApps + 24; j++) {
                            if (j <= installAppList.size()) {
                                try {
                                    appObjectList.add(new AppObject(installAppList.get(j).getName()
                                            , installAppList.get(j).getPackageName()
                                            , installAppList.get(j).getImage()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        pagerList.add(new PagerObject(appObjectList));
                    }

                } else {
                    nextApps += 24;
                    if (nextApps < installAppList.size()) {
                        ArrayList<AppObject> appObjectList = new ArrayList<>();
                        for (int j = nextApps; j < nextApps + 24; j++) {
                            if (j < installAppList.size()) {
                                try {
                                    appObjectList.add(new AppObject(installAppList.get(j).getName(),
                                            installAppList.get(j).getPackageName(),
                                            installAppList.get(j).getImage()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        pagerList.add(new PagerObject(appObjectList));
                    }

                }
            }
        }

        /**
         * Same 24-app paging as CreatePagesForApps2000, used for screens from 2001 to 3000 pixels
         * tall.
         */
        private void CreatePagesForApps3000() {
            for (int i = 0; i < installAppList.size(); i++) {
                if (i == 0) {
                    // FOR FIRST PAGE
                    ArrayList<AppObject> appObjectList = new ArrayList<>();
                    for (int j = 0; j < 24; j++) {
                        try {
                            appObjectList.add(new AppObject(installAppList.get(j).getName()
                                    , installAppList.get(j).getPackageName()
                                    , installAppList.get(j).getImage()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    pagerList.add(new PagerObject(appObjectList));
                    i = 19;
                } else if (i % 24 == 0) {
                    ArrayList<AppObject> appObjectList = new ArrayList<>();
                    nextApps += 24;
                    if (nextApps < installAppList.size()) {
                        for (int j = nextApps; j < nextApps + 24; j++) {
                            if (j <= installAppList.size()) {
                                try {
                                    appObjectList.add(new AppObject(installAppList.get(j).getName()
                                            , installAppList.get(j).getPackageName()
                                            , installAppList.get(j).getImage()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        pagerList.add(new PagerObject(appObjectList));
                    }

                } else {
                    nextApps += 24;
                    if (nextApps < installAppList.size()) {
                        ArrayList<AppObject> appObjectList = new ArrayList<>();
                        for (int j = nextApps; j < nextApps + 24; j++) {
                            if (j < installAppList.size()) {
                                try {
                                    appObjectList.add(new AppObject(installAppList.get(j).getName(),
                                            installAppList.get(j).getPackageName(),
                                            installAppList.get(j).getImage()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        pagerList.add(new PagerObject(appObjectList));
                    }

                }
            }
        }


        /**
         * Works out the display height minus the content view's top, the action bar and the status
         * bar. For example, a display 2280 pixels tall, with no action bar, content top 0 and an
         * 80-pixel status bar, gives 2200.
         */
        @SuppressLint("ResourceType")
        private int calculateUsableHeight() {
            Point size = new Point();
            int toolBarHeight = 0;
            // The action bar is optional; without one nothing is subtracted for it.
            ActionBar actionbar = getActionBar();
            if (actionbar != null) {
                toolBarHeight = getActionBar().getHeight();
            }
            try {
                // If reading the display size fails, size stays at 0 by 0 and the usable height
                // comes out negative.
                getWindowManager().getDefaultDisplay().getSize(size);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int deviceHeight = size.y;
            Resources resources = getResources();
            // Looks up the framework's own status_bar_height dimension by name; an id of 0 means
            // it was not found, and then no status-bar height is subtracted.
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = 0;
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
            return deviceHeight - findViewById(android.R.id.content).getTop() - toolBarHeight - statusBarHeight;
        }

        /**
         * Height of the dock: its layout height plus its padding, both taken from dimension
         * resources.
         */
        private int calculateBottomLayoutHeight() {
            return ((int) getResources().getDimension(R.dimen.layout_bottom_height)) + ((int) getResources().getDimension(R.dimen.layout_bottom_padding));
        }

        /**
         * Indicator height plus its top and bottom margins; the cast assumes the indicator's
         * parent gives it margin layout params.
         */
        private int calculatePagerIndicatorHeight() {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) pagerIndicator.getLayoutParams();
            return pagerIndicator.getHeight() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
        }

        /**
         * Never calls super, so Back never closes the launcher; it only hides the panel when the
         * panel is fully expanded.
         */
        @Override
        public void onBackPressed() {
            if (slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            }
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onClick(View view) {
            // One handler serves the dock icons and the panel tiles, told apart by view id.
            switch (view.getId()) {
                case R.id.imgMessage:
                    // Opens the default messaging app through its launch category.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_APP_MESSAGING);
                    startActivity(intent);
                    break;
                case R.id.imgPhone:
                    startActivity(new Intent(Intent.ACTION_DIAL));
                    break;
                case R.id.imgContact:
                    // Opens the contact picker with request code 2, which is not one of the codes
                    // onActivityResult acts on.
                    Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(i, 2);
                    break;
                case R.id.layoutBluetooth:
                    enableDisableBluetooth();
                    break;
                case R.id.layoutWifi:
                    enableDisableWIFI();
                    break;
                case R.id.layoutDontDistrube:
                    checkAndSetDontDistrubMode();
                    break;
                case R.id.imgCamera:
                    Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivity(cameraIntent);
                    break;
                case R.id.layoutCellularData:
                    // The cellular tile opens the system data-roaming settings instead of
                    // switching data itself.
                    startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
                    break;
                case R.id.layoutSetting:
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                    // Hides the panel so it is closed when the user comes back from Settings.
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                    break;
                case R.id.layoutRotation:
                    checkAndSetScreenRotation();
                    break;
                case R.id.layoutPlane:
                    // The airplane tile opens the system airplane-mode settings; request code 0
                    // gets no handling in onActivityResult.
                    startActivityForResult(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS),
                            0);
                    break;
            }
        }

        /**
         * Toggles Bluetooth through PanelLayoutViews, using its reported state to choose the
         * direction, and repaints the tile to match. Devices without the Bluetooth feature only
         * get a toast.
         */
        @SuppressLint({"NewApi", "WrongConstant"})
        public void enableDisableBluetooth() {
            PackageManager packageManager = getPackageManager();
            if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
                Toast.makeText(this, "Sorry, Bluetooth Not Support in This Device", Toast.LENGTH_SHORT).show();
            } else {
                if (panelLayoutViews.isBlueToothEnable()) {
                    layoutBlueTooth.setBackground(getResources().getDrawable(R.drawable.layout_widget_unselected_bg));
                    panelLayoutViews.setBlueToothState(false);
                } else {
                    layoutBlueTooth.setBackground(getResources().getDrawable(R.drawable.layout_widget_selected_bg));
                    panelLayoutViews.setBlueToothState(true);
                }
            }
        }

        /**
         * Asks Dexter for the Wi-Fi state permissions, then toggles Wi-Fi through PanelLayoutViews
         * and repaints the tile. The toggle runs in onPermissionsChecked without reading the
         * report, so it runs whatever the user chose in the permission dialog.
         */
        public void enableDisableWIFI() {
            Dexter.withActivity(this)
                    .withPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE)
                    .withListener(new MultiplePermissionsListener() {
                        @SuppressLint("NewApi")
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (panelLayoutViews.isWifiEnable()) {
                                panelLayoutViews.changeWifiStatus(false);
                                layoutWifi.setBackground(getResources().getDrawable(R.drawable.layout_widget_unselected_bg));
                            } else {
                                panelLayoutViews.changeWifiStatus(true);
                                layoutWifi.setBackground(getResources().getDrawable(R.drawable.layout_widget_selected_bg));
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        }
                    })
                    .check();
        }

        /**
         * The stored preference, not the real ringer mode, decides the direction of the toggle.
         * Turning it off always restores the normal ringer. Turning it on silences the ringer
         * directly below API 23; from API 23 on it either silences or opens the access screen. A
         * SecurityException is ignored, and the preference and icon switch to on in every case.
         */
        public void checkAndSetDontDistrubMode() {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (AppPreference.getInstance(this).isSystemSoundMute()) {
                AppPreference.getInstance(this).setSystemSoundMute(false);
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                imgDistrub.setImageResource(R.drawable.ic_distrub_unselect);
            } else {
                try {
                    if (Build.VERSION.SDK_INT < 23) {
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    } else {
                        requestForDoNotDisturbPermissionOrSetDoNotDisturbForApi23AndUp();
                    }
                } catch (SecurityException e) {
                }
                AppPreference.getInstance(this).setSystemSoundMute(true);
                imgDistrub.setImageResource(R.drawable.ic_distrub_selected);
            }
        }

        /**
         * Silences the ringer when notification-policy access is already granted. Otherwise it
         * opens the system screen where the user grants that access; onActivityResult calls this
         * method again if access came back granted.
         */
        @SuppressLint("WrongConstant")
        @RequiresApi(api = Build.VERSION_CODES.M)
        private void requestForDoNotDisturbPermissionOrSetDoNotDisturbForApi23AndUp() {
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if ((notificationManager.isNotificationPolicyAccessGranted())) {
                AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);

            } else {
                // Open Setting screen to ask for permisssion
                Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                startActivityForResult(intent, ON_DO_NOT_DISTURB_CALLBACK_CODE);
            }
        }

        /**
         * Flips auto-rotation through PanelLayoutViews based on the stored flag, then stores the
         * new flag and icon, so the preference stays the source of the next toggle's direction.
         */
        public void checkAndSetScreenRotation() {
            if (AppPreference.getInstance(this).isScreenRotationEnable()) {
                panelLayoutViews.setAutoOrientationEnabled(this, false);
                AppPreference.getInstance(this).setScreenRotation(false);
                imgRotation.setImageResource(R.drawable.ic_rotation_unselected);
            } else {
                panelLayoutViews.setAutoOrientationEnabled(this, true);
                AppPreference.getInstance(this).setScreenRotation(true);
                imgRotation.setImageResource(R.drawable.ic_rotation_selected);
            }
        }


        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Runs before this class's own checks so the framework's result handling still
            // happens.
            super.onActivityResult(requestCode, resultCode, data);
            // Returning from the do-not-disturb access settings screen with access granted
            if (requestCode == ON_DO_NOT_DISTURB_CALLBACK_CODE && ((NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).isNotificationPolicyAccessGranted()) {
                // With access now granted, this call reaches the branch that sets the silent
                // ringer mode.
                requestForDoNotDisturbPermissionOrSetDoNotDisturbForApi23AndUp();
            }
            // Only the device-admin request gets a result handler here, and it only logs whether
            // admin rights were enabled.
            switch (requestCode) {
                case ACTIVATION_REQUEST:
                    if (resultCode == Activity.RESULT_OK) {
                        Log.i("DeviceAdminSample", "Administration enabled!");
                    } else {
                        Log.i("DeviceAdminSample", "Administration enable FAILED!");
                    }
                    return;
            }
        }

        @Override
        protected void onDestroy() {
            // Pairs with registerReceiver in onCreate; it is unregistered before super so each
            // create and destroy cycle leaves no receiver behind.
            unregisterReceiver(receiver);
            super.onDestroy();
        }

        /**
         * Touches that reach the activity go to the gesture detector first, then to the default
         * handling, whose return value is passed back.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            return super.onTouchEvent(event);
        }

        /**
         * Swipe callback from SwipGestureDetector; it opens the control panel fully.
         */
        @Override
        public void onSwipeUp() {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }

        /**
         * Swipe callback that hides the panel completely, the same state as its start-up state and
         * the close button's result.
         */
        @Override
        public void onSwipDown() {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }
}
