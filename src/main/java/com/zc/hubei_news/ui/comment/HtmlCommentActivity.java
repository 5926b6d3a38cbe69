/*
 * A comment screen that reads a Content from its intent and places an HtmlCommentFragment for it
 * in the container, under the header title "评论". Its publish button opens the comment publishing
 * screen through OpenHandler, but only when the content allows comments. A missing extra still
 * yields a fragment, which then skips its WebView setup because it gets no arguments.
 */
package com.zc.hubei_news.ui.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.ToastUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class HtmlCommentActivity extends BaseActivityByDust {

    public static final String EXTRA_CONTENT = "content";
    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;

    @ViewInject(R.id.comment_count)
    private TextView commentCountText;
    private Content content;

    @Override
    protected void initEventAndData() {
        // Must run first: it looks up userHeaderText, which is set on the next lines.
        initView();
        content = (Content)getIntent().getSerializableExtra(EXTRA_CONTENT);
        userHeaderText.setText("评论");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        HtmlCommentFragment fragment = HtmlCommentFragment.newInstance(
                content);

        fragment.setOnCommentTotalListener(new HtmlCommentFragment.OnCommentTotalListener(){
            
            @Override
            public void onCommentTotal(int commentTotal) {
            }
        });

        ft.add(R.id.comment_fragment_container, fragment);
        // Allowing state loss avoids the IllegalStateException a commit throws after the state is
        // saved, but the add can be dropped in that case.
        ft.commitAllowingStateLoss();
    }

    @Event(R.id.userHeaderBackIcon)
    private void onClickBack(View v) {
        finish();
    }

    /**
     * The click is ignored when no Content came in the intent; when comments are disabled, a toast
     * is shown instead of opening the publish screen.
     */
    @Event(2131362158)
    private void onClickPublishComment(View v) {
        if(content==null){
            return;
        }
        if (content.isAllowComment()) {
            OpenHandler.openCommentPublish(this, content, false);
        } else {
            ToastUtils.showToast("暂不支持评论");
        }
    }

    private void initView() {
        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userHeaderText = (TextView) findViewById(R.id.userHeaderText);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_comment;
    }
}
