/*
 * Adapts a view Animation to Playable: getValue, getDuration, start and stop pass through to the
 * wrapped animation.
 */
package animation;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class AnimationWrapper implements Playable<Animation> {
    public Animation animation;

    public AnimationWrapper(Animation animation) {
        this.animation = animation;
    }

    @Override
    public void seek(long millis) {
        if (animation instanceof ScaleAnimation) {

        }
    }

    @Override
    public Animation getValue() {
        return animation;
    }

    @Override
    public long getDuration() {
        return animation.getDuration();
    }

    @Override
    public void start() {
        animation.start();
    }

    @Override
    public void stop() {
        // Stop cancels the animation; ValueAnimatorWrapper ends its animator instead.
        animation.cancel();
    }
}
