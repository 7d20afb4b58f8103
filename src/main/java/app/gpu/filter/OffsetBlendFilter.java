/*
 * Blends each pixel with a copy of the image sampled closer to the centre, giving a pulsing zoom
 * overlay. setTime turns elapsed time into the offset uniform. The shader reduces that uniform to
 * a fraction, which sets both how far the copy is pulled in and how strongly it is mixed.
 */
package app.gpu.filter;

import android.opengl.GLES20;

import gles.GlFilter;

public class OffsetBlendFilter extends GlFilter {
    public OffsetBlendFilter() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nuniform mat4 transformMatrix;\n\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = transformMatrix * vec4(position.xyz, 1.0);\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                OFFSET_FRAGMENT_SHADER);
    }


    @Override
    public void setTime(float time) {
        // halve the elapsed time, wrap it, and scale it into the shader's offset
        long sliderValue = 2;
        // The cast applies before the division, so the fraction is dropped: time 50000 gives
        // 25000, which wraps to 5000.
        long elapsed = (long) time / sliderValue;
        if (elapsed > (10000 * 2)) {
            elapsed %= (10000 * 2);
        }
        // Elapsed 1000 gives 1 × 2π × 1.45 ≈ 9.11.
        final float newTime = elapsed / 1000.0f * 2.0f * 3.14159f * 1.45f;

        setFloat(offsetLocation, newTime);
    }
    /**
     * With t = fract(mod(offset / 3.5, 1.0)), uv moves toward 0.5 by the fraction t: at t = 0.5, x
     * = 0.2 samples 0.35. The overlay weight 0.5 × (0.6 - t) is 0.3 at t = 0 and 0 at t = 0.6.
     */
    public static final String OFFSET_FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "uniform sampler2D bitmap;\n" +
            "uniform float offset;\n" +

            "varying vec2 textureCoordinate;\n" +

            "float sliderValue=3.5;\n" +

            "void main()\n" +
            "{\n" +
            "     highp vec2 uv = textureCoordinate;\n" +
            "     highp float time = mod(offset/sliderValue,1.0);\n" +
            "     highp vec4 base = texture2D(bitmap,uv);\n" +
            "     uv.x += (0.5-uv.x)*fract(time);\n" +
            "     uv.y += (0.5-uv.y)*fract(time);\n" +
            "     //uv.y += (1.0-uv.y)*fract(time);\n" +
            "     highp vec4 overlay = texture2D(bitmap,uv);\n" +
            "     gl_FragColor = mix(base,overlay,0.5 * (0.6-fract(time)));\n" +
            "}";

    public int offsetLocation;

    @Override
    public void onInit() {
        super.onInit();
        offsetLocation = GLES20.glGetUniformLocation(getProgram(), "offset");
    }
}
