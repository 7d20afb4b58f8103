/*
 * Maps alignment choices to fixed ints 0 to 2.
 */
package widget.spinner;

public enum Alignment {
    START(0),
    END(1),
    CENTER(2);

    public final int value;

    Alignment(int value) {
        this.value = value;
    }

    /**
     * Looks up a constant by its int. Any unmatched value, such as 5 or -1, falls back to CENTER.
     */
    public static Alignment fromValue(final int value) {
        for (Alignment alignment : values()) {
            if (alignment.value == value) {
                return alignment;
            }
        }
        return CENTER;
    }
}
