/*
 * Plays child animators one after another inside a single ValueAnimator. syncDuration keeps its
 * duration equal to the sum of the children's durations, and it runs before getDuration, start and
 * reverse. On draw, it turns its progress into a play time, finds the child whose window holds
 * that time, and sets the child's play time relative to the window start. Only that child draws.
 */
package animation;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.widget.TextView;

import java.util.ArrayList;

public class SequenceAnimator extends InvalidatingAnimator {
    public ArrayList<InvalidatingAnimator> children;

    public SequenceAnimator(TextView view) {
        super(view);
        children = new ArrayList<>();
    }

    @Override
    public void draw(int textPosition, RectF textRect, Canvas canvas, Paint paint) {
        // This assumes linear timing: with four 200 ms children and a value of 0.5, playTime is
        // 400, so the third child draws at 0 ms.
        long playTime = (long) ((float) getAnimatedValue() * getDuration());

        long baseTime = 0;
        boolean played = false;
        for (InvalidatingAnimator child : children) {
            long childDuration = child.getDuration();
            // Windows are half-open, so 200 ms belongs to the second child. At the full duration
            // the last child's window is closed, so it draws its end state.
            if (baseTime <= playTime && (baseTime + childDuration > playTime
                    || child == children.get(children.size() - 1))) {
                child.setCurrentPlayTime(playTime - baseTime);
                child.draw(textPosition, textRect, canvas, paint);
                played = true;
                break;
            } else {
                baseTime += childDuration;
            }
        }
        if (!played) {
            Log.i("ddsiis", "no");
        }
    }

    public void add(InvalidatingAnimator animator) {
        // Adding the same instance again is ignored, so each child runs once per cycle.
        if (!children.contains(animator)) {
            children.add(animator);
        }
    }

    public void end() {
        super.end();
    }

    @Override
    public long getDuration() {
        syncDuration();
        return super.getDuration();
    }

    @Override
    public void reverse() {
        syncDuration();
        super.reverse();
    }

    @Deprecated
    @Override
    public ValueAnimator setDuration(long duration) {
        // Duration is never set directly; it is always the sum of the children's durations
        return this;
    }

    @Override
    public void start() {
        syncDuration();
        super.start();
    }

    /**
     * For example, four 200 ms phases give 800 ms. super.setDuration is called directly because
     * this class's setDuration ignores its argument.
     */
    public final void syncDuration() {
        long calculateDuration = 0;
        for (InvalidatingAnimator child : children) {
            calculateDuration += child.getDuration();
        }
        if (calculateDuration != super.getDuration()) {
            super.setDuration(calculateDuration);
        }
    }
}
