/*
 * Stand-in for the sticker library's text sticker: text with a colour, size (in sp) and font,
 * centred line by line. resizeText() sizes the sticker to the text set so far.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextSticker extends Sticker {
    private final Context context;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private String text = "";
    private StaticLayout layout;
    private int padding;

    public TextSticker(Context context) {
        this.context = context;
        resizeText();
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                context.getResources().getDisplayMetrics()));
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public void resizeText() {
        // Sizes the sticker to fit the text, unlike the library, whose resizeText fits the text
        // size into the sticker's fixed bounds and, like its setters, returns the sticker.
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        padding = (int) (paint.getTextSize() / 4);
    }

    @Override
    int getWidth() {
        return layout.getWidth() + 2 * padding;
    }

    @Override
    int getHeight() {
        return layout.getHeight() + 2 * padding;
    }

    @Override
    void drawContent(Canvas canvas) {
        canvas.translate(padding, padding);
        layout.draw(canvas);
    }
}
