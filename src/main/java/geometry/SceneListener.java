package geometry;

import g.o0_2;
import xt.ItemHost;

/**
 * Listener notified for each element and at the end.
 * 
 */
public interface SceneListener {

/**
 * Called once for each element.
 */
public void onElement(@o0_2 ItemHost current);

/**
 * Called after the elements.
 */
public void onEnd();

}//i face
