// Stands in for com.lltvcn.freefont.core.view.STextView of the freefont text library (lltvcn/FreeText fork),
// which no registry serves. A TextView that draws its DrawData: the background colour, each layer's shadow and
// stroke, then the fill, with the entry animation (aniType) at the time given to tAnimation.
package com.lltvcn.freefont.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;
import com.lltvcn.freefont.core.data.DrawData;
import com.lltvcn.freefont.core.data.LayerData;

public class STextView extends TextView {
    private DrawData data;
    public final TAnimation tAnimation = new TAnimation();

    public STextView(Context context) {
        super(context);
    }

    public STextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(DrawData data) {
        this.data = data;
        invalidate();
    }

    public DrawData getData() {
        return data;
    }

    static int parse(String color) {
        if (color == null || color.isEmpty()) return Color.TRANSPARENT;
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (data == null || layout == null) {
            super.onDraw(canvas);
            return;
        }
        int count = canvas.save();
        if (data.bgColor != null) canvas.drawColor(parse(data.bgColor));
        tAnimation.apply(canvas);
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        TextPaint paint = getPaint();
        float size = getTextSize();
        if (data.layers != null) {
            for (LayerData layer : data.layers) {
                LayerData.PaintParam p = layer == null ? null : layer.paintParam;
                if (p == null) continue;
                if (p.j != null && parse(p.j.color) != Color.TRANSPARENT) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(data.color);
                    paint.setShadowLayer(Math.max(p.j.radius * size, 0.5f), p.j.x * size, p.j.y * size, parse(p.j.color));
                    layout.draw(canvas);
                    paint.clearShadowLayer();
                }
                if (p.g != null && p.g.width > 0) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeJoin(Paint.Join.valueOf(p.g.join == null ? "ROUND" : p.g.join));
                    paint.setStrokeWidth(p.g.width * size);
                    paint.setColor(parse(p.b));
                    layout.draw(canvas);
                }
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(data.color);
        layout.draw(canvas);
        canvas.restoreToCount(count);
    }

    /** The entry animation of the text: seek(ms since the text starts) sets the frame drawn next. */
    public class TAnimation {
        static final long DURATION = 1000, FRAME = 40;
        private long time = DURATION;
        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                seek(time + FRAME > DURATION * 3 / 2 ? 0 : time + FRAME);
                if (isAttachedToWindow()) postDelayed(this, FRAME);
            }
        };

        public void seek(long ms) {
            time = ms;
            invalidate();
        }

        /** Plays the animation in a loop while the view is shown (the previews of the animation list). */
        public void start() {
            removeCallbacks(tick);
            seek(0);
            postDelayed(tick, FRAME);
        }

        void apply(Canvas canvas) {
            float f = Math.max(0f, Math.min(1f, time / (float) DURATION));
            int w = getWidth(), h = getHeight();
            switch (data.aniType) {
                case 1: // fade in
                    canvas.saveLayerAlpha(0, 0, w, h, (int) (255 * f));
                    break;
                case 2: // typing from the left
                    canvas.clipRect(0, 0, w * f, h);
                    break;
                case 6: // zoom in
                    canvas.scale(f, f, w / 2f, h / 2f);
                    break;
                case 7: // rise from below
                    canvas.translate(0, h * (1 - f));
                    break;
                default:
                    break;
            }
        }
    }
}
