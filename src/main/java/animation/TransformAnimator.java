/*
 * Animates per-character transforms of a TextView. For each position, a ProgressCurve turns the
 * animator's value or play time into progress. draw interpolates the enabled rotation, scale,
 * translation and alpha by that progress and applies them to the canvas matrix and paint. The
 * ValueAnimator duration is never set directly: syncDuration asks the curve for a total built from
 * the base duration field and the text length. A curve must be set, because syncDuration calls it
 * without a null check.
 */
package animation;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.TextView;

public class TransformAnimator extends InvalidatingAnimator {
    /**
     * progressAt maps a position to interpolation progress. totalDuration gives the animator's
     * full length, and syncDuration calls it with the text length.
     */
    public interface ProgressCurve {
        float progressAt(int position, TransformAnimator animator);
        long totalDuration(int position, TransformAnimator animator);
    }

    /**
     * Base per-position duration read by the curves; it is separate from the ValueAnimator
     * duration derived from it.
     */
    public long duration = 400;
    /**
     * A single matrix reused and reset on every draw.
     */
    public Matrix m;

    public boolean translateEnabled;
    public boolean scaleEnabled;
    public boolean rotateEnabled;
    public boolean alphaEnabled;

    public float translateXFrom;
    public float translateYFrom;
    public float translateXTo;
    public float translateYTo;

    public float scaleXFrom;
    public float scaleYFrom;
    public float scaleXTo;
    public float scaleYTo;

    public float rotateFrom;
    public float rotateTo;

    public float alphaFrom;
    public float alphaTo;

    public ProgressCurve progressCurve;

    /**
     * Every position gets the same progress, taken from the animated value and so shaped by the
     * animator's interpolator.
     */
    public static ProgressCurve PROGRESS_LINEAR = new ProgressCurve() {
        @Override
        public float progressAt(int position, TransformAnimator animator) {
            return (float) animator.getAnimatedValue();
        }

        @Override
        public long totalDuration(int position, TransformAnimator animator) {
            return animator.duration;
        }
    };

    /**
     * Odd positions get negated progress and swing the other way past the start: rotation 0 to -7
     * at value 1 gives -7 for even and +7 for odd positions.
     */
    public static ProgressCurve PROGRESS_MIRROR = new ProgressCurve() {
        @Override
        public float progressAt(int position, TransformAnimator animator) {
            if (position % 2 == 0) {
                return (float) animator.getAnimatedValue();
            } else {
                return -(float) animator.getAnimatedValue();
            }
        }

        @Override
        public long totalDuration(int position, TransformAnimator animator) {
            return animator.duration;
        }
    };

    /**
     * Odd positions run the range backwards: rotation -10 to 10 at value 0.25 gives -5 for even
     * and +5 for odd positions.
     */
    public static ProgressCurve PROGRESS_REVERSE_MIRROR = new ProgressCurve() {
        @Override
        public float progressAt(int position, TransformAnimator animator) {
            if (position % 2 == 0) {
                return (float) animator.getAnimatedValue();
            } else {
                return 1f - (float) animator.getAnimatedValue();
            }
        }

        @Override
        public long totalDuration(int position, TransformAnimator animator) {
            return animator.duration;
        }
    };

    /**
     * Staggers positions in time: each position starts delay × position ms later and lasts the
     * base duration.
     */
    public static class DelayCurve implements ProgressCurve {
        public long delay;

        public DelayCurve(long delay) {
            this.delay = delay;
        }

        @Override
        public float progressAt(int position, TransformAnimator animator) {
            // With delay 400 and duration 400, position 2 at play time 1000 gives 200 / 400 = 0.5;
            // the result is clamped to 0 before the window and 1 after it.
            float millis = animator.getCurrentPlayTime() - (delay * position);
            if (millis > 0f && millis < animator.duration) {
                return millis / animator.duration;
            } else if (millis <= 0f) {
                return 0f;
            } else {
                return 1f;
            }
        }

        @Override
        public long totalDuration(int position, TransformAnimator animator) {
            // Called with the text length, this ends at the last character's window: length 3
            // gives 400 + 400 × 2 = 1200 ms.
            return animator.duration + (delay * (position - 1));
        }
    }

    public TransformAnimator(TextView view) {
        super(view);
        m = new Matrix();
    }

    @Override
    public void draw(int textPosition, RectF textRect, Canvas canvas, Paint paint) {
        if (progressCurve != null) {
            // Progress is not clamped here, so the mirror curves can push values to -1 and beyond
            // the from and to range.
            float value = progressCurve.progressAt(textPosition, this);
            if (progressCurve instanceof DelayCurve && value != 0f) {
                int sign = value > 1f ? 1 : value == 1f ? 0 : -1;
            }
            if (alphaEnabled) {
                // Scales the alpha fraction to the paint's 0 to 255 range: a fade from 0 to 1 at
                // value 0.5 gives 127.
                paint.setAlpha((int) ((alphaFrom + (alphaTo-alphaFrom)* value) * 255));
            }
            // The reset matters when rotation is off, so scale and translation start from identity
            // instead of the previous position's matrix.
            m.reset();
            boolean transform = false;
            if (rotateEnabled) {
                transform = true;
                // setRotate and postScale pivot on the rect centre; the later postTranslate moves
                // the already rotated and scaled result.
                m.setRotate(rotateFrom + (rotateTo - rotateFrom) * value, textRect.centerX(), textRect.centerY());
            }
            if (scaleEnabled) {
                transform = true;
                m.postScale(scaleXFrom + (scaleXTo - scaleXFrom) * value,
                        scaleYFrom + (scaleYTo - scaleYFrom) * value,
                        textRect.centerX(),
                        textRect.centerY());
            }
            if (translateEnabled) {
                transform = true;
                // Offsets are in rect sizes: x from 4 to 0 at value 0.25 on a 50 px wide rect
                // gives 50 × 3 = 150 px.
                m.postTranslate(textRect.width() * (translateXFrom + (translateXTo - translateXFrom) * value),
                        textRect.height() * (translateYFrom + (translateYTo - translateYFrom) * value));
            }
            if (transform) {
                // concat multiplies into the canvas's current matrix, so anything drawn
                // afterwards, including a sibling in ParallelAnimator, inherits this transform.
                canvas.concat(m);
            }
        }
    }

    public long getDuration() {
        syncDuration();
        return super.getDuration();
    }

    public void reverse() {
        syncDuration();
        super.reverse();
    }

    @Deprecated
    public ValueAnimator setDuration(long duration) {
        // Duration is never set directly; it is always computed from the progress curve
        return this;
    }

    public void start() {
        syncDuration();
        super.start();
    }

    public final void syncDuration() {
        // The text length is read when this runs, so changing the text changes the duration on the
        // next getDuration, start or reverse.
        long calculateDuration = progressCurve.totalDuration(view.getText().length(), this);
        if (calculateDuration != super.getDuration()) {
            super.setDuration(calculateDuration);
        }
    }

    /**
     * Writes straight into one TransformAnimator, and build returns that same instance, so later
     * builder calls still change it.
     */
    public static class Builder {
        public TransformAnimator animator;

        public Builder(TextView view) {
            animator = new TransformAnimator(view);
        }

        public Builder translate(float xFrom, float xTo, float yFrom, float yTo) {
            animator.translateEnabled = true;
            animator.translateXFrom = xFrom;
            animator.translateXTo = xTo;
            animator.translateYFrom = yFrom;
            animator.translateYTo = yTo;
            return this;
        }

        public Builder scale(float xFrom, float xTo, float yFrom, float yTo) {
            animator.scaleXFrom = xFrom;
            animator.scaleXTo = xTo;
            animator.scaleYFrom = yFrom;
            animator.scaleYTo = yTo;
            animator.scaleEnabled = true;
            return this;
        }

        public Builder rotation(float from, float to) {
            animator.rotateEnabled = true;
            animator.rotateFrom = from;
            animator.rotateTo = to;
            return this;
        }

        /**
         * Sets the base per-position duration used by the curve; the ValueAnimator's own
         * setDuration is ignored.
         */
        public Builder duration(long baseDuration) {
            animator.setBaseDuration(baseDuration);
            return this;
        }

        public Builder alpha(float from, float to) {
            animator.alphaEnabled = true;
            animator.alphaFrom = from;
            animator.alphaTo = to;
            return this;
        }

        public Builder curve(ProgressCurve curve) {
            animator.progressCurve = curve;
            return this;
        }

        public TransformAnimator build() {
            return animator;
        }
    }

    public void setBaseDuration(long duration) {
        this.duration = duration;
    }
}
