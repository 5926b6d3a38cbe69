/*
 * Route-registered TJShareProvider exposed under RoutePath.TJ_SHARE. It opens the poster screen by
 * packing the bean and start page into the extras TJShareCardActivity reads. It records shares by
 * forwarding to ShareHandler with no callback.
 */
package com.tj.tjshare;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjshare.TJShareProvider;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;

@Route(path = RoutePath.TJ_SHARE)
public class TJShareImpl implements TJShareProvider {
    @Override
    public void launchNewsCardActivity(Context context, ShareCardBean shareCardBean) {
        // Starts on the first card page.
        launchNewsCardActivity(context, shareCardBean, 0);
    }

    @Override
    public void launchNewsCardActivity(Context context, ShareCardBean shareCardBean, int position) {
        Intent intent = new Intent(context, TJShareCardActivity.class);
        intent.putExtra(TJShareCardActivity.INTENT_KEY_BEAN, shareCardBean);
        intent.putExtra(TJShareCardActivity.INTENT_KEY_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    public void addShareCount(ShareEnum shareEnum, int contentId, int contentType) {
        // ShareHandler drops non-positive content ids and unmatched platforms, and no result comes
        // back to the caller.
        ShareHandler.addShareDataByContent(shareEnum, contentId, contentType, null);
    }

    /**
     * Nothing to set up; this provider keeps no state.
     */
    @Override
    public void init(Context context) {

    }
}
