/*
 * Supplies a Context, a provider name, and the app keys, secrets and Sina callback URL used for
 * Umeng, WeChat, QQ and Sina.
 */
package com.tj.basesharelibrary;

import android.content.Context;

public interface PlatformConfigInterface {
    String getProviderName();

    Context getContext();

    String getUMAppKey();

    String getUMPushSecret();

    String getWXId();

    String getWXSecret();

    String getQQId();

    String getQQKey();

    String getSinaKey();

    String getSinaSecret();

    String getSinaCallbackUrl();
}
