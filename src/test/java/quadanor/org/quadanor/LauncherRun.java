package quadanor.org.quadanor;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a device would, under Robolectric, against the events server that
 * "quadanor.url" names, and prints what the events list shows. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherRun {

    @Test
    public void launch() throws Exception {
        ListView list = (ListView) AppFlow.home().findViewById(R.id.list_events);
        System.out.println("HomeActivity shows " + list.getAdapter().getCount() + " events:");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println("  " + AppFlow.text(row, android.R.id.text1) + " | " + AppFlow.text(row, android.R.id.text2));
        }
    }
}
