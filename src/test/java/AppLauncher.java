/*
 * Drives a full app start under Robolectric with native graphics. launch() finds the manifest's
 * launcher activity and starts it through start(), taps the agree button that find() locates, then
 * polls the main looper with runFor() until the first screen asks for another, and starts that one
 * the same way. start() sets up each activity, lets its looper run, and hands it to show(), which
 * prints every window root's tree with dump() and, when a PNG prefix is given, draws each root
 * into a numbered file. find() and show() both use windowRoots(), so dialogs in their own windows
 * are searched and printed as well.
 */
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone would: the MAIN/LAUNCHER activity of the manifest, created by Robolectric with the
 * manifest's Application. It clicks the privacy dialog's agree button (-Dlaunch.agree=idName, default btn_agree),
 * waits for the app to start its next screen, opens it, and prints each window's view tree at each screen; with
 * -Dlaunch.png=PREFIX it draws each window into PREFIX-N.png (native graphics). Named without "Test" so the default
 * test run skips it:  mvn -q test -Dtest=AppLauncher -Dlaunch.png=target/launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    /**
     * Next image number for show(). It counts across every screen and window of one run, so later
     * screens never overwrite earlier images: with prefix target/launch the first window becomes
     * target/launch-0.png and the next target/launch-1.png.
     */
    private int png;

    @Test
    public void launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        localserver.OnlineServer.start(); // the online services' stand-in on 127.0.0.1, as the tests start it
        // The same intent a home screen sends, limited to this package so launcher activities of
        // other packages aren't matched.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new AssertionError("no launcher activity in the manifest");
        // When several activities declare the launcher category, only the first match is started.
        String name = found.get(0).activityInfo.name;
        System.out.println("application: " + ctx.getClass().getName() + " package " + ctx.getPackageName());
        // what the phone does at app start: create the library's provider that hands blankj Utils the app
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider.class);
        // The resolved class is also set on the intent, so the started activity sees the component
        // a launcher would give it.
        ActivityController<? extends Activity> splash = start(name, main.setClassName(ctx, name));
        Activity activity = splash.get();

        // find() returns null when no shown view carries that id, so a start without the dialog
        // just skips the click.
        View agree = find(System.getProperty("launch.agree", "btn_agree"), activity);
        if (agree != null) {
            System.out.println("click:       agree");
            agree.performClick();
        }
        // launch.wait bounds the whole poll in wall-clock milliseconds (20000 by default); each
        // round runs the looper for 50 ms so timers and posted tasks of the first screen can fire
        // before the next check.
        long end = System.currentTimeMillis() + Long.getLong("launch.wait", 20000);
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            runFor(50);
            // Robolectric's getNextStartedActivity removes the intent it returns, so it is read
            // once and kept in next.
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        if (next == null) throw new AssertionError("the app opened no next screen");
        System.out.println("state:       " + name + (activity.isFinishing() ? " finishing" : " running"));
        // A finishing first screen is taken through pause, stop and destroy before the next one
        // starts; a running one is left as it is.
        if (activity.isFinishing()) splash.pause().stop().destroy();
        // The next screen is started from the very intent the first one sent, so its extras arrive
        // unchanged.
        Activity home = start(next.getComponent().getClassName(), next).get();
        System.out.println("state:       " + home.getClass().getName() + (home.isFinishing() ? " finishing" : " running"));
    }

    /**
     * setup() takes the activity through create, start, resume and visible; the looper then runs
     * for launch.millis (1000 ms by default) so work posted during creation is done before the
     * screen is printed or drawn.
     */
    private ActivityController<? extends Activity> start(String name, Intent intent) throws Exception {
        System.out.println("launching:   " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        runFor(Long.getLong("launch.millis", 1000));
        show(controller.get());
        return controller;
    }

    /**
     * An empty prefix counts as unset, and a root with zero width or height is printed but not
     * drawn, since a bitmap needs a positive size.
     */
    private void show(Activity activity) throws Exception {
        String prefix = System.getProperty("launch.png");
        for (View root : windowRoots(activity)) {
            dump(root, 0);
            if (prefix == null || prefix.isEmpty() || root.getWidth() <= 0 || root.getHeight() <= 0) continue;
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                    android.graphics.Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(b));
            String file = prefix + "-" + (png++) + ".png";
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("wrote " + file + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        }
    }

    /**
     * Every window is searched, not only the activity's own, so a dialog's button is found; a
     * match that isn't shown is passed over and the search goes on.
     */
    private static View find(String idName, Activity a) {
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        for (View root : windowRoots(a)) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    /**
     * idle() runs only the tasks that are due; the 10 ms sleep between rounds lets work posted
     * from other threads be picked up on a later round.
     */
    private static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Asks the window manager by reflection for all its root views, in the order of their root
     * names. If any reflective call fails, the activity's decor view is added, so dialogs can then
     * be missed.
     */
    private static List<View> windowRoots(Activity a) {
        List<View> roots = new ArrayList<>();
        try {
            Object wmg = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            for (String n : (String[]) wmg.getClass().getMethod("getViewRootNames").invoke(wmg)) {
                roots.add((View) wmg.getClass().getMethod("getRootView", String.class).invoke(wmg, n));
            }
        } catch (ReflectiveOperationException e) {
            roots.add(a.getWindow().getDecorView());
        }
        return roots;
    }

    private static void dump(View v, int depth) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" @id/").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
            }
        }
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        if (v.getVisibility() != View.VISIBLE) sb.append(" (hidden)");
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
