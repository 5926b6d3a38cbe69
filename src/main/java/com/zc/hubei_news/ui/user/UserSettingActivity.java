/*
 * Shows the settings screen: a horizontal font-size picker, a mobile-network autoplay switch, the
 * cache size with a clear action, the version, logout, and links to other settings pages. Font
 * scale and autoplay are written to ConfigKeep as soon as they change. The cache size is the
 * recursive sum of file lengths in the app cache directory. clearCache recomputes it on the UI
 * thread after deleting in the background. Logout sends the stored access token to the server,
 * then clears the local tokens and user and broadcasts the logged-out state.
 */
package com.zc.hubei_news.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.SPUtils;
import com.torvevo.update.TorvevoUpdateAgent;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.user.adapter.UserSizeAdapter;
import com.zc.hubei_news.ui.user.bean.UserSizeBean;
import com.zc.hubei_news.utils.DeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 设置：字体大小、移动网络播放、隐私设置（含推送开关）、主题、清除缓存、检查更新、关于我们、退出登录
 */
public class UserSettingActivity extends BaseActivityByDust {
    /**
     * Parallel arrays, so both must keep the same length and order. Index i gives the label and
     * the scale, and i itself becomes the bean's userSize.
     */
    private static final String[] SIZE_NAMES = {"小", "标准", "大", "特大"};
    private static final float[] SIZE_SCALES = {0.9f, 1.0f, 1.1f, 1.2f};

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.rv_font_size)
    private RecyclerView rvFontSize;
    @ViewInject(R.id.cb_allow_play)
    private CheckBox cbAllowPlay;
    @ViewInject(R.id.tv_cache_size)
    private TextView tvCacheSize;
    @ViewInject(R.id.tv_version)
    private TextView tvVersion;
    @ViewInject(R.id.btn_logout)
    private TextView btnLogout;

    private UserSizeAdapter sizeAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_setting;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("设置");
        initFontSize();
        // Defaults to false when nothing is stored. The listener is attached after setChecked, so
        // restoring the value neither writes it back nor gets tracked.
        cbAllowPlay.setChecked(ConfigKeep.isAllowPlay(false));
        cbAllowPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ConfigKeep.setAllowPlay(isChecked);
                ClickTracker.trackViewOnClick(buttonView);
            }
        });
        tvVersion.setText("V" + DeviceUtils.getVersionName(this));
        showCacheSize();
        // The logout button is shown only when a user is logged in.
        btnLogout.setVisibility(User.isAlreadyLogined() ? View.VISIBLE : View.GONE);
    }

    /**
     * 字号：选中的比例存入 KEY_FONT_SCALE，列表按新比例重绘
     */
    private void initFontSize() {
        List<UserSizeBean> sizeBeans = new ArrayList<>();
        for (int i = 0; i < SIZE_NAMES.length; i++) {
            UserSizeBean bean = new UserSizeBean();
            bean.setUserSizeName(SIZE_NAMES[i]);
            bean.setUserSize(i);
            bean.setFontScale(SIZE_SCALES[i]);
            sizeBeans.add(bean);
        }
        rvFontSize.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // onSize stores the scale for the tapped position, so position 2 stores 1.1f. It then
        // redraws every item so the list reflects the new choice.
        sizeAdapter = new UserSizeAdapter(this, sizeBeans, new UserSizeAdapter.Listener() {
            @Override
            public void onDisPlay(int position) {
            }

            @Override
            public void onSize(int position) {
                ConfigKeep.putFloat(ConfigKeep.KEY_FONT_SCALE, SIZE_SCALES[position]);
                sizeAdapter.notifyDataSetChanged();
            }
        }, "size");
        rvFontSize.setAdapter(sizeAdapter);
    }

    private void showCacheSize() {
        long size = getDirSize(getCacheDir());
        // Converts bytes to megabytes with one decimal, so 3670016 bytes shows 3.5M.
        tvCacheSize.setText(String.format("%.1fM", size / 1024f / 1024f));
    }

    /**
     * A null or missing directory counts as 0. When listFiles returns null, as for a plain file or
     * an unreadable directory, the entry's own length is used. Subdirectories are summed
     * recursively.
     */
    private static long getDirSize(File dir) {
        long size = 0;
        if (dir == null || !dir.exists()) {
            return size;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return dir.length();
        }
        for (File file : files) {
            size += file.isDirectory() ? getDirSize(file) : file.length();
        }
        return size;
    }

    /**
     * Works depth first: each subdirectory is emptied before its own delete, because File.delete
     * does not remove a non-empty directory. The directory passed in is kept and only its contents
     * go.
     */
    private static void deleteDirContent(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteDirContent(file);
            }
            file.delete();
        }
    }

    @Event(value = {R.id.userHeaderBackIcon, R.id.rl_privacy_setting, R.id.rl_theme, R.id.rl_clear_cache,
            R.id.rl_check_update, R.id.rl_about_us, R.id.btn_logout}, type = View.OnClickListener.class)
    private void onClick(View v) {
        int id = v.getId();
        if (id == R.id.userHeaderBackIcon) {
            finish();
        } else if (id == R.id.rl_privacy_setting) {
            startActivity(new Intent(this, PrivacySettingActivity.class));
        } else if (id == R.id.rl_theme) {
            startActivity(new Intent(this, UserThemeActivity.class));
        } else if (id == R.id.rl_clear_cache) {
            clearCache();
        } else if (id == R.id.rl_check_update) {
            TorvevoUpdateAgent.update(this, true);
        } else if (id == R.id.rl_about_us) {
            startActivity(new Intent(this, UserAboutUsActivity.class).putExtra("type", 1));
        } else if (id == R.id.btn_logout) {
            logout();
        }
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * 清除图片缓存和缓存目录
     */
    private void clearCache() {
        // Glide's memory cache is cleared on the main thread. Disk cache clearing and file
        // deletion go to a worker thread, because clearDiskCache must not run on the main thread.
        Glide.get(this).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(getApplicationContext()).clearDiskCache();
                deleteDirContent(getCacheDir());
                // The size label and toast are switched back to the UI thread because they touch
                // views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showCacheSize();
                        showToast("清除成功");
                    }
                });
            }
        }).start();
    }

    /**
     * 退出登录：通知服务端注销令牌，本地清除登录信息并通知各页面
     */
    private void logout() {
        // Read before the keys are reset below; in the other order the server would receive an
        // empty token.
        String accessToken = SPUtils.getString(this, "user_access_token_news_integration", "");
        // Every callback is empty, so the server's response has no effect. Local state is cleared
        // right after the request is issued, without waiting for it.
        Api.logout(accessToken, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
        // Both stored tokens become empty strings before User.logout runs. The LiveEventBus post
        // then tells listening pages the user is logged out.
        SPUtils.put(this, "user_access_token_news_integration", "");
        SPUtils.put(this, "user_refresh_token_news_integration", "");
        User.logout(this);
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
        showToast("已退出登录");
        finish();
    }
}
