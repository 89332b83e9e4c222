/*
 * Builds the launcher's swipeable pages: each page is a grid whose adapter shows that page's app
 * list, with row spacing picked from the screen height. The inflated page view is itself the key
 * object handed back to the pager, which is why identity is enough to match views and why
 * destroyItem can remove it directly. The context must be an Activity, since it is cast to one to
 * read the display metrics.
 */
package com.welrovan.iphonelauncher.activites;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.welrovan.iphonelauncher.R;
import com.welrovan.iphonelauncher.model.PagerObject;

import java.util.List;

class ViewPagerAdapter extends PagerAdapter {

    Context context;
    List<PagerObject> pagerObjectList;
    /**
     * Passed through unchanged to each page's grid adapter.
     */
    int cellHeight;

    public ViewPagerAdapter(Context context, List<PagerObject> pagerObjectList, int cellHeight) {
        this.context = context;
        this.pagerObjectList = pagerObjectList;
        this.cellHeight = cellHeight;
    }

    @Override
    public int getCount() {
        return pagerObjectList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the inflated page as its key, so a view belongs to a key only
        // when it is that same object.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_viewpager_row, container, false);
        GridView gridView = viewGroup.findViewById(R.id.appGridView);

        gridView.setAdapter(new AppListAdater(context, pagerObjectList.get(position).getAppObject(), cellHeight));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;

        // Row spacing depends on the screen height in pixels
        if (height <= 1200) {
            gridView.setVerticalSpacing(2);
        } else if (height <= 1300) {
            gridView.setVerticalSpacing(18);
        } else if (height <= 2000) {
            gridView.setVerticalSpacing(22);
        } else if (height <= 3000) {
            gridView.setVerticalSpacing(22);
        } else {
            gridView.setVerticalSpacing(2);
        }

        // The pager expects instantiateItem to add the page to the container itself before
        // returning its key.
        container.addView(viewGroup);
        return viewGroup;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
