/*
 * Lists the comments the user has sent, binding three optional parts of each entry. These are the
 * user's own comment (avatar, nickname, relative time and text), the parent comment it answers,
 * and the commented content (title and image). The adapter is the click listener of every row:
 * onBindViewHolder stores the row position in the view's tag, and onClick passes the view and that
 * position to the listener set through setOnClickItemListion. It also holds an Html.ImageGetter
 * that downloads images by URL, and the same relative time formatter as the reply list.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.SendCommentBean;
import com.zc.hubei_news.ui.emotionkeyboardview.utils.SpanStringUtils;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.LogUtil;

import java.io.InputStream;
import java.net.URL;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Description   : 发送评论的adapter
 * PackageName   : com.zc.hubei_news.ui.user.adapter
 */

public class SendCommentAdapter extends RecyclerView.Adapter<SendCommentAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Kept by reference from the constructor; a null list yields zero items.
     */
    private List<SendCommentBean.DataBean.JsonArrayBean> contents;

    /**
     * Receives row clicks from onClick, which calls it for every non-null clicked view, so it is
     * to be set before rows can be clicked.
     */
    private OnClickListion onClickListion;
    public interface OnClickListion{
        void setOnClickListion(View view , int position);
    }

    public void setOnClickItemListion(OnClickListion onClickListion){
        this.onClickListion = onClickListion;
    }

    public SendCommentAdapter(Context context, List<SendCommentBean.DataBean.JsonArrayBean> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.send_comment_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        // A single listener, the adapter itself, serves all rows; the clicked row is identified
        // later through the tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SendCommentBean.DataBean.JsonArrayBean jsonArrayBean = contents.get(position);
        //个人信息评论：我的回复
        SendCommentBean.DataBean.JsonArrayBean.SelfCommentJsonBean selfCommentJson = jsonArrayBean.getSelfCommentJson();
        if(selfCommentJson != null){
        String url = selfCommentJson.getUrl();
        // The avatar load is skipped when the url is null or empty.
        if(!TextUtils.isEmpty(url)){
            GlideUtils.loaderImage(context, url, holder.iv_head);
        }
            holder.tv_name.setText(selfCommentJson.getSelfNickName());
            String timeStateNew = getTimeStateNew("" + selfCommentJson.getCreationTime());
            holder.tv_time.setText(timeStateNew);
        }

        //父评论的内容
        SendCommentBean.DataBean.JsonArrayBean.ParentCommentJsonBean parentCommentJsonBean = jsonArrayBean.getParentCommentJson();
        // The parent block is shown only when the parent part exists and has a nickname; otherwise
        // it is set to GONE so it takes no space.
        if(parentCommentJsonBean != null && parentCommentJsonBean.getParentNickName() != null){ //评论
            holder.ll_layout.setVisibility(View.VISIBLE);
          //父评论的昵称
            holder.tv_comment_name.setText(parentCommentJsonBean.getParentNickName() + ":");
            //父评论的内容
            String parentComment = parentCommentJsonBean.getParentComment();
            holder.tv_comment_conent.setText(SpanStringUtils.getEmotionContent(1, context, holder.tv_comment_conent, parentComment));
        }else {
            holder.ll_layout.setVisibility(View.GONE);
        }

        //父评论的内容+图片+标题
        SendCommentBean.DataBean.JsonArrayBean.ContentJsonBean contentJsonBean = jsonArrayBean.getContentJson();
        // The user's own text and the content's title and image are bound only when the content
        // part exists.
        if(contentJsonBean != null){
            //父评论的标题 我的评论的内容
            holder.tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
            // This call replaces the ScrollingMovementMethod set just before it, so the text ends
            // up with LinkMovementMethod and links in it respond to taps.
            holder.tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            // If the user's own part is missing, the text shown is an empty string.
            String selfComment = selfCommentJson != null ? selfCommentJson.getSelfComment() : "";
            holder.tv_content.setText(SpanStringUtils.getEmotionContent(1, context, holder.tv_content, selfComment));

            //父评论的图片
            String url = contentJsonBean.getUrl();
            //父评论的标题
            holder.tv_title.setText(contentJsonBean.getContentTitle());


            // The image is loaded only for a non-empty url; the placeholder shows while it loads,
            // and dontAnimate skips the transition.
            if(!TextUtils.isEmpty(url)){
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.common_default_bg)
                        .dontAnimate()
                        .priority(Priority.NORMAL);
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(holder.iv_img);
            }
        }
        // onClick reads this tag back as an Integer; it is set again on every bind, so it follows
        // the position the holder currently shows.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return contents != null ? contents.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView iv_head;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_content;
        private TextView tv_title;
        private ImageView iv_img;
        private TextView tv_comment_name;
        private TextView tv_comment_conent;
        private LinearLayout ll_layout;
        private LinearLayout ll_parent;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_comment_name = (TextView) itemView.findViewById(R.id.tv_comment_name);
            tv_comment_conent = (TextView) itemView.findViewById(R.id.tv_comment_conent);
            ll_layout = (LinearLayout) itemView.findViewById(R.id.ll_layout);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
        }
    }

    @Override
    public void onClick(View v) {

        if(v != null) {
            // The cast unboxes the position stored in the tag at bind time.
            onClickListion.setOnClickListion(v,(Integer) (v.getTag()));
        }
        ClickTracker.trackViewOnClick(v);
    }


    /**
     * For each image source string, this getter fetches the image synchronously through
     * URL.openStream, which blocks the calling thread until the download ends.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {

        @Override
        public Drawable getDrawable(String source) {

            Drawable drawable = null;

            URL url;

            LogUtil.i("RG", "source---?>>>" + source);

            try {

                url = new URL(source);


                LogUtil.i("RG", "url---?>>>" + url);

                InputStream is = url.openStream();
                try {
                    // The stream is closed in finally whether or not decoding succeeds.
                    drawable = Drawable.createFromStream(is, "");
                } finally {
                    is.close();
                }

            } catch (Exception e) {

                e.printStackTrace();

                // Any failure in parsing the URL, opening the stream or reading it returns null,
                // so that source gets no image.
                return null;

            }

            // The bounds are set to the image's intrinsic size so it is drawn at its natural size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),

                    drawable.getIntrinsicHeight());

            LogUtil.i("RG", "url---?>>>" + url);

            return drawable;

        }

    };

    public static String getTimeStateNew(String beginTimeNew) {
        // This uses the same parse rule: "1700000000" in seconds becomes "1700000000000". A
        // 13-digit millisecond value is left unchanged, and values under 10^9 are left unchanged
        // and read as milliseconds.
        Long timeLong=Long.valueOf(beginTimeNew)/Long.valueOf("1000000000000");
        if(timeLong<1 && Long.valueOf(beginTimeNew)/Long.valueOf("1000000000")>=1){
            beginTimeNew+="000";
        }

        Timestamp begin = new Timestamp(Long.valueOf(beginTimeNew));//长时间格式化为时间
        Timestamp end = new Timestamp(System.currentTimeMillis());
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        long between = (end.getTime() - begin.getTime()) / 1000;//得到两者的秒数

        // For example, 200,000 s elapsed gives day 2, so "2天前"; 3,000 s gives day 0, hour 0 and
        // minute 50, so "50分钟前".
        long day = between / (24 * 3600);
        long hour = between % (24 * 3600) / 3600;
        long minute = between % 3600 / 60;

        // Three days or more gives the yyyy-MM-dd date; future times make every part zero or
        // negative and end at "刚刚".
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
