/*
 * Shows the guide menu. Six entries each pair a drawable with a localized label, held in two
 * parallel lists. createView inflates one row per entry, hides a row when its guide section in
 * QUADANORCache is inactive, and wires each row to open its detail Activity with the same event
 * index. onCreate must fill both lists before calling createView, because the loop reads
 * imagesMenu at each position of stringsMenu. The header back and home listeners are set inside
 * createView after the rows, so an exception while building the rows leaves them unset.
 */
package quadanor.org.quadanor.views.activities;

import quadanor.org.quadanor.R;
import quadanor.org.quadanor.utils.QUADANORCache;
import quadanor.org.quadanor.utils.QUADANORConstants;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class GuideMenuActivity extends AppCompatActivity{


    /**
     * UI COMPONENT
     **/
    private GuideMenuActivity contexto;


    /**
     * CACHE
     **/
    private int cachePosition;

    /**
     * UTILS
     **/
    private Dialog dialog;
    /**
     * Parallel to stringsMenu. Index i pairs an icon with a label and also selects case i of the
     * switch in createView, so both lists must keep the order of those cases.
     */
    private ArrayList<Integer> imagesMenu;
    /**
     * Each label must be non-empty, because createView splits off its first character.
     */
    private ArrayList<String> stringsMenu;

    /**
     * COMPONENTS
     **/
    private LinearLayout sectionGuide,principalLAyout;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_menu);
        getSupportActionBar().hide();
        title = (TextView)findViewById(R.id.header_txt_title);
        title.setText(getString(R.string.txt_main_menu_guide));

        try{
            // Kept as the Intent context for the click listeners, where this would refer to the
            // listener object.
            contexto = this;
            imagesMenu = new ArrayList<>();
            stringsMenu = new ArrayList<>();
            principalLAyout = (LinearLayout)findViewById(R.id.activity_guide_menu);
            // This index is forwarded unchanged to every detail screen opened from the menu. A
            // missing key reads as 0.
            cachePosition = getIntent().getExtras().getInt(QUADANORConstants.EXTRA_POSITION_EVENT);
            BitmapDrawable backgorund = new BitmapDrawable(QUADANORCache.getInstance().getEventVOList().get(cachePosition).getBackBmpImage());
            principalLAyout.setBackground(backgorund);

            //********************************************************************************
            //PREPARAMOS LA BARRA
            //********************************************************************************
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            sectionGuide = (LinearLayout)findViewById(R.id.guide_menu_section);

            /**AGREGAMOS LAS IMAGENES**/
            imagesMenu.add(R.drawable.ic_guide_history);
            // The icon order matches switch cases 0 to 5: history, attractives, restaurants, bars,
            // services, consuls.
            imagesMenu.add(R.drawable.ic_guide_atractives);
            imagesMenu.add(R.drawable.ic_guide_restaurants);
            imagesMenu.add(R.drawable.ic_guides_bars);
            imagesMenu.add(R.drawable.ic_guides_services);
            imagesMenu.add(R.drawable.ic_guides_consuls);

            /**AGREGAMOS LAS STRINGS**/
            stringsMenu.add(getString(R.string.txt_guide_menu_history));
            // The label order must match the icon order above.
            stringsMenu.add(getString(R.string.txt_guide_menu_atractives));
            stringsMenu.add(getString(R.string.txt_guide_menu_restaurants));
            stringsMenu.add(getString(R.string.txt_guide_menu_bars));
            stringsMenu.add(getString(R.string.txt_guide_menu_services));
            stringsMenu.add(getString(R.string.txt_guide_menu_consuls));

            // Called only after both lists are complete, because it walks them by index.
            createView();

        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Walks stringsMenu and reads imagesMenu at the same index, so a shorter imagesMenu throws.
     * The catch then skips the remaining rows and the header listeners.
     */
    public void createView(){
        try{
            for(int i=0; i < stringsMenu.size(); i++){
                View view = getLayoutInflater().inflate(R.layout.item_menu_guide_template,null);
                ImageView imageItem = (ImageView)view.findViewById(R.id.img_guide_menu);
                TextView txt_guide_menu_firts = (TextView)view.findViewById(R.id.txt_guide_menu_firts);
                TextView txt_guide_menu_title = (TextView)view.findViewById(R.id.txt_guide_menu_title);

                imageItem.setImageDrawable(getResources().getDrawable(imagesMenu.get(i)));
                // The first character of the label goes into its own view and the rest into the
                // title view. A label "Bars" shows "B" and "ars". An empty label makes charAt
                // throw and ends the loop.
                txt_guide_menu_firts.setText(""+stringsMenu.get(i).charAt(0));
                txt_guide_menu_title.setText(stringsMenu.get(i).substring(1));

                // Row i is tied to one guide section and one detail Activity. Row 1 is gated by
                // the event_day flag and opens TouristAtractionsActivity. Row 3 is gated by
                // event_night and opens BarsActivity.
                switch(i){
                    case 0:
                        if(!QUADANORCache.getInstance().getGuideVO().getHistory().isActive()){
                            // GONE removes the row from the layout. The row still gets its click
                            // listener and is still added below.
                            view.setVisibility(View.GONE);
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(contexto,HistoryGuideActivity.class);
                                // cachePosition is read from the field when the row is clicked,
                                // not copied when the row is built.
                                intent.putExtra(QUADANORConstants.EXTRA_POSITION_EVENT,cachePosition);
                                startActivity(intent);
                            }
                        });
                        break;

                    case 1:
                        // The event_day flag decides whether the attractions row is visible.
                        if(!QUADANORCache.getInstance().getGuideVO().getEvent_day().isActive()){
                            view.setVisibility(View.GONE);
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(contexto,TouristAtractionsActivity.class);
                                intent.putExtra(QUADANORConstants.EXTRA_POSITION_EVENT,cachePosition);
                                startActivity(intent);
                            }
                        });
                        break;

                    case 2:

                        // The restaurants flag decides whether the restaurants row is visible.
                        if(!QUADANORCache.getInstance().getGuideVO().getRestaurants().isActive()){
                            view.setVisibility(View.GONE);
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(contexto,RestaurantsActivity.class);
                                intent.putExtra(QUADANORConstants.EXTRA_POSITION_EVENT,cachePosition);
                                startActivity(intent);
                            }
                        });
                        break;
                    case 3:

                        // The event_night flag decides whether the bars row is visible.
                        if(!QUADANORCache.getInstance().getGuideVO().getEvent_night().isActive()){
                            view.setVisibility(View.GONE);
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(contexto,BarsActivity.class);
                                intent.putExtra(QUADANORConstants.EXTRA_POSITION_EVENT,cachePosition);
                                startActivity(intent);
                            }
                        });
                        break;

                    case 4:

                        // The services flag gates the row that opens EmergenciesServicesActivity.
                        if(!QUADANORCache.getInstance().getGuideVO().getServices().isActive()){
                            view.setVisibility(View.GONE);
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(contexto,EmergenciesServicesActivity.class);
                                intent.putExtra(QUADANORConstants.EXTRA_POSITION_EVENT,cachePosition);
                                startActivity(intent);
                            }
                        });
                        break;
                    case 5:

                        // The consulates flag decides whether the consuls row is visible.
                        if(!QUADANORCache.getInstance().getGuideVO().getConsulates().isActive()){
                            view.setVisibility(View.GONE);
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(contexto,ConsulActivity.class);
                                intent.putExtra(QUADANORConstants.EXTRA_POSITION_EVENT,cachePosition);
                                startActivity(intent);
                            }
                        });
                        break;

                }

                // Every row is added whether or not it is hidden, so child index i of sectionGuide
                // matches list index i.
                sectionGuide.addView(view);
            }

            // The header listeners are set after the loop, so they exist only if every row was
            // built without an exception.
            findViewById(R.id.header_back_arrow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            findViewById(R.id.header_home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(contexto,HomeActivity.class);
                    // setFlags replaces earlier flags, then CLEAR_TOP is added, so both flags are
                    // set when HomeActivity starts.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

        }catch(Exception e){
            // Only logs the exception; rows already added stay in place.
            e.printStackTrace();
        }
    }
}
