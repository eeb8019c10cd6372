// Stand-in for BaseRecyclerViewAdapterHelper (the app's 2.x fork): a RecyclerView adapter that binds a list through convert() and reports load-more.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Binds each item of mData through convert() into one layout. When the last item is bound while
 * load-more is on and no request is pending, it posts one onLoadMoreRequested call.
 * loadMoreComplete, loadMoreFail, loadMoreEnd and setNewData clear the pending flag, and after
 * loadMoreEnd only setNewData or setOnLoadMoreListener turn load-more back on.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;
    private RequestLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnable;
    private boolean mLoading;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item, int position);

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        // Always builds a plain BaseViewHolder, unlike the library, which creates the declared K
        // subclass by reflection.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position), position);
        if (position == mData.size() - 1 && mLoadMoreListener != null && mLoadMoreEnable && !mLoading) {
            mLoading = true;
            final RequestLoadMoreListener listener = mLoadMoreListener;
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadMoreRequested();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        resetLoadMore();
        notifyDataSetChanged();
    }

    public void setNull() {
        setNewData(null);
    }

    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1);
    }

    public void addData(Collection<? extends T> newData) {
        addAll(newData);
    }

    public void addAll(Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) return;
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    public void remove(T item) {
        int position = mData.indexOf(item);
        if (position < 0) return;
        mData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mData.size() - position);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mLoadMoreListener = listener;
        resetLoadMore();
    }

    private void resetLoadMore() {
        mLoadMoreEnable = mLoadMoreListener != null;
        mLoading = false;
    }

    /** A page arrived: the next bind of the last item may ask for more. */
    public void loadMoreComplete() {
        mLoading = false;
    }

    /** No more pages until new data is set. */
    public void loadMoreEnd() {
        mLoading = false;
        mLoadMoreEnable = false;
    }

    public void loadMoreFail() {
        mLoading = false;
    }
}
