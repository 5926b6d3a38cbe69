/*
 * Lists replies to the user's comments, one row per entry of the list the caller passes in. Each
 * row shows the nickname, an avatar loaded by GlideUtils, a relative time and the parent comment
 * text with emotion spans. getTimeStateNew turns a creation time in seconds or milliseconds into a
 * short relative label or a date. Row clicks are only recorded with ClickTracker.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ReplyCommentBean;
import com.zc.hubei_news.ui.emotionkeyboardview.utils.SpanStringUtils;
import com.zc.hubei_news.utils.GlideUtils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Description   : 回复的adapter
 * PackageName   : com.zc.hubei_news.ui.user.adapter
 */

public class ReplyListAdapter extends RecyclerView.Adapter<ReplyListAdapter.ViewHolder>{

    /**
     * The caller's list is kept by reference, so changes the caller makes to it appear once this
     * adapter is notified.
     */
    private List<ReplyCommentBean.DataBean.CommentArrayBean.JsonArrayBean> jsonArray;
    private Context context;

    public ReplyListAdapter(Context context, List<ReplyCommentBean.DataBean.CommentArrayBean.JsonArrayBean> jsonArray) {
     this.jsonArray = jsonArray;
     this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.reply_user_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        //昵称
        holder.tv_name.setText(jsonArray.get(position).getNickName());
        //图片
        String url = jsonArray.get(position).getUrl();
        GlideUtils.loaderImage(context,url,holder.iv_photo);
        //时间
        String timeStateNew = getTimeStateNew( "" + jsonArray.get(position).getCreationTime());
        holder.tv_time.setText(timeStateNew);
        //内容——父评论
        String parentComment = jsonArray.get(position).getParentComment();
        // The text shown is the entry's parent comment, run through SpanStringUtils to turn
        // emotion codes into spans.
        holder.tv_content.setText(SpanStringUtils.getEmotionContent(1, context, holder.tv_content, parentComment));

        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return jsonArray.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView iv_photo;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_content;
        private LinearLayout ll_parent;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
        }
    }

    public static String getTimeStateNew(String beginTimeNew) {
        // Values from 10^9 up to just under 10^12 are taken as seconds and get three zeros
        // appended to become milliseconds, so "1600000000" becomes "1600000000000". Values of
        // 10^12 or more are used unchanged as milliseconds.
        Long timeLong=Long.valueOf(beginTimeNew)/Long.valueOf("1000000000000");
        if(timeLong<1 && Long.valueOf(beginTimeNew)/Long.valueOf("1000000000")>=1){
            beginTimeNew+="000";
        }

        Timestamp begin = new Timestamp(Long.valueOf(beginTimeNew));//长时间格式化为时间
        Timestamp end = new Timestamp(System.currentTimeMillis());
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        long between = (end.getTime() - begin.getTime()) / 1000;//得到两者的秒数

        // Elapsed seconds are split into whole days, leftover hours and leftover minutes; for
        // example, 93,900 s gives day 1, hour 2 and minute 5.
        long day = between / (24 * 3600);
        long hour = between % (24 * 3600) / 3600;
        long minute = between % 3600 / 60;

        // Under three days, one or two days give "N天前", otherwise hours, then minutes, then "刚刚";
        // 93,900 s gives "1天前" and 7,500 s gives "2小时前". A time in the future makes every part
        // zero or negative and so ends at "刚刚". Three days or more shows the begin date as
        // yyyy-MM-dd.
        if (day < 3) {
            String text = "";

            if (day <= 2 && day >= 1) {

                text = "" + day + "天前";

            } else {
                if (hour >= 1) {
                    text = "" + hour + "小时前";
                } else {
                    if (minute >= 1) {
                        text = "" + minute + "分钟前";
                    } else {
                        text  = "刚刚";
                    }
                }
            }
            return text;
        } else {
            return df.format(begin);
        }
    }
}
