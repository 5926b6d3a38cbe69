/*
 * Abstract RecyclerView adapter base built on UltimateViewAdapter. The constructor installs a
 * shared footer, and three methods switch it between loading, all-loaded and retry states. Binding
 * tags each item view with its position and then calls the subclass's onBindHolder. onClick reads
 * that tag back, adjusts it when a header exists, and reports it to the item click listener.
 * onClick only runs for views on which a subclass has registered this adapter as the click
 * listener.
 */
package com.zc.hubei_news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.ImageLoaderInterface;

public abstract class UViewAdapter<VH extends RecyclerView.ViewHolder> extends UltimateViewAdapter<VH> implements ImageLoaderInterface, View.OnClickListener  {

    public static final String TAG = "UViewAdapter";
    protected OnItemClickListener onItemClickListener;
    private View footerView;
    private TextView reload;
    private ProgressBar progressBar;

    /**
     * Called after the footer has already switched itself to the loading state, so it only needs
     * to start the retry request.
     */
    private View.OnClickListener onClickReloadListener;

    public void setOnClickReloadListener(View.OnClickListener onClickReloadListener) {
        this.onClickReloadListener = onClickReloadListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public UViewAdapter(Context context) {
        // customLoadMoreView is only usable after setCustomLoadMoreView stores it, so the footer
        // lookups below must come after this call.
        this.setCustomLoadMoreView(LayoutInflater.from(context).inflate(R.layout.common_recycler_view_footer, null));
        footerView = this.customLoadMoreView;
        progressBar = (ProgressBar) footerView.findViewById(R.id.footer_progress_bar);
        reload = (TextView) footerView.findViewById(R.id.footer_reload);
        // The reload text acts as a retry button: a tap shows the spinner first and then asks the
        // owner to load again.
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLoadingMore();
                if (onClickReloadListener != null){
                    onClickReloadListener.onClick(v);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    public void setLoadingMore() {
        progressBar.setVisibility(View.VISIBLE);
        reload.setVisibility(View.GONE);
    }

    /**
     * Made unclickable so a tap on the completion message cannot start another load.
     */
    public void setNoMore() {
        progressBar.setVisibility(View.GONE);
        reload.setVisibility(View.VISIBLE);
        reload.setText("全部加载完毕");
        reload.setClickable(false);
    }

    /**
     * Clickable again so a tap on the failure message triggers the retry handler above.
     */
    public void setLoadFail() {
        progressBar.setVisibility(View.GONE);
        reload.setVisibility(View.VISIBLE);
        reload.setText("加载失败 点击重试");
        reload.setClickable(true);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup) {
        return onCreateHolder(viewGroup);
    }

    public abstract VH onCreateHolder(ViewGroup viewGroup);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The position tag is what onClick later reads; a view bound elsewhere without this tag
        // would fail the int cast in onClick.
        holder.itemView.setTag(position);
        onBindHolder(holder, position);
    }


    public abstract void onBindHolder(VH holder, int position);

    public abstract Object getItem(int position);

    @Override
    public abstract int getAdapterItemCount();

    @Override
    public long generateHeaderId(int position) {
        return -1;
    }


    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public abstract VH getViewHolder(View view);

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        super.onItemMove(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(int position) {
        super.onItemDismiss(position);
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            int pos = (int) v.getTag();
            // With a header present, any tag above 0 is reduced by one, so tag 3 is reported as
            // position 2; a tag of 0 is passed through unchanged.
            if (hasHeaderView() && pos > 0) {
                pos--;
            }
            onItemClickListener.onItemClick(v, pos);
        }
        ClickTracker.trackViewOnClick(v);
    }

    public interface OnItemClickListener {
        /**
         * @param position 被点击的位置
         */
        void onItemClick(View v, int position);
    }
}
