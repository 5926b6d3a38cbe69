/*
 * Shows the current user's own invitation code, a QR code of a share link built from it, and a
 * button that opens a share dialog for that link. initView finds the views and wires the back and
 * enter-code actions; initData then fills them from the user and sets the share click. The
 * enter-code entry appears only while the user has no inviter code and opens InputCodeActivity.
 * Each resume time is recorded and reported as a page view when the screen stops.
 */
package com.zc.hubei_news.ui.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.StringUtil;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.DeviceUtils;

import java.net.URLEncoder;

public class InviteFriendsNewActivity extends BaseActivityByDust {

    private JTextView userHeaderText;
    private TextView tvInvitationCode;
    private ImageView ivInviteCode;
    private Button btnInvite;
    private User user = null;
    private JTextView inputCode;
    private long inTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_invite_friends_new;
    }

    /**
     * Set in initData; if there is no user it stays "" and the share button shares an empty URL.
     */
    private String shareURL = "";

    @Override
    protected void initEventAndData() {
        // initView must run first, because initData writes to the views it finds.
        initView();//初始化view
        initData();
    }

    /**
     * 加载数据
     */
    private void initData() {
        user = User.getInstance();
        if (user != null) {
            // The entry stays visible until the user has an inviter code, then hides; the check
            // runs only when the screen starts.
            inputCode.setVisibility(StringUtil.isEmpty(user.getInviterInvitationCode()) ? View.VISIBLE : View.GONE);
            btnInvite.setVisibility(View.VISIBLE);
            String code =user.getInvitationCode();
            tvInvitationCode.setText(code);
            // Only the app name is URL-encoded, not the code. For example, code AB12 gives
            // "...inviteCode=AB12&appName=" followed by the encoded name.
            shareURL = "http://news.newsapp.example/share/#/invitation?contentType=invite&inviteCode=" + code + "&appName=" + URLEncoder.encode(DeviceUtils.getAppName());
            // 120 dp is converted to pixels for the QR bitmap; on a screen with density 3 that is
            // about 360 pixels per side.
            final int width = DisplayUtil.dip2px(this.context, 120);
            final int height = DisplayUtil.dip2px(this.context, 120);
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round);
            // The launcher icon is drawn into the QR code; if no bitmap comes back, the image view
            // is left unchanged.
            Bitmap mBitmap = CodeUtils.createImage(shareURL, width, height, logo);
            if (mBitmap != null) {
                ivInviteCode.setImageBitmap(mBitmap);
            }
        }

        // Set even when there is no user, so the click still opens a dialog with the fixed texts.
        btnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Content content = new Content();
                content.setShareUrl(shareURL);
                content.setTitle("我正在掌上新闻邀请好友赚积分，快帮我");
                content.setSubtitle("下载掌上新闻，了解更多精彩资讯");
                content.setSummary("下载掌上新闻，了解更多精彩资讯");
                OpenHandler.openShareDialog(context,
                        content,
                        ShareItem.getSimpleShareList());
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    private void initView() {


        findViewById(R.id.userHeaderBackIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ClickTracker.trackViewOnClick(v);
            }
        });
        inputCode = (JTextView) findViewById(R.id.bus_search);
        inputCode.setText("输入邀请码");
        inputCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the code entry screen; this screen does not refresh the entry's visibility
                // when the user returns.
                Intent intent = new Intent(context, InputCodeActivity.class);
                startActivity(intent);
                ClickTracker.trackViewOnClick(v);
            }
        });
        userHeaderText = (JTextView) findViewById(R.id.userHeaderText);
        tvInvitationCode = (TextView) findViewById(R.id.tv_invitationCode);
        ivInviteCode = (ImageView) findViewById(R.id.iv_invite_code);
        btnInvite = (Button) findViewById(R.id.btn_invite);
        userHeaderText.setText("邀请好友");

    }

    @Override
    protected void onResume() {
        super.onResume();

        inTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Reports the page view with the start time taken in onResume.
        TJAppProviderImplWrap.getInstance().myPageView("邀请好友", "邀请好友", inTime);
    }
}
