// Stand-in for LoadMoreWrapper (com.github.nukc): builds a LoadMoreAdapter around a RecyclerView adapter.
package com.github.nukc.LoadMoreWrapper;

import android.support.v7.widget.RecyclerView;

/**
 * Collects the show-no-more flag and the listener, and into() builds the LoadMoreAdapter from them
 * and sets it on the RecyclerView.
 */
public class LoadMoreWrapper {

    private final RecyclerView.Adapter adapter;
    private boolean showNoMoreEnabled;
    private LoadMoreAdapter.OnLoadMoreListener listener;

    private LoadMoreWrapper(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public static LoadMoreWrapper with(RecyclerView.Adapter adapter) {
        return new LoadMoreWrapper(adapter);
    }

    public LoadMoreWrapper setShowNoMoreEnabled(boolean enabled) {
        showNoMoreEnabled = enabled;
        return this;
    }

    public LoadMoreWrapper setListener(LoadMoreAdapter.OnLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    public LoadMoreAdapter into(RecyclerView recyclerView) {
        LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter(adapter);
        loadMoreAdapter.setShowNoMoreEnabled(showNoMoreEnabled);
        loadMoreAdapter.setLoadMoreListener(listener);
        recyclerView.setAdapter(loadMoreAdapter);
        return loadMoreAdapter;
    }
}
