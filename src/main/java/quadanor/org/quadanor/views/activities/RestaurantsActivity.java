/*
 * Shows the restaurant section of the cached guide over the current event's background. onCreate
 * reads the event index from the intent, applies that event's cached background bitmap and builds
 * the list at once with createView, where Glide fetches each item image. onCallBack holds a second
 * path that walks every place of every type, storing one downloaded bitmap per call and rebuilding
 * the list after the last one. numberSection and numberImages are its shared cursor, so results
 * must arrive one at a time in request order.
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

/**
 * Lists the restaurant guide from QUADANORCache grouped by type: one header per type, then one item
 * per place. Image downloads report back through CallBackInterface.
 */
public class RestaurantsActivity extends AppCompatActivity implements CallBackInterface {

    /**
     * Loading dialog, dismissed at the end of the download walk only when it is set.
     */
    private Dialog dialog;
    /**
     * Place index within the current type for the download walk; wraps to 0 when that type is
     * exhausted.
     */
    private int numberImages;
    /**
     * Type index of the download walk; the walk ends once it equals the number of types.
     */
    private int numberSection;
    private int cachePosition;
    private LinearLayout sectionRestaurants;
    private TextView title;
    private LinearLayout principalLAyout;
    private RestaurantsActivity contexto;
    private QUADANORRestClient quadanorRestClient;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurants);
        getSupportActionBar().hide();
        title = (TextView) findViewById(R.id.header_txt_title);
        title.setText(getString(R.string.txt_guide_menu_restaurants));
        try {
            contexto = this;
            principalLAyout = (LinearLayout) findViewById(R.id.activity_restaurants);
            // getExtras() is null when the intent has no extras; the resulting throw skips the
            // list and both header listeners through the catch below.
            cachePosition = getIntent().getExtras().getInt(QUADANORConstants.EXTRA_POSITION_EVENT);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(QUADANORCache.getInstance().getEventVOList().get(cachePosition).getBackBmpImage());
            principalLAyout.setBackground(bitmapDrawable);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            sectionRestaurants = (LinearLayout) findViewById(R.id.section_restaurants);
            numberImages = 0;
            numberSection = 0;
            // The list is built straight from the cached guide; no download is started here.
            createView();

            findViewById(R.id.header_back_arrow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            findViewById(R.id.header_home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(contexto, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles one finished image download tagged WS_IMAGE_LOAD: result[1] becomes the bitmap of
     * the place at the cursor, the cursor advances, and either the next image is requested or the
     * list is rebuilt. With types of 2 and 1 places the cursor goes (0,0), (0,1), (1,0), then
     * numberSection becomes 2, equal to the type count, and createView runs.
     */
    @Override
    public void onCallBack(Object... result) {
        try {
            if (result[0].toString().equals(QUADANORConstants.WS_IMAGE_LOAD)) {
                QUADANORCache.getInstance().getGuideVO().getRestaurants().getType()[numberSection].getPlaces()[numberImages].setBmpImage((Bitmap) result[1]);
                numberImages++;
                // Wrapping happens before the bounds check below, so the next request already
                // targets the first place of the next type.
                if (numberImages == QUADANORCache.getInstance().getGuideVO().getRestaurants().getType()[numberSection].getPlaces().length) {
                    numberImages = 0;
                    numberSection++;
                }
                // An empty places array in the next type makes the index throw; the catch logs it
                // and no request follows, so the walk stops.
                if (numberSection < QUADANORCache.getInstance().getGuideVO().getRestaurants().getType().length)
                    quadanorRestClient.getImage(contexto, getCallBack(), QUADANORCache.getInstance().getGuideVO().getRestaurants().getType()[numberSection].getPlaces()[numberImages].getImage(), QUADANORConstants.WS_IMAGE_LOAD);
                else {
                    numberImages = 0;
                    createView();
                    if (dialog != null)
                        dialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoadDialog() {

    }

    @Override
    public void showError(String err) {

    }



    @Override
    public CallBackInterface getCallBack() {
        return this;
    }

    /**
     * Adds, for each type, a header with its title followed by one item per place, appending to
     * sectionRestaurants without removing earlier views. An exception stops the build at that
     * point and keeps the views already added.
     */
    public void createView(){
        try{
            for(int i = 0; i < QUADANORCache.getInstance().getGuideVO().getRestaurants().getType().length; i++) {
                // With a null parent the template root's layout parameters are dropped; addView
                // applies the container's defaults.
                View view = getLayoutInflater().inflate(R.layout.header_restaurants_template, null);
                TextView txtTitle = (TextView) view.findViewById(R.id.title_restaurants_header);
                txtTitle.setText(QUADANORCache.getInstance().getGuideVO().getRestaurants().getType()[i].getTitle());
                sectionRestaurants.addView(view);
                for (int j = 0; j < QUADANORCache.getInstance().getGuideVO().getRestaurants().getType()[i].getPlaces().length; j++) {
                    View listViewElement = getLayoutInflater().inflate(R.layout.item_restaurants_template, null);
                    ImageView image = (ImageView) listViewElement.findViewById(R.id.image_restaurants);
                    TextView content = (TextView) listViewElement.findViewById(R.id.content_restaurants);
                    Button webSite = (Button) listViewElement.findViewById(R.id.btn_restaurant_webview);
                    // Lines are title, description, phones, schedule, address and mail, each
                    // skipped when null; all but mail end with a newline, so a place with only
                    // title and mail shows two lines.
                    StringBuilder stringBuilder = new StringBuilder();
                    if(QUADANORCache.getInstance().getGuideVO().getRestaurants().getType()[i].getPlaces()[j].getTitle() != null){
                        stringBuilder.append(QUADANORCache.getInstance().getGuideVO().getRestaurants().getType()[i].getPlaces()[j].getTitle());
                        stringBuilder.append("\n");
                    }
                    if(QUADANORCache.getInstance().getGuideVO().getRestaurants().getType()[i].getPlaces()[j].getDescription() != null){
                        stringBuilder.append(QUADANORCache.getInstance().getGuideVO().getRestaurants().getType()[i].getPlaces()[j].getDescription());
                        stringBuilder.append("\n");
                    }
                    if(QUADANORCache.getInstance().getGuideVO().getRestaurants().getType()[i].getPlaces()[j].getPhones() != null){
                        stringBuilder.append(QUADANORCache.getInstance().getGuideVO().getRestaurants().getType()[i].getPlaces()[j].getPhones());
                        stringBuilder.append("\n");
                    }
                    if(QUADANORCache.getInstance().getGuideVO().getRestaurants().getType()[i].getPlaces()[j].getSchedule() != null){
                        stringBuilder.append(QUADANORCache.getInstance().getGuideVO().getRestaurants().getType()[i].getPlaces()[j].getSchedule());
                        stringBuilder.append("\n");
                    }
                    if(QUADANORCache.getInstance().getGuideVO().getRestaurants().getType()[i].getPlaces()[j].getAddress() != null){
                        stringBuilder.append(QUADANORCache.getInstance().getGuideVO().getRestaurants().getType()[i].getPlaces()[j].getAddress());
                        stringBuilder.append("\n");
                    }
                    if(QUADANORCache.getInstance().getGuideVO().getRestaurants().getType()[i].getPlaces()[j].getMail() != null){
                        stringBuilder.append(QUADANORCache.getInstance().getGuideVO().getRestaurants().getType()[i].getPlaces()[j].getMail());
                    }
                    // The web address rides on the button's tag, so the click handler reads it
                    // from the clicked view.
                    webSite.setTag(QUADANORCache.getInstance().getGuideVO().getRestaurants().getType()[i].getPlaces()[j].getWebSite());
                    webSite.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent callIntent = new Intent(Intent.ACTION_VIEW);
                                // A null tag makes toString throw, and an address no app can open
                                // makes startActivity throw; both are caught, so the tap does
                                // nothing.
                                callIntent.setData(Uri.parse(v.getTag().toString()));
                                startActivity(callIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // Glide loads from the place's image value directly, not from bitmaps stored
                    // by the download walk, and ties the request to this activity's lifecycle.
                    Glide.with(this).load(QUADANORCache.getInstance().getGuideVO().getRestaurants().getType()[i].getPlaces()[j].getImage()).into(image);
                    image.setScaleType(ImageView.ScaleType.FIT_XY);
                    content.setText(stringBuilder.toString());
                    sectionRestaurants.addView(listViewElement);
                }

            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
