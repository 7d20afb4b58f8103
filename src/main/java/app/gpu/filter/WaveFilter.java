/*
 * Ripples the image in rings spreading from its centre. Each fragment's texture lookup is shifted
 * slightly along a circle whose phase depends on distance from the centre and on time. setTime
 * stores the time and sends it in thousandths. onInit looks up the uniform and re-sends the stored
 * time.
 */
package app.gpu.filter;

import android.opengl.GLES20;

import gles.GlFilter;

public  class WaveFilter extends GlFilter{

    /**
     * gl_Position takes position directly, so transformMatrix has no effect in this shader.
     */
    public static final String VERTEX_SHADER = "" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "uniform mat4 transformMatrix;\n" +
            "varying vec2 vUv;\n" +
            "void main()\n"+
            "{\n" +
            "    gl_Position = position;\n" +
            "    vUv = inputTextureCoordinate.xy;" +
            "}";

    /**
     * p maps vUv from 0..1 to -1..1, so the phase grows with distance from the centre. The lookup
     * is offset by at most 0.01.
     */
    public static final String WAVE_FRAGMENT_SHADER = "" +
            "precision highp float;\n" +
            "uniform sampler2D bitmap;" +
            "uniform float time;" +
            "float strength = 0.01;" +
            "float size = 13.0;" +
            "float speed = 0.5;" +
            "varying vec2 vUv;" +
            "const float TWO_PI = 6.283185307179586;" +
            "void main() {\n" +
            "vec2 p = -1.0 + 2.0 * vUv;" +
            "float pos = time * TWO_PI + length(p * size);" +
            "gl_FragColor = texture2D(bitmap, vUv + strength * vec2(cos(pos), sin(pos)));" +
            "}\n";



    public int timeLocation;
    public float time;
    public boolean initialized = false;

    public WaveFilter() {
        super(VERTEX_SHADER,WAVE_FRAGMENT_SHADER);
    }

    @Override
    public void setTime(final float time) {
        super.setTime(time);
        this.time=time;
        // The uniform is time / 1000, and the phase gains 2π per uniform unit, so the ripple
        // repeats every 1000 units of time.
        setFloat(this.timeLocation, this.time/1000.0f);
    }

    @Override
    public void onInit() {
        super.onInit();
        timeLocation = GLES20.glGetUniformLocation(getProgram(), "time");
        this.initialized = true;
        // Sends whatever time was stored before the location existed.
        this.setTime(this.time);
    }
}
