/*
 * Declares the share module's routed contract: open a news card screen from a ShareCardBean,
 * optionally with a model type, and record a share count for an id and type.
 */
package com.tj.tjbase.route.tjshare;

import android.content.Context;

import com.tj.basesharelibrary.ShareEnum;
import com.tj.tjbase.route.IBaseProvider;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;

public interface TJShareProvider extends IBaseProvider {

    void launchNewsCardActivity(Context context, ShareCardBean shareCardBean);

    void launchNewsCardActivity(Context context, ShareCardBean shareCardBean, int modelType);

    void addShareCount(ShareEnum shareCallBack, int id, int type);

}
