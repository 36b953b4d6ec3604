/*
 * Serves the host's fragments list to a ViewPager: the page count is that list's current size and
 * page i is the fragment at index i, so i must lie within it.
 */
package com.norlaro.dgzp.legaladvice;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ArticlePagerAdapter extends FragmentPagerAdapter {
    final LawArticleList host;

    public ArticlePagerAdapter(LawArticleList lawArticleList, FragmentManager fragmentManager)
    {
        super(fragmentManager);
        host = lawArticleList;
    }

    @Override
    public int getCount()
    {
        return host.fragments.size();
    }

    @Override
    public Fragment getItem(int i)
    {
        return host.fragments.get(i);
    }
}
