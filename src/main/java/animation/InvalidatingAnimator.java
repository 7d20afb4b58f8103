/*
 * Base of the text animators: a ValueAnimator running from 0 to 1 that listens to its own updates
 * and asks the view to redraw on every frame, leaving the drawing to the subclasses.
 */
package animation;

import android.animation.ValueAnimator;
import android.widget.TextView;

public abstract class InvalidatingAnimator extends ValueAnimator implements FrameDrawer, ValueAnimator.AnimatorUpdateListener {
    public TextView view;

    public InvalidatingAnimator(TextView view) {
        this.view = view;
        setFloatValues(0, 1);
        addUpdateListener(this);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.postInvalidate();
    }
}
