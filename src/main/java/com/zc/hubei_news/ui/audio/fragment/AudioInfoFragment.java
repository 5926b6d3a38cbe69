/*
 * Displays one HTML-formatted description in a single TextView, or a fixed placeholder message
 * when no description was given. The text is read only once, in onViewCreated, so setContent_info
 * has to be called before the fragment's view is created.
 */
package com.zc.hubei_news.ui.audio.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseFragment;

import org.xutils.view.annotation.ViewInject;

@SuppressLint("ValidFragment")
public class AudioInfoFragment extends BaseFragment {
    @ViewInject(R.id.video_detail_info)
    private TextView detail_info;
    /**
     * Raw HTML description; null and empty both select the placeholder.
     */
    private String content_info;

    public AudioInfoFragment() {
        super();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_videodet_info, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after the view has been created, because init writes into detail_info.
        init();
    }

    private void init() {
        // TextUtils.isEmpty is true for both null and "", so either case shows the placeholder
        // instead of passing nothing to Html.fromHtml.
        if (TextUtils.isEmpty(content_info)) {
            detail_info.setText("暂无视频简介");
        } else {
            detail_info.setText(Html.fromHtml(content_info));
        }
    }

    /**
     * Only stores the value; a call made after onViewCreated does not refresh the text already
     * shown.
     */
    public void setContent_info(String content_info) {
        this.content_info = content_info;
    }
}
