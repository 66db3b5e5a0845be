package com.nd.truck;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DecodeFormat;

import h.c.a.d_2;
import h.c.a.l.k.h_2;
import h.c.a.l.k.y.g_2;
import h.c.a.n.a;

/**
 * Global image settings: a 50 MiB (52,428,800 bytes) memory cache and ARGB_8888 decoding.
 */
public class GlideConfiguration extends a{

    @Override
    public void a(@NonNull Context context, @NonNull d_2 builder) {
        // 内存缓存大小 50M
        builder.a(new g_2(50 * 1024 * 1024));
        // 请求选项配置: 磁盘缓存策略 + 图片解码格式
        h.c.a.p.g_2 requestOptions = new h.c.a.p.g_2()
                .a(h_2.d)
                .a(DecodeFormat.PREFER_ARGB_8888)
                .d();
        builder.a(requestOptions);
    }


}
