/*
 * Hosts the comment page inside a live-room tab. newInstance stores the content and the style in
 * the fragment arguments. onCreateView builds a bare FrameLayout container with a generated id,
 * and onViewCreated then places an HtmlCommentFragment into it, passing false as the second
 * argument. The style only changes the container's background colour.
 */
package com.zc.hubei_news.ui.liveroom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.comment.HtmlCommentFragment;

/**
 * 直播间评论 tab：内嵌评论页（HtmlCommentFragment），发评论用直播间底部栏，所以评论页不显示发布栏。
 * 评论发布成功后评论页收到 CommentEvent 自行刷新
 */
public class LiveRoomCommentFragment extends BaseFragment {
    private static final String ARG_CONTENT = "content";
    private static final String ARG_STYLE_TYPE = "styleType";

    public static LiveRoomCommentFragment newInstance(Content content, int styleType) {
        LiveRoomCommentFragment fragment = new LiveRoomCommentFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONTENT, content);
        args.putInt(ARG_STYLE_TYPE, styleType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        // A generated id is needed because the child fragment transaction targets its container by
        // id.
        layout.setId(View.generateViewId());
        // style 2 为黑色样式
        if (getArguments() != null && getArguments().getInt(ARG_STYLE_TYPE) == 2) {
            layout.setBackgroundColor(getResources().getColor(R.color.live_info_bg_color));
        }
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child is only added on first creation; after a restore the child fragment manager
        // re-creates the existing child, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            // Missing arguments pass a null content on to the comment page.
            Content content = getArguments() == null ? null : (Content) getArguments().getSerializable(ARG_CONTENT);
            getChildFragmentManager().beginTransaction()
                    .replace(view.getId(), HtmlCommentFragment.newInstance(content, false))
                    .commit();
        }
    }
}
