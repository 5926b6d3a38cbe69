/*
 * Shows score tasks in a RecyclerView, one row per rule. Each row shows the rule's description,
 * the score it gives each time, and how many times it was done out of the allowed count.
 * addContents replaces the current rows rather than appending, and neither it nor clear notifies
 * the RecyclerView. The inner holder finds its three text views once and fills them in setData.
 */
package com.tj.tjjifeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.UserIntegralHomeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户端 积分任务列表
 */
public class MyIntegralTaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "MyIntegralTaskListAdapter";

    /**
     * This holds the caller's list object, so clearing it here also empties the caller's list.
     */
    private List<UserIntegralHomeBean.DataBean.ScoreRuleListBean> contents;
    private Context mContext;

    public MyIntegralTaskListAdapter(Context mContext, List<UserIntegralHomeBean.DataBean.ScoreRuleListBean> contents){
        this.mContext = mContext;
        this.contents = contents;
    }
    public void addContents(List<UserIntegralHomeBean.DataBean.ScoreRuleListBean> list){
        if (contents == null) {
            contents = new ArrayList<UserIntegralHomeBean.DataBean.ScoreRuleListBean>();
        }
        // A null list keeps the current rows; a non-null list replaces them.
        if (list != null) {
            clear();
            contents.addAll(list);
        }
    }

    public void clear () {
        if (contents != null) {
            contents.clear();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyIntegralTaskHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.jifen_item_integral_task,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders are typed as the base ViewHolder, so the cast is guarded.
        if (holder instanceof MyIntegralTaskHolder) {
            ((MyIntegralTaskHolder) holder).setData(getItem(position),mContext);
        }
    }

    public UserIntegralHomeBean.DataBean.ScoreRuleListBean getItem(int pos) {
        return contents != null ? contents.get(pos) : null;
    }

    @Override
    public int getItemCount() {
        return contents != null ? contents.size() : 0;
    }

    public class MyIntegralTaskHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

        private JTextView integralTaskTitle,integralAddCount,integralTaskProgress;

        public MyIntegralTaskHolder(View view){
            super(view);
            integralTaskTitle = view.findViewById(R.id.integral_task_title);
            integralAddCount = view.findViewById(R.id.integral_add_count);
            integralTaskProgress = view.findViewById(R.id.integral_task_progress);

        }

        /**
         * data is used without a null check; getItem returns null only when contents is null, and
         * the count is then 0, so no row is bound.
         */
        public void setData(UserIntegralHomeBean.DataBean.ScoreRuleListBean data, Context context) {

            // An empty description shows an empty title.
            if (!StringUtil.isEmpty(data.getDescription())){
                integralTaskTitle.setText(data.getDescription());
            } else {
                integralTaskTitle.setText("");
            }
            // A score of 5 shows "每次积分+5".
            integralAddCount.setText("每次积分+"+data.getScore());
            // A dayCount of 2 and an availableTimesPerDay of 3 show "次数2/3".
            integralTaskProgress.setText("次数"+data.getDayCount() + "/"+ data.getAvailableTimesPerDay());

        }
    }
}
