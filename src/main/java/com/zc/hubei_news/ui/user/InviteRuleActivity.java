/*
 * Shows the invitation rules screen with the title "邀请规则" and a back icon that closes it.
 */
package com.zc.hubei_news.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;

/**
 * 邀请规则页
 */
public class InviteRuleActivity extends AppCompatActivity {
    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;
    private TextView tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_rule);
        // The views must be looked up before the title text and back listener below are set, since
        // the fields are null until then.
        initView();//初始化view

        userHeaderText.setText("邀请规则");
        userHeaderBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The click is reported to the analytics tracker after the screen has been asked
                // to close.
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    private void initView() {
        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userHeaderText = (TextView) findViewById(R.id.userHeaderText);
        tv_content = (TextView) findViewById(R.id.tv_content);
    }
}
