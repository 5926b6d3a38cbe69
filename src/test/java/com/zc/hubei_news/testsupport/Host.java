package com.zc.hubei_news.testsupport;

import javax.net.ssl.HttpsURLConnection;

import localserver.LocalServer;
import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * What the JVM needs to host the app like a device, once per JVM: the local server running, and
 * the device's default host-name check for https (Android's HttpsURLConnection default checks the
 * certificate's names; the JDK's default refuses every name, which the app's Retrofit client,
 * built with HttpsURLConnection.getDefaultHostnameVerifier(), would otherwise get).
 * The host names and the certificate come from surefire's argLine (pom.xml); the hosts named by IP
 * address reach the server through a proxy setting ({@link FixedAddressProxy}).
 */
public final class Host {

    private Host() {
    }

    public static void prepare() {
        if (!(HttpsURLConnection.getDefaultHostnameVerifier() instanceof OkHostnameVerifier)) {
            HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
        }
        LocalServer.start();
        FixedAddressProxy.install();
    }
}
