/*
 * Shows the history section of the guide from QUADANORCache. onCreate sets the event background
 * from the index in the launching Intent. It then binds a title and body for the history plus six
 * heading and content pairs: weather, population, monuments, food, drinks and sweets. Headings
 * come from string resources and contents from the cached history object, while Glide loads the
 * header image. onCallBack can also place a bitmap in the header when it receives a WS_IMAGE_LOAD
 * result.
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

public class HistoryGuideActivity extends AppCompatActivity implements CallBackInterface {


    /**
     * UI COMPONENT
     **/
    private HistoryGuideActivity contexto;

    /**
     * CACHE
     **/
    private int cachePosition;

    /**
     * UTILS
     **/
    private QUADANORRestClient quadanorRestClient;
    private Dialog dialog;

    private LinearLayout sectionHistory,principalLAyout;

    /**
     * COMPONENTS
     **/
    private TextView title,titleHistory,contentHistory,titleWeather,contentWeather,titlePopulation,contentPopulation,
                                    titleMonument,contentMonument,titleFoods,contentFoods,titleDrinks,
                                    contentDrinks,titleCandies,contentCandies;
    private ImageView header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_guide);
        // The layout has its own header, so the action bar is hidden. This call sits outside the
        // try block.
        getSupportActionBar().hide();
        title = (TextView)findViewById(R.id.header_txt_title);
        title.setText(getString(R.string.txt_guide_menu_history));

        try{
            contexto = this;
            principalLAyout = (LinearLayout)findViewById(R.id.activity_history_guide);
            // EXTRA_POSITION_EVENT must index getEventVOList(). A missing key reads as 0, and a
            // bad index ends setup here, before any text is bound.
            cachePosition = getIntent().getExtras().getInt(QUADANORConstants.EXTRA_POSITION_EVENT);
            BitmapDrawable backgorund = new BitmapDrawable(QUADANORCache.getInstance().getEventVOList().get(cachePosition).getBackBmpImage());
            principalLAyout.setBackground(backgorund);

            sectionHistory = (LinearLayout)findViewById(R.id.history_guide_section);

            //********************************************************************************
            //PREPARAMOS LA BARRA
            //********************************************************************************
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Every view must exist in activity_history_guide. A missing one makes a later setText
            // throw, which skips the remaining text, the Glide load and both header listeners.
            titleHistory = (TextView)findViewById(R.id.title_history_guide);
            header = (ImageView)findViewById(R.id.image_history_guide);
            contentHistory = (TextView)findViewById(R.id.txt_content_history_guide);
            titleWeather = (TextView)findViewById(R.id.txt_title_weather_guide);
            contentWeather = (TextView)findViewById(R.id.txt_content_weather_guide);
            titlePopulation = (TextView)findViewById(R.id.txt_title_population_guide);
            contentPopulation = (TextView)findViewById(R.id.txt_content_population_guide);
            titleMonument = (TextView)findViewById(R.id.txt_title_monuments_guide);
            contentMonument= (TextView)findViewById(R.id.txt_content_monuments_guide);
            titleFoods = (TextView)findViewById(R.id.txt_title_foods_guide);
            contentFoods= (TextView)findViewById(R.id.txt_content_foods_guide);
            titleDrinks = (TextView)findViewById(R.id.txt_title_drinks_guide);
            contentDrinks = (TextView)findViewById(R.id.txt_content_drinks_guide);
            titleCandies = (TextView)findViewById(R.id.txt_title_candies_guide);
            contentCandies= (TextView)findViewById(R.id.txt_content_candies_guide);

            // All content comes from getGuideVO().getHistory(). A null string simply leaves its
            // view empty.
            titleHistory.setText(QUADANORCache.getInstance().getGuideVO().getHistory().getTitle());
            contentHistory.setText(QUADANORCache.getInstance().getGuideVO().getHistory().getHistory());
            // Each heading is a string resource and the matching content comes from the cache, so
            // only the contents vary by event.
            titleWeather.setText(getString(R.string.txt_guide_history_title_weather));
            contentWeather.setText(QUADANORCache.getInstance().getGuideVO().getHistory().getWeather());
            titlePopulation.setText(getString(R.string.txt_guide_history_title_population));
            contentPopulation.setText(QUADANORCache.getInstance().getGuideVO().getHistory().getPopulation());
            titleMonument.setText(getString(R.string.txt_guide_history_title_monuments));
            contentMonument.setText(QUADANORCache.getInstance().getGuideVO().getHistory().getMonuments());
            titleFoods.setText(getString(R.string.txt_guide_history_title_foods));
            contentFoods.setText(QUADANORCache.getInstance().getGuideVO().getHistory().getFood());
            titleDrinks.setText(getString(R.string.txt_guide_history_title_drinks));
            contentDrinks.setText(QUADANORCache.getInstance().getGuideVO().getHistory().getDrink());
            titleCandies.setText(getString(R.string.txt_guide_history_title_candies));
            contentCandies.setText(QUADANORCache.getInstance().getGuideVO().getHistory().getSweet());

            // Glide fetches getImage() in the background and sets it on the header later. The
            // request is bound to this Activity's lifecycle.
            Glide
            .with(this)
            .load(QUADANORCache.getInstance().getGuideVO().getHistory().getImage())
            .into(header);



            findViewById(R.id.header_back_arrow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns to the guide menu that launched this screen.
                    onBackPressed();
                }
            });

            findViewById(R.id.header_home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(contexto,HomeActivity.class);
                    // setFlags replaces earlier flags, then CLEAR_TOP is added, so the intent
                    // carries both flags.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

        }catch(Exception e){
            // Only logs the exception; the text bound before the failure stays visible.
            e.printStackTrace();
        }
    }

    /**
     * Expects result[0] as a tag and, for WS_IMAGE_LOAD, result[1] as a Bitmap. Other tags are
     * ignored, and an empty array or a wrong type is caught and logged.
     */
    @Override
    public void onCallBack(Object... result) {
        try{
            // dismiss is called only when a dialog has been assigned.
            if(dialog!=null)    dialog.dismiss();

            // The tag is compared through toString, so any object whose text equals WS_IMAGE_LOAD
            // matches.
            if(result[0].toString().equals(QUADANORConstants.WS_IMAGE_LOAD)){
                header.setImageBitmap((Bitmap)result[1]);
                // FIT_XY stretches the bitmap to the view bounds without keeping its aspect ratio.
                header.setScaleType(ImageView.ScaleType.FIT_XY);
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Errors are not shown to the user on this screen.
     */
    @Override
    public void showError(String error) {

    }

    @Override
    public CallBackInterface getCallBack() {
        // Returns this Activity as the receiver for results.
        return this;
    }

    @Override
    public void showLoadDialog() {

    }
}
