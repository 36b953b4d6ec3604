package com.norlaro.dgzp.businessconsulting;

import android.view.View;

class ArticleDetailBackListener
implements View.OnClickListener
{
  ArticleDetailBackListener(ConsultArticleDetailActivity paramArticleDetailActivity)
  {
    this.activity = paramArticleDetailActivity;
  }
  final ConsultArticleDetailActivity activity;
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
