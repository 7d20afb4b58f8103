/*
 * Mirrors the input texture in one of seven fixed layouts by reflecting each fragment's texture
 * coordinate before sampling. The Java side only chooses which branch of the fragment shader runs.
 * It does this through the integer uniform mirrorType. The chosen mode is kept in a field so it
 * survives until the program exists. onInit looks up the uniform location. onInitialized then
 * sends the stored mode through setMirrorType.
 */
package app.gpu.filter;

import android.opengl.GLES20;

import gles.GlFilter;

public class MirrorFilter extends GlFilter {

    /**
     * Each constant is a value the shader compares mirrorType against: 0 and 1 fold across x =
     * 0.5, 2 and 3 fold across y = 0.5, 4 and 5 fold three quadrants onto one, and 6 folds across
     * the x = y diagonal.
     */
    public static final int  MIRROR_TYPE_0 = 0;
    public static final int  MIRROR_TYPE_1 = 1;
    public static final int  MIRROR_TYPE_2 = 2;
    public static final int  MIRROR_TYPE_3 = 3;
    public static final int  MIRROR_TYPE_4 = 4;
    public static final int  MIRROR_TYPE_5 = 5;
    public static final int  MIRROR_TYPE_6 = 6;

    /**
     * Held on the Java side so a mode picked before initialisation can be re-sent in
     * onInitialized.
     */
    public int mirrorType;
    /**
     * Stays 0 until onInit replaces it with the location of the mirrorType uniform.
     */
    public int mirrorTypeLocation;


    /**
     * Reflection is c to 1.0 - c; in mode 0, x = 0.8 samples x = 0.2, so the x > 0.5 half repeats
     * the other half. Mode 4 keeps the x < 0.5, y < 0.5 quadrant and maps the other three into it;
     * mode 5 keeps x > 0.5, y < 0.5. Mode 6 swaps x and y where x > y. Other values match no
     * branch and sample unchanged.
     */
    public static final String MIRROR_FRAGMENT_SHADER ="" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D bitmap;\n" +

            "uniform lowp int mirrorType;\n" +

            "void main()" +
            "{" +
            "  " +
            " highp vec2 textureCoordinateM = textureCoordinate;" +
            "  "+
            " if(mirrorType == 0){" +
            "    if(textureCoordinate.x>0.5){textureCoordinateM.x = 1.0- textureCoordinate.x;}" +
            "   }" +
            "   if(mirrorType == 1){" +
            "    if(textureCoordinate.x<0.5){textureCoordinateM.x = 1.0- textureCoordinate.x;}" +
            "   }" +
            "   if(mirrorType == 2){" +
            "    if(textureCoordinate.y>0.5){textureCoordinateM.y = 1.0- textureCoordinate.y;}" +
            "   }" +
            "   if(mirrorType == 3){" +
            "    if(textureCoordinate.y<0.5){textureCoordinateM.y = 1.0- textureCoordinate.y;}" +
            "   }" +
            "   if(mirrorType == 4){" +
            "    if(textureCoordinate.x>0.5 && textureCoordinate.y<0.5){textureCoordinateM.x = 1.0- textureCoordinate.x;}" +
            "   if(textureCoordinate.x<0.5 && textureCoordinate.y>0.5){textureCoordinateM.y = 1.0- textureCoordinate.y;}" +
            "   if(textureCoordinate.x>0.5 && textureCoordinate.y>0.5){"+
            "       textureCoordinateM.x = 1.0 - textureCoordinate.x;"+
            "       textureCoordinateM.y = 1.0 - textureCoordinate.y;"+
            "       }" +
            "   }" +
            "   if(mirrorType == 5){" +
            "    if(textureCoordinate.x<0.5 && textureCoordinate.y<0.5){textureCoordinateM.x = 1.0- textureCoordinate.x;}" +
            "   if(textureCoordinate.x>0.5 && textureCoordinate.y>0.5){textureCoordinateM.y = 1.0- textureCoordinate.y;}" +
            "   if(textureCoordinate.x<0.5 && textureCoordinate.y>0.5){"+
            "       textureCoordinateM.x = 1.0 - textureCoordinate.x;"+
            "       textureCoordinateM.y = 1.0 - textureCoordinate.y;"+
            "       }" +
            "   }" +
            "   if(mirrorType == 6){" +
            "    if(textureCoordinate.x>textureCoordinate.y){"+
            "       textureCoordinateM.x =  textureCoordinate.y;"+
            "       textureCoordinateM.y =  textureCoordinate.x;"+
            "       }" +
            "   }" +
            "\t" +

            "highp vec4 textureColor = texture2D(bitmap, textureCoordinateM);" +
            "   gl_FragColor = textureColor;" +
            "}";


    public MirrorFilter() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nuniform mat4 transformMatrix;\n\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = transformMatrix * vec4(position.xyz, 1.0);\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                MIRROR_FRAGMENT_SHADER);
        // With no argument the filter starts in mode 0.
        mirrorType=MIRROR_TYPE_0;
        mirrorTypeLocation=0;
    }

    public MirrorFilter(final int mirrorType) {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nuniform mat4 transformMatrix;\n\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = transformMatrix * vec4(position.xyz, 1.0);\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                MIRROR_FRAGMENT_SHADER);
        mirrorTypeLocation=0;
        this.mirrorType=mirrorType;
    }




    /**
     * Stores the mode first, so the field and the uniform agree, then passes it to setInteger at
     * the current location.
     */
    public void setMirrorType(final int mirrorType){
        this.mirrorType=mirrorType;
        setInteger(this.mirrorTypeLocation, this.mirrorType);
    }

    @Override
    public void onInit() {
        super.onInit();
        // The lookup uses getProgram(), so it runs after super.onInit() returns.
        mirrorTypeLocation = GLES20.glGetUniformLocation(getProgram(), "mirrorType");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Re-sends the stored mode now that mirrorTypeLocation holds the looked-up location.
        setMirrorType(this.mirrorType);
    }
}
