/*
 * Routes a JSON command, holding an "apptype" code and optional "appdata", to a screen in the app.
 * openByAi picks a handler from the first three digits of apptype. Column commands turn appdata
 * into a Column and post a RecommendChannelEvent. Module commands switch on the full code to post
 * a tab event or start an activity. Content commands turn appdata into a Content and open it
 * through OpenHandler, and every command that is not recognized or cannot be parsed ends in the
 * same toast.
 */
package com.zc.hubei_news.hepler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.HomeColumn;
import com.zc.hubei_news.event.MainTabEvent;
import com.zc.hubei_news.event.RecommendChannelEvent;
import com.zc.hubei_news.event.VideoTabEvent;
import com.zc.hubei_news.modules.MineActivity;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.collect.MineCollectActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.history.HistoryActivity;
import com.zc.hubei_news.ui.message.UserMessageNewActivity;
import com.zc.hubei_news.ui.topic.activity.TopicMainListActivity;
import com.zc.hubei_news.ui.user.NewHotActivity;
import com.zc.hubei_news.ui.user.UserCommentActivity;
import com.zc.hubei_news.ui.user.UserFeedbackNewActivity;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.ui.user.UserSettingActivity;
import com.zc.hubei_news.utils.ToastUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AIHelper {

    private static final String TAG = AIHelper.class.getSimpleName();

    /**
     * Entry point for a raw command string. An empty or absent apptype, a prefix that matches no
     * branch, and malformed JSON all show the unsupported-content toast instead of throwing. For
     * example {"apptype":"10402"} starts with "104", so openModule receives "10402".
     */
    public static void openByAi(Activity activity, String json) {
        Log.e(TAG, "openByAi => " + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String apptype = jsonObject.optString("apptype");
            if (TextUtils.isEmpty(apptype)) {
                toastUnknownCommand();
            } else if (apptype.startsWith("100")) {
                openColumn(activity, jsonObject.optString("appdata"));
            } else if (apptype.startsWith("101")
                    || apptype.startsWith("102")
                    || apptype.startsWith("103")
                    || apptype.startsWith("104")) {
                // openModule receives the whole apptype, not appdata, and matches it exactly. A
                // code such as "10199" passes the prefix test here but still ends in openModule's
                // default toast.
                openModule(activity, apptype);
            } else if (apptype.startsWith("200")
                    || apptype.startsWith("201")
                    || apptype.startsWith("300")) {
                openContent(activity, jsonObject.optString("appdata"));
            } else {
                toastUnknownCommand();
            }
        } catch (JSONException ignored) {
            toastUnknownCommand();
        }
    }

    /**
     * Matches the exact module code. Codes 10101 to 10301 post an event through EventBusTask on
     * the UI thread. The other codes start an activity or call OpenHandler or the huodong provider
     * directly on the calling thread.
     */
    public static void openModule(Activity activity, @NonNull String curModule) {
        switch (curModule) {
            case "10101": {
                activity.runOnUiThread(new EventBusTask<>(activity, new VideoTabEvent(1)));
                break;
            }
            case "10102": {
                activity.runOnUiThread(new EventBusTask<>(activity, new VideoTabEvent(2)));
                break;
            }
            case "10103": { // 服务
                activity.runOnUiThread(new EventBusTask<>(activity, new MainTabEvent(3)));
                break;
            }
            case "10201": {
                activity.runOnUiThread(new EventBusTask<>(activity, new MainTabEvent(HomeColumn.Main_READ_PAPER)));
                break;
            }
            case "10301": {
                activity.runOnUiThread(new EventBusTask<>(activity, new MainTabEvent(HomeColumn.Main_SERVICE)));
                break;
            }
            case "10401": { // 个人中心界面
                activity.startActivity(new Intent(activity, MineActivity.class));
                break;
            }
            case "10402": { // 我的收藏
                activity.startActivity(new Intent(activity, MineCollectActivity.class));
                break;
            }
            case "10403": { // 我的阅读
                Intent intent = new Intent(activity, HistoryActivity.class);
                intent.putExtra("isHistory", true);
                activity.startActivity(intent);
                break;
            }
            case "10404": { // 热点活动
                activity.startActivity(new Intent(activity, NewHotActivity.class));
                break;
            }
            case "10405": { // 消息中心
                // Message center, comments, score and feedback need a logged-in user; a logged-out
                // user gets UserLoginActivity instead, and this code does not open the target
                // afterwards.
                if (!User.getInstance().isLogined()) {
                    activity.startActivity(new Intent(activity, UserLoginActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, UserMessageNewActivity.class));
                    // Saved only on the logged-in branch, after the message screen starts, so a
                    // redirect to login leaves the stored time unchanged.
                    UserMessageHelper.saveUserMessageTime(activity);
                }
                break;
            }
            case "10406": { // 我的评论
                if (!User.getInstance().isLogined()) {
                    activity.startActivity(new Intent(activity, UserLoginActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, UserCommentActivity.class));
                }
                break;
            }
            case "10407": { // 我的爆料
                OpenHandler.openBaoliaoMainListActivity(activity);
                break;
            }
            case "10408": {
                TJHuodongProviderImplWrap.getInstance().launchHotHuodongListActivity(activity);
                break;
            }
            case "10409": { // 积分
                if (!User.getInstance().isLogined()) {
                    activity.startActivity(new Intent(activity, UserLoginActivity.class));
                } else {
                    OpenHandler.openUserScoreMainActivity(activity);
                }
                break;
            }
            case "10410": { // 设置
                activity.startActivity(new Intent(activity, UserSettingActivity.class));
                break;
            }
            case "10411": { // 我的反馈
                if (User.getInstance().isLogined()) {
                    activity.startActivity(new Intent(activity, UserFeedbackNewActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, UserLoginActivity.class));
                }
                break;
            }
            case "10412": {
                OpenHandler.tryLaunchJiFengShoppingMallActivity(activity);
                break;
            }
            case "10413": { // 注册页
                OpenHandler.openWeb(activity, "https://cms.example/app/#/register?isHideshare=1");
                break;
            }
            case "10424": { // 话题
                activity.startActivity(new Intent(activity, TopicMainListActivity.class));
                break;
            }
            // Any other code ends here, including codes that passed openByAi's prefix test.
            default: {
                toastUnknownCommand();
            }
        }
    }

    /**
     * A null Column, or one whose id is zero or below, counts as unrecognized, so only a positive
     * id reaches the RecommendChannelEvent.
     */
    private static void openColumn(Activity activity, String appdata) {
        Column column = JsonParser.parseColumn(appdata);
        if (column == null || column.getId() <= 0) {
            toastUnknownCommand();
            return;
        }
        activity.runOnUiThread(new EventBusTask<>(activity, new RecommendChannelEvent(column)));
    }

    /**
     * Only a null result is rejected here; any parsed Content goes unchanged to OpenHandler, which
     * chooses the screen.
     */
    private static void openContent(Activity activity, String appdata) {
        Content content = JsonParser.parseAiContent(appdata);
        if (content == null) {
            toastUnknownCommand();
            return;
        }

        OpenHandler.openContent(activity, content);
    }

    private static void toastUnknownCommand() {
        ToastUtils.showToast("当前版本不支持此类型的内容");
    }

    /**
     * Queued with runOnUiThread, so the EventBus post and the finishing calls run on the main
     * thread. The activity is held weakly so that a queued task does not keep it alive.
     */
    private static class EventBusTask<T> implements Runnable {

        private final WeakReference<Activity> activityWeakReference;
        private final T event;

        public EventBusTask(Activity activity, T event) {
            this.activityWeakReference = new WeakReference<>(activity);
            this.event = event;
        }

        @Override
        public void run() {
            // The post comes before any activity is finished below.
            EventBus.getDefault().post(event);
            //公共判断
            if (App.mActivityLifecycleHelper.containsActivity(MainActivity.class)){
                if (event instanceof RecommendChannelEvent) {
                    App.mActivityLifecycleHelper.finishAllActivityExceptMain();
                }else{
                    App.mActivityLifecycleHelper.finishAllActivityExceptMainOnly();
                }
            }

            Activity activity = activityWeakReference.get();
            // The reference may have been cleared, or the trim above may already have finished the
            // activity, so finish is called only on one that is still live.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
            activity.finish();
        }
    }
}
