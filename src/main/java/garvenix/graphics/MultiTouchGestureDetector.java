package garvenix.graphics;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Ermittelt verschiedene Infos der sog. Multitouch-Gesten.
 *
 * Speichert die wichtigen Daten der Gesten: Rotieren, skalieren und verschieben.
 * Gespeichert werden das Gestenzentrum, die Gestenwinkel, und die Eventzeiten.
 */
public class MultiTouchGestureDetector {

    public static final String TAG = "MultiTouchGestureDetector";

    public static final int   FULL_CIRCLE_DEGREES = 360;
    public static final float INITIAL_ANGLE       = 0.0f;
    public static final float INITIAL_OFFSET      = 0.0f;
    public static final float DEFAULT_SCALE       = 1.0f;
    public final Listener listener;

    public long  eventTime;
    public long  startTime;
    public float initialFocusX;
    public float initialFocusY;
    public float initialSpan;
    public float focusX;
    public float focusY;
    public float prevFocusX;
    public float prevFocusY;
    public float span;
    public float prevSpan;
    public float angle;
    public float prevAngle;
    public int   touchSlopSquare;
    public int   spanSlop;

    public boolean inProgress;

    /**
     * The slop is squared so it can be compared with the squared focus distance without a square
     * root. Span changes use twice the slop.
     */
    public MultiTouchGestureDetector(final Context context, final Listener listener) {
        this.listener = listener;
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlopSquare = configuration.getScaledTouchSlop() * configuration.getScaledTouchSlop();
        spanSlop = configuration.getScaledTouchSlop() * 2;
    }

    public long getEventTime() {
        return eventTime;
    }

    public float getFocusX() {
        return focusX;
    }
    public float getFocusY() {
        return focusY;
    }

    public float getFocusDeltaX() {
        return focusX - prevFocusX;
    }
    public float getFocusDeltaY() {
        return focusY - prevFocusY;
    }

    public float getAngleDelta() {
        return ((angle - prevAngle) % FULL_CIRCLE_DEGREES + FULL_CIRCLE_DEGREES * 1.5f) % FULL_CIRCLE_DEGREES - FULL_CIRCLE_DEGREES / 2.0f;
    }

    /**
     * Ratio between the spans of two consecutive events, e.g. 300 / 200 = 1.5. It is 1 while
     * prevSpan is 0, as with a single pointer, which also avoids dividing by zero.
     */
    public float getScaleFactor() {
        return prevSpan > 0.0f ? span / prevSpan : DEFAULT_SCALE;
    }

    /**
     * startTime is reset on every ACTION_MOVE, so this is the time since the previous move or
     * since the gesture began.
     */
    public long getTimeDelta() {
        return eventTime - startTime;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    /**
     * Always returns true, so the detector keeps receiving the rest of the event stream.
     */
    public boolean onTouchEvent(final MotionEvent event) {
        eventTime = event.getEventTime();

        final int action        = event.getActionMasked();
        final boolean stopGesture = (action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_CANCEL);
        final boolean newGesture  = action == MotionEvent.ACTION_DOWN;

        // Falls eine neue Geste anfängt oder die alte beendet wurde,
        // dann wird der Listener bescheid gesagt.
        if (newGesture || stopGesture) {

            // DOWN, UP and CANCEL all end a running gesture. UP and CANCEL then return without
            // recomputing anything.
            if (inProgress) {
                listener.onGestureEnd(this);
                inProgress = false;
            }

            if (stopGesture)
                return true;
        }

        final boolean updatePrevious = newGesture ||
                (action == MotionEvent.ACTION_POINTER_DOWN) || (action == MotionEvent.ACTION_POINTER_UP);

        // Die Variable "pointerUp" meint den Index des Pointers, der gerade nicht mehr berücksichtigt wird.
        final int pointerUp  = (action == MotionEvent.ACTION_POINTER_UP) ? event.getActionIndex() : -1;

        // The pointer that is going up is left out of every sum, so div counts only the remaining
        // pointers. ACTION_POINTER_UP only occurs with at least two pointers, so div stays at 1 or
        // more.
        final int  count        = event.getPointerCount();
        final int  div          = (pointerUp == -1) ? count : count - 1;
        float      sumX         = 0.0f;
        float      sumY         = 0.0f;
        float      devSumX      = 0.0f;
        float      devSumY      = 0.0f;
        float      anglDegrees  = INITIAL_ANGLE;

        // Erzeugt die Parameter der aktuellen Geste.
        // Ermittelt zuerst den FocusX- und den FocusY-Wert,
        // dann wird die Spannbreite ermittelt und am Ende der Winkel.
        for (int i = 0; i < count; i++) {
            if (pointerUp != i) {
                sumX += event.getX(i);
                sumY += event.getY(i);
            }
        }

        // The focus is the mean position of the counted pointers.
        final float focusX = sumX / div;
        final float focusY = sumY / div;

        for (int i = 0; i < count; i++) {
            if (pointerUp != i) {

                devSumX += Math.abs(event.getX(i) - focusX);
                devSumY += Math.abs(event.getY(i) - focusY);
            }
        }

        // Twice the mean absolute deviation per axis, combined with hypot. For fingers at x=100
        // and x=300 on the same y, the focus is 200, devSumX is 200 and the span is 200/2*2 = 200.
        // A single pointer gives 0.
        final float span = (float) Math.hypot(devSumX / div * 2.0f, devSumY / div * 2.0f);

        // Hier wird der Winkel ermittelt
        outer:
        for (int i = 0; i < count; i++) {
            // Only the first pair of counted pointers sets the angle, normalised to [0, 360). With
            // fewer than two pointers it stays at 0.
            if (pointerUp != i) {
                for (int j = i + 1; j < count; j++) {
                    if (pointerUp == j)
                        continue;
                    anglDegrees += (float) ((Math.toDegrees(Math.atan2(event.getY(i) - event.getY(j), event.getX(i) - event.getX(j))) + FULL_CIRCLE_DEGREES) % FULL_CIRCLE_DEGREES);
                    break outer;
                }
            }
        }

        // Jetzt erfolgt die Beendigung der aktuellen Geste und der Aktualisierung der Parameter.
        // Falls sich die Pointer geändert haben (((updatePrevious)))
        // und eine Geste läuft (((inProgress))),
        // dann wird die aktuelle Geste beendet und wieder initialisiert.
        final boolean updateDone = inProgress;
        // updateDone records that a gesture was running before the pointer change. The gesture is
        // then restarted below without waiting for the slop again.
        if (inProgress && updatePrevious) {
            listener.onGestureEnd(this);
            inProgress = false;
        }

        // Haben sich die Fingerberührungen auf dem Touch-Screen geändert, werden die Spannweite,
        // das Zentrum mit X- und Y-Achse und der Winkel zwischen den Fingern als Ausgangswerte übernommen.
        if (updatePrevious) {
            // After a pointer change all baselines are reset, so the new pointer set does not
            // produce a jump in scale, rotation or translation.
            this.span = span;
            prevSpan = span;
            initialSpan = span;
            this.focusX = focusX;
            prevFocusX = focusX;
            initialFocusX = focusX;
            this.focusY = focusY;
            prevFocusY = focusY;
            initialFocusY = focusY;
            angle = anglDegrees;
            prevAngle = anglDegrees;
        }

        // Hier wird die aktuelle Spannweite oder Verschiebung zur vorherigen verglichen.
        // Und falls der Unterschied weiter als die vorgegebene Grenze ist, dann wird eine neue
        // Geste eingeleitet.
        if (!inProgress && (updateDone || Math.abs(span - initialSpan) > spanSlop || (Math.pow(this.focusX - initialFocusX, 2.0) + Math.pow(this.focusY - initialFocusY, 2.0)) > touchSlopSquare)) {

            // A gesture begins after such a restart, or once the span moved more than spanSlop, or
            // once the focus moved beyond the touch slop.
            this.span = span;
            prevSpan = span;
            startTime = eventTime;
            this.focusX = focusX;
            prevFocusX = focusX;
            this.focusY = focusY;
            prevFocusY = focusY;
            angle = anglDegrees;
            prevAngle = anglDegrees;

            // If the listener returns false, inProgress stays false and the begin check runs again
            // on the next event.
            inProgress = listener.onGestureBegin(this);
        }

        // Die aktuellen Parameter wurden gefunden und wenn sich der Benutzer immer noch berührt
        // dann wird die Berechnung fortgesetzt.
        // Sprich, welche Eigenschaft der Geste geändert wird, wird angewendet.
        if (action == MotionEvent.ACTION_MOVE) {

            // Listeners see the change against the previous event. The prev values are advanced
            // afterwards, so each callback gets a per-event delta.
            this.span = span;
            this.focusX = focusX;
            this.focusY = focusY;
            angle = anglDegrees;

            if (inProgress) {
                if (getScaleFactor() != 1.0f)
                    listener.onScale(this);

                if (getAngleDelta() != INITIAL_OFFSET)
                    listener.onRotate(this);

                if (getFocusDeltaX() != INITIAL_OFFSET || getFocusDeltaY() != INITIAL_OFFSET)
                    listener.onTranslate(this);
            }

            prevSpan = this.span;

            prevFocusX = this.focusX;
            prevFocusY = this.focusY;

            prevAngle = angle;
            startTime = eventTime;
        }

        return true;
    }

    // So muss jeder Listener implementiert werden
    public interface Listener {
        void onScale(final MultiTouchGestureDetector detector);
        void onRotate(final MultiTouchGestureDetector detector);
        boolean onGestureBegin(final MultiTouchGestureDetector detector);
        void onTranslate(final MultiTouchGestureDetector detector);
        void onGestureEnd(final MultiTouchGestureDetector detector);
    }

    // Statt man jetzt alles oben implementieren muss, lässt man einfach alles leer.
    public static class SimpleListener implements Listener {

        public void onScale(final MultiTouchGestureDetector detector) { }
        public void onRotate(final MultiTouchGestureDetector detector) {}
        public boolean onGestureBegin(final MultiTouchGestureDetector detector) { return true; }
        public void onGestureEnd(final MultiTouchGestureDetector detector) { }
        public void onTranslate(final MultiTouchGestureDetector detector) {  }
    }
}
