/*
 * Common controls over view Animations and text ValueAnimators: seek, start, stop, duration and
 * access to the wrapped object.
 */
package animation;

public interface Playable<T> {
    void seek(long millis);
    T getValue();
    long getDuration();
    void start();
    void stop();
}
