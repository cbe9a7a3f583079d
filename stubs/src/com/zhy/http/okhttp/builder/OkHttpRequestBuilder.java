/* Stand-in for okhttputils' OkHttpRequestBuilder: the url and the headers of a request. */
package com.zhy.http.okhttp.builder;

import java.util.LinkedHashMap;
import java.util.Map;

public class OkHttpRequestBuilder {
    public String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();

    public OkHttpRequestBuilder addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
