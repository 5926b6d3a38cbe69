/*
 * Gives callers one process-wide entry point to the media subscription module's provider. The
 * lazily created singleton asks ARouter to inject its provider field from the
 * "/tjmediasub/meidasub" route when first built, and every method then forwards to that provider.
 * The two fragment getters fall back to an empty fragment when the provider is null. The other
 * methods wrap the call in try/catch, so a missing provider or a failing call only prints a stack
 * trace: a launch then does nothing and the holder getter returns null.
 */
package com.tj.tjbase.route.tjmediasub.wrap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.base.JBaseEmptyFragment;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.tjmediasub.TJMediaSubProvider;

public class TJMediaSubProviderImplWrap {

    /**
     * Private so the holder is the only creator; injection runs once here, so the provider field
     * is fixed at the first getInstance call.
     */
    private TJMediaSubProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    /**
     * Set by the injector through the route path; package-private so the injector class in the
     * same package can assign it.
     */
    @Autowired(name = "/tjmediasub/meidasub")
    TJMediaSubProvider tjMediaSubProvider;

    public static TJMediaSubProviderImplWrap getInstance(){
        return TJMediaSubProviderImplWrapHolder.instance;
    }


    /**
     * The JVM initialises this holder class on its first use in getInstance, which gives lazy,
     * thread-safe creation without locking.
     */
    private static final class TJMediaSubProviderImplWrapHolder{
        private static final TJMediaSubProviderImplWrap instance=new TJMediaSubProviderImplWrap();
    }


    /**
     * 返回媒体号首页 Fragment，无实现时返回空 Fragment
     */
    public Fragment getMediaHomeFragment(Context context) {
        // Null when the route did not resolve; a JBaseEmptyFragment is then returned, so a missing
        // provider never surfaces as null here.
        if (tjMediaSubProvider != null) {
            return tjMediaSubProvider.getMediaHomeFragment(context);
        }
        return new JBaseEmptyFragment();
    }

    /**
     * 返回媒体号关注页 Fragment，无实现时返回空 Fragment
     */
    public Fragment getMediaHomeAttentionFragment(Context context){
        if (tjMediaSubProvider != null) {
            return tjMediaSubProvider.getMediaHomeAttentionFragment(context);
        }
        return new JBaseEmptyFragment();
    }

    public void launchMySubscribeActivity(Context context) {
        try {
            tjMediaSubProvider.launchMySubscribeActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Convenience overload that passes 0 as parentId; for example, launchMediaDetailActivity(ctx,
     * 12) forwards (ctx, 12, 0).
     */
    public void launchMediaDetailActivity(Context context, int collectId) {
        try {
            tjMediaSubProvider.launchMediaDetailActivity(context,collectId,0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void launchMediaDetailActivity(Context context, int collectId,int parentId) {
        try {
            tjMediaSubProvider.launchMediaDetailActivity(context,collectId,parentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchMediaMoreSubActivity(Context context) {
        try {
            tjMediaSubProvider.launchMediaMoreSubActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void launchNewsDetailActivity(Context context, BaseContent newsBean) {
        try {
            tjMediaSubProvider.launchNewsDetailActivity(context, newsBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void launchMediaSubHomeActivity(Context context,String mediaId) {
        try {
            tjMediaSubProvider.launchMediaSubHomeActivity(context,mediaId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void launchMediaMyLamActivity(Context context) {
        try {
            tjMediaSubProvider.launchMediaMyLamActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void launchMediaLeavingMessageActivity(Context context, int collectId, String collectName,String cover) {
        try {
            tjMediaSubProvider.launchMediaLeavingMessageActivity(context,collectId,collectName,cover);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public RecyclerView.ViewHolder getNewsListMediaRecommendHolder(LayoutInflater inflater, ViewGroup parent) {
        try {
            return tjMediaSubProvider.getNewsListMediaRecommendHolder(inflater, parent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the provider is null or throws, so callers must handle a null holder.
        return null;
    }



    public void launchMediaMessageBoardActivity(Context context, int collectId, String collectName, String cover) {
        try {
            tjMediaSubProvider.launchMediaMessageBoardActivity(context,collectId,collectName,cover);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
