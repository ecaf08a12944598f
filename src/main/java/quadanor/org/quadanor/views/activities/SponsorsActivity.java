/*
 * Builds the sponsors screen from data already held in QUADANORCache. onCreate reads the event
 * index from the launching Intent, paints that event's background bitmap, wires the back and home
 * header buttons and then calls createView. createView inflates one row per sponsor section and
 * one logo item per non-null sponsor, and hands each logo URL to Glide. onCallBack walks the same
 * section and sponsor structure with two cursor fields, storing each returned bitmap and
 * requesting the next image. After the last section it resets the cursors, rebuilds the rows and
 * dismisses the loading dialog.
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
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Shows the sponsor sections held in QUADANORCache, with one row per section listing that section's
 * sponsor logos.
 */
public class SponsorsActivity extends AppCompatActivity implements CallBackInterface {

    /**
     * Holds this activity so the anonymous click listeners can pass it as the Intent context.
     */
    private SponsorsActivity contexto;

    private LinearLayout principalLayout;
    /**
     * Index into the cache's event list, taken from EXTRA_POSITION_EVENT; it picks which event's
     * background bitmap is shown.
     */
    private int cachePosition;
    /**
     * Container that createView appends section rows to; each createView call appends a full set
     * of rows after any rows already present.
     */
    private LinearLayout listSectionSponsors;
    private Dialog dialog;

    private QUADANORRestClient quadanorRestClient;

    private TextView title;

    /**
     * Cursors for the image being awaited: section index, then sponsor index within that section.
     * onCallBack advances them row by row; with sections of 2 and 1 sponsors the order is (0,0),
     * (0,1), (1,0), after which pointerSectionSponsor becomes 2 and the chain ends.
     */
    private int pointerSectionSponsor = 0;
    private int pointerSponsor = 0;

    /**
     * Maximum height in pixels passed to setMaxHeight for every sponsor logo.
     */
    private int ROW_MAX_HEIGHT = 120;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_sponsors);
            contexto = this;
            getSupportActionBar().hide();

            title = (TextView) findViewById(R.id.header_txt_title);
            title.setText(getString(R.string.txt_main_menu_sponsors));

            // Lets the background layout draw under the status bar.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            principalLayout = (LinearLayout) findViewById(R.id.activity_sponsors);
            // If the Intent has no extras this throws, and the catch only prints the trace, so the
            // screen keeps its title but gets no background, listeners or rows.
            cachePosition = getIntent().getExtras().getInt(QUADANORConstants.EXTRA_POSITION_EVENT);
            BitmapDrawable d = new BitmapDrawable(QUADANORCache.getInstance().getEventVOList().get(cachePosition).getBackBmpImage());
            principalLayout.setBackground(d);

            listSectionSponsors = (LinearLayout) findViewById(R.id.sponsors_section);

            findViewById(R.id.header_back_arrow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SponsorsActivity.this.onBackPressed();
                }
            });
            findViewById(R.id.header_home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(contexto,HomeActivity.class);
                    // CLEAR_TOP brings an existing HomeActivity forward and closes the activities
                    // stacked above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });


            createView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCallBack(Object... result) {
        // result[0] is the request tag echoed back and result[1] the Bitmap; responses with any
        // other tag are ignored.
        if (result[0].toString().equals(QUADANORConstants.WS_IMAGE_LOAD)) {
            // The bitmap goes to the sponsor the cursors point at, so the cursors must still match
            // the request that produced this response.
            QUADANORCache.getInstance().getSectionSponsorsVOList().get(pointerSectionSponsor).getSponsors()[pointerSponsor].setBmpImage((Bitmap) result[1]);

            // pointerSponsor was just used as an array index, so it is below the length here and
            // the block runs.
            if (pointerSponsor < QUADANORCache.getInstance().getSectionSponsorsVOList().get(pointerSectionSponsor).getSponsors().length) {
                pointerSponsor++;
                Log.i("SponsorsActivity", "pointerSponsor : " + pointerSponsor);

                // Wraps to the next section. For a section of 3 sponsors, the third bitmap moves
                // pointerSponsor from 2 to 3, which equals the length, so it resets to 0 and
                // pointerSectionSponsor advances.
                if (pointerSponsor == QUADANORCache.getInstance().getSectionSponsorsVOList().get(pointerSectionSponsor).getSponsors().length) {
                    pointerSponsor = 0;
                    pointerSectionSponsor += 1;
                    Log.i("SponsorsActivity", "pointerSponsor : " + pointerSponsor);
                    Log.i("SponsorsActivity", "pointerSectionSponsor : " + pointerSectionSponsor);
                }
            }


            // While sections remain, the next image is requested with the same tag, and its
            // response comes back through this method.
            if (pointerSectionSponsor < QUADANORCache.getInstance().getSectionSponsorsVOList().size()) {
                quadanorRestClient.getImage(contexto, getCallBack(), QUADANORCache.getInstance().getSectionSponsorsVOList().get(pointerSectionSponsor).getSponsors()[pointerSponsor].getImage(), QUADANORConstants.WS_IMAGE_LOAD);

            } else {
                // Cursors are reset so a later chain starts again at the first sponsor of the
                // first section.
                pointerSectionSponsor = 0;
                pointerSponsor = 0;
                createView();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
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

    private void createView() {

        for (int i = 0; i < QUADANORCache.getInstance().getSectionSponsorsVOList().size(); i++) {
            // A null parent means the template root's layout params are not applied at inflation.
            View rowSponsors = getLayoutInflater().inflate(R.layout.sponsors_template, null);

            TextView titleSection = (TextView) rowSponsors.findViewById(R.id.title_section_sponsors);
            LinearLayout listSponsors = (LinearLayout) rowSponsors.findViewById(R.id.list_sponsors);

            titleSection.setText(QUADANORCache.getInstance().getSectionSponsorsVOList().get(i).getTitle());

            for (int j = 0; j < QUADANORCache.getInstance().getSectionSponsorsVOList().get(i).getSponsors().length; j++) {
                View view = getLayoutInflater().inflate(R.layout.sponsors_item_template, null);
                ImageView imgOne = view.findViewById(R.id.img_sponsor_one);

                // Null sponsors are skipped, so a row can show fewer logos than its array length.
                if (QUADANORCache.getInstance().getSectionSponsorsVOList().get(i).getSponsors()[j] != null) {
                    // Glide loads from the sponsor's image URL, not from bitmaps stored by
                    // onCallBack.
                    Glide
                            .with(this)
                            .load(QUADANORCache.getInstance().getSectionSponsorsVOList().get(i).getSponsors()[j].getImage())
                            .into(imgOne);
                    imgOne.setMaxHeight(ROW_MAX_HEIGHT);
                    listSponsors.addView(view);
                }
            }
            // The row is added even when none of its sponsors were, leaving the section title on
            // its own.
            listSectionSponsors.addView(rowSponsors);
        }

    }

}
