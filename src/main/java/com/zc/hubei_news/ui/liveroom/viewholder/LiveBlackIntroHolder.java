/*
 * Shows a live room introduction in an expandable text view, with a fixed label in front whose
 * first three characters are colored and bold.
 */
package com.zc.hubei_news.ui.liveroom.viewholder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.view.expland.ExpandableTextView;

import java.util.Locale;

/**
 * 简介
 */
public class LiveBlackIntroHolder extends RecyclerView.ViewHolder {
    private final ExpandableTextView tvContent;

    public LiveBlackIntroHolder(View itemView) {
        super(itemView);
        // The item view must itself be the ExpandableTextView; the cast fails otherwise.
        this.tvContent = (ExpandableTextView) itemView;
    }

    public void setData(String introduction) {
        // The label is two characters plus a space, so the prefix is exactly three characters
        // long; a null introduction becomes the text "null" after it.
        String txtIntro = String.format(Locale.getDefault(), "%s%s", "简介 ", introduction);
        SpannableStringBuilder builder = new SpannableStringBuilder(txtIntro);
        // Both spans cover indices 0 to 3, the label and its trailing space; changing the label's
        // length requires changing these bounds too.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8C7D")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(builder);
    }
}
