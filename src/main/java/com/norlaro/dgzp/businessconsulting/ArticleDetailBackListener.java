/*
 * Back-button click handler that finishes the ConsultArticleDetailActivity given to its
 * constructor, closing that screen.
 */
package com.norlaro.dgzp.businessconsulting;

import android.view.View;

class ArticleDetailBackListener
implements View.OnClickListener
{
  ArticleDetailBackListener(ConsultArticleDetailActivity activity)
  {
    this.activity = activity;
  }
  final ConsultArticleDetailActivity activity;
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
