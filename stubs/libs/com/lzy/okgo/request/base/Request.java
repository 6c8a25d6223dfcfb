// Stand-in for OkGo 3.x's Request: the url, headers, params, tag and client of one call, and its execution
// off the main thread with the callback's reports delivered on the main thread.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public abstract class Request<T, R extends Request> implements Serializable {
    protected String url;
    protected transient Object tag;
    protected transient OkHttpClient client;
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        List<String> values = params.get(key);
        if (values == null) params.put(key, values = new ArrayList<>());
        values.add(value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public OkHttpClient getClient() {
        return client != null ? client : OkGo.getInstance().getOkHttpClient();
    }

    protected HttpUrl.Builder urlWithParams() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) throw new IllegalArgumentException("unexpected url: " + url);
        return parsed.newBuilder();
    }

    /** The OkHttp request that this request sends. */
    public abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder builder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> e : headers.entrySet()) builder.header(e.getKey(), e.getValue());
        return builder;
    }

    public Call getRawCall() {
        return getClient().newCall(generateRequest());
    }

    /**
     * Unlike OkGo, this stub has no cache modes or retries. It makes one call, and any status
     * outside 2xx goes to onError rather than to convertResponse.
     */
    public void execute(Callback<T> callback) {
        OkGo okGo = OkGo.getInstance();
        okGo.getDelivery().post(() -> callback.onStart(this));
        okGo.getExecutor().execute(() -> {
            okhttp3.Response raw = null;
            try {
                raw = getRawCall().execute();
                if (!raw.isSuccessful()) throw new java.io.IOException("HTTP " + raw.code() + " " + raw.message());
                T body = callback.convertResponse(raw);
                Response<T> response = Response.success(body, raw);
                okGo.getDelivery().post(() -> {
                    callback.onSuccess(response);
                    callback.onFinish();
                });
            } catch (Throwable e) {
                Response<T> response = Response.error(e, raw);
                okGo.getDelivery().post(() -> {
                    callback.onError(response);
                    callback.onFinish();
                });
            } finally {
                if (raw != null) raw.close();
            }
        });
    }
}
