/*
 * OkHttp interceptor that rebuilds each outgoing request from the three maps the subclass returns:
 * headers first, then query parameters on the URL, then extra fields merged into a form POST body.
 * The maps are fetched again on every request, so their contents can change between calls.
 */
package com.mvp.library.net;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Adds the parameters every request carries: headers, query parameters and, for a form POST,
 * form fields. The subclass supplies them; a null map adds nothing.
 */
public abstract class CommonParamsInterceptor implements Interceptor {

    public abstract Map<String, String> getHeaderMap();

    public abstract Map<String, String> getQueryParamMap();

    public abstract Map<String, String> getFormBodyParamMap();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        Map<String, String> headers = getHeaderMap();
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getValue() != null) {
                    // header replaces any header of the same name already on the request; entries
                    // whose value is null are skipped.
                    builder.header(e.getKey(), e.getValue());
                }
            }
        }

        Map<String, String> queries = getQueryParamMap();
        if (queries != null && !queries.isEmpty()) {
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            for (Map.Entry<String, String> e : queries.entrySet()) {
                // addQueryParameter appends, so a name already in the URL ends up twice rather
                // than being replaced.
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
            builder.url(urlBuilder.build());
        }

        Map<String, String> forms = getFormBodyParamMap();
        RequestBody body = request.body();
        // Only a POST whose body is absent or already a FormBody is changed; any other body type
        // passes through untouched.
        if (forms != null && !forms.isEmpty() && "POST".equals(request.method())
                && (body == null || body instanceof FormBody)) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (body != null) {
                FormBody old = (FormBody) body;
                for (int i = 0; i < old.size(); i++) {
                    // Existing fields are copied with addEncoded because they are already encoded;
                    // add would encode them a second time.
                    formBuilder.addEncoded(old.encodedName(i), old.encodedValue(i));
                }
            }
            for (Map.Entry<String, String> e : forms.entrySet()) {
                formBuilder.add(e.getKey(), e.getValue());
            }
            builder.post(formBuilder.build());
        }
        return chain.proceed(builder.build());
    }
}
