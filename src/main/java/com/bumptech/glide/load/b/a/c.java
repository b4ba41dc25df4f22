package com.bumptech.glide.load.b.a;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.b.n;
import com.bumptech.glide.load.b.o;
import com.bumptech.glide.load.b.r;
import com.bumptech.glide.load.i;

import java.io.InputStream;

public class c implements n<Uri, InputStream> {

    private final Context a;

    public c(Context context) {
        // The application context is held so the loader never keeps an Activity alive.
        this.a = context.getApplicationContext();
    }

    @Override
    public n.a_2<InputStream> a(Uri uri, int width, int height, i options) {
        // Returns null when the size check fails, so this loader declines and another one can be
        // tried.
        if (com.bumptech.glide.load.a.a.b.a(width, height)) {
            return new n.a_2<>(new com.bumptech.glide.g.c(uri), com.bumptech.glide.load.a.a.c.a(this.a, uri));
        }
        return null;
    }

    @Override
    public boolean a(Uri uri) {
        return com.bumptech.glide.load.a.a.b.c(uri);
    }

    /**
     * Factory that builds one loader per call; the factory argument is ignored.
     */
    public static class a_2 implements o<Uri, InputStream> {
        private final Context a;

        public a_2(Context context) {
            this.a = context;
        }

        @Override
        public n<Uri, InputStream> a(r factory) {
            return new c(this.a);
        }
    }
}
