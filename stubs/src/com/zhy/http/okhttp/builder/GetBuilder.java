/* Stand-in for okhttputils' GetBuilder: build() makes the call of a GET request. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.GetRequest;
import com.zhy.http.okhttp.request.RequestCall;

public class GetBuilder extends OkHttpRequestBuilder {
    public RequestCall build() {
        return new RequestCall(new GetRequest(url, null, null, headers, 0));
    }
}
