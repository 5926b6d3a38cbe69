/*
 * Shows a video's description text. The text is set through setContent_info, rendered as HTML when
 * the view is created, and replaced by a placeholder when it is null or empty.
 */
package com.zc.hubei_news.ui.video.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseFragment;

import org.xutils.view.annotation.ViewInject;

/**
 * 视频详情页 视频简介
 */

public class VideoInfoFragment extends BaseFragment {
    @ViewInject(R.id.video_detail_info)
    private TextView detail_info;
    private String content_info;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_videodet_info, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        // TextUtils.isEmpty treats null and "" alike, so both show the placeholder.
        if(TextUtils.isEmpty(content_info)){
            detail_info.setText("暂无视频简介");
        }else{
            detail_info.setText(Html.fromHtml(content_info));
        }
    }

    /**
     * Must be called before the view is created. init reads the value only once, so later calls do
     * not update the TextView.
     */
    public void setContent_info(String content_info) {
        this.content_info = content_info;
    }
}
