// Stand-in for ARouter (com.alibaba:arouter-api 1.5.2): IProvider, the base of every service the router hands out.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

/**
 * A service found by path or by interface; init runs once, when the router first creates it.
 */
public interface IProvider {

    void init(Context context);
}
