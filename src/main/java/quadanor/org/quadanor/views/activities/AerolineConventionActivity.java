/*
 * Shows transport details for one airline supplier of the cached convention: its image, the
 * transport date and a table of flights. onCreate reads two int extras. The event position picks
 * the background bitmap from the cached event list, and the supplier index selects an entry in the
 * convention's transport suppliers. It then builds the table from one item_aeroline row for the
 * header plus one row per travel in that supplier's first itinerary. All data is read from
 * QUADANORCache and nothing is requested here; the CallBackInterface methods only return this
 * activity through getCallBack.
 */
package quadanor.org.quadanor.views.activities;

import quadanor.org.quadanor.R;
import quadanor.org.quadanor.utils.QUADANORCache;
import quadanor.org.quadanor.utils.QUADANORConstants;
import quadanor.org.quadanor.utils.QUADANORRestClient;
import quadanor.org.quadanor.utils.CallBackInterface;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AerolineConventionActivity extends AppCompatActivity implements CallBackInterface {

    private Dialog dialog;
    private TextView title;
    private LinearLayout principalLAyout;
    private LinearLayout sectionAeroline;
    /**
     * Index into QUADANORCache's event list, taken from EXTRA_POSITION_EVENT and used only to
     * choose the background.
     */
    private int cachePosition;
    /**
     * Index into the transport suppliers array, taken from EXTRA_TAG_AEROLINE; it selects the
     * image and the itinerary shown.
     */
    private int aerolinePosition;
    private QUADANORRestClient quadanorRestClient;
    private AerolineConventionActivity contexto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convention_aeroline);
        getSupportActionBar().hide();

        title = (TextView) findViewById(R.id.header_txt_title);

        title.setText(getString(R.string.txt_convention_menu_transportation));

        // Everything below runs inside one try block. A missing extras bundle, an out-of-range
        // index or a null cache entry stops the build at that point and prints the trace. Whatever
        // was already added stays on screen, and the header buttons stay unwired.
        try {
            contexto = this;

            principalLAyout = (LinearLayout) findViewById(R.id.activity_convention_aeroline);

            // Bundle.getInt returns 0 for an absent key, so a missing extra selects the first
            // event or the first supplier.
            cachePosition = this.getIntent().getExtras().getInt(QUADANORConstants.EXTRA_POSITION_EVENT);
            aerolinePosition = this.getIntent().getExtras().getInt(QUADANORConstants.EXTRA_TAG_AEROLINE);

            BitmapDrawable background = new BitmapDrawable(QUADANORCache.getInstance().getEventVOList().get(cachePosition).getBackBmpImage());

            principalLAyout.setBackground(background);

            // Requests a translucent status bar so the background shows behind it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            sectionAeroline = (LinearLayout) findViewById(R.id.section_convention_aeroline);

            ImageView aerolineImage = (ImageView) findViewById(R.id.img_aeroline_detail);
            aerolineImage.setImageBitmap(QUADANORCache.getInstance().getConventionVO().getTransport().getSuppliers()[aerolinePosition].getBmpImage());

            TextView dateAeroline = (TextView) findViewById(R.id.txt_content_aeroline_date);
            dateAeroline.setText(QUADANORCache.getInstance().getConventionVO().getTransport().getDate());

            // Header row of the itinerary table
            View row = getLayoutInflater().inflate(R.layout.item_aeroline, null);

            TextView txtFlight = (TextView) row.findViewById(R.id.txt_flght);
            TextView txtShedule = (TextView) row.findViewById(R.id.txt_shedule);
            TextView txtFrequency = (TextView) row.findViewById(R.id.txt_frequency);

            txtFlight.setText(getString(R.string.txt_convention_aeroline_flight));
            txtShedule.setText(getString(R.string.txt_convention_aeroline_schedule));
            txtFrequency.setText(getString(R.string.txt_convention_aeroline_frequency));

            sectionAeroline.addView(row);

            // Only itinerary [0] is shown, with the loop running once per travel in it. An empty
            // travels array leaves just the header row.
            for (int i = 0; i < QUADANORCache.getInstance().getConventionVO().getTransport().getSuppliers()[aerolinePosition].getItinerary()[0].getTravels().length; i++) {

                row = getLayoutInflater().inflate(R.layout.item_aeroline, null);

                txtFlight = (TextView) row.findViewById(R.id.txt_flght);
                txtShedule = (TextView) row.findViewById(R.id.txt_shedule);
                txtFrequency = (TextView) row.findViewById(R.id.txt_frequency);

                String dateDeparture =QUADANORCache.getInstance().getConventionVO().getTransport().getSuppliers()[aerolinePosition].getItinerary()[0].getTravels()[i].getDepartureTime();
                String dateArrival =QUADANORCache.getInstance().getConventionVO().getTransport().getSuppliers()[aerolinePosition].getItinerary()[0].getTravels()[i].getArrivalTime();

                txtFlight.setText(QUADANORCache.getInstance().getConventionVO().getTransport().getSuppliers()[aerolinePosition].getItinerary()[0].getTravels()[i].getCode());
                // The schedule column joins departure and arrival with a slash; for example,
                // "10:00" and "12:30" give "10:00/12:30".
                txtShedule.setText(dateDeparture + "/" + dateArrival);
                txtFrequency.setText(QUADANORCache.getInstance().getConventionVO().getTransport().getSuppliers()[aerolinePosition].getItinerary()[0].getTravels()[i].getFrequency());

                // Data rows alternate shades, with the first travel (i = 0) medium gray, the
                // second light gray, and so on. The header row keeps its layout's default
                // background.
                if (i % 2 == 0) {
                    row.setBackgroundColor(getResources().getColor(R.color.colorGrayMedium));
                } else {
                    row.setBackgroundColor(getResources().getColor(R.color.colorGrayLight));
                }
                sectionAeroline.addView(row);

            }
            // The back arrow does the same as the system back button.
            findViewById(R.id.header_back_arrow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            findViewById(R.id.header_home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // contexto is set to this activity in onCreate.
                    Intent callIntent = new Intent(contexto, HomeActivity.class);
                    // setFlags makes CLEAR_TASK the only flag, and addFlags then adds CLEAR_TOP
                    // next to it instead of replacing it.
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    callIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(callIntent);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is fetched through the REST client on this screen, so the callback methods have no
     * body and getCallBack just returns this activity.
     */
    @Override
    public void onCallBack(Object... response) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public CallBackInterface getCallBack() {
        return this;
    }

    @Override
    public void showLoadDialog() {

    }
}
