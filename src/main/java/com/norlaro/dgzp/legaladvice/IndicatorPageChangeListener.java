/*
 * Slides the tab underline along with the pager by setting its left margin from the scroll
 * position, and records each selected page in host.pageIndex, which decides the formula for the
 * next swipe; a scroll toward a higher page than pageIndex changes nothing.
 */
package com.norlaro.dgzp.legaladvice;

import android.support.v4.view.ViewPager;

class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {
    final LawArticleList host;

    IndicatorPageChangeListener(LawArticleList lawArticleList)
    {
        host = lawArticleList;
    }


    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        if(host.pageIndex == position)
        {
            android.widget.LinearLayout.LayoutParams layoutparams = (android.widget.LinearLayout.LayoutParams)host.underLine.getLayoutParams();
            // Example: screenWidth 1080 and 3 tabs give 360 per tab; pageIndex 1, offset 0.5 gives
            // 0.5 × 360 + 1 × 360 = 540.
            layoutparams.leftMargin = (int)(positionOffset * (host.screenWidth * 1.0D / host.tabCount) + host.pageIndex * (host.screenWidth / host.tabCount));
            host.underLine.setLayoutParams(layoutparams);
        } else
        if(host.pageIndex > position)
        {
            // When dragging toward a lower page, the margin starts (1 - positionOffset) tab widths
            // left of the current tab.
            android.widget.LinearLayout.LayoutParams layoutparams1 = (android.widget.LinearLayout.LayoutParams)host.underLine.getLayoutParams();
            // Example with the same widths, pageIndex 1, position 0, offset 0.25: -0.75 × 360 +
            // 360 = 90.
            layoutparams1.leftMargin = (int)(-(1.0F - positionOffset) * (host.screenWidth * 1.0D / host.tabCount) + host.pageIndex * (host.screenWidth / host.tabCount));
            host.underLine.setLayoutParams(layoutparams1);
        }
    }

    @Override
    public void onPageSelected(int position)
    {
        // This stored index picks which branch of onPageScrolled runs.
        host.pageIndex = position;

                switch(position) {

                }
    }
}
