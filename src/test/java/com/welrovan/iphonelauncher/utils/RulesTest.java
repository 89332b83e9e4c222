/*
 * Checks three parts of the launcher's utilities under Robolectric. It tests which flings the
 * swipe detector reports as up or down, and how the page transformer scales and shifts a page for
 * a given scroll position. It also tests which files and keys the stored settings use.
 */
package com.welrovan.iphonelauncher.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.welrovan.iphonelauncher.interfaces.SwipeListiner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Only x and y matter to the detector here, so the times and meta state are zero.
     */
    private static MotionEvent at(float x, float y) {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0);
    }

    @Test
    public void flingCountsAsASwipeOnlyPastTenPixelsUpOrDownAndMoreThanAcross() {
        // Records each callback in order, so one assertion checks both which flings count and that
        // no others fire.
        final List<String> swipes = new ArrayList<>();
        SwipGestureDetector detector = new SwipGestureDetector(new SwipeListiner() {
            @Override
            public void onSwipeUp() {
                swipes.add("up");
            }

            @Override
            public void onSwipDown() {
                swipes.add("down");
            }
        });

        // These flings probe the edges. Moving 11 pixels up counts, but exactly 10 does not, and
        // the same holds for 11 and 10 down. A move of 300 across and 11 up is refused because it
        // is more sideways than vertical.
        detector.onFling(at(0, 100), at(0, 89), 0, 0);
        detector.onFling(at(0, 100), at(0, 90), 0, 0);
        detector.onFling(at(0, 100), at(0, 111), 0, 0);
        detector.onFling(at(0, 100), at(0, 110), 0, 0);
        detector.onFling(at(300, 100), at(0, 89), 0, 0);
        detector.onFling(at(300, 100), at(0, 100), 0, 0);

        assertEquals(Arrays.asList("up", "down"), swipes);
    }

    @Test
    public void pagesRightOfCentreShrinkButNotBelowHalf() {
        View page = new View(RuntimeEnvironment.getApplication());
        // Laying the view out gives the transformer a real 100 by 200 size to work from.
        page.layout(0, 0, 100, 200);
        BackgroundToForegroundTransformer transformer = new BackgroundToForegroundTransformer();

        // At 0.3 the expected scale is 1 - 0.3 = 0.7. At 0.8 it would be 0.2, but it is held at
        // 0.5. At -0.5 the page keeps full scale, is shifted by half its 100-pixel width, and
        // pivots on half its 200-pixel height.
        transformer.transformPage(page, 0.3f);
        assertEquals(0.7f, page.getScaleX(), 0.001f);
        assertEquals(-7.5f, page.getTranslationX(), 0.001f);
        transformer.transformPage(page, 0.8f);
        assertEquals(0.5f, page.getScaleY(), 0.001f);
        transformer.transformPage(page, -0.5f);
        assertEquals(1f, page.getScaleX(), 0.001f);
        assertEquals(-50f, page.getTranslationX(), 0.001f);
        assertEquals(100f, page.getPivotY(), 0.001f);
    }

    @Test
    public void storedSettingsDefaultToOffAndKeepTheChoices() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(AppPreference.getInstance(context).isScreenRotationEnable());
        assertFalse(AppPreference.getInstance(context).isSystemSoundMute());
        assertEquals("", AppPreference.getTaskOne(context));

        // Rotation is expected under SCREEN LOCK in the Launcher Preference file. The first task
        // is written straight to the default preferences under TaskOne, where getTaskOne must read
        // it back.
        AppPreference.getInstance(context).setScreenRotation(true);
        AppPreference.getInstance(context).setSystemSoundMute(true);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("TaskOne", "com.example.notes").commit();

        assertTrue(context.getSharedPreferences("Launcher Preference", Context.MODE_PRIVATE).getBoolean("SCREEN LOCK", false));
        assertTrue(AppPreference.getInstance(context).isSystemSoundMute());
        assertEquals("com.example.notes", AppPreference.getTaskOne(context));
    }
}
