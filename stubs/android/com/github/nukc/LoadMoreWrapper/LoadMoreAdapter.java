// Stand-in for LoadMoreWrapper (com.github.nukc): wraps an adapter with a footer row; binding the footer while loading is enabled asks the listener for more.
package com.github.nukc.LoadMoreWrapper;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Wraps an adapter, forwards its change notices and hands every position below the wrapped count
 * to it. It adds one footer row at the end while load-more or show-no-more is on, and reports
 * moves as a full data-set change. Binding the footer with load-more on and no request pending
 * posts one onLoadMore call with the Enabled handle. setLoadMoreEnabled, called directly or
 * through that handle, clears the pending flag so the next footer bind may ask again.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore(Enabled enabled);
    }

    public class Enabled {
        public boolean getLoadMoreEnabled() {
            return loadMoreEnabled;
        }

        public void setLoadMoreEnabled(boolean enabled) {
            LoadMoreAdapter.this.setLoadMoreEnabled(enabled);
        }
    }

    private static final int TYPE_FOOTER = -0x10f0;

    private final RecyclerView.Adapter originalAdapter;
    private final Enabled enabled = new Enabled();
    private OnLoadMoreListener listener;
    private boolean loadMoreEnabled;
    private boolean showNoMoreEnabled;
    private boolean loading;

    public LoadMoreAdapter(RecyclerView.Adapter adapter) {
        originalAdapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getOriginalAdapter() {
        return originalAdapter;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loading = false;
        if (loadMoreEnabled == enabled) return;
        loadMoreEnabled = enabled;
        notifyDataSetChanged();
    }

    public boolean getShowNoMoreEnabled() {
        return showNoMoreEnabled;
    }

    public void setShowNoMoreEnabled(boolean enabled) {
        if (showNoMoreEnabled == enabled) return;
        showNoMoreEnabled = enabled;
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        return loadMoreEnabled || showNoMoreEnabled;
    }

    @Override
    public int getItemCount() {
        return originalAdapter.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == originalAdapter.getItemCount() ? TYPE_FOOTER : originalAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) return originalAdapter.onCreateViewHolder(parent, viewType);
        TextView footer = new TextView(parent.getContext());
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            originalAdapter.onBindViewHolder(holder, position);
            return;
        }
        ((TextView) holder.itemView).setText(loadMoreEnabled ? "正在加载..." : "没有更多了");
        if (loadMoreEnabled && !loading && listener != null) {
            loading = true;
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadMore(enabled);
                }
            });
        }
    }

    /** RecyclerView binds through this form; vlayout's DelegateAdapter binds only in it. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (getItemViewType(position) != TYPE_FOOTER) originalAdapter.onBindViewHolder(holder, position, payloads);
        else onBindViewHolder(holder, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != TYPE_FOOTER) originalAdapter.onViewRecycled(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != TYPE_FOOTER) originalAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != TYPE_FOOTER) originalAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        originalAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        originalAdapter.onDetachedFromRecyclerView(recyclerView);
    }
}
