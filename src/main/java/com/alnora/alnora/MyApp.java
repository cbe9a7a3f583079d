/*
 * Sets up the shared HTTP client when the process starts: 60-second connect, read and write
 * timeouts and direct connections, installed through OkHttpUtils.initClient for later requests
 * such as the chart fetch.
 */
package com.alnora.alnora;

import androidx.multidex.MultiDexApplication;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;

import okhttp3.OkHttpClient;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

public class MyApp extends MultiDexApplication{
    @Override
    public void onCreate() {
        super.onCreate();
        new PersistentCookieStore(getApplicationContext());
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置链接超时
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        //设置读取超时
        builder.readTimeout(60L, TimeUnit.SECONDS);
        //设置写入超时
        builder.writeTimeout(60L, TimeUnit.SECONDS);
        // Connections go direct, ignoring any system proxy settings.
        builder.proxy(Proxy.NO_PROXY);
        OkHttpUtils.initClient(builder.build());
    }
}
