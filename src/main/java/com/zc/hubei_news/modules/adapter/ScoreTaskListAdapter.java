/*
 * Shows a list of score tasks, one row per rule: an icon picked by the rule's description, the
 * description as the task name, the per-time score with today's progress, and a status image. The
 * adapter only holds the list given to setScoreRuleList and hands each item to the holder's
 * setData. Static tables keyed by the exact description text choose the icon and, when the status
 * image of an unfinished task is tapped, where to go next. That destination is either a main tab
 * switch posted on the EventBus or a new screen, each paired with a call to the app's activity
 * lifecycle helper.
 */
package com.zc.hubei_news.modules.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjjifeng.bean.UserIntegralHomeBean;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.event.MainTabEvent;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.user.InviteFriendsNewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ScoreTaskListAdapter extends RecyclerView.Adapter<ScoreTaskListAdapter.ScoreTaskViewHolder> {
    /**
     * Null until setScoreRuleList is called; getItemCount treats null as empty, so nothing is
     * bound before data arrives.
     */
    private List<UserIntegralHomeBean.DataBean.ScoreRuleListBean> scoreRuleList;

    public void setScoreRuleList(List<UserIntegralHomeBean.DataBean.ScoreRuleListBean> scoreRuleList) {
        // The list is kept by reference and the whole view is redrawn, so later changes to that
        // list show only after another call or rebind.
        this.scoreRuleList = scoreRuleList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ScoreTaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScoreTaskViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mine_score_task_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ScoreTaskViewHolder holder, int position) {
        holder.setData(scoreRuleList.get(position));
    }

    @Override
    public int getItemCount() {
        return scoreRuleList == null ? 0 : scoreRuleList.size();
    }

    public static class ScoreTaskViewHolder extends RecyclerView.ViewHolder {

        /**
         * Tab values posted in MainTabEvent by the tab-switch methods below.
         */
        private static final int TAB_RETUI = 1;
        private static final int TAB_VIDEO = 2001;
        private static final int TAB_LIVEROOM = 2002;

        /**
         * Maps an exact description string to its row icon; parseTaskIcon falls back to the first
         * icon for any description not present here.
         */
        private static final Map<String, Integer> TASK_TYPES = new HashMap<>();

        static {
            TASK_TYPES.put("新用户注册成功", R.drawable.ic_score_task_type1);
            TASK_TYPES.put("每日打开客户端", R.drawable.ic_score_task_type1);
            TASK_TYPES.put("点赞", R.drawable.ic_score_task_type1);
            TASK_TYPES.put("收藏", R.drawable.ic_score_task_type1);

            TASK_TYPES.put("浏览内容", R.drawable.ic_score_task_type2);
            TASK_TYPES.put("观看直播间", R.drawable.ic_score_task_type2);
            TASK_TYPES.put("观看视频", R.drawable.ic_score_task_type2);

            TASK_TYPES.put("发表评论并通过审核", R.drawable.ic_score_task_type3);
            TASK_TYPES.put("提交报料并审核通过", R.drawable.ic_score_task_type3);
            TASK_TYPES.put("提交活动作品并通过审核", R.drawable.ic_score_task_type3);

            TASK_TYPES.put("分享内容", R.drawable.ic_score_task_type4);

            TASK_TYPES.put("邀请送积分", R.drawable.ic_score_task_type5);
        }

        /**
         * Each list below holds the descriptions whose status click leads to one destination.
         * onTaskTodoClick checks them in a fixed order and takes the first match. TASK_FINISHED is
         * not consulted there, so its two descriptions get no click action.
         */
        private static final List<String> TASK_FINISHED = new ArrayList<>();
        private static final List<String> TASK_TODO_TO_RETUI = new ArrayList<>();
        private static final List<String> TASK_TODO_TO_SHORT_VIDEO = new ArrayList<>();
        private static final List<String> TASK_TODO_TO_LIVEROOM = new ArrayList<>();
        private static final List<String> TASK_TODO_TO_BAOLIAO_MAIN = new ArrayList<>();
        private static final List<String> TASK_TODO_TO_HUODONG_MAIN = new ArrayList<>();
        private static final List<String> TASK_TODO_TO_INVITE_FRIEND = new ArrayList<>();

        static {
            TASK_TODO_TO_RETUI.add("点赞");
            TASK_TODO_TO_RETUI.add("收藏");
            TASK_TODO_TO_RETUI.add("浏览内容");
            TASK_TODO_TO_RETUI.add("发表评论并通过审核");
            TASK_TODO_TO_RETUI.add("分享内容");
            TASK_TODO_TO_SHORT_VIDEO.add("观看视频");
            TASK_TODO_TO_LIVEROOM.add("观看直播间");
            TASK_TODO_TO_BAOLIAO_MAIN.add("提交报料并审核通过");
            TASK_TODO_TO_HUODONG_MAIN.add("提交活动作品并通过审核");
            TASK_TODO_TO_INVITE_FRIEND.add("邀请送积分");

            TASK_FINISHED.add("新用户注册成功");
            TASK_FINISHED.add("每日打开客户端");
        }

        private final ImageView ivTaskIcon;
        private final TextView tvTaskName;
        private final TextView tvTaskDesc;
        private final ImageView ivTaskStatus;

        public ScoreTaskViewHolder(@NonNull View itemView) {
            super(itemView);
            ivTaskIcon = itemView.findViewById(R.id.iv_task_icon);
            tvTaskName = itemView.findViewById(R.id.tv_task_name);
            tvTaskDesc = itemView.findViewById(R.id.tv_task_desc);
            ivTaskStatus = itemView.findViewById(R.id.iv_task_status);
        }

        public void setData(UserIntegralHomeBean.DataBean.ScoreRuleListBean scoreRule) {
            ivTaskIcon.setImageResource(parseTaskIcon(scoreRule));
            tvTaskName.setText(scoreRule.getDescription());
            tvTaskDesc.setText(formatTaskDesc(scoreRule));

            // A task counts as done only when today's count equals the daily limit. For example, 3
            // of 3 shows the finished image, while 2 of 3 shows the unfinished image and gets a
            // click listener.
            boolean finished = scoreRule.getDayCount() == scoreRule.getAvailableTimesPerDay();
            final int statusRes = finished ? R.drawable.ic_mine_score_task_status_finished
                    : R.drawable.ic_mine_score_task_status_unfinished;
            ivTaskStatus.setImageResource(statusRes);
            // Passing null for finished rows clears a listener left on a recycled holder by an
            // earlier unfinished row.
            ivTaskStatus.setOnClickListener(finished ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTaskTodoClick(scoreRule);
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }

        private void onTaskTodoClick(UserIntegralHomeBean.DataBean.ScoreRuleListBean ruleBean) {
            String task = ruleBean.getDescription();
            // Null or empty descriptions stop here, and non-empty ones that match no list fall
            // through without any action.
            if (TextUtils.isEmpty(task)) {
                return;
            }
            if (TASK_TODO_TO_RETUI.contains(task)) {
                toHomeRetui();
            } else if (TASK_TODO_TO_SHORT_VIDEO.contains(task)) {
                toVideoShortVideo();
            } else if (TASK_TODO_TO_LIVEROOM.contains(task)) {
                toVideoLiveRoom();
            } else if (TASK_TODO_TO_BAOLIAO_MAIN.contains(task)) {
                toBaoLiaoMain();
            } else if (TASK_TODO_TO_HUODONG_MAIN.contains(task)) {
                toHuoDongMain();
            } else if (TASK_TODO_TO_INVITE_FRIEND.contains(task)) {
                toInviteFriend();
            }
        }

        private void toInviteFriend() {
            // The helper is called before startActivity, so the new screen is not yet open when
            // the helper runs.
            App.mActivityLifecycleHelper.finishAllActivityExceptMainOnly();
            Context ctx = itemView.getContext();
            ctx.startActivity(new Intent(ctx, InviteFriendsNewActivity.class));
        }

        private void toHuoDongMain() {
            App.mActivityLifecycleHelper.finishAllActivityExceptMainOnly();
            TJHuodongProviderImplWrap.getInstance().launchHotHuodongListActivity(itemView.getContext());
        }

        private void toBaoLiaoMain() {
            App.mActivityLifecycleHelper.finishAllActivityExceptMainOnly();
            OpenHandler.openBaoliaoMainListActivity(itemView.getContext());
        }

        private void toVideoLiveRoom() {
            // Tab switches post the event first and then call the lifecycle helper; MainTabEvent
            // carries the tab value to whatever subscribes to it.
            EventBus.getDefault().post(new MainTabEvent(TAB_LIVEROOM));
            App.mActivityLifecycleHelper.finishAllActivityExceptMainOnly();
        }

        private void toVideoShortVideo() {
            EventBus.getDefault().post(new MainTabEvent(TAB_VIDEO));
            App.mActivityLifecycleHelper.finishAllActivityExceptMainOnly();
        }

        private void toHomeRetui() {
            EventBus.getDefault().post(new MainTabEvent(TAB_RETUI));
            App.mActivityLifecycleHelper.finishAllActivityExceptMainOnly();
        }

        /**
         * HashMap.get returns null for an unknown or null description, and that maps to the first
         * icon, so every row gets an image.
         */
        private static int parseTaskIcon(UserIntegralHomeBean.DataBean.ScoreRuleListBean ruleBean) {
            Integer taskIcon = TASK_TYPES.get(ruleBean.getDescription());
            return taskIcon == null ? R.drawable.ic_score_task_type1 : taskIcon;
        }

        /**
         * Example: score 5, dayCount 2 and availableTimesPerDay 3 give 每次+5积分（2/3次）. The default
         * locale controls how the digits are written.
         */
        private static String formatTaskDesc(UserIntegralHomeBean.DataBean.ScoreRuleListBean ruleBean) {
            return String.format(
                    Locale.getDefault(),
                    "每次+%d积分（%d/%d次）",
                    ruleBean.getScore(),
                    ruleBean.getDayCount(),
                    ruleBean.getAvailableTimesPerDay()
            );
        }
    }
}
