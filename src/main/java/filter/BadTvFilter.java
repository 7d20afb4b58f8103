/*
 * A GlFilter whose fragment shader shifts each row sideways by a sine of its height and the time,
 * and shades rows in a fine sine pattern like scan lines. setTime keeps the time in ms and uploads
 * it in seconds; onInit finds the uniform and re-uploads the kept value.
 */
package filter;

import android.opengl.GLES20;

import gles.GlFilter;

/** Old-TV effect: rows shift sideways with time and the picture carries scan lines. */
public class BadTvFilter extends GlFilter {
    /**
     * Rows move up to 0.01 of the width either way, and brightness swings between 0.7 and 1.0 of
     * the source.
     */
    private static final String FRAGMENT_SHADER = "" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D bitmap;\n" +
            "uniform highp float time;\n" +
            "void main() {\n" +
            "    highp vec2 uv = textureCoordinate;\n" +
            "    uv.x += 0.01 * sin(uv.y * 40.0 + time * 6.0);\n" +
            "    lowp vec4 color = texture2D(bitmap, uv);\n" +
            "    gl_FragColor = vec4(color.rgb * (0.85 + 0.15 * sin(uv.y * 800.0)), color.a);\n" +
            "}";
    private int timeLocation;
    private float time;

    public BadTvFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void setTime(float time) {
        this.time = time;
        // Milliseconds become seconds: at 2500 ms the shader's time * 6.0 term is 15 radians.
        setFloat(timeLocation, time / 1000f);
    }

    @Override
    public void onInit() {
        super.onInit();
        timeLocation = GLES20.glGetUniformLocation(getProgram(), "time");
        // Uploads any time that was set before the program existed, now that the uniform's
        // location is known.
        setTime(time);
    }
}
