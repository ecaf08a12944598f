/*
 * Builds the convention menu for the event chosen by the intent's index. The header shows the
 * event's menu title in upper case, plus its cedes and date strings. Five rows follow, for
 * information, hotel, transportation, services and map; each row opens its screen with the same
 * event index. onCreate fills two parallel lists, one of icon resources and one of labels, in the
 * same order, and createView reads them by position. The lists and the switch cases must therefore
 * stay aligned. Rows whose section the cached convention marks inactive are hidden.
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

public class ConventionMenuActivity extends AppCompatActivity {

    private ConventionMenuActivity contexto;
    private int cachePosition;
    /**
     * Entry i holds the icon for row i. It must match entry i of stringsMenu and case i of the
     * switch in createView.
     */
    private ArrayList<Integer> imagesMenu;
    /**
     * Row labels, each shown split into its first character and the rest.
     */
    private ArrayList<String> stringsMenu;
    private LinearLayout principalLAyout;
    private TextView title;
    private Dialog dialog;
    private LinearLayout sectionConvention;
    private TextView headerDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_convention_menu);

        getSupportActionBar().hide();

        title = (TextView) findViewById(R.id.header_txt_title);


        try {
            contexto = this;

            imagesMenu = new ArrayList<>();

            stringsMenu = new ArrayList<>();

            principalLAyout = (LinearLayout) findViewById(R.id.activity_convention_menu);

            // If the extra is missing or the index is past the list, the catch skips everything
            // after this point, including createView, so the menu stays empty.
            cachePosition = getIntent().getExtras().getInt(QUADANORConstants.EXTRA_POSITION_EVENT);

            BitmapDrawable background = new BitmapDrawable(QUADANORCache.getInstance().getEventVOList().get(cachePosition).getBackBmpImage());

            principalLAyout.setBackground(background);

            headerDate = (TextView) findViewById(R.id.txt_convention_date_header);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            String cedes = QUADANORCache.getInstance().getEventVOList().get(cachePosition).getCedes();
            String date = QUADANORCache.getInstance().getEventVOList().get(cachePosition).getDate();

            // Puts cedes on the first line and date on the second.
            headerDate.setText(cedes + "\n" + date);

            sectionConvention = (LinearLayout) findViewById(R.id.convention_menu_section);

            // The order of these adds fixes the row order 0 to 4, which the switch in createView
            // relies on.
            imagesMenu.add(R.drawable.ic_convention_informetion);

            imagesMenu.add(R.drawable.ic_convention_hotel);

            imagesMenu.add(R.drawable.ic_convention_transportation);

            imagesMenu.add(R.drawable.ic_convention_services);

            imagesMenu.add(R.drawable.ic_mapa);

            stringsMenu.add(getString(R.string.txt_convention_menu_information));

            stringsMenu.add(getString(R.string.txt_convention_menu_hosted));

            stringsMenu.add(getString(R.string.txt_convention_menu_transportation));

            // Spanish puts the fixed label before the event's menu title; any other language puts
            // the title first. With the label "Services" and the title "X", this gives "Services
            // X" or "X Services".
            if(QUADANORCache.getInstance().getLanguage()==QUADANORConstants.LANGUAGE_SPANISH){
                stringsMenu.add(getString(R.string.txt_convention_menu_services) + " " + QUADANORCache.getInstance().getEventVOList().get(cachePosition).getMenuTitle());

                stringsMenu.add(getString(R.string.txt_convention_menu_map) + " " + QUADANORCache.getInstance().getEventVOList().get(cachePosition).getMenuTitle());
            }
            else{
                stringsMenu.add(QUADANORCache.getInstance().getEventVOList().get(cachePosition).getMenuTitle() + " " + getString(R.string.txt_convention_menu_services));

                stringsMenu.add(QUADANORCache.getInstance().getEventVOList().get(cachePosition).getMenuTitle() + " " + getString(R.string.txt_convention_menu_map));
            }

            // The event's menu title, upper-cased, becomes the screen header.
            title.setText(QUADANORCache.getInstance().getEventVOList().get(cachePosition).getMenuTitle().toUpperCase());

            // createView must run after both lists are filled, since it reads them by index.
            createView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void createView(){

        try{

            // The loop is bounded by stringsMenu, so imagesMenu needs at least as many entries;
            // otherwise get throws and the catch stops the build.
            for(int cont = 0; cont < stringsMenu.size(); cont++){

                View itemConvention = getLayoutInflater().inflate(R.layout.item_menu_guide_template,null);

                ImageView icon = (ImageView) itemConvention.findViewById(R.id.img_guide_menu);

                TextView first = (TextView) itemConvention.findViewById(R.id.txt_guide_menu_firts);

                TextView text = (TextView) itemConvention.findViewById(R.id.txt_guide_menu_title);

                icon.setImageDrawable(getResources().getDrawable(imagesMenu.get(cont)));

                // The first character is shown separately in gray. For example, "Hotel" becomes a
                // gray "H" followed by "otel". An empty label makes charAt(0) throw, and the catch
                // ends the loop.
                first.setText(""+stringsMenu.get(cont).charAt(0));

                first.setTextColor(getResources().getColor(R.color.colorGray));

                text.setText(stringsMenu.get(cont).substring(1));

                // The row position decides both which cached section gates visibility and which
                // screen opens. A row set to GONE keeps its listener but cannot be tapped, because
                // it takes no space.
                switch (cont){
                    case 0:
                        // The information row is hidden only when both cost and paid form are
                        // inactive; if either is active, it shows and opens CostesActivity.
                        if(!QUADANORCache.getInstance().getConventionVO().getCost().isActive() && !QUADANORCache.getInstance().getConventionVO().getPaidForm().isActive())
                            itemConvention.setVisibility(View.GONE);
                        itemConvention.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(contexto,CostesActivity.class);
                                // Passing cachePosition lets the next screen read the same cached
                                // event for its background.
                                intent.putExtra(QUADANORConstants.EXTRA_POSITION_EVENT,cachePosition);
                                startActivity(intent);
                            }
                        });
                        break;

                    case 1:
                        // Hotel row: it is hidden when place_to_stay is inactive and opens
                        // PlaceToStayActivity.
                        if(!QUADANORCache.getInstance().getConventionVO().getPlace_to_stay().isActive())
                            itemConvention.setVisibility(View.GONE);
                        itemConvention.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(contexto,PlaceToStayActivity.class);
                                intent.putExtra(QUADANORConstants.EXTRA_POSITION_EVENT,cachePosition);
                                startActivity(intent);
                            }
                        });
                        break;

                    case 2:
                        // Transportation row: it is gated by the transport section and opens
                        // TransportConventionActivity.
                        if(!QUADANORCache.getInstance().getConventionVO().getTransport().isActive())
                            itemConvention.setVisibility(View.GONE);
                        itemConvention.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(contexto,TransportConventionActivity.class);
                                intent.putExtra(QUADANORConstants.EXTRA_POSITION_EVENT,cachePosition);
                                startActivity(intent);
                            }
                        });
                        break;

                    case 3:
                        // Services row: it is gated by the service section and opens
                        // ConventionServicesActivity.
                        if(!QUADANORCache.getInstance().getConventionVO().getService().isActive())
                            itemConvention.setVisibility(View.GONE);
                        itemConvention.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(contexto,ConventionServicesActivity.class);
                                intent.putExtra(QUADANORConstants.EXTRA_POSITION_EVENT,cachePosition);
                                startActivity(intent);
                            }
                        });
                        break;

                    case 4:
                        // Map row: it is gated by the map section and opens ConventionMapActivity.
                        if(!QUADANORCache.getInstance().getConventionVO().getMap().isActive())
                            itemConvention.setVisibility(View.GONE);
                        itemConvention.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(contexto,ConventionMapActivity.class);
                                intent.putExtra(QUADANORConstants.EXTRA_POSITION_EVENT,cachePosition);
                                startActivity(intent);
                            }
                        });
                        break;
                }

                // Hidden rows are still added; GONE keeps them out of the layout.
                sectionConvention.addView(itemConvention);

            }

            // The header listeners are attached here, after the loop, so any exception while
            // building rows leaves the back and home buttons without listeners.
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
                    startActivity(intent);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
