/*
 * Builds the text-animation presets selected by the integer ids below. Wiggle, zoom pulse and fade
 * sequence use classic view Animations that move the whole TextView, and they are wrapped in
 * AnimationWrapper. The other presets build TransformAnimator trees that transform each character
 * separately through draw, and they are wrapped in ValueAnimatorWrapper. Each factory only builds
 * and configures its animation; playback begins when the returned Playable's start is called.
 */
package animation;

import android.animation.ValueAnimator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

public class AnimationPresets {
    /**
     * Preset ids accepted by createPreset, from 0 to 7, one per factory method.
     */
    public static final int FADE_UP = 0;
    public static final int SHAKE = 1;
    public static final int WOBBLE = 2;
    public static final int WIGGLE = 3;
    public static final int ZOOM_PULSE = 4;
    public static final int FADE_SEQUENCE = 5;
    public static final int PULSE = 6;
    public static final int BOUNCE = 7;

    /**
     * Plays six AnimationSets on the whole view in a loop: slide in, tilt right with a grow, slide
     * out, slide in, tilt left with a grow, slide out.
     */
    public static Playable createFadeSequence(final TextView textView) {
        final SequentialAnimation sequenceAnimation = new SequentialAnimation(textView);

        // Passing false lets each child keep its own interpolator instead of sharing the set's.
        final AnimationSet set1 = new AnimationSet(false);

        Animation fadeAnimation = new AlphaAnimation(0f, 1f);
        fadeAnimation.setDuration(200);
        // Moves vertically from one own height below to the resting place, while the text fades
        // in.
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(200);
        set1.addAnimation(fadeAnimation);
        set1.addAnimation(translateAnimation);

        final AnimationSet set2 = new AnimationSet(false);
        // Grows to 1.5 times about the centre; with one repeat in REVERSE mode it grows and
        // shrinks back over 2 × 200 ms.
        Animation scaleAnimation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        Animation rotateAnimation1 = new RotateAnimation(0f, 10f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation1.setDuration(200);
        rotateAnimation1.setRepeatCount(1);
        rotateAnimation1.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        set2.addAnimation(scaleAnimation);
        set2.addAnimation(rotateAnimation1);

        AnimationSet set3 = new AnimationSet(false);
        // Mirrors set2 with a tilt to -10 degrees, and reuses the same scaleAnimation instance.
        Animation rotateAnimation2 = new RotateAnimation(0f, -10f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        set3.setDuration(200);
        rotateAnimation2.setRepeatCount(1);
        rotateAnimation2.setRepeatMode(Animation.REVERSE);
        set3.addAnimation(scaleAnimation);
        set3.addAnimation(rotateAnimation2);

        AnimationSet set4 = new AnimationSet(false);
        Animation fadeAnimation2 = new AlphaAnimation(1f, 0f);
        fadeAnimation2.setDuration(200);
        // Fades out while moving up by one own height (fromY 0 to toY -1).
        Animation translateAnimation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);
        translateAnimation2.setDuration(200);
        set4.addAnimation(fadeAnimation2);
        set4.addAnimation(translateAnimation2);

        // Order is set1, set2, set4, set1, set3, set4, so the same set1 and set4 objects are
        // played twice in one pass.
        sequenceAnimation.addAnimation(set1);
        sequenceAnimation.addAnimation(set2);
        sequenceAnimation.addAnimation(set4);
        sequenceAnimation.addAnimation(set1);
        sequenceAnimation.addAnimation(set3);
        sequenceAnimation.addAnimation(set4);

        sequenceAnimation.setRepeatMode(Animation.RESTART);
        // -1 equals Animation.INFINITE, so ChainListener wraps back to index 0 after every pass.
        sequenceAnimation.setRepeatCount(-1);
        return new AnimationWrapper(sequenceAnimation);
    }


    /**
     * Rocks the whole view between -3 and 3 degrees about its centre, 150 ms per swing, reversing
     * forever.
     */
    public static Playable createWiggle(final TextView textView) {
        Animation animation = new RotateAnimation(-3f, 3f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        // Attaches the animation to the view; AnimationWrapper.start later calls its start().
        textView.setAnimation(animation);
        return new AnimationWrapper(animation);
    }

    /**
     * Shrinks the whole view from 4 times to normal size about its centre in 600 ms after a 500 ms
     * offset, and restarts each cycle.
     */
    public static Playable createZoomPulse(TextView textView) {
        Animation animation = new ScaleAnimation(4f, 1f, 4f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setStartOffset(500);
        animation.setDuration(600);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        textView.setAnimation(animation);

        return new AnimationWrapper(animation);
    }


    /**
     * Each character slides in from 4 rect widths to the right while fading in, and DelayCurve
     * staggers the characters by 400 ms, so 5 characters take 400 + 400 × 4 = 2000 ms.
     */
    public static Playable createFadeUp(final TextView textView) {
        SequenceAnimator animator = new SequenceAnimator(textView);

        TransformAnimator fadeUp = new TransformAnimator.Builder(textView)
                .translate(4, 0, 0, 0)
                .duration(400)
                .alpha(0, 1)
                .curve(new TransformAnimator.DelayCurve(400))
                .build();
        animator.add(fadeUp);
        // A null interpolator gives linear timing, so SequenceAnimator.draw's animated value ×
        // duration equals real play time and the per-character windows line up.
        animator.setInterpolator(null);
        animator.setRepeatMode(ValueAnimator.RESTART);
        // Plays once and then holds the last frame.
        animator.setRepeatCount(0);

        return new ValueAnimatorWrapper(animator);
    }

    /**
     * Swings characters between -10 and 10 degrees with REVERSE_MIRROR, so neighbouring characters
     * tilt in opposite directions.
     */
    public static Playable createShake(final TextView textView) {

        TransformAnimator shakeAnimator = new TransformAnimator.Builder(textView)
                .rotation(-10f, 10f)
                .curve(TransformAnimator.PROGRESS_REVERSE_MIRROR)
                .duration(200)
                .build();
        // 2 equals ValueAnimator.REVERSE: each 200 ms leg plays back the other way.
        shakeAnimator.setRepeatMode(2);
        shakeAnimator.setRepeatCount(ValueAnimator.INFINITE);

        return new ValueAnimatorWrapper(shakeAnimator);
    }

    /**
     * Four 200 ms ParallelAnimator phases, each pairing a rotation with a vertical shift, run in
     * sequence for 800 ms per loop.
     */
    public static Playable createBounce(final TextView textView) {
        SequenceAnimator animator = new SequenceAnimator(textView);

        ParallelAnimator bounceUp = new ParallelAnimator(textView);

        // With PROGRESS_MIRROR, odd characters get negated progress: 0 + (-7)(-1) gives +7, so
        // even characters tilt to -7 and odd ones to +7.
        TransformAnimator rotate45deg = new TransformAnimator.Builder(textView)
                .rotation(0, -7)
                .duration(200)
                .curve(TransformAnimator.PROGRESS_MIRROR)
                .build();

        // Lifts each character by 0.1 of its rect height while the tilt runs.
        TransformAnimator translateUp = new TransformAnimator.Builder(textView)
                .translate(0, 0, 0, -0.1f)
                .curve(TransformAnimator.PROGRESS_LINEAR)
                .duration(200)
                .build();

        bounceUp.add(rotate45deg);
        bounceUp.add(translateUp);
        // ParallelAnimator keeps its own setDuration and maps its play time of 0 to 200 ms onto
        // both children.
        bounceUp.setDuration(200);

        ParallelAnimator bounceDown = new ParallelAnimator(textView);

        // With REVERSE_MIRROR, even characters rotate from -7 to 7 and odd ones from 7 to -7,
        // while the lift drops from -0.1 back to 0.
        TransformAnimator rotate90deg = new TransformAnimator.Builder(textView)
                .rotation(-7f, 7f)
                .duration(200)
                .curve(TransformAnimator.PROGRESS_REVERSE_MIRROR)
                .build();

        TransformAnimator translateDown = new TransformAnimator.Builder(textView)
                .translate(0, 0, -0.1f, 0)
                .duration(200)
                .curve(TransformAnimator.PROGRESS_LINEAR)
                .build();

        bounceDown.add(rotate90deg);
        bounceDown.add(translateDown);
        bounceDown.setDuration(200);

        ParallelAnimator bounceStabalize = new ParallelAnimator(textView);

        TransformAnimator rotate0deg = new TransformAnimator.Builder(textView)
                .rotation(7f, -7f)
                .duration(200)
                .curve(TransformAnimator.PROGRESS_REVERSE_MIRROR)
                .build();

        TransformAnimator translateStable = new TransformAnimator.Builder(textView)
                .translate(0, 0, 0, -0.1f)
                .duration(200)
                .curve(TransformAnimator.PROGRESS_LINEAR)
                .build();

        bounceStabalize.add(rotate0deg);
        bounceStabalize.add(translateStable);
        bounceStabalize.setDuration(200);

        ParallelAnimator bounceFinish = new ParallelAnimator(textView);

        TransformAnimator rotateMinus90deg = new TransformAnimator.Builder(textView)
                .rotation(-7f, 7f)
                .duration(400)
                .curve(TransformAnimator.PROGRESS_REVERSE_MIRROR)
                .build();

        TransformAnimator translateStable2 = new TransformAnimator.Builder(textView)
                .translate(0, 0, -0.1f, 0)
                .duration(200)
                .curve(TransformAnimator.PROGRESS_LINEAR)
                .build();

        bounceFinish.add(rotateMinus90deg);
        bounceFinish.add(translateStable2);
        bounceFinish.setDuration(200);

        // SequenceAnimator sums the child durations, 4 × 200 = 800 ms, and draws only the phase
        // whose window holds the current time.
        animator.add(bounceUp);
        animator.add(bounceDown);
        animator.add(bounceStabalize);
        animator.add(bounceFinish);

        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);

        return new ValueAnimatorWrapper(animator);
    }

    /**
     * Scales each character from 1.1 down to 0.8 in 80 ms legs that reverse forever, with odd
     * characters in opposite phase.
     */
    public static Playable createPulse(final TextView textView) {
        TransformAnimator pulse = new TransformAnimator.Builder(textView)
                .scale(1.1F, 0.8F, 1.1F, 0.8F)
                .duration(80)
                .curve(TransformAnimator.PROGRESS_REVERSE_MIRROR)
                .build();

        pulse.setRepeatMode(2);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        return new ValueAnimatorWrapper(pulse);
    }

    /**
     * Shifts each character vertically between +0.05 and -0.05 of its rect height, with odd
     * characters moving opposite to even ones.
     */
    public static Playable createWobble(final TextView textView) {
        TransformAnimator wobble = new TransformAnimator.Builder(textView)
                .translate(0, 0, 0.05f, -0.05f)
                        .curve(TransformAnimator.PROGRESS_REVERSE_MIRROR)
                        .duration(200)
                .build();

        wobble.setRepeatCount(ValueAnimator.INFINITE);
        wobble.setRepeatMode(2);
        return new ValueAnimatorWrapper(wobble);
    }

    /**
     * Returns null for any id outside 0 to 7.
     */
    public static Playable createPreset(int preset, TextView textView) {
        switch (preset) {
            case FADE_UP:
                return createFadeUp(textView);
            case SHAKE:
                return createShake(textView);
            case WOBBLE:
                return createWobble(textView);
            case WIGGLE:
                return createWiggle(textView);
            case ZOOM_PULSE:
                return createZoomPulse(textView);
            case FADE_SEQUENCE:
                return createFadeSequence(textView);
            case PULSE:
                return createPulse(textView);
            case BOUNCE:
                return createBounce(textView);
        }
        return null;
    }
}
