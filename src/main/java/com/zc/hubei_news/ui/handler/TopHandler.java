/*
 * Manages "like" state for content against the server and mirrors it in the UI. Most flows start
 * from a Top: queryZanState or queryTopImageText asks the server whether the user has liked it,
 * and click handlers then call clickTop for tracking, re-query, and send either an add or a cancel
 * request before updating icons, counts, listener callbacks and EventBus events. Successful adds
 * and cancels are reported through QianChuanBPHelper, enriched with any context registered for the
 * same Top in FANWEN_CONTEXTS. All requests are asynchronous xUtils callbacks, so UI updates
 * happen only when responses arrive.
 */
package com.zc.hubei_news.ui.handler;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.StringUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Top;
import com.zc.hubei_news.db.TopDao;
import com.zc.hubei_news.event.ContentTopChangedEvent;
import com.zc.hubei_news.event.VideoTopEvent;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.base.AddCancleZanCallback;
import com.zc.hubei_news.ui.base.CallbackInterface;
import com.zc.hubei_news.ui.base.ComZanStateCallback;
import com.zc.hubei_news.ui.base.ShortVideoComZanStateCallback;
import com.zc.hubei_news.ui.base.ShortVideoStateCallback;
import com.zc.hubei_news.ui.base.ZanStateCallback;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.view.view.LikeWebpView;
import com.zc.hubei_news.view.view.ShineButton;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;

public class TopHandler {

    /**
     * 供应用层采集点赞/取消点赞埋点的扩展信息：传入文稿/栏目/进入方式等完整透传。
     * - key 为 top 实例：用于点赞成功后能拿到同一引用。
     */
    public static void registerFanwenContext(Top top, int fanwenId, String fanwenTitle, String fanwenShareUrl, String columnId, String articleEnterMethod) {
        // A null Top is ignored, so nothing is registered and later lookups fall back to the Top's
        // own id and empty strings.
        if (top == null) {
            return;
        }
        // Registering again for an equal Top replaces the earlier context. Lookups use Top's
        // equals and hashCode, so another instance that compares equal also finds this entry.
        FANWEN_CONTEXTS.put(top, new FanwenContext(fanwenId, fanwenTitle, fanwenShareUrl, columnId, articleEnterMethod));
    }

    /**
     * Weak keys let an entry disappear once its Top is no longer strongly referenced, so nothing
     * needs to unregister. The synchronized wrapper serializes put and get calls made from
     * different threads.
     */
    private static final Map<Top, FanwenContext> FANWEN_CONTEXTS = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * Immutable holder for the extra analytics fields that clickTopSuccess and the cancel paths
     * pass to QianChuanBPHelper when an entry exists for the Top.
     */
    private static final class FanwenContext {
        final int fanwenId;
        final String fanwenTitle;
        final String fanwenShareUrl;
        final String columnId;
        final String articleEnterMethod;

        FanwenContext(int fanwenId, String fanwenTitle, String fanwenShareUrl, String columnId, String articleEnterMethod) {
            this.fanwenId = fanwenId;
            this.fanwenTitle = fanwenTitle;
            this.fanwenShareUrl = fanwenShareUrl;
            this.columnId = columnId;
            this.articleEnterMethod = articleEnterMethod;
        }
    }

    /**
     * 是否已经点过了
     */
    public static boolean exist(Content content) throws DbException {
        // Checks only the local TopDao record, which addTopDateByContent writes after a successful
        // add, not the server state. A DbException reaches the caller, and a null content throws
        // before the DAO is queried.
        TopDao dao = new TopDao();
        return dao.exist(content.toTop());
    }

    @SuppressWarnings("unused")
    public static void handleTopNoToast(Content content, final CallbackInterface callback) {
        if (content == null) {
            return;
        }
        try {
            TopDao dao = new TopDao();
            final Top top = content.toTop();
            // The request is sent only when no local record exists. When one exists, nothing
            // happens and the callback is never invoked.
            boolean exist = dao.exist(top);
            if (!exist) {
                addTopDateByContent(top, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    public static void handleTop(Content content, final CallbackInterface callback) {
        if (content == null) {
            return;
        }
        try {
            TopDao dao = new TopDao();
            final Top top = content.toTop();
            // The click is tracked before the duplicate check, so a tap on already-liked content
            // is still reported even though only a toast follows.
            clickTop(top);
            boolean exist = dao.exist(top);
            if (exist) {
                ToastUtils.showToast("已经点过点赞");
            } else {
                addTopDateByContent(top, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an add request and, on suc == 1, awards score for logged-in users, stores the Top
     * locally so exist() returns true afterwards, toasts, and reports success timing. There is no
     * cancel counterpart here; the local record is only ever added.
     */
    public static void addTopDateByContent(final Top top, final CallbackInterface callback) {

        try {
            // Taken before the request so clickTopSuccess can report the round-trip time. For
            // example, a send at 1000 ms with a response at 1350 ms reports 350.
            final long inTime = System.currentTimeMillis();
            Api.addTopDataByContent(
                    top.getContentType(),
                    top.getContentId(),
                    new Callback.CommonCallback<String>() {

                        @Override
                        public void onSuccess(String resultToast) {
                            try {
                                // getInt throws when "suc" is missing. The exception is caught
                                // below, so in that case neither a toast nor the callback runs.
                                JSONObject result = new JSONObject(resultToast);
                                int suc = result.getInt("suc");
                                //点赞成功
                                if (suc == 1) {
                                    if (User.getInstance().isLogined()) {
                                        //增加积分
                                        BaseApi.addUnifiedScore("dz",top.getContentType(), top.getContentId(),
                                                "", "点赞", null);
                                    }
                                    // Written only after the server confirms, so a failed or
                                    // unparsable response leaves no local record and a later
                                    // handleTop retries the request.
                                    TopDao topDao = new TopDao();
                                    topDao.addTop(top);

                                    ToastUtils.showToast("点赞成功");
                                    clickTopSuccess(top, true, inTime);
                                } else {
                                    ToastUtils.showToast("点赞失败");
                                }

                                // Runs for both outcomes of a parsed response, reporting true only
                                // when suc is 1.
                                if (callback != null) {
                                    callback.onComplete(suc == 1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // Network failure reports false, while cancellation and finish are
                            // left empty and never reach the callback.
                            if (callback != null) {
                                callback.onComplete(false);
                            }
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询点赞状态并绑定点击切换点赞
     * @param top               Top 对象
     * @param btn_haoping       点赞图标
     * @param tv_haoping_num    显示在点赞图标后面的数字
     * @param cZanStateCallback
     */
    public static void easyTop(final Top top, final ShineButton btn_haoping, final TextView tv_haoping_num, final ComZanStateCallback cZanStateCallback) {

        // The initial query sets the button and count from the server. The callback's first
        // argument is true here and false after a toggle, letting callers tell the initial load
        // from a user change.
        queryZanState(top, new ZanStateCallback() {
            @Override
            public void onComplete(boolean isSuccess, boolean isChecked, int count) {
                TopHandler.updateTopView(count, btn_haoping, tv_haoping_num, isChecked);
                if (cZanStateCallback != null) {
                    cZanStateCallback.onComplete(true, isChecked, count);
                }
            }

        });

        // One listener is shared by the icon and the count text, so tapping either toggles the
        // like.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                clickTop(top);

                // The server is queried again on every tap instead of trusting the button's
                // checked state. The add or cancel choice therefore follows the current server
                // state even if the view is stale.
                queryZanState(top, new ZanStateCallback() {
                    @Override
                    public void onComplete(boolean isSuccess, boolean isChecked, int count) {
                        // isSuccess is always true here because queryZanState invokes the callback
                        // only from a parsed success response. The choice therefore rests on
                        // isChecked alone.
                        if (isSuccess && isChecked) {
                            cancleZan(top, new AddCancleZanCallback() {

                                @Override
                                public void onComplete(boolean isSuccess, int count) {
                                    // The button is unchecked and the returned count shown
                                    // whatever isSuccess is. cancleZan passes suc == 1 as
                                    // isSuccess, but that value is not checked here.
                                    TopHandler.updateTopView(count, btn_haoping, tv_haoping_num, false);
                                    if (cZanStateCallback != null) {
                                        cZanStateCallback.onComplete(false, false, count);
                                    }

                                }
                            });
                        } else {
                            addZan(top, new AddCancleZanCallback() {

                                @Override
                                public void onComplete(boolean isSuccess, int count) {
                                    // addZan passes true whenever its response parses, so the
                                    // button is marked checked with the returned count even when
                                    // the server's suc is not 1.
                                    TopHandler.updateTopView(count, btn_haoping, tv_haoping_num, true);
                                    if (cZanStateCallback != null) {
                                        cZanStateCallback.onComplete(false, true, count);
                                    }
                                }
                            });
                        }
                        // Posted as soon as the query returns, before the add or cancel response
                        // arrives, and it carries the state from before the toggle. A liked item
                        // therefore yields an event with true while its cancel request is still in
                        // flight.
                        EventBus.getDefault().post(new VideoTopEvent(isChecked, top));
                    }
                });
                ClickTracker.trackViewOnClick(view);

            }
        };
        btn_haoping.setOnClickListener(onClickListener);
        tv_haoping_num.setOnClickListener(onClickListener);
    }

    /**
     *
     * @param context
     * @param top 点赞对象
     * @param likeClickImage 点赞图标
     * @param tv_haoping_num 点赞数量
     */
    public static void easyTopClick(final Context context,final Top top,final ImageView likeClickImage,final TextView tv_haoping_num,final ComZanStateCallback comZanStateCallback){
        // Unlike the easyTop variants, no listener is installed. The caller invokes this per tap,
        // and it tracks the click, queries the server, then sends the opposite of the current
        // state.
        clickTop(top);
        queryZanState(top, new ZanStateCallback() {
            @Override
            public void onComplete(boolean isSuccess, boolean isChecked, int count) {
                if (isSuccess && isChecked) {
                    cancleZan(top, new AddCancleZanCallback() {
                        @Override
                        public void onComplete(boolean isSuccess, int count) {
                            //更改图标和数量显示
                            TopHandler.updateTopView(context,top.getLikeType(), count, likeClickImage, tv_haoping_num, false);
                            if (comZanStateCallback != null) {
                                comZanStateCallback.onComplete(false, false, count);
                            }
                        }
                    });
                } else {
                    addZan(top, new AddCancleZanCallback() {
                        @Override
                        public void onComplete(boolean isSuccess, int count) {
                            TopHandler.updateTopView(context,top.getLikeType(), count, likeClickImage, tv_haoping_num, true);
                            if (comZanStateCallback != null) {
                                comZanStateCallback.onComplete(false, true, count);
                            }
                        }
                    });
                }
            }
        });
    }

    public static void easyTop(final Context context, final Top top, final ImageView btn_haoping, final TextView tv_haoping_num, final ComZanStateCallback cZanStateCallback) {
        // Delegates with no extra click listener.
        easyTop(context, top, btn_haoping, tv_haoping_num, cZanStateCallback, null);
    }

    public static void easyTop(final Context context,final Top top, final ImageView btn_haoping, final TextView tv_haoping_num, final ComZanStateCallback cZanStateCallback, View.OnClickListener onClickListener) {

        //刷新点赞的UI
        queryZanState(top, new ZanStateCallback() {
            @Override
            public void onComplete(boolean isSuccess, boolean isChecked, int count) {
                TopHandler.updateTopView(context,top.getLikeType(),count, btn_haoping, tv_haoping_num, isChecked);
                if (cZanStateCallback != null) {
                    cZanStateCallback.onComplete(true, isChecked, count);
                }
            }

        });
        View.OnClickListener onClickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The caller's listener runs first, before tracking and the state query, so its
                // side effects happen even if the query later fails.
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                clickTop(top);

                queryZanState(top, new ZanStateCallback() {
                    @Override
                    public void onComplete(boolean isSuccess, boolean isChecked, int count) {
                        if (isSuccess && isChecked) {
                            cancleZan(top, new AddCancleZanCallback() {

                                @Override
                                public void onComplete(boolean isSuccess, int count) {
                                    TopHandler.updateTopView(context,top.getLikeType(), count, btn_haoping, tv_haoping_num, false);
                                    if (cZanStateCallback != null) {
                                        cZanStateCallback.onComplete(false, false, count);
                                    }

                                }
                            });
                        } else {
                            addZan(top, new AddCancleZanCallback() {

                                @Override
                                public void onComplete(boolean isSuccess, int count) {
                                    TopHandler.updateTopView(context,top.getLikeType(), count, btn_haoping, tv_haoping_num, true);
                                    if (cZanStateCallback != null) {
                                        cZanStateCallback.onComplete(false, true, count);
                                    }
                                }
                            });
                        }
                        // As in the ShineButton variant, this event carries the state queried
                        // before the toggle and is posted before the add or cancel response.
                        EventBus.getDefault().post(new VideoTopEvent(isChecked, top));
                    }
                });
                ClickTracker.trackViewOnClick(view);

            }
        };
        btn_haoping.setOnClickListener(onClickListener1);
        tv_haoping_num.setOnClickListener(onClickListener1);
    }

    /**
     * 获取点赞的类型的文字显示内容
     * @param likeType
     * @return
     */
    public static String parseLikeTypeText(String likeType){
        // Falls back to the default label for null or any code outside the three groups. The
        // "091"/"092"/"093" branch yields the same text as that fallback.
        String tmpText = "点赞";
        // Each label covers a group of three codes that share a text but differ in icon set in
        // parseLikeTypeImage.
        if ("101".equals(likeType) || "102".equals(likeType) || "103".equals(likeType)) {
            tmpText = "蜡烛";
        }else if ("111".equals(likeType) || "112".equals(likeType) || "113".equals(likeType)) {
            tmpText = "祈福";
        }else if ("091".equals(likeType) || "092".equals(likeType)|| "093".equals(likeType)) {
            tmpText = "点赞";
        }
        return tmpText;
    }

    /**
     * Overwritten by each queryZanState success and read only inside that callback. Concurrent
     * queries for different content share it, so its value reflects whichever response arrived
     * last.
     */
    private static int userLikes;

    /**
     * Returns a resource id for the codes listed, and null for any other code, including null.
     * Callers treat null as a signal to use their own fallback: remote icons in updateTopView, a
     * fixed drawable in updateTopViewImageText.
     */
    public static Integer parseLikeTypeImage(String likeType,boolean isZan){
        // The "10x", "11x" and "09x" families each map the first code to mipmap icons and the
        // second and third to detail-page drawables. The third code differs from the second only
        // in its unliked icon.
        if ("101".equals(likeType)) {
            return isZan ? R.mipmap.common_ic_lazhu_checked_new : R.mipmap.common_ic_lazhu_normal_new;
        }else if ("111".equals(likeType)) {
            return isZan ? R.mipmap.common_ic_qifu_checked_new: R.mipmap.common_ic_qifu_normal_new;
        }else if ("091".equals(likeType)) {
            return isZan ? R.mipmap.common_ic_praise_checked_new: R.mipmap.common_ic_praise_normal_new;
        }else if ("102".equals(likeType)) {
            return isZan ? R.drawable.ic_news_detail_bottom_lazhu_checked : R.drawable.ic_news_detail_bottom_lazhu;
        }else if ("112".equals(likeType)) {
            return isZan ? R.drawable.ic_news_detail_bottom_qifu_checked : R.drawable.ic_news_detail_bottom_qifu;
        }else if ("092".equals(likeType)) {
            return isZan ? R.drawable.ic_news_detail_bottom_like_checked : R.drawable.ic_news_detail_bottom_like;
        }else if ("103".equals(likeType)) {
            return isZan ? R.drawable.ic_news_detail_bottom_lazhu_checked : R.drawable.ic_news_detail_bottom_black_lazhu;
        }else if ("113".equals(likeType)) {
            return isZan ? R.drawable.ic_news_detail_bottom_qifu_checked : R.drawable.ic_news_detail_bottom_black_qifu;
        }else if ("093".equals(likeType)) {
            return isZan ? R.drawable.ic_news_detail_bottom_like_checked : R.drawable.ic_news_detail_bottom_black_like;
        }else if ("999".equals(likeType)) {
            return isZan ? R.drawable.ic_related_like_checked : R.drawable.ic_related_like_normal;
        }else if ("998".equals(likeType)) { //短视频的点赞图标
            return isZan ? R.drawable.ic_short_video_like_checked : R.drawable.ic_short_video_like_normal;
        }else if ("997".equals(likeType)) { //直播的点赞图标
            return isZan ? R.drawable.ic_live_black_like_checked : R.drawable.ic_live_black_like_normal;
        } else if ("1000".equals(likeType)) { //记者点赞图标
            return isZan ? R.drawable.ic_reporter_like_checked : R.drawable.ic_reporter_like_normal;
        }
        return null;
    }

    /**
     * 点赞点击
     * @param top
     */
    public static void clickTop(Top top){
        // Reports the tap with the Top's identifying fields and a fixed 0L in the seventh
        // argument. It runs for every toggle attempt, before the outcome is known.
        TJAppProviderImplWrap.getInstance().QianChuanClickSupportHelp(
                top.getId(),
                top.getTitle(),
                top.getContentType(),
                top.getContentId(),
                top.getMemberId(),
                top.getMemberName(),
                0L,
                top.getChannelName(),
                top.getFromFlag());
    }

    /**
     * 点赞成功埋点
     * @param top
     * @param status
     * @param inTime
     */
    private static void clickTopSuccess(Top top, boolean status, long inTime) {
        // Only the true case is reported. addZan passes suc == 1, so a failed add produces no
        // success event.
        if (status) {
            Log.i("ssss","hinaDataUp: "+top.getId());
            long duration = System.currentTimeMillis() - inTime;
            // Without a registered context, the fanwen id falls back to the Top's own id and all
            // text fields to empty strings, so the helper never receives nulls from this branch.
            FanwenContext ctx = FANWEN_CONTEXTS.get(top);
            QianChuanBPHelper.supportSuccess(top.getChannelName(), top.getContentType(),
                    top.getId(), top.getMemberId(),top.getMemberName(), duration, "普通",
                    top.getChannelName(), top.getFromFlag(),
                    ctx == null ? top.getId() : ctx.fanwenId,
                    ctx == null ? "" : ctx.fanwenTitle,
                    ctx == null ? "" : ctx.fanwenShareUrl,
                    ctx == null ? "" : ctx.columnId,
                    ctx == null ? "" : ctx.articleEnterMethod);
        }
    }


    /**
     * 更新 ui
     *
     * @param count
     * @param btn_collect
     * @param btn_hei
     */
    public static void updateTopView(final Context context, final String likeType, int count, final ImageView btn_collect, TextView btn_hei, boolean isCollect) {
        // A null image view skips icon work entirely, so callers may pass only a count view.
        if (btn_collect != null) {

            // Known codes take a bundled resource. For example "102" with isCollect true resolves
            // to ic_news_detail_bottom_lazhu_checked without reaching the switch.
            Integer likeTypeImage = parseLikeTypeImage(likeType, isCollect);
            if (likeTypeImage != null) {
                btn_collect.setImageResource(likeTypeImage);
            }else{
                // Codes not mapped by parseLikeTypeImage land here. A null likeType takes the
                // default case.
                switch (likeType == null ? "" : likeType) {
                    // "12" is the only fallback code with bundled drawables. The others load
                    // images from config URLs.
                    case "12" :
                        if (isCollect) {
                            btn_collect.setImageResource(R.drawable.ic_baoliao_praise_checked);
                        } else {
                            btn_collect.setImageResource(R.drawable.ic_baoliao_praise_normal);
                        }
                        break;
                    case "11" :
                        // URLs come from ConfigKeep with an empty default, so if the key was never
                        // stored Glide is given an empty string and no icon from config appears.
                        String normalUrl2 = ConfigKeep.getString("topIconUrlNormal2", "");
                        String pressUrl2 = ConfigKeep.getString("topIconUrlPress2", "");
                        Glide.with(btn_collect.getContext())
                                .load(isCollect ? pressUrl2 : normalUrl2)
                                .into(btn_collect);
                        break;
                    case "10" :
                        String normalUrl1 = ConfigKeep.getString("topIconUrlNormal1", "");
                        String pressUrl1 = ConfigKeep.getString("topIconUrlPress1", "");
                        Glide.with(btn_collect.getContext())
                                .load(isCollect ? pressUrl1 : normalUrl1)
                                .into(btn_collect);
                        break;
                    case "09" :
                        String normalUrl = ConfigKeep.getString("topIconUrlNormal", "");
                        String pressUrl = ConfigKeep.getString("topIconUrlPress", "");
                        Glide.with(btn_collect.getContext())
                                .load(isCollect ? pressUrl : normalUrl)
                                .into(btn_collect);
                        break;
                    // Any other code, including null, uses the same keys as "09".
                    default:
                        String normalUrl11 = ConfigKeep.getString("topIconUrlNormal", "");
                        String pressUrl11 = ConfigKeep.getString("topIconUrlPress", "");
                        Glide.with(btn_collect.getContext())
                                .load(isCollect ? pressUrl11 : normalUrl11)
                                .into(btn_collect);
                }
            }
        }

        if (btn_hei != null) {
            // Negative counts are clamped before display, so -3 behaves exactly like 0.
            count = count < 0 ? 0 : count;
            // For "997" the count stays visible even at zero, so it shows "0". All other types
            // hide the count view when it is zero.
            if (TextUtils.equals("997", likeType)) {
                btn_hei.setVisibility(View.VISIBLE);
            }else{
                if (count == 0) {
                    btn_hei.setVisibility(View.GONE);
                } else {
                    btn_hei.setVisibility(View.VISIBLE);
                }
            }
            // Counts above 999 are capped in the label, so 1500 shows "999+" and 999 shows "999".
            if (count > 999) {
                btn_hei.setText(String.valueOf("999+"));
            } else {
                btn_hei.setText(String.format("%d",count));
            }
        }
    }

    /**
     * 更新 ui
     *
     * @param count
     * @param btn_collect
     * @param btn_hei
     */
    public static void updateTopView(int count, final ShineButton btn_collect, TextView btn_hei, boolean isCollect) {
        // No null checks here, unlike the ImageView overload, so both views must be non-null.
        btn_collect.setChecked(isCollect);

        String str = String.valueOf(count);
        // Zero or negative counts show the text label instead of a number, so the view is never
        // hidden. 1500 becomes "999+".
        if (count <= 0) {
            str = "点赞";
        }
        if (count > 999) {
            str = "999+";
        }
        btn_hei.setText(str);

    }

    /**
     * 更新评论数量
     * @param count
     * @param comment_count_textview
     */
    public static void easyCommentTop(int count, TextView comment_count_textview) {
        // Zero uses INVISIBLE, which keeps the view's layout space, and clears the text. A
        // negative count takes the else branch and is shown as-is, for example "-2".
        if (count == 0) {
            comment_count_textview.setVisibility(View.INVISIBLE);
            comment_count_textview.setText("");
        } else {
            comment_count_textview.setVisibility(View.VISIBLE);
            if (count > 999) {
                String str = "999+";
                comment_count_textview.setText(str);
            } else {
                comment_count_textview.setText(String.valueOf(count));
            }

        }
    }

    /**
     * 更新评论数量
     * @param count
     * @param comment_count_textview
     */
    public static void easyComment(int count, TextView comment_count_textview) {
        // Unlike easyCommentTop, zero shows a text label instead of hiding the view.
        if (count == 0) {
            comment_count_textview.setText("评论");
        }
        else if (count > 999) {
            String str = "999+";
            comment_count_textview.setText(str);
        } else {
            comment_count_textview.setText("" + count);
        }
    }

    /**
     * 查询点赞状态
     * @param top
     * @param zanStateCallback
     */
    public static void queryZanState(Top top, final ZanStateCallback zanStateCallback) {
        // Runs asynchronously. Only a parsed success reaches zanStateCallback, so on network
        // error, cancellation or a missing "userLikes" or "topCount" key the caller is never
        // notified and its views keep their previous state.
        Api.setWhetherZan(top.getContentType(),top.getContentId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The reply goes through JsonParser.filterData before the fields are read,
                    // whereas the add and cancel handlers parse the raw body directly.
                    JSONObject jsonObject = JsonParser.filterData(result);
                    userLikes=jsonObject.getInt("userLikes");
                    int topCount= jsonObject.getInt("topCount");
                    // commentCount is optional and defaults to 0. Only a ShortVideoStateCallback
                    // receives it, through the four-argument onComplete.
                    int commentCount = jsonObject.optInt("commentCount", 0);
                    if (zanStateCallback instanceof ShortVideoStateCallback) {
                        ((ShortVideoStateCallback)zanStateCallback).onComplete(true, userLikes==1, topCount, commentCount);
                    } else {
                        // userLikes equal to 1 means liked, and any other value counts as not
                        // liked.
                        zanStateCallback.onComplete(true, userLikes==1, topCount);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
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

    /**
     * 添加点赞
     *
     * @param top
     * @param addCancleZanCallback
     */
    public static void addZan(final Top top, final AddCancleZanCallback addCancleZanCallback) {
        // Start time for the duration reported by clickTopSuccess.
        final long inTime = System.currentTimeMillis();
        Api.addTopDataByContent(top.getContentType(),
                top.getContentId(), new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String in) {
                        try {
                            JSONObject object = new JSONObject(in);
                            int suc = object.getInt("suc");
                            // Score is awarded only for a confirmed add by a logged-in user, with
                            // the same arguments as the other add paths.
                            if (suc == 1 && User.getInstance().isLogined()) {
                                //增加积分
                                BaseApi.addUnifiedScore("dz", top.getContentType(),top.getContentId(),"","点赞",null);
                            }
                            // "data" is read as a string and parsed again, so it must be a JSON
                            // object or its string form. If it is absent or not an object, the
                            // exception is caught and the callback never runs.
                            String data = object.getString("data");
                            JSONObject dataObject = new JSONObject(data);
                            // optInt yields 0 when "topCount" is missing, and that 0 is passed on
                            // as the new count.
                            int newState = dataObject.optInt("topCount");
                            if (addCancleZanCallback != null) {
                                // isSuccess is true whenever the response parsed, regardless of
                                // suc. Callers that need the server verdict cannot get it from
                                // this flag.
                                addCancleZanCallback.onComplete(true, newState);
                            }
                            // Runs after the UI callback, so the callback sees the new count
                            // before analytics are sent. It reports only when suc is 1.
                            clickTopSuccess(top, suc == 1, inTime);
                        } catch (Exception e) {
                            e.printStackTrace();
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

    /**
     * 取消 赞
     * @param top
     * @param addCancleZanCallback
     */
    public static void cancleZan(final Top top, final AddCancleZanCallback addCancleZanCallback) {

        try {
            final long inTime = System.currentTimeMillis();

            // The whole request is wrapped in a Throwable catch, so a failure while building the
            // call, for example a null top, is printed instead of thrown.
            Api.deleteTopDataByContent(top.getContentType(),
                    top.getContentId(), new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {

                                JSONObject json = new JSONObject(result);
                                int suc = json.getInt("suc");
                                // As in addZan, "data" must parse as an object before suc is acted
                                // on, so a failed response without an object body skips both
                                // tracking and the callback.
                                String data = json.getString("data");
                                JSONObject dataObject = new JSONObject(data);
                                int newState= dataObject.optInt("topCount");
                                if (suc == 1) {

                                    FanwenContext ctx = FANWEN_CONTEXTS.get(top);
                                    // The duration is measured from inTime, unlike
                                    // cancelTopImageText, which passes 0L. Context fallbacks match
                                    // clickTopSuccess.
                                    QianChuanBPHelper.supportCancelSuccess(top.getChannelName(), top.getContentType(),
                                            top.getId(), top.getMemberId(), top.getMemberName(),
                                            System.currentTimeMillis() - inTime, top.getChannelName(), top.getFromFlag(),
                                            ctx == null ? top.getId() : ctx.fanwenId,
                                            ctx == null ? "" : ctx.fanwenTitle,
                                            ctx == null ? "" : ctx.fanwenShareUrl,
                                            ctx == null ? "" : ctx.columnId,
                                            ctx == null ? "" : ctx.articleEnterMethod);
                                }

                                if (addCancleZanCallback != null) {
                                    // Here isSuccess reflects the server's suc, unlike addZan.
                                    addCancleZanCallback.onComplete(suc == 1, newState);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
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
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The first argument is true for a state query and false after an add or cancel. topped is the
     * resulting or queried like state.
     */
    public interface OnTopCompletedCallback {
        void onCompleted(boolean success,boolean topped, int topCount);
    }

    /**
     * Image-text add path: callback and ContentTopChangedEvent fire only when suc is 1 and "data"
     * is an object. Any other outcome, including exceptions and network errors, is silent.
     */
    public static void addTopImageText(final Top top, final OnTopCompletedCallback callback) {
        final long inTime = System.currentTimeMillis();
        Api.addTopDataByContent(top.getContentType(),
                top.getContentId(), new SimpleCommonCallback() {
                    @Override
                    public void onSuccess(String in) {
                        JSONObject json;
                        try {
                            json = new JSONObject(in);
                            int resultStatus = json.getInt("suc");
                            if (resultStatus == 1) {
                                if (User.getInstance().isLogined()) {
                                    //增加积分
                                    BaseApi.addUnifiedScore("dz", top.getContentType(),top.getContentId(),"","点赞",null);
                                }

                                clickTopSuccess(top, true, inTime);

                                // optJSONObject returns null for a missing or non-object "data".
                                // In that case score and success tracking still happen but no
                                // count is reported.
                                org.json.JSONObject data = json.optJSONObject("data");
                                if (data != null) {
                                    int topCount = data.optInt("topCount", 0);

                                    if (callback != null) {
                                        // success is false because this reports a toggle result
                                        // rather than a query, as in OnTopCompletedCallback.
                                        callback.onCompleted(false,true, topCount);
                                    }

                                    // Broadcast after the direct callback so other screens showing
                                    // the same content can update their count.
                                    EventBus.getDefault().post(new ContentTopChangedEvent(top, true, topCount));
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                });
    }

    /**
     * Mirrors addTopImageText for removal. Cancel tracking is sent with 0L duration because no
     * start time is taken on this path.
     */
    public static void cancelTopImageText(final Top top, final OnTopCompletedCallback callback) {
        Api.deleteTopDataByContent(top.getContentType(),top.getContentId(), new SimpleCommonCallback() {

            @Override
            public void onSuccess(String result) {
                JSONObject json = null;
                try {
                    json = new JSONObject(result);
                    int resultStatus = json.getInt("suc");
                    if (resultStatus == 1) {
                        FanwenContext ctx = FANWEN_CONTEXTS.get(top);
                        QianChuanBPHelper.supportCancelSuccess(top.getChannelName(), top.getContentType(),
                                top.getId(), top.getMemberId(), top.getMemberName(),
                                0L, top.getChannelName(), top.getFromFlag(),
                                ctx == null ? top.getId() : ctx.fanwenId,
                                ctx == null ? "" : ctx.fanwenTitle,
                                ctx == null ? "" : ctx.fanwenShareUrl,
                                ctx == null ? "" : ctx.columnId,
                                ctx == null ? "" : ctx.articleEnterMethod);

                        org.json.JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            int topCount = data.optInt("topCount", 0);
                            if (callback != null) {
                                // topped is false because the like was just removed.
                                callback.onCompleted(false, false, topCount);
                            }
                            EventBus.getDefault().post(new ContentTopChangedEvent(top, false, topCount));
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Empty base so the image-text paths override only onSuccess, leaving errors, cancellation and
     * finish ignored.
     */
    private static class SimpleCommonCallback implements Callback.CommonCallback<String> {
        @Override
        public void onSuccess(String result) {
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
    }

    /**
     * Query used by the image-text paths. It reports success true, and only on a parsed response
     * with both keys present. It does not touch the shared userLikes field.
     */
    private static void queryTopImageText(final Top top, final OnTopCompletedCallback callback){
        Api.setWhetherZan(top.getContentType(),top.getContentId(), new SimpleCommonCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JsonParser.filterData(result);
                    int userLikes = jsonObject.getInt("userLikes");
                    int topCount = jsonObject.getInt("topCount");

                    if (callback != null) {
                        callback.onCompleted(true, userLikes == 1, topCount);
                    }

                } catch (JSONException e) {
                }
            }
        });
    }

    public static void easyTopImageText(final Top top, final OnTopCompletedCallback callback) {
        // Loads the current state only and installs no listener, so callers wire taps to
        // toggleTopImageText themselves.
        queryTopImageText(top, callback);
    }

    /**
     * Queries first and sends the opposite request. If the query fails, nothing is sent and the
     * callback is never invoked.
     */
    public static void toggleTopImageText(final Top top, final OnTopCompletedCallback callback) {
        queryTopImageText(top, new OnTopCompletedCallback() {
            @Override
            public void onCompleted(boolean success, boolean topped, int topCount) {
                // success is not checked, but it is always true when queryTopImageText calls back.
                if (topped) {
                    cancelTopImageText(top, callback);
                } else {
                    addTopImageText(top, callback);
                }
            }
        });
    }

    public static void updateTopViewImageText(final String likeType, boolean liked, int count, ImageView imageView, TextView textView) {
        Integer likeTypeImage = parseLikeTypeImage(likeType, liked);
        // Unknown codes fall back to the default detail like drawable instead of config-driven
        // remote icons.
        if (likeTypeImage == null) {
            imageView.setImageResource(liked ? R.drawable.ic_news_detail_bottom_like_checked : R.drawable.ic_news_detail_bottom_like);
        }else{
            imageView.setImageResource(likeTypeImage);
        }
        // The count text goes through formatImageTextTopCount, so zero shows the type's label and
        // large counts are abbreviated.
        textView.setText(formatImageTextTopCount(likeType, count));
    }

    /**
     * 获取点赞显示内容
     * @param count
     * @return
     */
    private static String formatImageTextTopCount(String likeType, int count) {
        // Zero or below returns the type label, so a "101" item with no likes shows that group's
        // text instead of a number.
        if (count <= 0) {
            return parseLikeTypeText(likeType);
        } else if (count <= 10000) {
            return String.valueOf(count);
        } else {
            // Above 10000 the count is scaled. For example 25000 becomes 2.5f, formatted by
            // StringUtils.formatFloat and followed by "w".
            float num = count * 1.0f / 10000;
            return String.format("%sw", StringUtils.formatFloat(num));
        }
    }

    public static void easyShortVideoTop(final View view, final Top top, final LikeWebpView likeWebpView, final TextView likeCountView,
                                         final ShortVideoComZanStateCallback shortVideoZanStateCallback) {
        // Passing a ShortVideoStateCallback makes queryZanState use its four-argument path, so the
        // comment count reaches the caller on the initial load.
        queryZanState(top, new ShortVideoStateCallback() {
            @Override
            public void onComplete(boolean isSuccess, boolean isLiked, int count, int commentCount) {
                TopHandler.updateTopViewShortVideo(top.getLikeType(), isLiked, count, likeWebpView, likeCountView);
                if (shortVideoZanStateCallback != null) {
                    shortVideoZanStateCallback.onComplete(true, isLiked, count, commentCount);
                }
            }
        });

        // The toggle follows the view's new checked state instead of re-querying the server,
        // unlike the easyTop variants. isChecked true sends an add, false sends a cancel.
        likeWebpView.setOnCheckStateChangeListener(new LikeWebpView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View curView, boolean isChecked) {
                clickTop(top);
                if (isChecked) {
                    TopHandler.addZan(top, new AddCancleZanCallback() {
                        @Override
                        public void onComplete(boolean isSuccess, int newCount) {
                            TopHandler.updateTopViewShortVideo(top.getLikeType(), true, newCount, likeWebpView, likeCountView);
                            if (shortVideoZanStateCallback != null) {
                                // Toggle callbacks pass 0 as the comment count because add and
                                // cancel responses carry none.
                                shortVideoZanStateCallback.onComplete(false, true, newCount, 0);
                            }
                            // The event is posted from the add response, after the view update,
                            // with the server's new count.
                            EventBus.getDefault().post(new ContentTopChangedEvent(top, true, newCount));
                        }
                    });
                } else {
                    TopHandler.cancleZan(top, new AddCancleZanCallback() {
                        @Override
                        public void onComplete(boolean isSuccess, int newCount) {
                            TopHandler.updateTopViewShortVideo(top.getLikeType(), false, newCount, likeWebpView, likeCountView);
                            if (shortVideoZanStateCallback != null) {
                                shortVideoZanStateCallback.onComplete(false, false, newCount, 0);
                            }
                            EventBus.getDefault().post(new ContentTopChangedEvent(top, false, newCount));
                        }
                    });
                }
            }
        });
        // This listener only tracks the tap. The like toggle itself runs through the check-state
        // listener above.
        likeWebpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackViewOnClick(v);
            }
        });
        // The count text and the outer container forward taps to likeWebpView.performClick, so
        // tapping either runs the same toggle as tapping the icon.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeWebpView.performClick();
                ClickTracker.trackViewOnClick(v);
            }
        };
        likeCountView.setOnClickListener(onClickListener);
        view.setOnClickListener(onClickListener);
    }

    private static void updateTopViewShortVideo(final String likeType ,boolean isZan, int count, LikeWebpView likeWebpView, TextView likeCountView) {
        // The checked state is set directly from the server result. Count text follows the same
        // formatting as the image-text views, including the "w" abbreviation above 10000.
        likeWebpView.setChecked(isZan);
        likeCountView.setText(formatImageTextTopCount(likeType, count));
    }
}
