/*
 * Slides the article list's underline under the tabs as the ViewPager scrolls, and records each
 * selected page in currentTab. The underline's left margin is worked out from currentTab,
 * screenWidth, tabCount and the swipe offset.
 */
package com.norlaro.dgzp.businessconsulting;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final ConsultArticleList activity;

    TabPageChangeListener(ConsultArticleList ca){
        this.activity = ca;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (activity.currentTab == position) {
            LinearLayout.LayoutParams curParams = (LinearLayout.LayoutParams) activity.underLine.getLayoutParams();
            // Swiping forward: position equals currentTab and the offset rises from 0 to 1. With
            // screenWidth 1080, tabCount 4, currentTab 1 and offset 0.5, the margin is 270 + 135 =
            // 405.
            curParams.leftMargin = (int) ((activity.currentTab) * (activity.screenWidth / activity.tabCount) + positionOffset * (activity.screenWidth * 1.0 / activity.tabCount));
            activity.underLine.setLayoutParams(curParams);
        }else if(activity.currentTab > position){
            LinearLayout.LayoutParams preParams = (LinearLayout.LayoutParams)activity.underLine.getLayoutParams();
            // Swiping back: position is below currentTab. With the same numbers and offset 0.25,
            // the margin is 270 - 0.75 * 270 = 67.5, which the int cast truncates to 67.
            preParams.leftMargin = (int) ((activity.currentTab) * (activity.screenWidth / activity.tabCount) - (1 - positionOffset) * (activity.screenWidth *1.0 /activity.tabCount ));
            activity.underLine.setLayoutParams(preParams);
        }
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentTab = position;
        switch (position){
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
