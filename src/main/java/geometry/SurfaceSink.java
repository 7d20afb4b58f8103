package geometry;

/**
 * Receives pairs of coordinates and a scene listener.
 */
public interface SurfaceSink
{
    /**
     * Takes one coordinate pair per call.
     */
    public void onHit(float x, float y);
    /**
    * Sets the listener to notify.
    * 
    * @param handler   the listener
    */
    public void setHandler(SceneListener handler);
}//interf
