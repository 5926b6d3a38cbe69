/*
 * Shows fill-in-the-blank answers as numbered rows, each with an editable field tied to one
 * FillSpaceBean. While answering is open, every edit is written straight into the bean's content,
 * so the caller's own list holds the answers. After setEndAnswer(true), rows that are bound again
 * become read-only and show the stored content. Each holder keeps its current TextWatcher, so the
 * next bind can detach it before the row is reused.
 */
package com.zc.hubei_news.ui.study.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.study.bean.FillSpaceBean;

import java.util.List;

public class FillSpaceListAdapter extends RecyclerView.Adapter {
    private OnItemClickListener mOnItemClickListener;
    private List<FillSpaceBean> mediaList;
    private Context context;
    /**
     * Set through setEndAnswer. Rows pick up a change only when they are bound again.
     */
    private boolean endAnswer = false;

    public FillSpaceListAdapter(Context c, List<FillSpaceBean> list) {
        context = c;
        mediaList = list;
    }

    public void setEndAnswer(boolean b) {
        endAnswer = b;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_fill_space_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        final ViewHolder mHolder = (ViewHolder) holder;
        if (mHolder != null) {
            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onClick(mHolder.itemView, i);
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }

        FillSpaceBean bean = mediaList.get(i);
        if (bean != null){
            // The addition runs before the concatenation, so position 0 shows "1、" and position 9
            // shows "10、".
            mHolder.indexTV.setText(i+1 + "、");
        }

        // The old watcher must be removed before setText below. Otherwise, filling a reused row
        // would fire it and copy this item's text into the bean that row showed before.
        if (mHolder.watcher != null) {
            mHolder.titleTV.removeTextChangedListener(mHolder.watcher);
            mHolder.watcher = null;
        }

        // In read-only mode no watcher is attached, so the bean cannot change. The hint is
        // cleared, so an empty answer shows as blank.
        if (endAnswer){
            mHolder.titleTV.setEnabled(false);
            String content = bean.getContent();
            mHolder.titleTV.setText(TextUtils.isEmpty(content) ? "" : content);
            mHolder.titleTV.setHint("");
        } else {
            mHolder.titleTV.setEnabled(true);
            mHolder.titleTV.setHint("请输入");
            String content = bean.getContent();
            // The text is set before the new watcher is added, so loading the stored answer does
            // not write it back to the bean.
            mHolder.titleTV.setText(TextUtils.isEmpty(content) ? "" : content);
            mHolder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each change stores the whole current text, so the bean always holds the
                    // field's latest value.
                    if (bean != null)
                        bean.setContent(s + "");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            mHolder.titleTV.addTextChangedListener(mHolder.watcher);
        }
    }

    @Override
    public int getItemCount() {
        return mediaList != null ? mediaList.size() : 0;
    }

    public void setmOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_index)
        TextView indexTV;
        @BindView(R.id.tv_title)
        EditText titleTV;
        /**
         * The watcher currently on titleTV, or null in read-only mode. It lives in the holder so
         * the next bind can remove it.
         */
        TextWatcher watcher;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onClick(View v, int pos);
    }
}
