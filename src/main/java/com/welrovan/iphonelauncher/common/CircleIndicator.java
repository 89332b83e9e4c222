/*
 * Shows one oval dot for each page of a ViewPager's adapter, with the current page's dot selected
 * and white and every other dot grey. setViewPager registers the indicator for page and adapter
 * changes, then builds the dots. createDots rebuilds all children whenever the adapter is
 * replaced, then recolours them through onPageSelected for the pager's current item. The selection
 * lives only in the child views, so the child index must match the page position.
 */
package com.welrovan.iphonelauncher.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The home screen's page dots: one dot a page of the pager, the current page's dot selected and
 * white, the others grey.
 */
public class CircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(this);
        viewPager.addOnAdapterChangeListener(this);
        createDots(viewPager, viewPager.getAdapter());
    }

    private void createDots(ViewPager viewPager, PagerAdapter adapter) {
        removeAllViews();
        // The dot size is 8 dp in pixels, and each dot gets half of that as its margin on every
        // side. At density 2, for example, the dots are 16 px with 8 px margins, so neighbouring
        // dots sit 16 px apart.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        // A null adapter, which can come from onAdapterChanged, fails the loop condition at once
        // and leaves the indicator empty rather than throwing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View dot = new View(getContext());
            dot.setBackground(new ShapeDrawable(new OvalShape()));
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(dot, params);
        }
        // Colours the fresh dots right away; without this, new dots keep their paint's default
        // colour until the user changes page.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        // Runs over every child, so exactly the dot at index position ends up selected and white;
        // a position past the last dot leaves every dot grey.
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            dot.setSelected(i == position);
            ((ShapeDrawable) dot.getBackground()).getPaint().setColor(i == position ? Color.WHITE : Color.GRAY);
            dot.invalidate();
        }
    }

    @Override
    public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
        // Called when the pager's adapter is set or replaced, so the dot count follows the new
        // adapter, and a null adapter leaves no dots.
        createDots(viewPager, newAdapter);
    }

    /**
     * Only page selection drives the dots, so the scroll callbacks do nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
