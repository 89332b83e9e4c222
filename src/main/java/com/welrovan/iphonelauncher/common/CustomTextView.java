package com.welrovan.iphonelauncher.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The launcher's text view, inflated by its layouts.
 */
public class CustomTextView extends TextView {
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
