package com.androidnetworking.common;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Stand-in for Fast Android Networking's ANRequest (not served): a GET request run synchronously
 * with OkHttp.
 */
public class ANRequest<T> {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final GetRequestBuilder<?> builder;

    public ANRequest(GetRequestBuilder<?> builder) {
        this.builder = builder;
    }

    /**
     * Unlike the library, which dispatches through its own client and reports failures as ANError,
     * this stub runs a plain blocking OkHttp GET; a non-2xx status becomes a generic Exception
     * that carries only the code.
     */
    public ANResponse<JSONObject> executeForJSONObject() {
        HttpUrl.Builder url = HttpUrl.get(builder.url).newBuilder();
        for (Map.Entry<String, String> param : builder.queryParameters.entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        Request.Builder request = new Request.Builder().url(url.build()).tag(builder.tag);
        for (Map.Entry<String, String> header : builder.headers.entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                return new ANResponse<>(null, new Exception("HTTP " + response.code()));
            }
            return new ANResponse<>(new JSONObject(response.body().string()), null);
        } catch (Exception e) {
            return new ANResponse<>(null, e);
        }
    }

    public static class GetRequestBuilder<T extends GetRequestBuilder> {
        private final String url;
        private Object tag;
        private final Map<String, String> queryParameters = new LinkedHashMap<>();
        private final Map<String, String> headers = new LinkedHashMap<>();

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public T setTag(Object tag) {
            this.tag = tag;
            return (T) this;
        }

        public T addQueryParameter(String key, String value) {
            queryParameters.put(key, value);
            return (T) this;
        }

        public T addHeaders(String key, String value) {
            headers.put(key, value);
            return (T) this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
