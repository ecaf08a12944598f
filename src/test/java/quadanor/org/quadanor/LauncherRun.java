package quadanor.org.quadanor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import quadanor.org.quadanor.views.activities.HomeActivity;

/**
 * Starts the app as a device would, under Robolectric, against the events server that
 * "quadanor.url" names, and prints what the events list shows. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherRun {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        System.out.println("Launcher: " + launcher.activityInfo.name);
        Robolectric.buildActivity((Class<Activity>) Class.forName(launcher.activityInfo.name), main).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        HomeActivity home = AppFlow.next(HomeActivity.class);
        ListView list = (ListView) home.findViewById(R.id.list_events);
        AppFlow.waitFor(() -> list.getAdapter() != null);
        System.out.println("HomeActivity shows " + list.getAdapter().getCount() + " events:");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println("  " + ((TextView) row.findViewById(android.R.id.text1)).getText()
                    + " | " + ((TextView) row.findViewById(android.R.id.text2)).getText());
        }
    }
}
