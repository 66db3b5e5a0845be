package com.nd;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DecodeFormat;

import h.c.a.d_2;
import h.c.a.l.k.h_2;
import h.c.a.l.k.y.g_2;
import h.c.a.n.a;

public class GlideConfiguration extends a {

    @Override
    public void a(@NonNull Context context, @NonNull d_2 builder) {
        // 50 * 1024 * 1024 = 52,428,800 bytes, the size handed to the builder in the next line.
        int maxMemoryCacheSize = 50 * 1024 * 1024; // 50MB
        builder.a(new g_2(maxMemoryCacheSize));

        h.c.a.p.g_2 requestOptions = new h.c.a.p.g_2()
        .a(h_2.d)
        .a(DecodeFormat.PREFER_ARGB_8888);
        builder.a(requestOptions.d());

    }
}
