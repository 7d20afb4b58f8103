package geometry;

import androidx.annotation.NonNull;
import org.rajawali3d.Object3D;

/**
 * Listener notified for each element and at the end.
 * 
 */
public interface SceneListener {

/**
 * Called once for each element.
 */
public void onElement(@NonNull Object3D current);

/**
 * Called after the elements.
 */
public void onEnd();

}//i face
