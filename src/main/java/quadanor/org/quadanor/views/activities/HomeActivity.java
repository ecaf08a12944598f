/*
 * Shows the event list. onCreate opens a loading dialog and asks the REST client for events, with
 * the activity itself as the callback. onCallBack turns each raw object into an EventVO, stores
 * the list in the shared cache and fills a two-line list of title and date. A tap starts
 * MainMenuActivity with the row's position and that event's menu type. The dialog is dismissed on
 * success, on a failed answer and on a request error.
 */
package quadanor.org.quadanor.views.activities;

import quadanor.org.quadanor.R;
import quadanor.org.quadanor.data.vos.EventVO;
import quadanor.org.quadanor.data.vos.ResponseObjectsVO;
import quadanor.org.quadanor.utils.CallBackInterface;
import quadanor.org.quadanor.utils.QUADANORCache;
import quadanor.org.quadanor.utils.QUADANORConstants;
import quadanor.org.quadanor.utils.QUADANORRestClient;
import quadanor.org.quadanor.utils.Utils;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List of events loaded from the server. The list is cached, and a tap opens that event's menu by
 * its index in the cache.
 */
public class HomeActivity extends AppCompatActivity implements CallBackInterface {

    /**
     * Holds this activity so the anonymous click listener can use it as the Context.
     */
    private HomeActivity contexto;
    private ListView listEvents;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        getSupportActionBar().hide();
        contexto = this;
        listEvents = (ListView) findViewById(R.id.list_events);
        // Shown before the request starts; onCallBack's finally block or showError closes it.
        dialog = Utils.createChargeDialog(contexto);
        new QUADANORRestClient().getEvents(contexto, getCallBack());
    }

    @Override
    public void onCallBack(Object... result) {
        try {
            // result[0] is the tag and result[1] is the parsed answer. A false success flag shows
            // the error text and returns; the finally block still runs.
            if (!((ResponseObjectsVO) result[1]).isSuccess()) {
                showError(getString(R.string.error_ws_message));
                return;
            }
            Gson gson = new Gson();
            final List<EventVO> events = new ArrayList<>();
            List<Map<String, String>> rows = new ArrayList<>();
            for (Object object : ((ResponseObjectsVO) result[1]).getObjects()) {
                // The objects array is typed Object, so Gson left each entry as a generic map.
                // Turning it back into a tree and reading that as EventVO gives the typed value.
                EventVO eventVO = gson.fromJson(gson.toJsonTree(object), EventVO.class);
                events.add(eventVO);
                Map<String, String> row = new HashMap<>();
                row.put("title", eventVO.getMenuTitle());
                row.put("date", eventVO.getDate());
                rows.add(row);
            }
            // Row positions match this cached list's indices, which is why the menu receives only
            // a position. Each EventVO's transient back image is still null here.
            QUADANORCache.getInstance().setEventVOList(events);

            // simple_list_item_2 has text1 and text2; the keys title and date map to them in that
            // order.
            listEvents.setAdapter(new SimpleAdapter(contexto, rows, android.R.layout.simple_list_item_2,
                    new String[]{"title", "date"}, new int[]{android.R.id.text1, android.R.id.text2}));
            listEvents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(contexto, MainMenuActivity.class);
                    intent.putExtra(QUADANORConstants.EXTRA_POSITION_EVENT, position);
                    // Reads the same list instance that was cached, so the position indexes the
                    // same event.
                    intent.putExtra(QUADANORConstants.EXTRA_TYPE_MENU_EVENT, events.get(position).getTypeMenu());
                    startActivity(intent);
                }
            });
        } finally {
            // Runs even if parsing throws, so the loading dialog does not stay up after an answer.
            if (dialog != null)
                dialog.dismiss();
        }
    }

    @Override
    public void showLoadDialog() {

    }

    @Override
    public void showError(String message) {
        // Closes the loading dialog first, so only the alert remains on screen.
        if (dialog != null)
            dialog.dismiss();
        Utils.showSimpleAlertDialog(contexto, getString(R.string.txt_dialog_error_title), message);
    }

    @Override
    public CallBackInterface getCallBack() {
        return this;
    }
}
