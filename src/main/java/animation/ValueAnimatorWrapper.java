/*
 * Adapts an InvalidatingAnimator to Playable, passing seek, getDuration and start through to it.
 */
package animation;

public class ValueAnimatorWrapper implements Playable<InvalidatingAnimator>{
    public InvalidatingAnimator animator;

    public ValueAnimatorWrapper(InvalidatingAnimator animator) {
        this.animator = animator;
    }

    public void seek(long millis) {
        animator.setCurrentPlayTime(millis);
    }

    public InvalidatingAnimator getValue() {
        return animator;
    }

    @Override
    public long getDuration() {
        return animator.getDuration();
    }

    public void start() {
        animator.start();
    }

    public void stop() {
        // end() jumps the animator to its final values instead of leaving it mid-frame.
        animator.end();
    }
}
