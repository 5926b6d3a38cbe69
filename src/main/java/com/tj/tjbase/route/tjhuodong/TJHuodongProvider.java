/*
 * Declares the Huodong operations other modules call through the shared provider type: several
 * web-link launchers, list and detail screens, a URL check and an app user-info string.
 */
package com.tj.tjbase.route.tjhuodong;

import android.content.Context;

import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.route.IBaseProvider;

public interface TJHuodongProvider  extends IBaseProvider {
    void launchHuodongWebLinkActivity(Context context, String title, String object_url,int object_id,String share_img_url,String share_desc);
    /**
     * Each longer overload adds to the one before it: hd_reg_type with hd_object_id here, then an
     * ActivitySource in the next.
     */
    void launchHuodongWebLinkActivity(Context context, String title, String object_url,int object_id,String share_img_url,String share_desc,int hd_reg_type,String hd_object_id);
    void launchHuodongWebLinkActivity(Context context, String title, String object_url,int object_id,String share_img_url,String share_desc,int hd_reg_type,String hd_object_id,ActivitySource activitySource);
    void launchHotHuodongListActivity(Context context);
    void launchShakeWebLinkActivity(Context context, String title, String object_url,int object_id,String share_img_url,String share_desc);
    void launchHuodongDetail(Context context, int hd_type, int  hid);
    void launchMyHuodongListActivity(Context context);
    /**
     * Both New variants take an ActivitySource; only the second also carries hd_reg_type and
     * hd_object_id.
     */
    void launchHuodongWebLinkNewActivity(Context context, String title, String object_url, int object_id, String share_img_url, String share_desc, ActivitySource activitySource);
    void launchHuodongWebLinkNewActivity(Context context, String title, String object_url, int object_id, String share_img_url, String share_desc, int hd_reg_type, String hd_object_id, ActivitySource activitySource);
    boolean isThirdPlatformHuodong(String object_url);
    String getAppUserInfo();
}
