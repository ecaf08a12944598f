/*
 * Shows the convention map in a PhotoView over the background of the event whose index arrives as
 * an intent extra. onCreate sets the background from the cached event's bitmap, has Glide load the
 * map image taken from the cached convention data, and wires the header's back and home buttons.
 * Of the CallBackInterface methods, only onCallBack acts, by dismissing the dialog when one is
 * set.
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
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

public class ConventionMapActivity extends AppCompatActivity implements CallBackInterface {

    private ConventionMapActivity contexto;
    private int cachePosition;
    private LinearLayout principalLAyout;
    private TextView title;
    private Dialog dialog;
    private QUADANORRestClient quadanorRestClient;
    private LinearLayout sectionServices;
    /**
     * A PhotoView lets the user pinch-zoom and pan the map image.
     */
    private PhotoView mPhotoView;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_convention_map);

        getSupportActionBar().hide();

        title = (TextView) findViewById(R.id.header_txt_title);

        title.setText(getString(R.string.txt_convention_menu_map));

        try{
            contexto = this;

            principalLAyout = (LinearLayout) findViewById(R.id.activity_convention_map);

            mPhotoView = (PhotoView) findViewById(R.id.iv_photo);

            // A missing extra or an out-of-range index throws here; the catch then skips the map
            // load and the button listeners.
            cachePosition = getIntent().getExtras().getInt(QUADANORConstants.EXTRA_POSITION_EVENT);

            BitmapDrawable background = new BitmapDrawable(QUADANORCache.getInstance().getEventVOList().get(cachePosition).getBackBmpImage());

            principalLAyout.setBackground(background);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // This is the same Map object whose isActive flag decides whether
            // ConventionMenuActivity shows the map entry.
            Glide.with(this).load(QUADANORCache.getInstance().getConventionVO().getMap().getImage()).into(mPhotoView);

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

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onCallBack(Object... params) {
        try {
            if(params[0].toString().equals(QUADANORConstants.WS_IMAGE_LOAD)){

            }
            // The dialog is dismissed after any reply, whatever its tag, because the tag check has
            // an empty body.
            if(dialog != null)
                dialog.dismiss();
        }catch (Exception e){
            // Dismissing on failure as well keeps a loading dialog from staying on screen.
            if(dialog != null)
                dialog.dismiss();
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String code) {
    }

    @Override
    public CallBackInterface getCallBack() {
        return this;
    }

    @Override
    public void showLoadDialog() {
    }
}
