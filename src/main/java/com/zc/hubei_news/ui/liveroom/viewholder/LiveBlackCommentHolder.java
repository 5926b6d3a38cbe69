/*
 * Renders one comment row as a single TextView: the user name plus a full-width colon, tinted with
 * a fixed color only when isHighlight is true, followed by the comment text passed through the
 * emotion span utility.
 */
package com.zc.hubei_news.ui.liveroom.viewholder;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.ui.emotionkeyboardview.utils.SpanStringUtils;

import java.util.Locale;

/**
 * 评论
 */
public class LiveBlackCommentHolder extends RecyclerView.ViewHolder {
    /**
     * The holder's root view is itself the TextView, so the constructor casts itemView directly;
     * any other root view type fails with a ClassCastException.
     */
    private final TextView tvContent;

    public LiveBlackCommentHolder(View itemView) {
        super(itemView);
        this.tvContent = (TextView) itemView;
    }

    public void setData(String userName, String content, boolean isHighlight) {
        String txtName = String.format(Locale.getDefault(), "%s：", userName);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (isHighlight) {
            SpannableStringBuilder nameBuilder = new SpannableStringBuilder(txtName);
            // The color span covers exactly the name and colon, e.g. "Li：" gives span 0 to 3, so
            // the comment text appended after it stays uncolored.
            nameBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB99D")), 0, txtName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(nameBuilder);
        } else {
            builder.append(txtName);
        }
        // The content goes through the emotion utility, which also receives the text view, and is
        // appended after the name prefix so the row reads name first, then comment.
        builder.append(SpanStringUtils.getEmotionContent(1, itemView.getContext(), tvContent, content));
        tvContent.setText(builder);
    }
}
