/*
 * Shows one category's article list with pull-to-refresh and with more pages loaded as the list is
 * scrolled. Creation starts two loads on the shared pool: a cache read through
 * ArticleCachedLoader, and a network load through UrlLoadTask whose result comes back to onLoaded.
 * ArticleScrollListener and ArticleLoader share the package-private fields page, lastScrollEnd and
 * articles to fetch and append further pages. Every request URL is built from baseUrl and
 * categoryId. Tapping an item opens ArticleDetailActivity with that entry.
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
import com.norlaro.dgzp.adapter.ArticleAdapter;
import com.norlaro.dgzp.entity.ArticleListEntity;
import com.norlaro.dgzp.entity.ArticleListEntity.ArticleEntity;
import com.norlaro.dgzp.loader.ArticleListListener;
import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.loader.UrlLoadTask;
import com.norlaro.dgzp.training.ArticleDetailActivity;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;

public class ArticleListFragment extends PullRefreshFragment implements
        AdapterView.OnItemClickListener, ArticleListListener {

    private ListView listView;

    private ArticleAdapter adapter = null;

    /**
     * Backing list given to the adapter. It is replaced on a refresh or a cache hit, and
     * ArticleLoader appends to it. It stays null until the first load delivers items, which
     * onItemClick checks.
     */
    ArrayList<ArticleEntity> articles = null;

    private ProgressBar progressBar;

    /**
     * Item count at which the last page load was started. ArticleScrollListener uses it to start
     * one load per reached end, and ArticleLoader resets it to 0 when a page arrives.
     */
    int lastScrollEnd = 0;

    String baseUrl = "http://www.training.example/Article/List?categoryId=";

    String categoryId = null;

    /**
     * Last page number loaded. It is set from the page text of a cached or refreshed list and
     * incremented before each scroll load.
     */
    int page = 0;

    /**
     * true shows the list and hides the progress bar; false does the opposite.
     */
    void showContent(boolean isContent) {
        listView.setVisibility(isContent ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(isContent ? View.GONE : View.VISIBLE);
    }

    /**
     * The first call creates the adapter over the given list and attaches it; later calls hand the
     * list to the existing adapter. This needs listView, which onCreateView sets.
     */
    void showArticles(ArrayList<ArticleEntity> articles) {
        if (adapter == null) {
            adapter = new ArticleAdapter(getActivity(), articles);
            listView.setAdapter(adapter);
        } else {
            adapter.updateItems(articles);
        }
    }

    @Override
    protected void onRefreshData() {
        // A refresh keeps the list visible if it already has items; with nothing to show, the
        // progress bar appears instead.
        showContent(articles != null && !articles.isEmpty());
        new UrlLoadTask(getActivity(), this, baseUrl + categoryId)
                .executeOnExecutor(BaseAsyncTask.threadPoolExecutor);
    }

    @Override
    public void onLoaded(ArticleListEntity articleListEntity, boolean refresh,
                         boolean islist) {
        // Results arriving after the fragment is detached are dropped.
        if (isAdded()) {
            refreshLayout.setRefreshComplete();
            if (getView() != null) {
                showContent(true);
            }
            // Only a refresh result replaces the list. For example, a response with page "3" sets
            // page to 3, so the next scroll load asks for page 4. A result with refresh false
            // changes only visibility.
            if (refresh) {
                articles = new ArrayList<ArticleEntity>();
                articles.addAll(articleListEntity.list);
                page = Integer.parseInt(articleListEntity.page);
                showArticles(articles);
            }
        }
    }

    @Override
    public void onError(Exception e) {
        // getView is null before onCreateView and after the view is destroyed, when showContent
        // would reach null views.
        if (getView() != null) {
            showContent(true);
        }
        finishRefreshWithError(e);
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // listView already exists here because onCreateView runs before onActivityCreated.
        listView.setOnScrollListener(new ArticleScrollListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a "tabid" argument; getArguments returns null when the fragment has no
        // arguments.
        categoryId = getArguments().getString("tabid");
        // The cache read and the network load run side by side on the same pool. Both replace
        // articles, so whichever finishes last decides the list shown.
        new ArticleCachedLoader(this)
                .executeOnExecutor(BaseAsyncTask.threadPoolExecutor,
                        new String[]{baseUrl + categoryId});
        new UrlLoadTask(getActivity(), this, baseUrl + categoryId)
                .executeOnExecutor(BaseAsyncTask.threadPoolExecutor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.tab_zcfg, container, false);
        refreshLayout = (PullToRefreshLayout) root.findViewById(R.id.ptr_layout);
        listView = (ListView) root.findViewById(R.id.list);
        listView.setOnItemClickListener(this);
        progressBar = (ProgressBar) root.findViewById(R.id.progress);
        return root;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes articles directly, which relies on the adapter showing that same list
        // with no header rows.
        ArticleEntity articleEntity = articles != null ? articles.get(position)
                : null;
        if (articleEntity != null) {
            Intent setIntent = new Intent();
            setIntent.putExtra("ID", articleEntity.ID);
            setIntent.putExtra("ArticleEntity", articleEntity);
            setIntent.setClass(getActivity(), ArticleDetailActivity.class);
            getActivity().startActivity(setIntent);
        }

    }

}
