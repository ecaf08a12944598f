/*
 * Lists tourist places taken from the cached guide. onCreate flattens the activities of every
 * section group of the guide's event day into placeGuideVOArrayList, binds that list to a ListView
 * through AttractionsListAdapter, sets the event background and wires the header buttons.
 * onCallBack steps numberImages through the same list, storing each returned Bitmap on its place
 * and requesting the next image. After the last place it resets the counter and calls createView,
 * which binds a fresh adapter so the rows are rebuilt.
 */
package quadanor.org.quadanor.views.activities;

import quadanor.org.quadanor.R;
import quadanor.org.quadanor.data.vos.GuideVO;
import quadanor.org.quadanor.data.vos.PlaceGuideVO;
import quadanor.org.quadanor.data.vos.SectionGroupPlacesVO;
import quadanor.org.quadanor.utils.QUADANORCache;
import quadanor.org.quadanor.utils.QUADANORConstants;
import quadanor.org.quadanor.utils.QUADANORRestClient;
import quadanor.org.quadanor.utils.Adapters.AttractionsListAdapter;
import quadanor.org.quadanor.utils.CallBackInterface;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public class TouristAtractionsActivity extends AppCompatActivity implements CallBackInterface {

    /**
     * Holds this activity for use as the Intent and adapter context inside listeners and
     * callbacks.
     */
    private TouristAtractionsActivity contexto;

    private QUADANORRestClient quadanorRestClient;

    private LinearLayout principalLAyout;
    private int cachePosition;
    private Dialog dialog;

    private TextView title;

    private ListView listPlaces;
    private AttractionsListAdapter attractionsListAdapter;
    /**
     * Flattened places in section order, then activity order within each section; image callbacks
     * index into it.
     */
    private ArrayList<PlaceGuideVO> placeGuideVOArrayList;

    /**
     * Index of the place whose image response is awaited.
     */
    private int numberImages;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tourist_attractions);
        // This call and the title setup run outside the try, so an exception here is not caught by
        // it.
        getSupportActionBar().hide();

        title = (TextView) findViewById(R.id.header_txt_title);
        title.setText(getString(R.string.txt_guide_menu_atractives));

        try {
            contexto = this;

            principalLAyout = (LinearLayout) findViewById(R.id.activity_tourist_atractions);
            // Missing extras throw here; the catch prints the trace and the list is never bound.
            cachePosition = getIntent().getExtras().getInt(QUADANORConstants.EXTRA_POSITION_EVENT);
            BitmapDrawable d = new BitmapDrawable(QUADANORCache.getInstance().getEventVOList().get(cachePosition).getBackBmpImage());
            principalLAyout.setBackground(d);

            listPlaces = (ListView) findViewById(R.id.list_attractions);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            placeGuideVOArrayList = new ArrayList<PlaceGuideVO>();
            GuideVO guide = QUADANORCache.getInstance().getGuideVO();
            // Guava's newArrayList copies the array of section groups into a new mutable list.
            List<SectionGroupPlacesVO> sectionsPlaces = Lists.newArrayList(guide.getEvent_day().getType());
            for (SectionGroupPlacesVO sgp : sectionsPlaces) {
                if (sgp.getActivities().length >= 0) {
                    // Each section's activities are appended in order; sections with 2 and 3
                    // activities give 5 entries, indices 0–1 from the first and 2–4 from the
                    // second.
                    List<PlaceGuideVO> listaImages = Lists.newArrayList(sgp.getActivities());
                    for (PlaceGuideVO activity : listaImages) {
                        placeGuideVOArrayList.add(activity);
                    }
                }
            }
            // The image chain starts with the first place in the flattened list.
            numberImages = 0;
            findViewById(R.id.header_back_arrow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TouristAtractionsActivity.this.onBackPressed();
                }
            });
            findViewById(R.id.header_home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(contexto,HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            // The adapter is built here so the list shows before any bitmap has arrived.
            attractionsListAdapter = new AttractionsListAdapter(placeGuideVOArrayList, contexto);
            listPlaces.setAdapter(attractionsListAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCallBack(Object... result) {
        try {
            // Only WS_IMAGE_LOAD responses are handled; result[1] is the Bitmap.
            if (result[0].toString().equals(QUADANORConstants.WS_IMAGE_LOAD)) {

                // The bitmap belongs to the place at numberImages, so responses must arrive in the
                // order they were requested.
                placeGuideVOArrayList.get(numberImages).setBmpImage((Bitmap) result[1]);
                numberImages++;
                // For 5 places, responses 1 to 4 each request the next image; the fifth makes
                // numberImages 5 and ends the chain.
                if (numberImages < placeGuideVOArrayList.size()) {
                    quadanorRestClient.getImage(contexto, getCallBack(), placeGuideVOArrayList.get(numberImages).getImage(), QUADANORConstants.WS_IMAGE_LOAD);
                } else {
                    // Reset so a later chain starts from the first place again.
                    numberImages = 0;
                    createView();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public CallBackInterface getCallBack() {
        return this;
    }

    @Override
    public void showLoadDialog() {

    }

    public void createView() {
        try {
            // A new adapter is created over the same list instead of notifying the old one, so
            // every row is rebuilt with the stored images.
            attractionsListAdapter = new AttractionsListAdapter(placeGuideVOArrayList, contexto);
            listPlaces.setAdapter(attractionsListAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
