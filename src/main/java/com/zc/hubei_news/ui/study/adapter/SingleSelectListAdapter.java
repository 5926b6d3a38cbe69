/*
 * Shows the options of one single-choice question. Each row is labeled with a letter and has a
 * background that shows the option's state. While answering, binds attach click listeners and the
 * background follows the bean's isCheck flag. The adapter only reads the option flags and never
 * changes them. After setEndAnswer(true), binds attach no listener and instead mark the last
 * chosen option as right or wrong using isTrueResult.
 */
package com.zc.hubei_news.ui.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.study.bean.OptionsBean;

import java.util.List;

public class SingleSelectListAdapter extends RecyclerView.Adapter {
    private OnItemClickListener mOnItemClickListener;
    private List<OptionsBean> mediaList;
    private Context context;
    /**
     * Controls both click wiring and the background rules. Rows change only when they are bound
     * again.
     */
    private boolean endAnswer = false;

    public SingleSelectListAdapter(Context c, List<OptionsBean> list) {
        context = c;
        mediaList = list;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_single_select_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        final ViewHolder mHolder = (ViewHolder) holder;
        // Click listeners are set only while answering is open.
        if (!endAnswer){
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
        }

        // option letter: A, B, C, ...
        char c = (char) (65 + i);

        OptionsBean optionsBean = mediaList.get(i);
        if (optionsBean != null){
            // For example, position 2 with item title X shows "C、X".
            mHolder.titleTV.setText(c + "、" + optionsBean.getItemTitle());
            if (endAnswer){
                // Outcomes: a chosen, correct option shows single_bg_true with icon_true. A
                // chosen, wrong option shows single_bg_flase with icon_false. Any option that was
                // not chosen, even the correct one, shows single_bg_nor with the icon hidden, so
                // only the user's pick is marked.
                boolean itemResult = optionsBean.isLastSelect();
                boolean trueAnswer = optionsBean.isTrueResult();
                if (itemResult && trueAnswer){
                    mHolder.rlRoot.setBackground(context.getResources().getDrawable(R.drawable.single_bg_true));
                    mHolder.stateIv.setVisibility(View.VISIBLE);
                    mHolder.stateIv.setBackground(context.getResources().getDrawable(R.drawable.icon_true));
                } else if (itemResult && !trueAnswer){
                    mHolder.rlRoot.setBackground(context.getResources().getDrawable(R.drawable.single_bg_flase));
                    mHolder.stateIv.setVisibility(View.VISIBLE);
                    mHolder.stateIv.setBackground(context.getResources().getDrawable(R.drawable.icon_false));
                } else {
                    // INVISIBLE, unlike GONE, still reserves the icon's space in the row.
                    mHolder.stateIv.setVisibility(View.INVISIBLE);
                    mHolder.rlRoot.setBackground(context.getResources().getDrawable(R.drawable.single_bg_nor));
                }
            } else {
                // While answering, the state icon is always hidden. Only isCheck decides between
                // the checked background and the normal one.
                mHolder.stateIv.setVisibility(View.INVISIBLE);
                if (optionsBean.isCheck()){
                    mHolder.rlRoot.setBackground(context.getResources().getDrawable(R.drawable.single_bg_check));
                } else {
                    mHolder.rlRoot.setBackground(context.getResources().getDrawable(R.drawable.single_bg_nor));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mediaList != null ? mediaList.size() : 0;
    }


    /**
     * Only stores the flag. Rows that are already bound keep their look until they are bound
     * again.
     */
    public void setEndAnswer(boolean endAnswer) {
        this.endAnswer = endAnswer;
    }

    public void setmOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView titleTV;
        @BindView(R.id.iv_state)
        ImageView stateIv;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onClick(View v, int pos);
    }
}
