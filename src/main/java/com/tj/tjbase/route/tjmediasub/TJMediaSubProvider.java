package com.tj.tjbase.route.tjmediasub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.IBaseProvider;

/**
 * Contract for the media subscription module. TJMediaSubProviderImplWrap looks it up by the route
 * path /tjmediasub/meidasub.
 */
public interface TJMediaSubProvider extends IBaseProvider {
    void launchMySubscribeActivity(Context context);

    /**
     * 详情
     * @param context
     * @param collectId
     */
    void launchMediaDetailActivity(Context context, int collectId,int parentId);

    /**
     * 更多
     * @param context
     */
    void launchMediaMoreSubActivity(Context context);

    /**
     * 资讯详情
     * @param baseContent
     */
    void launchNewsDetailActivity(Context context, BaseContent baseContent);

    /**
     * 媒体主页
     * @param mediaId
     */
    void launchMediaSubHomeActivity(Context context,String mediaId);

    /**
     * 我的监督
     * @param context
     */
    void launchMediaMyLamActivity(Context context);

    /**
     * 我要留言
     * @param context
     * @param collectId
     */
    void launchMediaLeavingMessageActivity(Context context, int collectId, String collectName,String cover);

    /**
     * 留言板
     * @param context
     * @param collectId
     */
    void launchMediaMessageBoardActivity(Context context, int collectId, String collectName, String cover);



    /**
     * 获取 资讯列表 媒体号推荐 holder
     */
    RecyclerView.ViewHolder getNewsListMediaRecommendHolder(LayoutInflater inflater, ViewGroup parent);

    /**
     * Media home page fragment. When no implementation is found, the wrapper returns an empty
     * fragment instead.
     */
    Fragment getMediaHomeFragment(Context context);

    /**
     * Media attention page fragment, with the same empty-fragment fallback in the wrapper.
     */
    Fragment getMediaHomeAttentionFragment(Context context);
}
