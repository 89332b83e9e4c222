/*
 * Page transform for a pager: pages left of centre keep full size and shift by their whole offset,
 * while pages to the right shrink toward half size and shift back.
 */
package com.welrovan.iphonelauncher.utils;

import android.view.View;

public class BackgroundToForegroundTransformer extends BaseTransformer {
    @Override
    public void onTransform(View view, float position) {

        final float height = view.getHeight();
        final float width = view.getWidth();
      // Position 0.3 gives scale 0.7; position 0.8 gives 0.2, floored to 0.5.
      float scale=  max(position<0? 1f:Math.abs(1f-position),0.5f);
        view.setScaleX(scale);
        view.setScaleY(scale);

        view.setPivotX(width*0.5f);
        view.setPivotY(height*0.5f);
        // With width 400, position -0.5 gives -200; position 0.5 gives -50.
        view.setTranslationX(
                position<0?width*position: -width*position*0.25f
        );
    }

    private static final float max(float value, float minValue) {
        return value < minValue ? minValue : value;
    }
}
