/*
 * Chains view Animations on one TextView: only one is attached and started at a time. The
 * ChainListener set on every added animation starts the next one when the current one ends.
 * currentIndex marks the running entry, and repeatIteration counts full passes against this
 * animation's own repeat count; cancel resets both.
 */
package animation;

import android.view.animation.Animation;
import android.widget.TextView;

import java.util.ArrayList;

public class SequentialAnimation extends Animation {
    public ArrayList<Animation> animations;
    public AnimationListener chainListener;
    public Animation currentAnimation;
    public TextView view;

    /**
     * Index into animations of the entry now playing; currentAnimation holds that entry, or null
     * when idle.
     */
    public int currentIndex;
    public int repeatIteration;

    public SequentialAnimation(TextView textView) {
        animations = new ArrayList<>();
        chainListener = new ChainListener();
        this.view = textView;
    }

    @Override
    public void cancel() {
        // currentAnimation is cleared before cancelling, so an end callback fired by the cancel
        // finds null and does not chain on.
        if (currentAnimation != null && currentAnimation.hasStarted()) {
            Animation retain = currentAnimation;
            currentAnimation = null;
            currentIndex = 0;
            retain.cancel();
        }
        currentAnimation = null;
        currentIndex = 0;
        repeatIteration = 0;
    }

    /**
     * Adds each entry's length with its repeats, so duration 200 with repeat count 1 adds 400. Any
     * infinite entry makes the whole result -1.
     */
    @Override
    public long getDuration() {
        long duration = 0;
        for (Animation a : animations) {
            if (a.getRepeatCount() != Animation.INFINITE) {
                duration += (a.getRepeatCount() + 1) * a.getDuration();
            } else {
                return -1;
            }
        }
        return duration;
    }

    public SequentialAnimation addAnimation(Animation a) {
        animations.add(a);
        // The same listener instance is shared by every entry, so an entry added twice still
        // reports to this chain.
        a.setAnimationListener(chainListener);
        return this;
    }

    @Override
    public void start() {
        // Restarting while running cancels first, then re-enters start through the view's message
        // queue, so the new run begins after the cancel has finished.
        if (currentAnimation != null) {
            cancel();
            view.post(new Runnable() {
                @Override
                public void run() {
                    start();
                }
            });
        } else {
            // At least one animation must have been added; get(0) throws on an empty list.
            currentAnimation = animations.get(0);
            currentIndex = 0;
            repeatIteration = 0;
            if (currentAnimation != null) {
                view.setAnimation(currentAnimation);
                currentAnimation.start();
            }
        }
    }

    class ChainListener implements AnimationListener{
        public void onAnimationStart(Animation animation){}
        public void onAnimationRepeat(Animation animation){}
        /**
         * Ignores end callbacks when currentAnimation is null, which happens after a cancel or a
         * finished run.
         */
        public void onAnimationEnd(Animation animation) {
            if (currentAnimation != null) {
                boolean animate = true;
                if (currentIndex == animations.size() - 1) {
                    repeatIteration++;
                    // With a repeat count of 2, passes 1 and 2 loop back to index 0 and the third
                    // pass stops, so the list plays three times.
                    if (getRepeatCount() == INFINITE
                            || repeatIteration <= getRepeatCount()) {
                        currentIndex = 0;
                    } else {
                        repeatIteration = 0;
                        currentIndex = 0;
                        currentAnimation = null;
                        animate = false;
                    }
                } else if (currentIndex < animations.size()) {
                    currentIndex++;
                } else {
                    animate = false;
                }

                if (animate) {
                    currentAnimation = animations.get(currentIndex);
                    view.setAnimation(currentAnimation);
                    currentAnimation.start();
                }
            }
        }
    }
}
