/*
 * A vlayout DelegateAdapter block that inflates one fixed layout for each of its count rows and
 * binds no data, so every row shows the layout's own content. The LayoutHelper passed in decides
 * how the block is arranged among the other blocks, and every position reports the view type given
 * at construction.
 */
package com.zendeza.fanli.sxx.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;

/** vlayout 的一个区块：布局 layoutResId，共 count 项 */
public class BaseDelegateAdapter<T> extends DelegateAdapter.Adapter<BaseViewHolder> {
    private final Context context;
    private final LayoutHelper layoutHelper;
    private final int layoutResId;
    private final int count;
    private final int viewType;

    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, int layoutResId, int count, int viewType) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutResId = layoutResId;
        this.count = count;
        this.viewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored because all rows share layoutResId; attachToRoot is
        // false so that RecyclerView attaches the view itself.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    /**
     * Empty, so each row keeps the static content of its layout; a subclass can override this to
     * fill views per position.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView pools holders by view type, so blocks with different layouts in one
        // DelegateAdapter need different values here.
        return viewType;
    }
}
