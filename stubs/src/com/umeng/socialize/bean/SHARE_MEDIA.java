// Stand-in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA (the share/login platforms).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    SINA,
    WEIXIN,
    WEIXIN_CIRCLE
}
