/*
 * Lists the night-life guide from QUADANORCache. Each type in the guide's event_night section gets
 * a header with the type's title, followed by one row per activity with its image, a text block
 * and a web-site button. onCreate sets the background from the cached event chosen by
 * EXTRA_POSITION_EVENT and calls createView straight away. onCallBack is a second path that stores
 * one activity bitmap per response, walking types and activities with the numberSection and
 * numberImages counters, and calls createView again after the last one.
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
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class BarsActivity extends AppCompatActivity implements CallBackInterface {

    private Dialog dialog;
    private TextView title;
    private int cachePosition;
    /**
     * Index, within type numberSection, of the activity that the next WS_IMAGE_LOAD response
     * belongs to.
     */
    private int numberImages;
    /**
     * Index of the event_night type that onCallBack is currently filling; once it reaches the type
     * count, the image loop ends.
     */
    private int numberSection;
    private LinearLayout principalLAyout;
    private LinearLayout sectionBars;
    private QUADANORRestClient quadanorRestClient;
    private BarsActivity contexto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bars);
        getSupportActionBar().hide();

        title = (TextView) findViewById(R.id.header_txt_title);

        title.setText(getString(R.string.txt_guide_menu_bars));

        // Exceptions from reading the extras or the cached event are caught here without printing
        // anything. createView catches its own exceptions.
        try {
            contexto = this;

            principalLAyout = (LinearLayout) findViewById(R.id.activity_bars);

            cachePosition = this.getIntent().getExtras().getInt(QUADANORConstants.EXTRA_POSITION_EVENT);

            BitmapDrawable background = new BitmapDrawable(QUADANORCache.getInstance().getEventVOList().get(cachePosition).getBackBmpImage());

            principalLAyout.setBackground(background);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            sectionBars = (LinearLayout) findViewById(R.id.section_bars);

            // Both counters start at the first activity of the first type before any image
            // response is handled.
            numberImages = 0;
            numberSection= 0;
            createView();

        } catch (Exception e) {

        }
    }

    @Override
    public void onCallBack(Object... response) {
        try {
            // Only responses tagged WS_IMAGE_LOAD are handled. response[1] is cast to the Bitmap
            // for the activity at [numberSection][numberImages], and any failure is caught and
            // printed.
            if(response[0].toString().equals(QUADANORConstants.WS_IMAGE_LOAD)) {
                QUADANORCache.getInstance().getGuideVO().getEvent_night().getType()[numberSection].getActivities()[numberImages].setBmpImage((Bitmap) response[1]);
                numberImages++;
                // After the last activity of a type, the counters move to the first activity of
                // the next type. For example, with types holding 3 and 1 activities, the third
                // image sets numberImages to 0 and numberSection to 1; the next image then makes
                // numberSection 2.
                if (numberImages == QUADANORCache.getInstance().getGuideVO().getEvent_night().getType()[numberSection].getActivities().length) {
                    numberImages = 0;
                    numberSection++;
                }
                // While types remain, the next image is requested with this activity as the
                // callback, so images are fetched one at a time in order. Once numberSection
                // equals the type count, createView runs and the dialog, if set, is dismissed.
                if(numberSection < QUADANORCache.getInstance().getGuideVO().getEvent_night().getType().length) {
                    quadanorRestClient.getImage(contexto, getCallBack(), QUADANORCache.getInstance().getGuideVO().getEvent_night().getType()[numberSection].getActivities()[numberImages].getImage(), QUADANORConstants.WS_IMAGE_LOAD);
                }else {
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
    public void showError(String error) {

    }

    @Override
    public CallBackInterface getCallBack() {
        return this;
    }

    @Override
    public void showLoadDialog() {

    }

    /**
     * Reads the cached guide on every call and appends to sectionBars a header per type, then a
     * row per activity. It then wires the header's back and home buttons. A failure anywhere
     * prints the trace and stops adding at that point, which also leaves those buttons unwired.
     */
    public void createView(){
        try{

            for(int i = 0;i < QUADANORCache.getInstance().getGuideVO().getEvent_night().getType().length; i++) {

                View rowHeader = getLayoutInflater().inflate(R.layout.header_bars_template, null);

                TextView txtTitle = (TextView) rowHeader.findViewById(R.id.title_bars_header);
                // Each header shows its type's title.
                txtTitle.setText(QUADANORCache.getInstance().getGuideVO().getEvent_night().getType()[i].getTitle());
                sectionBars.addView(rowHeader);

                for (int j = 0; j < QUADANORCache.getInstance().getGuideVO().getEvent_night().getType()[i].getActivities().length; j++) {

                    View row = getLayoutInflater().inflate(R.layout.item_bars_template, null);

                    ImageView image = (ImageView) row.findViewById(R.id.image_bars);
                    TextView content = (TextView) row.findViewById(R.id.content_bars);
                    Button webSite = (Button) row.findViewById(R.id.btn_bar_webview);

                    // Joins the non-null title, description, phones, schedule, address and mail in
                    // that order, each except mail followed by a newline. The web site is kept out
                    // of the text and used only by the button.
                    StringBuilder data = new StringBuilder();

                    if (QUADANORCache.getInstance().getGuideVO().getEvent_night().getType()[i].getActivities()[j].getTitle() != null) {
                        data.append(QUADANORCache.getInstance().getGuideVO().getEvent_night().getType()[i].getActivities()[j].getTitle());
                        data.append("\n");
                    }

                    if (QUADANORCache.getInstance().getGuideVO().getEvent_night().getType()[i].getActivities()[j].getDescription() != null) {
                        data.append(QUADANORCache.getInstance().getGuideVO().getEvent_night().getType()[i].getActivities()[j].getDescription());
                        data.append("\n");
                    }

                    if (QUADANORCache.getInstance().getGuideVO().getEvent_night().getType()[i].getActivities()[j].getPhones() != null) {
                        data.append(QUADANORCache.getInstance().getGuideVO().getEvent_night().getType()[i].getActivities()[j].getPhones());
                        data.append("\n");
                    }

                    if (QUADANORCache.getInstance().getGuideVO().getEvent_night().getType()[i].getActivities()[j].getSchedule() != null) {
                        data.append(QUADANORCache.getInstance().getGuideVO().getEvent_night().getType()[i].getActivities()[j].getSchedule());
                        data.append("\n");
                    }

                    if (QUADANORCache.getInstance().getGuideVO().getEvent_night().getType()[i].getActivities()[j].getAddress() != null) {
                        data.append(QUADANORCache.getInstance().getGuideVO().getEvent_night().getType()[i].getActivities()[j].getAddress());
                        data.append("\n");
                    }

                    if (QUADANORCache.getInstance().getGuideVO().getEvent_night().getType()[i].getActivities()[j].getMail() != null) {
                        data.append(QUADANORCache.getInstance().getGuideVO().getEvent_night().getType()[i].getActivities()[j].getMail());
                    }

                    // The button opens the bar's web site stored in its tag
                    webSite.setTag(QUADANORCache.getInstance().getGuideVO().getEvent_night().getType()[i].getActivities()[j].getWebSite());

                    webSite.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent callIntent = new Intent(android.content.Intent.ACTION_VIEW);
                                // The tag's text is parsed as a URI and opened with ACTION_VIEW. A
                                // null tag, or no app able to handle the URI, raises an exception
                                // that is caught and printed.
                                callIntent.setData(Uri.parse(v.getTag().toString()));
                                startActivity(callIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // The cached bitmap, which may still be unset, is shown first, and Glide then
                    // loads from the activity's image value into the same view. FIT_XY stretches
                    // whatever is shown to the view's bounds.
                    image.setImageBitmap(QUADANORCache.getInstance().getGuideVO().getEvent_night().getType()[i].getActivities()[j].getBmpImage());
                    Glide.with(this).load(QUADANORCache.getInstance().getGuideVO().getEvent_night().getType()[i].getActivities()[j].getImage()).into(image);
                    image.setScaleType(ImageView.ScaleType.FIT_XY);
                    content.setText(data.toString());

                    sectionBars.addView(row);
                }
            }
            // These listeners are set again on every createView call, and each new listener
            // replaces the previous one on the same view.
            findViewById(R.id.header_back_arrow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            // The home button starts HomeActivity with CLEAR_TASK set and CLEAR_TOP added, as on
            // the airline screen.
            findViewById(R.id.header_home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent callIntent = new Intent(contexto, HomeActivity.class);
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    callIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(callIntent);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
