/*
 * A reply screen that reads a Content and a comment id from its intent and shows an
 * HtmlCommentReplyFragment for them in its container. The layout comes from @ContentView, with
 * userHeaderText injected. The fragment reports the reply count through OnContentListener, which
 * the activity turns into its header title. A restored fragment is reused rather than replaced.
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

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_comment_reply)
public class HtmlCommentReplyActivity extends BaseActivityByDust {
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_CONTENT = "content";

    private ImageView userHeaderBackIcon;
    private Content content;
    private String commentId;


    @Override
    protected void initEventAndData() {
        content = (Content) getIntent().getSerializableExtra(EXTRA_CONTENT);
        commentId = getIntent().getStringExtra(EXTRA_ID);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Both extras are passed on exactly as read; either may be null. A screen made again keeps
        // the fragment the system restored, so no second one is added over it.
        HtmlCommentReplyFragment draftFragment = (HtmlCommentReplyFragment) fm.findFragmentById(R.id.comment_fragment_container);
        if (draftFragment == null) {
            draftFragment = HtmlCommentReplyFragment.newInstance(commentId, content);
            ft.add(R.id.comment_fragment_container, draftFragment);
        }
        // Set after the lookup so that a fragment restored by the system also reports to this
        // activity instance; listeners are not saved with fragment state.
        draftFragment.setOnContentListener(new HtmlCommentReplyFragment.OnContentListener() {
            @Override
            public void onContentData(int topCount, ContentCommentJsonBean content) {
                // Example: topCount 12 gives the header "12条回复".
                userHeaderText.setText(topCount+"条回复");
            }
        });
        // Committed even when no fragment was added, in which case the transaction is empty.
        ft.commitAllowingStateLoss();

    }

    @Event(R.id.userHeaderBackIcon)
    private void onClickBack(View v) {
        finish();
    }

    private void initView() {
        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        userHeaderText = (TextView) findViewById(R.id.userHeaderText);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_comment_reply;
    }

}
