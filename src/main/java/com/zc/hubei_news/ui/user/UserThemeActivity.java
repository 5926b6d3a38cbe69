/*
 * A theme picker. It loads themes from Api.getListAppTheme into a RecyclerView and checks the one
 * whose id matches the stored theme_id_news_integration. Tapping an unchecked theme saves it to
 * ConfigKeep at once, but the AppThemeEvent is posted on EventBus only in onStop. Both picking and
 * posting are blocked while gray mode is on or force_theme_id_news_integration holds a value other
 * than 0 or -1.
 */
package com.zc.hubei_news.ui.user;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.huodong.bean.AppThemeDataBean;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.event.AppThemeEvent;
import com.zc.hubei_news.ui.user.adapter.ThemeSettingsAdapter;
import com.zc.hubei_news.ui.user.bean.AppThemeSettingBean;
import com.zc.hubei_news.utils.GrayUitls;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;

/**
 * 用户切换主题界面
 */
public class UserThemeActivity extends JBaseActivity {
    private static  final String TAG = UserThemeActivity.class.getSimpleName();
    /**
     * The adapter holds this same list object, so it is only changed in place (clear, addAll, flag
     * updates) and followed by notifyDataSetChanged.
     */
    private List<AppThemeDataBean> mThemeList = new ArrayList<>();
    private ThemeSettingsAdapter adapter;
    /**
     * Set by initData to the stored theme and by each pick; onStop reads it to decide what to
     * post.
     */
    private AppThemeDataBean selectAppTheme;

    @Override
    protected void initEventAndData() {
        initView();
        initData();
    }

    private void initView() {
        JTextView userHeaderText = findViewById(R.id.userHeaderText);
        userHeaderText.setText("主题设置");

        ImageView userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ClickTracker.trackViewOnClick(v);
            }
        });

        RecyclerView rlv_theme = findViewById(R.id.rlv_theme);
        rlv_theme.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ThemeSettingsAdapter(this, mThemeList);
        rlv_theme.setAdapter(adapter);

        adapter.setOnItemClickListener(new ThemeSettingsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
        // 灰色模式下不可切换主题
        if (GrayUitls.isThemeGrey()) {
            ToastUtils.showToast("当前模式不可更改主题");
            return;
        }
        AppThemeDataBean appThemeDataBean = mThemeList.get(position);
        // -1 means no forced theme and 0 is treated the same way. Any other value, for example 3,
        // blocks the change.
        int force = ConfigKeep.getInt("force_theme_id_news_integration", -1);
        if (force != 0 && force != -1){
            ToastUtils.showToast("当前模式不可更改主题");
            return;
        }
        // Tapping the theme that is already checked does nothing, so no toast and no writes
        // happen.
        boolean ischeaked = appThemeDataBean.isThemeChecked();
        if (!ischeaked) {
            appThemeDataBean.setThemeChecked(true);//把所选的标志为true
            selectAppTheme = appThemeDataBean;
            ToastUtils.showToast("您已选择《" + appThemeDataBean.getName() + "》");
            // Saves the theme id and name right away. The id is written again below with the same
            // value.
            ConfigKeep.putInt("theme_id_news_integration", appThemeDataBean.getAppThemeId());
            ConfigKeep.putString("theme_name_news_integration", appThemeDataBean.getName());

            // Other themes are unchecked by comparing ids, so entries sharing the picked id all
            // stay checked.
            for (int i = 0; i < mThemeList.size(); i++) {
                AppThemeDataBean bean = mThemeList.get(i);
                int id = bean.getAppThemeId();
                if (id != appThemeDataBean.getAppThemeId()) {
                    bean.setThemeChecked(false);//其他标志为false
                }
            }
            int appThemeId = appThemeDataBean.getAppThemeId();

            // 主题编号为0表示默认主题，不缓存主题数据
            if (appThemeId != 0){
                // 把当前的选择主题缓存到本地
                String themebeanjson = new Gson().toJson(appThemeDataBean);
                ConfigKeep.putString("theme_bean_news_integration",themebeanjson);
                ConfigKeep.putInt("theme_id_news_integration",  appThemeId);
            }else {
                // Clears the cached theme bean for the default theme, and the id 0 is still
                // stored.
                ConfigKeep.putString("theme_bean_news_integration","");
                ConfigKeep.putInt("theme_id_news_integration",  appThemeId);
            }

            adapter.notifyDataSetChanged();
        }
            }
        });
    }

    private void initData() {
        Api.getListAppTheme(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Logs the full raw response at error level.
                Log.e("tjTag", result);
                Gson gson = new Gson();
                AppThemeSettingBean bean = gson.fromJson(result,AppThemeSettingBean.class);
                AppThemeSettingBean.DataBean data = bean.getData();
                if (data != null) {
                    List<AppThemeDataBean> appTheme = data.getAppTheme();
                    // An empty list leaves the current items in place, but the adapter is still
                    // notified.
                    if (!appTheme.isEmpty()) {
                        mThemeList.clear();
                        mThemeList.addAll(appTheme);
                        for (int i = 0; i < appTheme.size(); i++) {
                            AppThemeDataBean appThemeDataBean = appTheme.get(i);
                            // The stored id defaults to 0, so with nothing saved the theme with id
                            // 0 is checked. For example, stored id 5 checks only the entry with
                            // appThemeId 5.
                            boolean ischecked = (ConfigKeep.getInt("theme_id_news_integration",0) == appThemeDataBean.getAppThemeId());
                            appThemeDataBean.setThemeChecked(ischecked);
                            if (ischecked){
                                selectAppTheme = appThemeDataBean;
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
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


    @Override
    protected int getLayout() {
        return R.layout.activity_usertheme;
    }

    @Override
    protected void onStop() {
        // Runs each time the screen stops, so the event is posted whenever selectAppTheme is set,
        // including the stored theme found by initData when the user picked nothing.
        super.onStop();
        // 灰色模式下不发送主题切换通知
        if (GrayUitls.isThemeGrey()) {
            return;
        }
        int force = ConfigKeep.getInt("force_theme_id_news_integration", -1);
        if (force != 0 && force != -1){
            return;
        }
        if (selectAppTheme != null){
            int appThemeId = selectAppTheme.getAppThemeId();
            Log.e(TAG, "发送了主题切换通知: " + selectAppTheme.getName());
                // 主题编号为0时发送默认主题事件
                if (appThemeId == 0){
                    EventBus.getDefault().post(new AppThemeEvent("default",
                            null));
                }else {
                    EventBus.getDefault().post(new AppThemeEvent("",
                            selectAppTheme));
                }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
