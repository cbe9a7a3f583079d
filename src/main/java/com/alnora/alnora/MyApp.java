package com.alnora.alnora;

import d.q.b;

import e.d.a.a.f.a.a;

import h.b0;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

public class MyApp extends b{
    @Override
    public void onCreate() {
        super.onCreate();
        new a(getApplicationContext());
        b0.a builder = new b0.a();
        //设置链接超时
        builder.b(60L, TimeUnit.SECONDS);
        //设置读取超时
        builder.d(60L, TimeUnit.SECONDS);
        //设置写入超时
        builder.e(60L, TimeUnit.SECONDS);
        // Proxy.NO_PROXY makes connections go direct, ignoring any proxy set on the device.
        builder.c(Proxy.NO_PROXY);
        e.d.a.a.b.b(builder.a());
    }
}
