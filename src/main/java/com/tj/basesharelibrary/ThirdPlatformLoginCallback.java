/*
 * Receives a third-party login's platform together with the user id, nickname, sex and third_head
 * strings.
 */
package com.tj.basesharelibrary;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ThirdPlatformLoginCallback {
    void thirdLogin(SHARE_MEDIA share_media, String third_user_id, String user_nickname, String user_sex, String third_head);
}
