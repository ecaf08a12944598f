package quadanor.org.quadanor;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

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
        TextView title = (TextView) list.getAdapter().getView(1, null, list).findViewById(android.R.id.text1);
        TextView date = (TextView) list.getAdapter().getView(1, null, list).findViewById(android.R.id.text2);
        assertEquals("Foro de Tecnología", title.getText().toString());
        assertEquals("5 y 6 de junio de 2027", date.getText().toString());
    }

    @Test
    public void noServerShowsTheConnectionErrorAlert() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("quadanor.url", "http://127.0.0.1:" + closedPort + "/");
        AppFlow.splash();

        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Error al intentar comunicarse con el servidor, favor de intentarlo más tarde",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }
}
