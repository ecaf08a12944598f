package quadanor.org.quadanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import quadanor.org.quadanor.utils.QUADANORCache;
import quadanor.org.quadanor.views.activities.HomeActivity;
import quadanor.org.quadanor.views.activities.MainMenuActivity;
import stubs.server.EventsServer;

/**
 * Drives the app as a visitor would, from the launcher on, against the events server of stubs/.
 */
public final class AppFlow {

    private static final Map<Path, HttpServer> SERVERS = new HashMap<>();

    /** Starts the events server on the data folder (once) and points the app at it. */
    public static void serve(Path data) throws IOException {
        if (!SERVERS.containsKey(data)) {
            SERVERS.put(data, EventsServer.start(0, data));
        }
        System.setProperty("quadanor.url", "http://127.0.0.1:" + SERVERS.get(data).getAddress().getPort() + "/");
        QUADANORCache.setInstance(null);
    }

    public static void serveStubData() throws IOException {
        serve(Paths.get("stubs/data"));
    }

    /** A copy of stubs/data that a test may change before serving it. */
    public static Path copyOfStubData() throws IOException {
        Path data = Files.createTempDirectory("data");
        Path stubData = Paths.get("stubs/data");
        try (Stream<Path> files = Files.walk(stubData)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, data.resolve(stubData.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return data;
    }

    /** Runs the main looper until the condition holds, while network answers arrive. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Builds the activity that the app asked to start last, as the device would. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The manifest's launcher activity, its splash delay, and the screen it opens. */
    @SuppressWarnings("unchecked")
    public static HomeActivity splash() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        try {
            Robolectric.buildActivity((Class<Activity>) Class.forName(launcher.activityInfo.name), main).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return next(HomeActivity.class);
    }

    /** The events list, from the launcher on, once it has loaded. */
    public static HomeActivity home() {
        HomeActivity home = splash();
        final ListView list = (ListView) home.findViewById(R.id.list_events);
        waitFor(() -> list.getAdapter() != null);
        return home;
    }

    /** Taps the event's row on the list, and waits for its menu's header and back images. */
    public static MainMenuActivity menu(int position) {
        ListView list = (ListView) home().findViewById(R.id.list_events);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        MainMenuActivity menu = next(MainMenuActivity.class);
        waitFor(() -> QUADANORCache.getInstance().getEventVOList().get(position).getBackBmpImage() != null);
        return menu;
    }

    /** The text of the view with that id inside the given view. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The screen's header: home opens the events list, back closes the screen. */
    public static void assertHeader(Activity screen) {
        screen.findViewById(R.id.header_home).performClick();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.header_back_arrow).performClick();
        assertTrue(screen.isFinishing());
    }

    /** Taps a view and builds the screen it opens once its data has come. */
    public static <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
        return open(from.findViewById(viewId), type);
    }

    public static <T extends Activity> T open(View view, Class<T> type) {
        view.performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(type);
    }
}
