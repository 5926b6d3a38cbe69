/*
 * Shows and changes which WeiXin, QQ and Weibo accounts are bound to the current user. On each
 * resume, initBindData first draws the three rows from the locally held User's bound platforms,
 * then requestThirdPlatform asks the server and redraws them from its answer. Each row's button
 * shows either the bind label or the unbind label and carries the bound ThirdPlatform as its tag;
 * the click handlers read that text and tag to choose between bind, unbind and doUnbind on a
 * NewThirdPlatformHandler. A successful result redraws from local user data, and onActivityResult
 * and onDestroy pass through to UMShareAPI.
 */
package com.zc.hubei_news.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.umeng.socialize.UMShareAPI;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.NewThirdPlatformHandler;

import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class ThirdPlatformBindActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    @ViewInject(R.id.userHeaderBackIcon)
    private ImageView userHeaderBackIcon;

    @ViewInject(R.id.text_weixin_nickname)
    private TextView tvWeiXinNick;

    @ViewInject(R.id.text_qq_nickname)
    private TextView tvQQNick;

    @ViewInject(R.id.text_weibo_nickname)
    private TextView tvWeiboNick;

    @ViewInject(R.id.icon_qq)
    private ImageView iconQQ;

    @ViewInject(R.id.icon_weibo)
    private ImageView iconWeibo;

    @ViewInject(R.id.icon_weixin)
    private ImageView iconWeixin;

    @ViewInject(R.id.btn_bind_qq)
    private TextView btnBindQQ;

    @ViewInject(R.id.btn_bind_weibo)
    private TextView btnBindWeibo;

    @ViewInject(R.id.btn_bind_weixin)
    private TextView btnBindWeiXin;

    private NewThirdPlatformHandler handler;

    /**
     * Button text doubles as state: text equal to this label makes a click bind, and any other
     * text leads to an unbind, so both labels must stay consistent with this comparison.
     */
    private static final String BIND_STR = "立即绑定";

    private static final String[] APN_PROJECTION = {
            Telephony.Carriers.TYPE, Telephony.Carriers.MMSC,
            Telephony.Carriers.MMSPROXY, Telephony.Carriers.MMSPORT};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("绑定第三方平台");
        userHeaderBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Local data is drawn first; the server answer arrives later and overwrites the three
        // rows.
        initBindData();
        requestThirdPlatform();
    }


    private void initBindData() {
        // All three rows are reset to unbound with a null tag, so a platform absent from the list
        // shows the bind label.
        setBindState(tvWeiXinNick, btnBindWeiXin, false, ThirdPlatform.PlatformType.WeiXin, null);
        setBindState(tvQQNick, btnBindQQ, false, ThirdPlatform.PlatformType.QQ, null);
        setBindState(tvWeiboNick, btnBindWeibo, false, ThirdPlatform.PlatformType.Weibo, null);

        // With no list all three rows stay unbound.
        List<ThirdPlatform> platforms = User.getInstance().getBindThirdPlatforms();
        if (platforms == null) {
            return;
        }

        for (int i = 0; i < platforms.size(); i++) {
            ThirdPlatform t = platforms.get(i);

            // Null entries and entries without a type are skipped.
            if (t == null || t.getPlatformType() == null) {
                continue;
            }
            // If the list holds two entries of one type, the later one decides that row.
            switch (t.getPlatformType()) {
                case WeiXin:
                    setBindState(tvWeiXinNick, btnBindWeiXin, true, t.getPlatformType(), t);
                    break;
                case QQ:
                    setBindState(tvQQNick, btnBindQQ, true, t.getPlatformType(), t);
                    break;
                case Weibo:
                    setBindState(tvWeiboNick, btnBindWeibo, true, t.getPlatformType(), t);
                    break;
            }
        }

    }

    private void setBindState(TextView textNick, TextView btnBind, boolean isBind, ThirdPlatform.PlatformType platformType, ThirdPlatform thirdPlatform) {

        // The tag is written first in both branches, so an unbound row also drops any earlier
        // ThirdPlatform.
        btnBind.setTag(thirdPlatform);
        if (isBind) {
            btnBind.setText("解除绑定");
            btnBind.setTextColor(getResources().getColor(R.color.unbind_color));
            // The nickname is wrapped in parentheses, so "abc" shows as "(abc)"; with a null
            // platform the previous text stays.
            if (thirdPlatform != null) {
                textNick.setText("(" + thirdPlatform.getNickname() + ")");
            }
            // Both branches set the same icon for a platform; only the label, its color and the
            // nickname differ.
            switch (platformType) {
                case WeiXin:
                    iconWeixin.setImageResource(R.drawable.weixin_login);
                    break;
                case QQ:
                    iconQQ.setImageResource(R.drawable.qq_login);
                    break;
                case Weibo:
                    iconWeibo.setImageResource(R.drawable.sina_login);
                    break;
            }
        } else {
            textNick.setText("");
            btnBind.setText(BIND_STR);
            btnBind.setTextColor(getResources().getColor(R.color.bind_color));
            switch (platformType) {
                case WeiXin:
                    iconWeixin.setImageResource(R.drawable.weixin_login);
                    break;
                case QQ:
                    iconQQ.setImageResource(R.drawable.qq_login);
                    break;
                case Weibo:
                    iconWeibo.setImageResource(R.drawable.sina_login);
                    break;
            }
        }
    }

    //绑定微信
    @Event(R.id.btn_bind_weixin)
    private void onClickBindWeiXin(View view) {

        // A new handler is made on each click and kept in the field.
        handler = new NewThirdPlatformHandler(this);
        if (btnBindWeiXin.getText().equals(BIND_STR)) {
            handler.bind(ThirdPlatform.PlatformType.WeiXin, onBindResultCallback);

        } else {
            // The clicked view is the button, whose tag was set in setBindState. With a tag,
            // doUnbind gets the stored openid and nickname; without one, unbind gets only the
            // platform type.
            ThirdPlatform t = (ThirdPlatform) view.getTag();
            if (t == null) {
                handler.unbind(ThirdPlatform.PlatformType.WeiXin, onBindResultCallback);
            } else {
                handler.doUnbind(t.getOpenid(), t.getNickname(), ThirdPlatform.PlatformType.WeiXin, onBindResultCallback);
            }
        }
    }

    //绑定qq
    @Event(R.id.btn_bind_qq)
    private void onClickBindQQ(View view) {

        handler = new NewThirdPlatformHandler(this);
        if (btnBindQQ.getText().equals(BIND_STR)) {
            handler.bind(ThirdPlatform.PlatformType.QQ, onBindResultCallback);
        } else {
            ThirdPlatform t = (ThirdPlatform) view.getTag();
            if (t == null) {
                handler.unbind(ThirdPlatform.PlatformType.QQ, onBindResultCallback);
            } else {
                handler.doUnbind(t.getOpenid(), t.getNickname(), ThirdPlatform.PlatformType.QQ, onBindResultCallback);
            }
        }
    }

    //绑定微博
    @Event(R.id.btn_bind_weibo)
    private void onClickBindWeiBo(View view) {

        handler = new NewThirdPlatformHandler(this);
        if (btnBindWeibo.getText().equals(BIND_STR)) {
            handler.bind(ThirdPlatform.PlatformType.Weibo, onBindResultCallback);
        } else {
            ThirdPlatform t = (ThirdPlatform) view.getTag();
            if (t == null) {
                handler.unbind(ThirdPlatform.PlatformType.Weibo, onBindResultCallback);
            } else {
                handler.doUnbind(t.getOpenid(), t.getNickname(), ThirdPlatform.PlatformType.Weibo, onBindResultCallback);
            }
        }
    }

    /**
     * Only a true result redraws, and it redraws from the local User data rather than asking the
     * server; false leaves the rows as they are.
     */
    private final NewThirdPlatformHandler.Callback onBindResultCallback = new NewThirdPlatformHandler.Callback() {
        @Override
        public void onResultReturn(boolean result) {
            if (result) {
                initBindData();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to UMShareAPI after the base class handles it.
        UMShareAPI.get(ThirdPlatformBindActivity.this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_third_platform_bind;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(ThirdPlatformBindActivity.this).release();
    }


    private void requestThirdPlatform() {
        // Errors and cancellation are ignored, leaving the rows as initBindData drew them.
        Api.getThirdPlatformInfo(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The parsed map is keyed by each PlatformType's value().
                Map<Integer, ThirdPlatform> platforms = JsonParser.getThirdPlatformInfo(result);
                initThirdPlatform(platforms);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void initThirdPlatform(Map<Integer, ThirdPlatform> platforms) {
        // A type missing from the map is drawn as unbound. For example, a map holding only the QQ
        // key shows QQ bound with its nickname and resets the other two rows to the bind label.
        ThirdPlatform qq = platforms.get(ThirdPlatform.PlatformType.QQ.value());
        if (qq != null) {
            setBindState(tvQQNick, btnBindQQ, true, ThirdPlatform.PlatformType.QQ, qq);
        } else {
            setBindState(tvQQNick, btnBindQQ, false, ThirdPlatform.PlatformType.QQ, qq);
        }
        ThirdPlatform weixin = platforms.get(ThirdPlatform.PlatformType.WeiXin.value());
        if (weixin != null) {
            setBindState(tvWeiXinNick, btnBindWeiXin, true, ThirdPlatform.PlatformType.WeiXin, weixin);
        } else {
            setBindState(tvWeiXinNick, btnBindWeiXin, false, ThirdPlatform.PlatformType.WeiXin, weixin);
        }

        ThirdPlatform weibo = platforms.get(ThirdPlatform.PlatformType.Weibo.value());
        if (weibo != null) {
            setBindState(tvWeiboNick, btnBindWeibo, true, ThirdPlatform.PlatformType.Weibo, weibo);
        } else {
            setBindState(tvWeiboNick, btnBindWeibo, false, ThirdPlatform.PlatformType.Weibo, weibo);
        }

    }

}
