/*
 * Shows the daily news list. onCreate starts NewsLatestLoader and NewsListLoader, and list results
 * come back through onLoaded, which rebuilds the rows as a date tag followed by that day's
 * stories. The scroll listener attached in onActivityCreated shares currentDate and
 * lastLoadedCount with this fragment to load earlier days. A click opens the detail activity and
 * marks the story read. A pull reruns the list loader.
 */
package com.norlaro.dgzp.content;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.adapter.NewsListAdapter;
import com.norlaro.dgzp.entity.NewsListEntity;
import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.loader.NewsListListener;
import com.norlaro.dgzp.loader.NewsListLoader;
import com.norlaro.dgzp.util.DateUtils;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;

public class NewsListFragment extends PullRefreshFragment
        implements AdapterView.OnItemClickListener, NewsListListener {

    private NewsListAdapter adapter = null;

    private ProgressBar progressBar;
    private ListView listView;

    /**
     * Rows in adapter order. onItemClick indexes it by list position, so it must stay the list the
     * adapter shows.
     */
    ArrayList<NewsListEntity.NewsEntity> newsList = null;

    /**
     * Row count at which the last earlier-day load started. currentDate is the last day loaded or
     * requested.
     */
    int lastLoadedCount = 0;
    String currentDate = null;

    // 供同包的加载任务调用
    static void showList(NewsListFragment fragment, boolean show) {
        // Static bridge to the private showList, so loaders in this package can toggle the views.
        fragment.showList(show);
    }

    /**
     * The first call creates the adapter and attaches it. Later calls only push data, so the
     * ListView keeps one adapter. listView must already exist from onCreateView.
     */
    private void updateAdapter(ArrayList<NewsListEntity.NewsEntity> newsList) {
        if (adapter == null) {
            adapter = new NewsListAdapter(getActivity(), newsList);
            listView.setAdapter(adapter);
        } else {
            adapter.updateData(newsList);
        }
    }

    /**
     * Exactly one of list and progress bar is visible.
     */
    private void showList(boolean show) {
        listView.setVisibility(show ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    // 供同包的加载任务调用
    static void updateAdapter(NewsListFragment fragment,
                              ArrayList<NewsListEntity.NewsEntity> newsList) {
        fragment.updateAdapter(newsList);
    }

    @Override
    protected void onRefreshData() {
        // The list stays visible during a refresh when it already has rows. Otherwise the spinner
        // shows until onLoaded or onError.
        showList(newsList != null && !newsList.isEmpty());
        new NewsListLoader(getActivity(), this).executeOnExecutor(
                BaseAsyncTask.threadPoolExecutor);
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoaded(NewsListEntity newsEntity, boolean isNew, boolean upToDate) {
        // Results may arrive after detach, and nothing is touched then.
        if (isAdded()) {
            refreshLayout.setRefreshComplete();
            // The view can be gone while the fragment is still added, so visibility is only
            // changed with a view present.
            if (getView() != null) {
                showList(true);
            }
            // Only new data replaces the rows. With isNew false the old list stays, but the
            // refresh indicator still stops. Example: 3 stories give 4 rows, with the date tag at
            // index 0.
            if (isNew) {
                newsList = new ArrayList<>();
                final NewsListEntity.NewsEntity date = new NewsListEntity.NewsEntity();
                date.isTag = true;
                date.title = newsEntity.date;
                newsList.add(date);
                newsList.addAll(newsEntity.stories);
                // Resetting currentDate makes the next bottom scroll ask for the day before this
                // one.
                currentDate = newsEntity.date;
                updateAdapter(newsList);
            }
        }
    }

    @Override
    public void onError(Exception ex) {
        // The list is shown and the spinner hidden before the error is reported to the refresh
        // layout.
        if (getView() != null) {
            showList(true);
        }
        finishRefreshWithError(ex);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // listView is set by now, because onCreateView has already run.
        listView.setOnScrollListener(new NewsListScrollListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both loaders start before any view exists. onLoaded copes with that through its isAdded
        // and getView checks.
        new NewsLatestLoader(this).executeOnExecutor(BaseAsyncTask.threadPoolExecutor);

        new NewsListLoader(getActivity(), this).executeOnExecutor(BaseAsyncTask.threadPoolExecutor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        this.refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.ptr_layout);
        listView = (ListView) rootView.findViewById(R.id.list);
        listView.setOnItemClickListener(this);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        return rootView;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no rows loaded, a click does nothing.
        NewsListEntity.NewsEntity news = null;
        if (newsList != null) {
            news = newsList.get(position);
        }

        if (news != null) {
            Intent intent = new Intent();
            intent.putExtra("id", news.id);
            intent.putExtra("newsEntity", news);
            intent.setClass(getActivity(), com.norlaro.dgzp.activity.NewsDetailActivity.class);
            getActivity().startActivity(intent);

            // Only when markRead returns true is the row's state updated in newsList and the
            // adapter refreshed.
            final boolean read = ZhihuApplication.getNewsReadDao()
                    .markRead(String.valueOf(news.id));
            if (read) {
                // 标记已读
                DateUtils.markRead(newsList, news);
                adapter.updateData(newsList);
            }
        }
    }
}
