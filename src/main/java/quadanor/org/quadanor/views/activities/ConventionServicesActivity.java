/*
 * Lists the convention's services over the background of the event whose index arrives as an
 * intent extra, one row per service with its title and description. Everything is built once in
 * onCreate from the shared cache. Of the CallBackInterface methods, only getCallBack has a body,
 * and it returns this activity.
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

public class ConventionServicesActivity extends AppCompatActivity implements CallBackInterface {

    private ConventionServicesActivity contexto;
    private int cachePosition;
    private LinearLayout principalLAyout;
    private TextView title;
    private Dialog dialog;
    private QUADANORRestClient quadanorRestClient;
    private LinearLayout sectionServices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_convention_services);

        getSupportActionBar().hide();

        title = (TextView) findViewById(R.id.header_txt_title);

        title.setText(getString(R.string.txt_convention_menu_services));

        try {
            contexto = this;

            principalLAyout = (LinearLayout) findViewById(R.id.activity_convention_services);

            // A missing extra or an out-of-range index throws, and the catch then skips the list
            // and the button listeners.
            cachePosition = getIntent().getExtras().getInt(QUADANORConstants.EXTRA_POSITION_EVENT);

            BitmapDrawable background = new BitmapDrawable(QUADANORCache.getInstance().getEventVOList().get(cachePosition).getBackBmpImage());

            principalLAyout.setBackground(background);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            sectionServices = (LinearLayout) findViewById(R.id.section_convention_services);

            // Each pass re-reads the services array from the cache. An empty array leaves the
            // section blank, while a null array or a null service throws into the catch.
            for(int cont = 0; cont<QUADANORCache.getInstance().getConventionVO().getService().getServices().length; cont++){
                // The place-to-stay row layout is reused; its title and content fields hold a
                // service's title and description.
                View itemPlace = getLayoutInflater().inflate(R.layout.place_to_stay_template, null);

                TextView txtTitlePlace = (TextView) itemPlace.findViewById(R.id.title_place_template);

                TextView txtContentPlace = (TextView) itemPlace.findViewById(R.id.content_place_template);

                txtTitlePlace.setText(QUADANORCache.getInstance().getConventionVO().getService().getServices()[cont].getTitle());

                txtContentPlace.setText(QUADANORCache.getInstance().getConventionVO().getService().getServices()[cont].getDescription());

                // Rows are appended in array order below the header.
                sectionServices.addView(itemPlace);

            }

            // The listeners are set after the loop, so a failure while building rows leaves both
            // header buttons without listeners.
            findViewById(R.id.header_back_arrow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            findViewById(R.id.header_home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(contexto, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // CLEAR_TOP finishes the activities stacked above an existing HomeActivity.
                    startActivity(intent);
                }
            });

        } catch (Exception e) {
            // Exceptions are only printed, and the screen keeps whatever rows were added before
            // the failure.
            e.printStackTrace();
        }

    }

    /**
     * Replies are ignored; nothing in this class issues a request.
     */
    @Override
    public void onCallBack(Object... params) {
    }

    @Override
    public void showError(String code) {
    }

    @Override
    public CallBackInterface getCallBack() {
        // Returning this makes the activity the receiver of any result delivered through this
        // interface.
        return this;
    }

    @Override
    public void showLoadDialog() {
    }

}
