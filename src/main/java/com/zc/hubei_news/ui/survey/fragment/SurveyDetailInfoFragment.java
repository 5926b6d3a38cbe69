/*
 * Shows a survey's description in one TextView. The caller stores HTML text through the setter,
 * and when the view is created init renders it, or shows a fixed placeholder if the text is null
 * or empty.
 */
package com.zc.hubei_news.ui.survey.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_survey_detail_info)
public class SurveyDetailInfoFragment extends BaseFragment {

    @ViewInject(R.id.survey_detail_info)
    private TextView detail_info;

    private String content_info;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init(){
        if (TextUtils.isEmpty(content_info))
            detail_info.setText("暂无视频简介");
        else
            detail_info.setText(Html.fromHtml(content_info));

    }

    /**
     * This only stores the value. The TextView is filled once, in init, so a call made after
     * onViewCreated has no visible effect.
     */
    public void setContent_info(String content_info) {
        this.content_info = content_info;
    }
}
