/*
 * Runs several TransformAnimators over one shared time span. On each draw, its own progress times
 * its duration becomes every child's play time, and the children then draw in list order on the
 * same canvas, so their matrix and paint changes stack.
 */
package animation;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.TextView;

import java.util.ArrayList;

public class ParallelAnimator extends InvalidatingAnimator {
    public ArrayList<TransformAnimator> children;

    public ParallelAnimator(TextView view) {
        super(view);
        children = new ArrayList<>();
    }

    @Override
    public void draw(int textPosition, RectF textRect, Canvas canvas, Paint paint) {
        for (TransformAnimator child : children) {
            // Child play time runs from 0 to this animator's duration, not to each child's own
            // duration.
            child.setCurrentPlayTime((long) ((float) getAnimatedValue() * getDuration()));
            child.draw(textPosition, textRect, canvas, paint);
        }
    }

    public void add(TransformAnimator animator) {
        children.add(animator);
    }
}
