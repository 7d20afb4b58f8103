package geometry;

/**
 * Receives double values.
 *
 */
public interface DoubleSink{
    /**
     * Takes one value per call.
     */
    public void onValue(double value);
}//i face
