/*
 * Dialog-styled activity for typing a bullet comment. xUtils injects the layout, the text field
 * and the click handler. On send, the trimmed text is checked and then returned to the caller
 * through the activity result; cancel returns no text.
 */
package com.zc.hubei_news.ui.liveroom.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zc.hubei_news.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 发弹幕：输入弹幕文字，发送后以 RESULT_OK 返回（extra "bullet"）
 */
@ContentView(R.layout.activity_bullet_publish)
public class BulletPublishActivity extends Activity {
    public static final String EXTRA_BULLET = "bullet";
    private static final int MAX_LENGTH = 30;

    @ViewInject(R.id.et_bullet)
    private EditText etBullet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so the dialog style applies to the window.
        setTheme(R.style.shakeDialogStyle);
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // Tapping outside closes the dialog without a RESULT_OK, so the caller receives no bullet
        // text.
        setFinishOnTouchOutside(true);
    }

    @Event(value = {R.id.btn_bullet_send, R.id.btn_bullet_cancel}, type = View.OnClickListener.class)
    private void onClick(View view) {
        if (view.getId() == R.id.btn_bullet_send) {
            // The text is trimmed first, so input made only of spaces counts as empty and the
            // length ignores spaces at either end; e.g. 31 characters are rejected and 30
            // accepted.
            String text = etBullet.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(this, "请输入弹幕内容", Toast.LENGTH_SHORT).show();
                return;
            }
            if (text.length() > MAX_LENGTH) {
                Toast.makeText(this, "弹幕最多" + MAX_LENGTH + "个字", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent data = new Intent();
            data.putExtra(EXTRA_BULLET, text);
            setResult(RESULT_OK, data);
            finish();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
