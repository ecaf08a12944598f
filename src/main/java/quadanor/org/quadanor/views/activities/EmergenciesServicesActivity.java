/*
 * Lists the guide's service places from QUADANORCache: one template row per entry of
 * getServices().getPlaces(), each showing its title and description. The rows sit over the
 * background bitmap of the event whose index arrived in the launching Intent. Setup runs once in
 * onCreate within one try block, so a failure partway through leaves only the rows added so far,
 * and the header buttons are then left without listeners. Of the callback methods, only
 * getCallBack does anything: it returns this.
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

public class EmergenciesServicesActivity extends AppCompatActivity implements CallBackInterface {


    /**
     * UI COMPONENT
     **/
    private EmergenciesServicesActivity contexto;

    /**
     * CACHE
     **/
    private int cachePosition;

    /**
     * UTILS
     **/
    private QUADANORRestClient quadanorRestClient;
    private Dialog dialog;

    /**
     * COMPONENTS
     **/
    private LinearLayout sectionServices,principalLAyout;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergencies_services);

        // The layout's own header replaces the action bar. This call sits outside the try block.
        getSupportActionBar().hide();
        title = (TextView)findViewById(R.id.header_txt_title);
        title.setText(getString(R.string.txt_guide_menu_services));

        try{

            contexto = this;
            principalLAyout = (LinearLayout)findViewById(R.id.activity_services);
            // EXTRA_POSITION_EVENT must index getEventVOList(). A missing key reads as 0, and an
            // out-of-range index ends setup here.
            cachePosition = getIntent().getExtras().getInt(QUADANORConstants.EXTRA_POSITION_EVENT);
            BitmapDrawable backgorund = new BitmapDrawable(QUADANORCache.getInstance().getEventVOList().get(cachePosition).getBackBmpImage());
            principalLAyout.setBackground(backgorund);

            //********************************************************************************
            //PREPARAMOS LA BARRA
            //********************************************************************************
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // Receives one inflated row per place, in array order.
            sectionServices = (LinearLayout)findViewById(R.id.section_services);

            /**AGREGAMOS LOS DATOS**/
            for(int i=0; i < QUADANORCache.getInstance().getGuideVO().getServices().getPlaces().length; i++){
                // The loop reads the array from the cache again on each pass. An empty array adds
                // no rows, and three places give three rows.
                View view = getLayoutInflater().inflate(R.layout.emergencies_services_template,null);
                // This local shadows the title field, so the header title set earlier is left
                // untouched.
                TextView title = (TextView)view.findViewById(R.id.title_services_template);
                TextView direction = (TextView)view.findViewById(R.id.content_services_template);
                title.setText(QUADANORCache.getInstance().getGuideVO().getServices().getPlaces()[i].getTitle());
                // The place description fills the content view of the row.
                direction.setText(QUADANORCache.getInstance().getGuideVO().getServices().getPlaces()[i].getDescription());
                sectionServices.addView(view);
            }

            findViewById(R.id.header_back_arrow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns to the guide menu or whichever screen launched this one.
                    onBackPressed();
                }
            });

            findViewById(R.id.header_home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(contexto,HomeActivity.class);
                    // setFlags replaces earlier flags, then CLEAR_TOP is added, so both flags are
                    // set on the intent.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });


        }catch(Exception e){
            // Only logs the exception; rows added before the failure stay visible.
            e.printStackTrace();
        }

    }

    /**
     * Empty: this screen reads only cached data and starts no request.
     */
    @Override
    public void onCallBack(Object... result) {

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
