/*
 * Builds one OkHttpClient when the class loads and exposes a BaseApi created on top of it. Every
 * request passes through a logging interceptor, a common-params interceptor that adds signed
 * headers and the member id, and a network interceptor that rewrites cache headers depending on
 * connectivity, all backed by a 100 MiB disk cache. TLS uses the platform's default trust manager
 * and hostname verifier. Extra helpers build an SSLContext from a certificate file in assets,
 * which the shared client does not use.
 */
package com.zc.hubei_news.net;

import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.mvp.library.net.CommonParamsInterceptor;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.http.DeviceSecretHelper;
import com.zc.hubei_news.utils.StrMd5;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitHelper {
    private static final String TAG = "RetrofitHelper";
    private static OkHttpClient okHttpClient;
    private static BaseApi baseApis;

    static {
        // Runs once, on first use of the class, so App.getInstance() must already be usable for
        // getCacheDir and the connectivity checks.
        init();
    }

    private static void init() {
        initOkHttp();
    }


    private static void initOkHttp() {
        final HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        // BODY level logs headers and full bodies of every request and response.
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        //app内的缓存，模式是一个网络拦截器的形式
        Interceptor cacheInterceptor = new Interceptor() {
            // Registered as a network interceptor, so it edits the response before OkHttp's cache
            // stores it, and the rewritten Cache-Control decides how long the cached copy may be
            // reused.
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                // Offline, the request is forced to the cache; if nothing is cached, OkHttp
                // answers with a 504 response instead of going to the network.
                if (!NetworkUtils.isConnected(App.getInstance())) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }

                Response response = chain.proceed(request);
                // Connectivity is checked again after proceeding rather than reusing the earlier
                // result, since it may change while the call is in flight.
                if (NetworkUtils.isConnected(App.getInstance())) {
                    response = response.newBuilder()
                            .header("Cache-Control", "public, max-age=" + 0)
                            .removeHeader("Pragma")
                            .build();
                } else {
                    response = response.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28)
                            .removeHeader("Pragma")
                            .build();
                }
                return response;
            }
        };

        // Called for each request, so the time, token and device values are fresh every time.
        CommonParamsInterceptor commonParamsInterceptor = new CommonParamsInterceptor() {
            @Override
            public Map<String, String> getHeaderMap() {
                Map<String, String> headerParamsMap = new HashMap<>();
                String time = String.valueOf(System.currentTimeMillis());
                String appKey = "APP_SECRET_PLACEHOLDER$";
                String androidId = DeviceUtils.getAndroidID();
                TJBase.getInstance().getContext();
                headerParamsMap.put("requestTime", time);
                // The token is built in two stages: md5Source = MD5(appKey + time), then token =
                // MD5(androidId + "$" + md5Source + "$" + time). The server must recompute it from
                // the same requestTime and deviceId headers, so all three headers have to come
                // from this one call.
                String md5Source = StrMd5.MD5(appKey + time);
                headerParamsMap.put("deviceId", androidId);
                // Overrides OkHttp's default agent with the platform's http.agent property.
                headerParamsMap.put("User-Agent", System.getProperty("http.agent"));
                headerParamsMap.put("token", StrMd5.MD5(androidId + "$"
                        + md5Source + "$" + time));

                // reqdeviceid and reqsign are taken from DeviceSecretHelper as they are; this code
                // does not combine them with the time or token.
                headerParamsMap.put("reqdeviceid",  DeviceSecretHelper.getDeviceSecretId());
                headerParamsMap.put("reqsign",DeviceSecretHelper.getSign());
                return headerParamsMap;
            }

            @Override
            public Map<String, String> getQueryParamMap() {
                Map<String, String> queryParamsMap = new HashMap<>();
                // Adds memberId only for a logged-in user, so anonymous requests carry no member
                // query.
                if (!TextUtils.isEmpty(ComParamsHelper.getUserInfo())) {
                    queryParamsMap.put("memberId", ComParamsHelper.getUserInfo());
                }
                return queryParamsMap;
            }

            @Override
            public Map<String, String> getFormBodyParamMap() {
                return null;
            }
        };
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.hostnameVerifier(getHostnameVerifier());
        // The socket factory and the trust manager passed here come from the same system default
        // trust store, which OkHttp needs for building certificate chains.
        builder.sslSocketFactory(getSSLSocketFactory(), getX509TrustManager());
        //设置缓存
        builder.cache(new Cache(new File(App.getInstance().getCacheDir(), "HttpCache"), 1024 * 1024 * 100))
                .addInterceptor(logInterceptor)
                .addNetworkInterceptor(cacheInterceptor)
                .addInterceptor(commonParamsInterceptor)
                .connectTimeout(20, TimeUnit.SECONDS)//连接超时
                .readTimeout(40, TimeUnit.SECONDS)//读写超时
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        // Interceptor order: logging, then common params as application interceptors, then the
        // cache interceptor on the network. The logger therefore shows the request before the
        // common headers are added, and it does not see network-only headers. Timeouts are 20 s to
        // connect, 40 s to read and 30 s to write, and failed connections are retried.
        okHttpClient = builder.build();
    }

    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            // Any failure while setting up the context is wrapped in an unchecked
            // RuntimeException, so it surfaces from the static initializer and the class cannot
            // load.
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, getTrustManager(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static TrustManager[] getTrustManager() {
        return new TrustManager[]{
                getX509TrustManager()
        };

    }

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();

    }

    /**
     * Initialising the factory with a null KeyStore selects the platform's installed CA
     * certificates. The first X509TrustManager in the returned array is used.
     */
    public static X509TrustManager getX509TrustManager() {
        // 使用系统默认的证书校验
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Reached only when the factory returns no X509 manager; exceptions thrown inside the loop
        // are wrapped above instead.
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * The scalars converter is registered before Gson so that String return types get the raw
     * body, and Gson takes all other types. Each call creates a new Retrofit instance.
     */
    private static <T> T getApiService(String baseurl, final Class<T> tapi) {
        return new Retrofit.Builder()
                .baseUrl(baseurl)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(tapi);
    }

    public static BaseApi getBaseApi() {
        // Lazy and unsynchronised: the first caller creates the instance and later calls reuse it.
        if (baseApis == null) {
            baseApis = getApiService(BaseApi.HOST, BaseApi.class);
        }
        return baseApis;
    }

    /**
     * A fresh builder that shares nothing with okHttpClient: no interceptors, cache or TLS
     * settings, only a read timeout of 7676 ms.
     */
    public static OkHttpClient.Builder getDefaultHttpBuilder() {
        return new OkHttpClient.Builder().readTimeout(7676, TimeUnit.MILLISECONDS);
    }

    /**
     * Returns the same cached BaseApi as getBaseApi. The absolute URL on uploadLocationInfo
     * overrides HOST for that call.
     */
    public static BaseApi getUploadLocationApi() {
        if (baseApis == null) {
            baseApis = getApiService(BaseApi.HOST, BaseApi.class);
        }
        return baseApis;
    }

    /**
     * Loads one X.509 certificate from the app's assets into an empty in-memory store under the
     * alias "ca". On any failure it logs the error and returns null.
     */
    private static KeyStore getKeyStore(String certName) {

        KeyStore keyStore = null;

        try {

            AssetManager am = Utils.getApp().getAssets();

            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream caInput = am.open(certName);
            Certificate ca;
            try {
                ca = cf.generateCertificate(caInput);
            } finally {
                // Closed in finally so the asset stream is released even if parsing the
                // certificate throws.
                caInput.close();
            }

            String keyStoreType = KeyStore.getDefaultType();
            keyStore = KeyStore.getInstance(keyStoreType);
            // load(null, null) creates an empty store; it must come before setCertificateEntry.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);

        } catch (Exception e) {

            Log.e("SslUtils", "Error during getting keystore", e);

        }
        return keyStore;

    }

    /**
     * 获取自定义证书的SSLContext
     *
     * @return
     */

    public static SSLContext getSslContextForCertificateFile(final String certificateName) {
        try {
            // If getKeyStore returned null, tmf.init(null) falls back to the platform's default CA
            // store rather than the asset certificate.
            KeyStore keyStore = getKeyStore(certificateName);
            //受信任的密钥库已构建。 现在你需要告诉Android应该信任哪些证书证书来自我们信任的密钥库：
            SSLContext sslContext = SSLContext.getInstance("SSL");
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);

            sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());
            return sslContext;
        } catch (Exception e) {
            Log.e("SslUtils", "Error during creating SslContext for certificate from assets", e);
        }
        // Reached only after the catch block has logged an exception, because a successful run
        // returns earlier; callers therefore get either a context or an unchecked exception.
        throw new RuntimeException("Error during creating SslContext for certificate from assets");
    }
}
