/*
 * Callback that draws one text position into its rect with the given canvas and paint.
 */
package animation;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public interface FrameDrawer {
    void draw(int textPosition, RectF textRect, Canvas canvas, Paint paint);
}
