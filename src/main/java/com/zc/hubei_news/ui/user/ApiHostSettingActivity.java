/*
 * Developer screen for changing the API base host the app uses. The edit box starts at a default
 * host, and reset restores that host. Save needs text starting with "http" and then asks for
 * confirmation. Only the restart choice stores the value under ConfigKeep key "api_base_host" and
 * relaunches the app from SplashActivity.
 */
package com.zc.hubei_news.ui.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.basic.SplashActivity;
import com.zc.hubei_news.utils.ToastUtils;

import org.xutils.view.annotation.ViewInject;

public class ApiHostSettingActivity extends BaseActivityByDust {
    @Override
    protected int getLayout() {
        return R.layout.activity_api_host_setting;
    }

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.btn_save)
    private Button btnSave;
    @ViewInject(R.id.btn_reset)
    private Button btnReset;
    @ViewInject(R.id.et_api_host)
    private EditText etApiHost;

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("设置ApiBaseHost");
        // Always shows the default host, not the currently stored one.
        etApiHost.setText("https://api.news.example");

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etApiHost.setText("https://api.news.example");
                ClickTracker.trackViewOnClick(v);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String apiHost = etApiHost.getText().toString().trim();
                if (!apiHost.startsWith("http")) {
                    ToastUtils.showToast("ApiBaseHost格式不正确");
                    ClickTracker.trackViewOnClick(v);
                    return;
                }

                new AlertDialog.Builder(ApiHostSettingActivity.this)
                        .setMessage("保存后，重启应用才会生效！")
                        .setNegativeButton("不重启", null)
                        .setPositiveButton("重启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The host is saved before the restart so the new process can read
                                // it.
                                ConfigKeep.putString("api_base_host", apiHost);
                                // After a 100 ms delay, SplashActivity starts in a fresh task and
                                // then the process exits, so the stored host takes effect on the
                                // next start.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(context, SplashActivity.class);
                                        // CLEAR_TASK with NEW_TASK removes the existing activity
                                        // stack, so the relaunch begins at the splash screen.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                        System.exit(0);
                                    }
                                }, 100);

                                ClickTracker.trackDialog(dialog, which);
                            }
                        })
                        .create()
                        .show();

                ClickTracker.trackViewOnClick(v);
            }
        });

    }
}
