// Stand-in for ARouter (com.alibaba:arouter-api 1.5.2): facade.Postcard, a route request built by ARouter.build(path).
package com.alibaba.android.arouter.facade;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * A path and its group (the path's first segment), sent off by navigation().
 */
public final class Postcard {

    private final String path;
    private final String group;

    public Postcard(String path, String group) {
        this.path = path;
        this.group = group;
    }

    public String getPath() {
        return path;
    }

    public String getGroup() {
        return group;
    }

    public Object navigation() {
        return ARouter.getInstance().navigation(this);
    }
}
