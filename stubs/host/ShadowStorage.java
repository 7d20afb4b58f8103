// Stands in for a phone's external storage, which is mounted there (the host reports it removed): a
// Robolectric shadow of Environment, named in src/test/resources/robolectric.properties, so the app's folders
// (PathUtils.getExternalAppFilesPath) lie in its external files folder among the run's temporary files.
package host;

import android.os.Environment;
import java.io.File;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

@Implements(Environment.class)
public class ShadowStorage extends ShadowEnvironment {
    @Implementation
    protected static String getExternalStorageState() {
        return Environment.MEDIA_MOUNTED;
    }

    /** As on a phone, external storage holds the public folders (DCIM, Music…) */
    @Implementation
    protected static File getExternalStorageDirectory() {
        return ShadowEnvironment.getExternalStoragePublicDirectory(null);
    }
}
