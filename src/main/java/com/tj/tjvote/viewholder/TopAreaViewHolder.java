/*
 * Binds the header area of a vote screen into a RecyclerView row. createViewHolder inflates the
 * layout, the constructor looks up and keeps each child view, and bindview fills them from a Vote.
 * A holder must be built this way before bindview is called. bindview hides the template row,
 * shows the type label, hides the voting area when voting is closed or already done, and drops an
 * empty description.
 */
package com.tj.tjvote.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjvote.R;
import com.zc.hubei_news.bean.Vote;

public class TopAreaViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText; //标题
    public TextView descText; //说明
    private TextView tx_vote_over; //已结束
    private LinearLayout lin_vote;
    private TextView vote_template_type; //投票模板（样式/类型）
    private LinearLayout lin_template; //投票模板（样式/类型）
    public TextView questionText; //投票问题
    public TextView totalText; //投票总人数
    public TextView typeText;//投票类型
    public ImageView imageView;//投票图片


    /**
     * 获取布局ID
     */
    public static int getLayoutId() {
        // The single layout that both createViewHolder and the constructor's view lookups rely on.
        return R.layout.tjvote_vote_top_layout;
    }

    /**
     * 从布局生成viewholder
     */
    public static TopAreaViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View element = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new TopAreaViewHolder(element);
    }



    /**
     * Each id must exist in the inflated layout; a missing one leaves its field null, and bindview
     * would then fail on it.
     */
    public TopAreaViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.vote_title);
        descText = itemView.findViewById(R.id.vote_desc);
        tx_vote_over = itemView.findViewById(R.id.tx_vote_over);
        lin_vote = itemView.findViewById(R.id.lin_vote);
        vote_template_type = itemView.findViewById(R.id.vote_template_type);
        lin_template = itemView.findViewById(R.id.lin_template);
        questionText = itemView.findViewById(R.id.vote_question);
        totalText = itemView.findViewById(R.id.vote_total);
        typeText = itemView.findViewById(R.id.vote_type);
        imageView = itemView.findViewById(R.id.vote_image);
    }

    public void bindview(Vote vote) {

        if(vote.getTheme_style()!=0){
            vote.getTheme_style();
        }
        // The same type label goes into both typeText and vote_template_type, but only typeText
        // stays visible.
        lin_template.setVisibility(View.GONE);
        typeText.setVisibility(View.VISIBLE);
        typeText.setText(vote.getType().getLabel());
        vote_template_type.setText(vote.getType().getLabel());
        vote_template_type.setVisibility(View.GONE);
        // allowVote true and userVoted true hides the vote area; allowVote true and userVoted
        // false leaves visibility as it is; allowVote false hides it regardless of userVoted.
        if (vote.isAllowVote()) {
            if (vote.isUserVoted()) {
                lin_vote.setVisibility(View.GONE);
                tx_vote_over.setVisibility(View.VISIBLE);
            }
        } else {
            lin_vote.setVisibility(View.GONE);
            tx_vote_over.setVisibility(View.VISIBLE);
        }
        titleText.setText(vote.getTitle());
        String desc = vote.getDesc();
        // The literal text "null" is treated like an absent description, so it is hidden rather
        // than shown.
        if (TextUtils.isEmpty(desc) || "null".equals(desc) || desc == null) {
            descText.setVisibility(View.GONE);
        } else {
            descText.setText(vote.getDesc());
            descText.setVisibility(View.VISIBLE);
        }
        // For example, a total of 12 gives "已有12投票".
        totalText.setText("已有" + String.valueOf(vote.getTotal()) + "投票");
        questionText.setText(vote.getQuestion());
        // The image view is sized with ViewUtils at 16 by 9 before Glide loads the picture into
        // it.
        ViewUtils.setViewRate(imageView, 16, 9);
        GlideUtils.loadImage(imageView, vote.getImage());
    }
}
