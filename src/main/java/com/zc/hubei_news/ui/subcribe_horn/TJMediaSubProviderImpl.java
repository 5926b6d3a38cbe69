/*
 * Implements the media-subscription provider interface and is registered with ARouter under
 * RoutePath.TJ_MEDIASUB, so other modules look it up by path. Most launch methods build an Intent
 * for a local screen and pass it through the static startActivity helper. Media and content detail
 * requests are handed to OpenHandler or to the app provider wrapper. Three methods, init included,
 * have empty bodies. The fragment and view-holder getters return a new instance on every call.
 */
package com.zc.hubei_news.ui.subcribe_horn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.TJMediaSubProvider;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MediaDetailActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.NewMySubMediaActivity;
import com.zc.hubei_news.ui.subcribe_horn.fragments.SubcriceHornFragment;
import com.zc.hubei_news.ui.subcribe_horn.fragments.SubcriceHornMainFragment;
import com.zc.hubei_news.ui.subcribe_horn.viewHolder.RecommendMediaSubViewHolder;

/**
 * 自媒体号（订阅）组件：我的订阅、媒体号主页、更多媒体号等页面的入口
 */
@Route(path = RoutePath.TJ_MEDIASUB)
public class TJMediaSubProviderImpl implements TJMediaSubProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void launchMySubscribeActivity(Context context) {
        // Goes through the helper, so this works from a non-Activity context as well.
        startActivity(context, new Intent(context, NewMySubMediaActivity.class));
    }

    @Override
    public void launchMediaDetailActivity(Context context, int collectId, int parentId) {
        OpenHandler.openMediaDetail(context, collectId);
    }

    @Override
    public void launchMediaMoreSubActivity(Context context) {
        startActivity(context, new Intent(context, MediaCategoryActivity.class));
    }

    @Override
    public void launchNewsDetailActivity(Context context, BaseContent baseContent) {
        // Hands the whole content object to the app provider wrapper singleton instead of choosing
        // a screen here.
        TJAppProviderImplWrap.getInstance().handleOpenContent(context, baseContent);
    }

    @Override
    public void launchMediaSubHomeActivity(Context context, String mediaId) {
        Intent intent = new Intent(context, MediaDetailActivity.class);
        // mediaId must be a decimal integer string. Null or any other text makes parseInt throw
        // NumberFormatException before any screen opens. For example, "42" puts extra id = 42.
        intent.putExtra("id", Integer.parseInt(mediaId));
        startActivity(context, intent);
    }

    /**
     * 我的监督：本应用没有这个页面
     */
    @Override
    public void launchMediaMyLamActivity(Context context) {

    }

    /**
     * 我要留言：与媒体号主页的留言按钮一样，打开爆料发布页
     */
    @Override
    public void launchMediaLeavingMessageActivity(Context context, int collectId, String collectName, String cover) {
        // Opens the publish screen with no extras attached to the Intent.
        startActivity(context, new Intent(context, PublishBaoLiaoActivity.class));
    }

    /**
     * 留言板：本应用没有这个页面
     */
    @Override
    public void launchMediaMessageBoardActivity(Context context, int collectId, String collectName, String cover) {

    }

    @Override
    public RecyclerView.ViewHolder getNewsListMediaRecommendHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot false because the RecyclerView attaches holder views itself.
        // The holder receives the parent's context.
        return new RecommendMediaSubViewHolder(parent.getContext(), inflater.inflate(R.layout.home_media_top_recommend_sub_list, parent, false));
    }

    @Override
    public Fragment getMediaHomeFragment(Context context) {
        // Returns a new fragment on every call, so callers must keep the instance if they want to
        // reuse it.
        return new SubcriceHornMainFragment();
    }

    @Override
    public Fragment getMediaHomeAttentionFragment(Context context) {
        return new SubcriceHornFragment();
    }

    /**
     * Starting an activity from a non-Activity context, such as the application context, needs
     * FLAG_ACTIVITY_NEW_TASK. With an Activity context, the new screen joins that activity's task.
     */
    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
