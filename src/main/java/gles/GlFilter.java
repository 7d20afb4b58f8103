package gles;

import android.opengl.GLES20;
import android.opengl.Matrix;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Base of the project's animated GPU effect filters: a GPUImageFilter whose shader may read a
 * transformMatrix (set to identity) and that subclasses move with setTime (playback time in ms).
 */
public class GlFilter extends GPUImageFilter {
    private int transformMatrixLocation;

    public GlFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    public void setTime(float time) {
    }

    @Override
    public void onInit() {
        super.onInit();
        transformMatrixLocation = GLES20.glGetUniformLocation(getProgram(), "transformMatrix");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        setUniformMatrix4f(transformMatrixLocation, matrix);
    }
}
