/*
 * Switches FrameActivity's pager when a bottom button is tapped and highlights the matching tab.
 * Each case selects a page index, resets all tabs, then sets that tab's pressed icon and orange
 * #FF8C00 text.
 */
package com.norlaro.dgzp.activity;

import android.graphics.Color;
import android.view.View;

import com.norlaro.dgzp.R;

class FrameTabClickListener implements View.OnClickListener {

    final FrameActivity activity;

    FrameTabClickListener(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The pairing is exactly as written: MyBottemSearchBtn selects page 0 with the checkin
        // tab, MyBottemCheckinBtn selects page 2 with the search tab, and the other three follow
        // their names; unlisted ids do nothing.
        switch (v.getId()) {
            case R.id.MyBottemSearchBtn:
                // This highlighting uses the page index, while FramePageChangeListener uses the
                // page tag, so the two agree only if page i carries tag i.
                activity.viewPager.setCurrentItem(0);
                activity.resetTabs();
                activity.checkinIcon.setImageResource(R.drawable.main_index_checkin_pressed);
                activity.checkinText.setTextColor(Color.parseColor("#FF8C00"));
                break;
            case R.id.MyBottemTuanBtn:
                activity.viewPager.setCurrentItem(1);
                activity.resetTabs();
                activity.tuanIcon.setImageResource(R.drawable.main_index_tuan_pressed);
                activity.tuanText.setTextColor(Color.parseColor("#FF8C00"));
                break;
            case R.id.MyBottemCheckinBtn:
                activity.viewPager.setCurrentItem(2);
                activity.resetTabs();
                activity.searchIcon.setImageResource(R.drawable.main_index_search_pressed);
                activity.searchText.setTextColor(Color.parseColor("#FF8C00"));
                break;
            case R.id.MyBottemMyBtn:
                activity.viewPager.setCurrentItem(3);
                activity.resetTabs();
                activity.myIcon.setImageResource(R.drawable.main_index_my_pressed);
                activity.myText.setTextColor(Color.parseColor("#FF8C00"));
                break;
            case R.id.MyBottemMoreBtn:
                activity.viewPager.setCurrentItem(4);
                activity.resetTabs();
                activity.moreIcon.setImageResource(R.drawable.main_index_more_pressed);
                activity.moreText.setTextColor(Color.parseColor("#FF8C00"));
                break;
        }
    }
}
