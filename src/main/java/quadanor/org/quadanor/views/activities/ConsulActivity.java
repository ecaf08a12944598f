/*
 * Shows the list of consulates kept in the shared cache's guide data, drawn over the background
 * bitmap of the event whose index arrives as an intent extra. onCreate sets up the header, the
 * background and the back and home buttons, then calls createView. createView inflates one row per
 * consulate, with its title, a text block and a flag image that Glide loads. onCallBack walks a
 * chain of image replies: it stores each bitmap on the consulate at numberImages, advances that
 * counter and requests the next image until the array ends. At that point it resets the counter
 * and calls createView again.
 */
package quadanor.org.quadanor.views.activities;

import quadanor.org.quadanor.R;
import quadanor.org.quadanor.utils.QUADANORCache;
import quadanor.org.quadanor.utils.QUADANORConstants;
import quadanor.org.quadanor.utils.QUADANORRestClient;
import quadanor.org.quadanor.utils.CallBackInterface;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class ConsulActivity extends AppCompatActivity implements CallBackInterface {

    private ConsulActivity contexto;
    /**
     * Index into the cached event list, read from the intent extra; it selects which event's
     * background bitmap this screen uses.
     */
    private int cachePosition;
    private LinearLayout principalLAyout;
    private TextView title;
    private Dialog dialog;
    private QUADANORRestClient quadanorRestClient;
    private LinearLayout sectionConsuls;
    /**
     * Index of the consulate that the next WS_IMAGE_LOAD reply belongs to; it starts at 0, rises
     * by one per reply and goes back to 0 after the last one.
     */
    private int numberImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_consuls);

        getSupportActionBar().hide();

        title = (TextView) findViewById(R.id.header_txt_title);

        title.setText(getString(R.string.txt_guide_menu_consuls));

        try {
            contexto = this;

            principalLAyout = (LinearLayout) findViewById(R.id.activity_consul);

            // If the intent carries no extras, getExtras() returns null and the exception jumps to
            // the catch below. The remaining steps are then skipped, so the buttons get no
            // listeners and no rows are built.
            cachePosition = getIntent().getExtras().getInt(QUADANORConstants.EXTRA_POSITION_EVENT);

            // get throws if cachePosition lies past the end of the cached event list; the catch
            // below handles it like any other failure.
            BitmapDrawable background = new BitmapDrawable(QUADANORCache.getInstance().getEventVOList().get(cachePosition).getBackBmpImage());

            principalLAyout.setBackground(background);

            // The translucent status bar lets the event background extend under the system status
            // bar.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            sectionConsuls = (LinearLayout) findViewById(R.id.section_consul);

            numberImages = 0;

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
                    // With CLEAR_TOP, if HomeActivity is already on the back stack, the activities
                    // above it are finished instead of a second copy being stacked.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

                // createView only appends rows to sectionConsuls, so each call adds another full
                // set of consulate rows.
                createView();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCallBack(Object... params) {
        try {
            // params[0] is the request tag and params[1] the loaded Bitmap; replies with any other
            // tag are ignored.
            if (params[0].toString().equals(QUADANORConstants.WS_IMAGE_LOAD)) {

                // With 3 consulates, the replies fill elements 0, 1 and 2. After the third reply,
                // numberImages becomes 3, which equals the length, so the else branch runs.
                QUADANORCache.getInstance().getGuideVO().getConsulates().getConsulate()[numberImages].setBmpImage((Bitmap) params[1]);

                numberImages++;

                if (numberImages < QUADANORCache.getInstance().getGuideVO().getConsulates().getConsulate().length) {

                    // The next request passes this activity as the callback and the same tag, so
                    // its reply comes back into this method.
                    quadanorRestClient.getImage(contexto, getCallBack(), QUADANORCache.getInstance().getGuideVO().getConsulates().getConsulate()[numberImages].getImage(), QUADANORConstants.WS_IMAGE_LOAD);
                } else {

                    // Resetting to 0 lets a new chain start again from the first consulate.
                    numberImages = 0;

                    createView();

                    if (dialog != null)
                        dialog.dismiss();
                }

            }
        } catch (Exception e) {
            // A failed cast or an index past the array is only printed, and the chain of requests
            // stops at that point.
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String code) {
    }

    @Override
    public CallBackInterface getCallBack() {
        // Returning this routes the results of requests made with it to onCallBack above.
        return this;
    }

    @Override
    public void showLoadDialog() {
    }

    private void createView(){
        try{
            for(int cont = 0; cont < QUADANORCache.getInstance().getGuideVO().getConsulates().getConsulate().length; cont++){

                // The row is inflated with no parent and is attached by the addView call at the
                // end of the loop.
                View consul = getLayoutInflater().inflate(R.layout.consuls_template,null);

                TextView titleConsul = (TextView) consul.findViewById(R.id.title_consul_template);

                TextView contentConsul = (TextView) consul.findViewById(R.id.content_consul_template);

                ImageView imgFlag = (ImageView) consul.findViewById(R.id.img_consul_flag);

                titleConsul.setText(QUADANORCache.getInstance().getGuideVO().getConsulates().getConsulate()[cont].getTitle());

                // Only non-null fields are added, each followed by a newline. For example,
                // schedule "9-14", no address and phones "555" give "9-14\n555\n".
                StringBuilder content = new StringBuilder();

                if(QUADANORCache.getInstance().getGuideVO().getConsulates().getConsulate()[cont].getSchedule() != null){
                    content.append(QUADANORCache.getInstance().getGuideVO().getConsulates().getConsulate()[cont].getSchedule());
                    content.append("\n");
                }

                if(QUADANORCache.getInstance().getGuideVO().getConsulates().getConsulate()[cont].getAddress() != null){
                    content.append(QUADANORCache.getInstance().getGuideVO().getConsulates().getConsulate()[cont].getAddress());
                    content.append("\n");
                }


                if(QUADANORCache.getInstance().getGuideVO().getConsulates().getConsulate()[cont].getPhones() != null){
                    content.append(QUADANORCache.getInstance().getGuideVO().getConsulates().getConsulate()[cont].getPhones());
                    content.append("\n");
                }

                contentConsul.setText(content.toString());

                // Glide loads from the consulate's image value, not from the bitmap that
                // onCallBack stores, and fills imgFlag asynchronously.
                Glide.with(this).load(QUADANORCache.getInstance().getGuideVO().getConsulates().getConsulate()[cont].getImage()).into(imgFlag);

                sectionConsuls.addView(consul);

            }

        }catch (Exception e){
            // An exception stops the loop, so rows added before it stay on screen and later
            // consulates are missing.
            e.printStackTrace();
        }

    }


}
