/*
 * Acts as a forwarding screen: onCreate and onNewIntent both pass the incoming intent to
 * initContent. That method parses the link's message JSON into a Content, opens the matching
 * detail page through OpenHandler, and closes this screen.
 */
package com.zc.hubei_news.ui.video.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.JSONObject;

/**
 * 从链接的message参数解析内容并打开详情页面
 */
public class VideoTransActivity extends BaseActivity {

    private String extras = "";
    String action = "什么也没有";
    private Content content;

    public static final String EXTRA_CONTENT = "content";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initContent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        initContent(intent);
    }

    /**
     * Only an intent with a data URI is handled. When the message parameter is missing or empty,
     * nothing opens but the screen still finishes.
     */
    private void initContent(Intent intent) {
        if ((intent != null) && (intent.getData() != null))
        {
            extras = intent.getData().getQueryParameter("message");
            if(!TextUtils.isEmpty(extras)){
                try {

                    // The JSON must hold an integer id and type and a string title. Any missing or
                    // mistyped key throws, and content is reset to null so partly filled content
                    // is never opened. The id is used both as the id and as the content id.
                    JSONObject jsonObject = new JSONObject(extras);
                    content = new Content();
                    content.setId(jsonObject.getInt("id"));
                    content.setContentId(jsonObject.getInt("id"));
                    content.setContentType(jsonObject.getInt("type"));
                    content.setTitle(jsonObject.getString("title"));

                }catch (Exception e){
                    e.printStackTrace();
                    content = null;
                }

                if (content != null){
                    // This screen only forwards. It is closed below once the link is handled,
                    // and the detail page still opens.
                    OpenHandler.openContent(context, content);
                }
            }
            finish();
        }
    }

    /**
     * 弹框提示信息
     */
    private void showDialog() {

        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setMessage(content.getTitle());
            dialog.setPositiveButton("查看", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                    OpenHandler.openContent(context, content);
                    ClickTracker.trackDialog(dialog, which);

                }

            });
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                    ClickTracker.trackDialog(dialog, which);

                }
            });
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
