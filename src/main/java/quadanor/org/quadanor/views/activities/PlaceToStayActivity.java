/*
 * Shows the place-to-stay information of the cached convention as three stacked title and content
 * blocks: description, terms and confirmation. Each block comes from the same template layout and
 * is added to one section container. The data is read from QUADANORCache, where the convention
 * screen flow put it, and the background bitmap from the cached event at the index given in the
 * intent. The callback methods have empty bodies, and getCallBack returns this.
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
import android.widget.LinearLayout;
import android.widget.TextView;

public class PlaceToStayActivity extends AppCompatActivity implements CallBackInterface {

    private PlaceToStayActivity contexto;
    private LinearLayout principalLAyout;
    private TextView title;
    private QUADANORRestClient quadanorRestClient;
    private int cachePosition;
    private Dialog dialog;

    private LinearLayout sectionPlacesToStay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_places_to_stay);

        // HIDE ACTIONBAR
        getSupportActionBar().hide();


        // Set before the try, so the header title appears even if loading the cached data fails.
        title = ((TextView) this.findViewById(R.id.header_txt_title));
        title.setText(getString(R.string.txt_convention_menu_hosted));

        try {
            this.contexto = this;
            principalLAyout = (LinearLayout) findViewById(R.id.activity_place_stay);
            // Missing extras throw a NullPointerException here. The catch then skips the
            // background, all three blocks and both header listeners.
            this.cachePosition = getIntent().getExtras().getInt(QUADANORConstants.EXTRA_POSITION_EVENT);

            // The bitmap is the back image that MainMenuActivity cached on this event after its
            // header image loaded.
            BitmapDrawable ob = new BitmapDrawable(QUADANORCache.getInstance().getEventVOList().get(cachePosition).getBackBmpImage());
            principalLAyout.setBackground(ob);

            //STATUS BAR- COLOR
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


            sectionPlacesToStay = (LinearLayout) this.findViewById(R.id.section_place_stay);

            // description
            View v = getLayoutInflater().inflate(R.layout.place_to_stay_template, null);
            TextView txtTitle = (TextView) v.findViewById(R.id.title_place_template);
            TextView txtContent = (TextView) v.findViewById(R.id.content_place_template);

            txtTitle.setText(getString(R.string.txt_convention_title_place_stay));
            // The empty-string prefix turns the value into a String, so a null description shows
            // as the text null instead of throwing.
            txtContent.setText("" + QUADANORCache.getInstance().getConventionVO().getPlace_to_stay().getDescription());

            sectionPlacesToStay.addView(v);


            // table
            TextView tableTitles = (TextView) getLayoutInflater().inflate(R.layout.table_places_to_stay, null).findViewById(R.id.txt_titles_tarifas_places_stay);


            // term
            v = getLayoutInflater().inflate(R.layout.place_to_stay_template, null);
            txtTitle = (TextView) v.findViewById(R.id.title_place_template);
            txtContent = (TextView) v.findViewById(R.id.content_place_template);

            txtTitle.setText(getString(R.string.txt_convention_title_place_conditions));
            txtContent.setText("" + QUADANORCache.getInstance().getConventionVO().getPlace_to_stay().getTerms());

            sectionPlacesToStay.addView(v);

            //Confirmation
            v = getLayoutInflater().inflate(R.layout.place_to_stay_template, null);
            txtTitle = (TextView) v.findViewById(R.id.title_place_template);
            txtContent = (TextView) v.findViewById(R.id.content_place_template);

            txtTitle.setText(getString(R.string.txt_convention_title_place_confirmations));
            // Confirmation is the last block, so it shows below the terms.
            txtContent.setText("" + QUADANORCache.getInstance().getConventionVO().getPlace_to_stay().getConfirmation());

            sectionPlacesToStay.addView(v);


            //EVENTO CLICK REGRESAR
            findViewById(R.id.header_back_arrow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Behaves the same as the system back button and returns to the previous
                    // screen.
                    onBackPressed();
                }
            });

            //EVENTO CLICK HOME
            findViewById(R.id.header_home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // setFlags replaces any flags with CLEAR_TASK, and addFlags then adds
                    // CLEAR_TOP, so the intent carries both.
                    Intent intent = new Intent(contexto, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Left empty. This screen makes no requests, so nothing arrives here.
     */
    @Override
    public void onCallBack(Object... result) {

    }

    @Override
    public void showLoadDialog() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public CallBackInterface getCallBack() {
        return this;
    }
}
