package com.bumptech.glide.load.b.a;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public class d implements ModelLoader<Uri, InputStream> {

    private final Context a;

    public d(Context context) {
        // The application context is held so the loader never keeps an Activity alive.
        this.a = context.getApplicationContext();
    }

    @Override
    @Nullable
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // Both the size check and the option check must pass; otherwise null lets another loader
        // handle the Uri.
        if (MediaStoreUtil.isThumbnailSize(width, height) && a(options)) {
            return new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildVideoFetcher(this.a, uri));
        }
        return null;
    }

    /**
     * True only when the TARGET_FRAME option is present and equals -1; an absent option gives false.
     */
    private boolean a(Options options) {
        Long value = options.get(VideoDecoder.TARGET_FRAME);
        return value != null && value.longValue() == -1;
    }

    @Override
    public boolean handles(Uri uri) {
        return MediaStoreUtil.isMediaStoreVideoUri(uri);
    }

    public static class a_2 implements ModelLoaderFactory<Uri, InputStream> {
        private final Context a;

        public a_2(Context context) {
            this.a = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory factory) {
            return new d(this.a);
        }

        @Override
        public void teardown() {
        }
    }
}
