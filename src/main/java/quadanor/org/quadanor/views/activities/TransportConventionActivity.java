/*
 * Shows the convention's transport information. onCreate reads the event position, sets the
 * background, opens a loading dialog and requests the first supplier image through
 * QUADANORRestClient. Each onCallBack stores the returned Bitmap on the supplier at numberImages
 * and requests the next. After the last supplier it resets the counter, calls createView and
 * dismisses the dialog. createView fills the description, one name and phones block per supplier,
 * and image rows two suppliers wide whose taps open AerolineConventionActivity with the supplier
 * index. showError only dismisses the dialog, so a failed download leaves createView uncalled.
 */
package quadanor.org.quadanor.views.activities;

import quadanor.org.quadanor.R;
import quadanor.org.quadanor.utils.QUADANORCache;
import quadanor.org.quadanor.utils.QUADANORConstants;
import quadanor.org.quadanor.utils.QUADANORRestClient;
import quadanor.org.quadanor.utils.CallBackInterface;
import quadanor.org.quadanor.utils.Utils;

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

public class TransportConventionActivity extends AppCompatActivity implements CallBackInterface {

    /**
     * Holds this activity for use as the Intent and dialog context inside listeners and callbacks.
     */
    private TransportConventionActivity contexto;

    private QUADANORRestClient quadanorRestClient;

    private LinearLayout principalLAyout;
    private int cachePosition;
    private Dialog dialog;

    private TextView title;

    /**
     * Container that receives the supplier phone blocks first and then the image rows.
     */
    private LinearLayout sectionTransport;

    /**
     * Index of the supplier whose image response is awaited; it also indexes the cached supplier
     * array.
     */
    private int numberImages;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convention_transport);
        // This call and the title setup run outside the try, so an exception here is not caught by
        // it.
        getSupportActionBar().hide();

        title = (TextView)findViewById(R.id.header_txt_title);
        title.setText(getString(R.string.txt_convention_menu_transportation));

        try {
            contexto = this;

            principalLAyout = (LinearLayout) findViewById(R.id.activity_convention_transport);
            // The position is kept so image taps can pass it on to AerolineConventionActivity.
            cachePosition = getIntent().getExtras().getInt(QUADANORConstants.EXTRA_POSITION_EVENT);
            BitmapDrawable d = new BitmapDrawable(QUADANORCache.getInstance().getEventVOList().get(cachePosition).getBackBmpImage());
            principalLAyout.setBackground(d);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            numberImages = 0;

            sectionTransport = (LinearLayout) findViewById(R.id.section_convention_transport);

            // Starts the sequential download of the supplier images with supplier 0. The last
            // image's callback calls createView, which also wires the back and home buttons.
            dialog = Utils.createChargeDialog(contexto);
            quadanorRestClient = new QUADANORRestClient();
            // An empty supplier array makes index 0 throw here; the catch below dismisses the
            // dialog and the screen stays without content.
            quadanorRestClient.getImage(contexto, getCallBack(), QUADANORCache.getInstance().getConventionVO().getTransport().getSuppliers()[numberImages].getImage(), QUADANORConstants.WS_IMAGE_LOAD);

        } catch (Exception e) {
            e.printStackTrace();
            // Dismissing here keeps a failure before the first response from leaving the loading
            // dialog on screen.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }




    @Override
    public void onCallBack(Object... result) {
        try {
            if(result[0].toString().equals(QUADANORConstants.WS_IMAGE_LOAD)){

                // The bitmap is stored on the supplier at numberImages, so responses must match
                // the order of the requests.
                QUADANORCache.getInstance().getConventionVO().getTransport().getSuppliers()[numberImages].setBmpImage((Bitmap)result[1]);
                numberImages++;
                // For 3 suppliers, the first two responses each request the next image; the third
                // makes numberImages 3 and moves to the else branch.
                if(numberImages < QUADANORCache.getInstance().getConventionVO().getTransport().getSuppliers().length){
                    quadanorRestClient.getImage(contexto,getCallBack(),QUADANORCache.getInstance().getConventionVO().getTransport().getSuppliers()[numberImages].getImage(),QUADANORConstants.WS_IMAGE_LOAD);
                }else{
                    // Reset so a later chain starts again from supplier 0.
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
        // The dialog is closed on error, but the image chain stops and createView is not reached.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public CallBackInterface getCallBack() {
        return this;
    }

    @Override
    public void showLoadDialog() {

    }

    /**
     * Reads every value from the cache at call time, so it must run after the supplier array is
     * populated.
     */
    private void createView(){

        try {

            TextView txtContent = findViewById(R.id.txt_content_transport);
            txtContent.setText(QUADANORCache.getInstance().getConventionVO().getTransport().getDescription());

            // One title and phones block per supplier, in array order.
            for (int i = 0; i  < QUADANORCache.getInstance().getConventionVO().getTransport().getSuppliers().length; i++){
                View viewTittle = getLayoutInflater().inflate(R.layout.transport_tels_template,null);

                TextView txtTitle = viewTittle.findViewById(R.id.txt_title_tels_transport);
                TextView txtPhones = viewTittle.findViewById(R.id.txt_contrent_tels_transport);

                txtTitle.setText(QUADANORCache.getInstance().getConventionVO().getTransport().getSuppliers()[i].getName());
                txtPhones.setText(QUADANORCache.getInstance().getConventionVO().getTransport().getSuppliers()[i].getPhones());

                sectionTransport.addView(viewTittle);
            }

            // Supplier images are shown two per row
            for (int i = 0; i < QUADANORCache.getInstance().getConventionVO().getTransport().getSuppliers().length; i+=2){
                // With 5 suppliers i takes 0, 2 and 4; the last row fills imgOne with supplier 4
                // and leaves imgTwo with no image, tag or listener.
                View viewImages = getLayoutInflater().inflate(R.layout.transport_img_template,null);

                ImageView imgOne = viewImages.findViewById(R.id.img_transpot_one);
                ImageView imgTwo = viewImages.findViewById(R.id.img_transpot_two);

                Glide
                        .with(this)
                        .load(QUADANORCache.getInstance().getConventionVO().getTransport().getSuppliers()[i].getImage())
                        .into(imgOne);

                if (i + 1 < QUADANORCache.getInstance().getConventionVO().getTransport().getSuppliers().length) {
                    Glide
                            .with(this)
                            .load(QUADANORCache.getInstance().getConventionVO().getTransport().getSuppliers()[i+1].getImage())
                            .into(imgTwo);
                }

                // The loop variable i changes each pass and cannot be captured by the anonymous
                // listener, so each supplier index travels as a view tag keyed by the ImageView
                // id.
                imgOne.setTag(R.id.img_transpot_one,i);
                if (i + 1 < QUADANORCache.getInstance().getConventionVO().getTransport().getSuppliers().length) {
                    imgTwo.setTag(R.id.img_transpot_two,i+1);
                }

                imgOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            Intent intent = new Intent(contexto,AerolineConventionActivity.class);
                            intent.putExtra(QUADANORConstants.EXTRA_POSITION_EVENT,cachePosition);
                            // The tag holds the Integer set above; toString and parseInt turn it
                            // back into the supplier index sent as EXTRA_TAG_AEROLINE.
                            intent.putExtra(QUADANORConstants.EXTRA_TAG_AEROLINE,Integer.parseInt(v.getTag(R.id.img_transpot_one).toString()));
                            startActivity(intent);
                    }
                });
                // The second listener is set only when a partner supplier exists, matching the tag
                // guard above.
                if (i + 1 < QUADANORCache.getInstance().getConventionVO().getTransport().getSuppliers().length) {
                    imgTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(contexto,AerolineConventionActivity.class);
                            intent.putExtra(QUADANORConstants.EXTRA_POSITION_EVENT,cachePosition);
                            intent.putExtra(QUADANORConstants.EXTRA_TAG_AEROLINE,Integer.parseInt(v.getTag(R.id.img_transpot_two).toString()));
                            startActivity(intent);
                        }
                    });
                }

                sectionTransport.addView(viewImages);
            }
            // The header buttons are wired only once this point is reached, after all content is
            // built.
            findViewById(R.id.header_back_arrow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransportConventionActivity.this.onBackPressed();
                }
            });
            // CLEAR_TOP brings an existing HomeActivity forward and closes the activities stacked
            // above it.
            findViewById(R.id.header_home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(contexto,HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
