/*
 * Binds the text fields that most rainbow rows share (title, shortened time, source and comment
 * count), and the image holders build on it by calling this binding first. Each view is looked up
 * by a fixed id and is optional: when a layout lacks one, that field is skipped.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;

public class BaseRainbowTextViewHolder extends BaseRainbowViewHolder {

    protected TextView tvTitle;
    protected TextView tvTime;
    protected TextView tvSource;
    protected TextView tvCommentNum;

    public BaseRainbowTextViewHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvSource = (TextView) itemView.findViewById(R.id.tv_source);
        tvCommentNum = (TextView) itemView.findViewById(R.id.tv_comment_num);
    }

    @Override
    public void setItemData(RainbowBean bean) {
        if (tvTitle != null) {
            tvTitle.setText(bean.getTitle());
        }

        if (tvTime != null) {
            tvTime.setText(Utils.cutDate(bean.getTime()));
        }
        if (tvSource != null) {
            // A null or empty source hides the label instead of leaving a blank gap.
            if (TextUtils.isEmpty(bean.getSource())) {
                tvSource.setVisibility(View.GONE);
            } else {
                tvSource.setVisibility(View.VISIBLE);
                tvSource.setText(bean.getSource());
            }
        }
        if(tvCommentNum != null){
            // The count arrives as a string and is parsed with StringUtil.string2int; a parsed
            // value of zero or less hides the label. The text is set in both cases, so "12" shows
            // as 12评论, while "0" is set but stays hidden.
            if(StringUtil.string2int(bean.getCommentNum()) <= 0){
                tvCommentNum.setVisibility(View.GONE);
            } else {
                tvCommentNum.setVisibility(View.VISIBLE);
            }
            tvCommentNum.setText(bean.getCommentNum()+"评论");
        }
    }
}
