/*
 * Switches the host's viewPager to the page whose index matches the clicked view's position in
 * host.tabLayouts, comparing views by identity.
 */
package com.norlaro.dgzp.legaladvice;

import android.view.View;

class ArticleTabClickListener implements View.OnClickListener {
    final LawArticleList host;

    ArticleTabClickListener(LawArticleList lawArticleList)
    {
        host = lawArticleList;
    }

    @Override
    public void onClick(View view)
    {
        int i = 0;
        do
        {
            // The scan ends once every tab has been checked; a view not in the list leaves the
            // page unchanged.
            if(i >= host.tabLayouts.size())
                return;
            if(view == host.tabLayouts.get(i))
                host.viewPager.setCurrentItem(i);
            i++;
        } while(true);
    }
}
