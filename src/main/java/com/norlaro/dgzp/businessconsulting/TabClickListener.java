/*
 * Click handler for the article list's tabs: it finds the clicked view by identity in tabLayouts
 * and moves the ViewPager to that index; a view that is not in the list changes nothing.
 */
package com.norlaro.dgzp.businessconsulting;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final ConsultArticleList activity;

    TabClickListener(ConsultArticleList ca){
        activity = ca;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < activity.tabLayouts.size(); i++) {
            if (v == activity.tabLayouts.get(i)) {
                activity.viewPager.setCurrentItem(i);
            }
        }
    }
}
