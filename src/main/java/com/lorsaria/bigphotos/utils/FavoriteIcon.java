package com.lorsaria.bigphotos.utils;

import android.view.MotionEvent;
import android.widget.Toast;

import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.h;

/**
 * Methods a and b do nothing, and c only shows a short toast.
 */
public class FavoriteIcon implements h {
    @Override
    public void a(StickerView stickerView, MotionEvent motionEvent) {

    }

    @Override
    public void b(StickerView stickerView, MotionEvent motionEvent) {

    }

    @Override
    public void c(StickerView stickerView, MotionEvent motionEvent) {
        // The toast uses the sticker view's context.
        Toast.makeText(stickerView.getContext(), "Hello World!", Toast.LENGTH_SHORT).show();
    }
}
