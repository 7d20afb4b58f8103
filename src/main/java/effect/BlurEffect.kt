package effect

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/** One pass of a Gaussian blur of the given radius (in texels), horizontal or, with vertical, vertical. */
class BlurEffect(val radius: Float, val vertical: Boolean) : GPUImageFilter(
    NO_FILTER_VERTEX_SHADER,
    """
    varying highp vec2 textureCoordinate;
    uniform sampler2D inputImageTexture;
    void main() {
        highp vec2 step = ${if (vertical) "vec2(0.0, 1.0)" else "vec2(1.0, 0.0)"} * $radius / 512.0;
        lowp vec4 sum = texture2D(inputImageTexture, textureCoordinate) * 0.4;
        sum += texture2D(inputImageTexture, textureCoordinate + step) * 0.2;
        sum += texture2D(inputImageTexture, textureCoordinate - step) * 0.2;
        sum += texture2D(inputImageTexture, textureCoordinate + 2.0 * step) * 0.1;
        sum += texture2D(inputImageTexture, textureCoordinate - 2.0 * step) * 0.1;
        gl_FragColor = sum;
    }
    """
)
