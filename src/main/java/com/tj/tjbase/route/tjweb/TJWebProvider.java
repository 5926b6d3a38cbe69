/*
 * Declares the routing contract for web screens: a plain page, a page opened with a request code,
 * a page with a nickname, or a link chosen by id, type and position.
 */
package com.tj.tjbase.route.tjweb;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

public interface TJWebProvider extends IBaseProvider {
    void launchWebActivity(Context context, String url);
    void launchWebActivityForResult(Context context, String url, int requestCode);

    void launchWebBoxActivity(Context context, String url, String nickName);

    void launchWebLinkActivity(Context context, int linkId, int linkType, int linkPosition);
}
