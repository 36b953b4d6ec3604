/*
 * Pager adapter that reads its pages straight from the ConsultArticleList's fragments list, so the
 * page count and the page at each index follow that list.
 */
package com.norlaro.dgzp.businessconsulting;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ArticlePagerAdapter extends FragmentPagerAdapter {
    final ConsultArticleList activity;

    public ArticlePagerAdapter(ConsultArticleList ca, FragmentManager fm) {
        super(fm);
        this.activity = ca;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return activity.fragments.get(i);
    }
}
