/*
 * Checks app start under Robolectric. With data served, the splash leads to HomeActivity, whose
 * list shows each event's name and dates. With nothing listening at the address in the system
 * property "quadanor.url", the connection error alert is shown instead.
 */
package quadanor.org.quadanor;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

import quadanor.org.quadanor.views.activities.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensTheEventsListOfTheServer() throws Exception {
        AppFlow.serveStubData();
        HomeActivity home = AppFlow.home();

        ListView list = (ListView) home.findViewById(R.id.list_events);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Foro de Tecnología", AppFlow.text(row, android.R.id.text1));
        assertEquals("5 y 6 de junio de 2027", AppFlow.text(row, android.R.id.text2));
    }

    @Test
    public void noServerShowsTheConnectionErrorAlert() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port from the system. Closing the socket leaves nothing
        // listening there, so connecting to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("quadanor.url", "http://127.0.0.1:" + closedPort + "/");
        AppFlow.splash();

        // The alert shows only after the connection fails, so the test polls for it.
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Error al intentar comunicarse con el servidor, favor de intentarlo más tarde",
                AppFlow.text(alert.getWindow().getDecorView(), android.R.id.message));
    }
}
