package com.bumptech.glide.load.b.a;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.b.n;
import com.bumptech.glide.load.b.o;
import com.bumptech.glide.load.b.r;
import com.bumptech.glide.load.c.a.v;
import com.bumptech.glide.load.i;

import java.io.InputStream;

public class d implements n<Uri, InputStream> {

    private final Context a;

    public d(Context context) {
        // The application context is held so the loader never keeps an Activity alive.
        this.a = context.getApplicationContext();
    }

    @Override
    @Nullable
    public n.a_2<InputStream> a(Uri uri, int width, int height, i options) {
        // Both the size check and the option check must pass; otherwise null lets another loader
        // handle the Uri.
        if (com.bumptech.glide.load.a.a.b.a(width, height) && a(options)) {
            return new n.a_2<>(new com.bumptech.glide.g.c(uri), com.bumptech.glide.load.a.a.c.b(this.a, uri));
        }
        return null;
    }

    /**
     * True only when the option under v.a is present and equals -1; an absent option gives false.
     */
    private boolean a(i options) {
        Long value = options.a(v.a);
        return value != null && value.longValue() == -1;
    }

    @Override
    public boolean a(Uri uri) {
        return com.bumptech.glide.load.a.a.b.b(uri);
    }

    public static class a_2 implements o<Uri, InputStream> {
        private final Context a;

        public a_2(Context context) {
            this.a = context;
        }

        @Override
        public n<Uri, InputStream> a(r factory) {
            return new d(this.a);
        }
    }
}
