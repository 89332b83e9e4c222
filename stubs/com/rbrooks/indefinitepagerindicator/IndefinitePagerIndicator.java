/*
 * Stand-in for the IndefinitePagerIndicator library, which no registry reached here serves: the
 * launcher only inflates it and reads its height and margins, so a plain view.
 */
package com.rbrooks.indefinitepagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IndefinitePagerIndicator extends View {
    public IndefinitePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
