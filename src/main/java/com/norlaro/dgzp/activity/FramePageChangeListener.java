/*
 * Highlights the bottom tab that matches the page just selected in FrameActivity's pager. It first
 * resets all tabs, then picks the tab from the page's tag rather than its position and gives it
 * the pressed icon and orange text.
 */
package com.norlaro.dgzp.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.norlaro.dgzp.R;

class FramePageChangeListener implements OnPageChangeListener {

    final FrameActivity activity;

    FramePageChangeListener(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {

        // The reset must come first so that only one tab stays highlighted after the change.
        activity.resetTabs();

        View page = activity.pages.get(position);
        // Every page needs an Integer tag: a missing tag fails on unboxing, and a value outside 0
        // to 4 leaves every tab reset.
        int viewIndex = (Integer) page.getTag();
        if (viewIndex == 0) {
            activity.checkinIcon.setImageResource(R.drawable.main_index_checkin_pressed);
            activity.checkinText.setTextColor(Color.parseColor("#FF8C00"));
        } else if (viewIndex == 1) {
            activity.tuanIcon.setImageResource(R.drawable.main_index_tuan_pressed);
            activity.tuanText.setTextColor(Color.parseColor("#FF8C00"));
        } else if (viewIndex == 2) {
            activity.searchIcon.setImageResource(R.drawable.main_index_search_pressed);
            activity.searchText.setTextColor(Color.parseColor("#FF8C00"));
        } else if (viewIndex == 3) {
            activity.myIcon.setImageResource(R.drawable.main_index_my_pressed);
            activity.myText.setTextColor(Color.parseColor("#FF8C00"));
        } else if (viewIndex == 4) {
            activity.moreIcon.setImageResource(R.drawable.main_index_more_pressed);
            activity.moreText.setTextColor(Color.parseColor("#FF8C00"));
        }
    }

}
