/*
 * Shows the menu of one cached event and turns each menu tap into a web request whose answer is
 * stored in QUADANORCache before the matching detail screen opens. onCreate reads the event index
 * and menu type from the intent, picks a layout, wires the buttons and starts loading the header
 * image. Every request passes this activity as its callback, so results come back to onCallBack,
 * which switches on the tag in result[0] and reads the payload in result[1]. The dialog field is
 * shared: each tap replaces it, and onCallBack dismisses it in a finally block. The header image
 * response starts a second request, whose bitmap is cached as the event's background for the
 * detail screens.
 */
package quadanor.org.quadanor.views.activities;

import quadanor.org.quadanor.R;
import quadanor.org.quadanor.data.vos.ConventionVO;
import quadanor.org.quadanor.data.vos.GuideVO;
import quadanor.org.quadanor.data.vos.ProgramVO;
import quadanor.org.quadanor.data.vos.ResponseObjectVO;
import quadanor.org.quadanor.data.vos.ResponseObjectsVO;
import quadanor.org.quadanor.data.vos.SectionSponsorsVO;
import quadanor.org.quadanor.data.vos.SpeakersVO;
import quadanor.org.quadanor.utils.QUADANORCache;
import quadanor.org.quadanor.utils.QUADANORConstants;
import quadanor.org.quadanor.utils.QUADANORRestClient;
import quadanor.org.quadanor.utils.CallBackInterface;
import quadanor.org.quadanor.utils.Utils;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

public class MainMenuActivity extends AppCompatActivity implements CallBackInterface {
    /**
     * Holds this activity so the anonymous click listeners can pass it as the Context and the
     * callback owner to the rest client and the dialog helper.
     */
    private MainMenuActivity contexto;

    private QUADANORRestClient quadanorRestClient;
    /**
     * Index into QUADANORCache's event list. It is also forwarded to every detail screen, so they
     * read the background bitmap from the same event.
     */
    private int cachePosition;
    private View llConvention, llProgram, llSpeakers, llGuide, llSponsors, llHome;
    private TextView txtTitleConvention;

    /**
     * Filled by the first image callback. Its scale type is set only then, not in onCreate.
     */
    private ImageView imgHeader;

    private Dialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        try {
            this.quadanorRestClient = new QUADANORRestClient();
            // The index must stay valid in QUADANORCache's event list for the life of this screen,
            // because every click reads it again. If the intent has no extras, getExtras() returns
            // null. That exception is caught below and the rest of setup is skipped.
            this.cachePosition = getIntent().getExtras().getInt(QUADANORConstants.EXTRA_POSITION_EVENT);

            // Bundle.getInt returns 0 when the key is absent. So 1 gives layout two with tinting,
            // 2 gives layout three, and 3, 0 or any other value gives layout one.
            switch (getIntent().getExtras().getInt(QUADANORConstants.EXTRA_TYPE_MENU_EVENT)) {
                case 1:
                    // Only this layout is tinted from code. Color.parseColor needs a form such as
                    // #RRGGBB or #AARRGGBB. Any other string throws IllegalArgumentException,
                    // which the outer catch takes, skipping the rest of setup.
                    setContentView(R.layout.activity_main_menu_two);

                    //FILTROSSSSSSSSSSSSSSSS ---------------------------------
                    String colorBAckground = QUADANORCache.getInstance().getEventVOList().get(cachePosition).getBackgroundColor();
                    ((ImageView) findViewById(R.id.ic_menu_convention)).setColorFilter(Color.parseColor(colorBAckground));
                    ((ImageView) findViewById(R.id.ic_menu_speakers)).setColorFilter(Color.parseColor(colorBAckground));
                    ((ImageView) findViewById(R.id.ic_menu_sponsors)).setColorFilter(Color.parseColor(colorBAckground));

                    ((ImageView) findViewById(R.id.ic_menu_convention_arrow)).setColorFilter(Color.parseColor(colorBAckground));
                    ((ImageView) findViewById(R.id.ic_menu_speakers_arrow)).setColorFilter(Color.parseColor(colorBAckground));
                    ((ImageView) findViewById(R.id.ic_menu_sponsors_arrow)).setColorFilter(Color.parseColor(colorBAckground));

                    ((LinearLayout) findViewById(R.id.rl_main_menu_program)).setBackgroundColor(Color.parseColor(colorBAckground));
                    ((LinearLayout) findViewById(R.id.rl_main_menu_guide)).setBackgroundColor(Color.parseColor(colorBAckground));


                    break;
                case 2:
                    setContentView(R.layout.activity_main_menu_three);
                    break;
                case 3:
                    setContentView(R.layout.activity_main_menu_one);
                    break;
                default:
                    setContentView(R.layout.activity_main_menu_one);
                    break;
            }

            // Runs inside the try, so any exception here also leaves the buttons without
            // listeners.
            getSupportActionBar().hide();

            this.imgHeader = (ImageView) findViewById(R.id.menu_header);
            this.contexto = this;
            // The dialog field always holds the most recently created dialog. Each click closes it
            // before replacing it, and onCallBack or showError closes the last one.
            dialog = Utils.createChargeDialog(contexto);

            //STATUS-COLOR
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            //BOTONES DE MENU
            llConvention = findViewById(R.id.rl_main_menu_convention);
            llProgram = findViewById(R.id.rl_main_menu_program);
            llSpeakers = findViewById(R.id.rl_main_menu_speakers);
            llGuide = findViewById(R.id.rl_main_menu_guide);
            llSponsors = findViewById(R.id.rl_main_menu_sponsors);
            llHome = findViewById(R.id.rl_main_menu_home);

            // The title comes from the cached event at cachePosition and is uppercased with the
            // device's default locale.
            txtTitleConvention = ((TextView) findViewById(R.id.txt_event_title_menu));
            txtTitleConvention.setText(QUADANORCache.getInstance().getEventVOList().get(cachePosition).getMenuTitle().toUpperCase());


            //EVENTO CLICK CONVENCION
            llConvention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The previous dialog is dismissed before the reference is replaced, so no
                    // earlier dialog is left without a reference that could close it.
                    dialog.dismiss();
                    dialog = Utils.createChargeDialog(contexto);
                    // The event id is read from the cache on each tap, not when the listener is
                    // set up. The response comes back to onCallBack tagged as the convention
                    // request.
                    quadanorRestClient.getConvention(contexto, getCallBack(), QUADANORCache.getInstance().getEventVOList().get(cachePosition).getId());
                }
            });

            //EVENTO CLICK PROGRAMA
            llProgram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    dialog = Utils.createChargeDialog(contexto);
                    // Its answer is handled in onCallBack under WS_GET_PROGRAM, which fills the
                    // program list that ProgramActivity then renders.
                    quadanorRestClient.getProgram(contexto, getCallBack(), QUADANORCache.getInstance().getEventVOList().get(cachePosition).getId());

                }
            });

            //EVENTO CLICK SPEAKERS
            llSpeakers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    dialog = Utils.createChargeDialog(contexto);
                    // Handled under WS_GET_SPEAKERS in onCallBack.
                    quadanorRestClient.getSpeakers(contexto, getCallBack(), QUADANORCache.getInstance().getEventVOList().get(cachePosition).getId());
                }
            });
            //EVENTO CLICK GUIA
            llGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    dialog = Utils.createChargeDialog(contexto);
                    // Handled under WS_GET_GUIDE, which expects a single object rather than an
                    // array.
                    quadanorRestClient.getGuide(contexto, getCallBack(), QUADANORCache.getInstance().getEventVOList().get(cachePosition).getId());
                }
            });

            //EVENTO CLICK SPONSORS
            llSponsors.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    dialog = Utils.createChargeDialog(contexto);
                    // Handled under WS_GET_SPONSORS, which rebuilds the cached sponsor sections.
                    quadanorRestClient.getSponsors(contexto, getCallBack(), QUADANORCache.getInstance().getEventVOList().get(cachePosition).getId());
                }
            });

            //LLAMADA HOME
            llHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only closes this screen and does not start any other activity, so the user
                    // returns to whatever screen opened the menu.
                    finish();
                }
            });


            //CARGA DE IMAGEN HEADER
            String imageURL = QUADANORCache.getInstance().getEventVOList().get(cachePosition).getTemplateMenuImage();
            // First step of a two-step chain. The WS_IMAGE_LOAD tag makes onCallBack show this
            // bitmap and then request the back image.
            quadanorRestClient.getImage(contexto, getCallBack(), imageURL, QUADANORConstants.WS_IMAGE_LOAD);


        } catch (Exception ex) {
            ex.printStackTrace();
            if (dialog != null)
                dialog.dismiss();
        }
    }


    @Override
    public void onCallBack(Object... result) {
        try {
            Gson gson = new Gson();

            // Tags are compared as strings after toString(). A tag that matches no branch does
            // nothing except the dismiss in finally.
            if (result[0].toString().equals(QUADANORConstants.WS_IMAGE_LOAD)) {

                imgHeader.setImageBitmap((Bitmap) result[1]);
                imgHeader.setScaleType(ImageView.ScaleType.FIT_XY);

                // The back image is requested only after the header arrives, so the two image
                // requests never run at the same time. If the header request never calls back, no
                // back image is cached.
                quadanorRestClient.getImage(contexto, getCallBack(), QUADANORCache.getInstance().getEventVOList().get(cachePosition).getTemplateBackImage(), QUADANORConstants.WS_IMAGE_TO_CACHE);


            } else if (result[0].toString().equals(QUADANORConstants.WS_IMAGE_TO_CACHE)) {

                // Stored on the cached event itself. PlaceToStayActivity and ProgramActivity later
                // wrap this bitmap in a BitmapDrawable as their background.
                QUADANORCache.getInstance().getEventVOList().get(cachePosition).setBackBmpImage((Bitmap) result[1]);


            } else if (result[0].toString().equals(QUADANORConstants.WS_GET_PROGRAM)) {

                // List responses come as ResponseObjectsVO and single-object responses as
                // ResponseObjectVO. Casting to the wrong one throws ClassCastException, which is
                // not caught here.
                if (((ResponseObjectsVO) result[1]).isSuccess()) {

                    // A fresh list replaces the old one, so items from an earlier tap are not
                    // kept. An empty objects array leaves an empty list, and ProgramActivity still
                    // opens.
                    QUADANORCache.getInstance().setProgramVOList(new ArrayList<ProgramVO>());

                    for (int i = 0; i < ((ResponseObjectsVO) result[1]).getObjects().length; i++) {

                        // Each element is written to a JSON tree and read back, turning the
                        // generically parsed object into a typed ProgramVO.
                        JsonElement jsonElement = new Gson().toJsonTree(((ResponseObjectsVO) result[1]).getObjects()[i]);
                        ProgramVO programVO = gson.fromJson(jsonElement, ProgramVO.class);
                        QUADANORCache.getInstance().getProgramVOList().add(programVO);

                    }
                    // Starts only after the cache is filled, because ProgramActivity reads the
                    // cached list in its onCreate.
                    Intent intent = new Intent(contexto, ProgramActivity.class);
                    intent.putExtra(QUADANORConstants.EXTRA_POSITION_EVENT, cachePosition);
                    startActivity(intent);
                } else {
                    showError(getString(R.string.error_ws_message));
                }

            } else if (result[0].toString().equals(QUADANORConstants.WS_GET_SPEAKERS)) {
                // As with GET_PROGRAM, an unsuccessful response shows the error alert.
                if (((ResponseObjectsVO) result[1]).isSuccess()) {

                    QUADANORCache.getInstance().setSpeakersVOList(new ArrayList<SpeakersVO>());

                    for (int i = 0; i < ((ResponseObjectsVO) result[1]).getObjects().length; i++) {

                        JsonElement jsonElement = new Gson().toJsonTree(((ResponseObjectsVO) result[1]).getObjects()[i]);
                        SpeakersVO speakersVO = gson.fromJson(jsonElement, SpeakersVO.class);
                        QUADANORCache.getInstance().getSpeakersVOList().add(speakersVO);

                    }

                    Intent intent = new Intent(contexto, SpeakersActivity.class);
                    intent.putExtra(QUADANORConstants.EXTRA_POSITION_EVENT, cachePosition);
                    startActivity(intent);
                } else {
                    showError(getString(R.string.error_ws_message));
                }


            } else if (result[0].toString().equals(QUADANORConstants.WS_GET_GUIDE)) {
                if (((ResponseObjectVO) result[1]).isSuccess()) {


                    // Same tree round trip as the list branches, applied to the single object of
                    // the response.
                    JsonElement jsonElement = new Gson().toJsonTree(((ResponseObjectVO) result[1]).getObject());
                    GuideVO guideVO = gson.fromJson(jsonElement, GuideVO.class);
                    QUADANORCache.getInstance().setGuideVO(guideVO);


                    // GuideMenuActivity gets only the event index. The guide data itself travels
                    // through QUADANORCache.getGuideVO.
                    Intent intent = new Intent(contexto, GuideMenuActivity.class);
                    intent.putExtra(QUADANORConstants.EXTRA_POSITION_EVENT, cachePosition);
                    startActivity(intent);
                } else {
                    showError(getString(R.string.error_ws_message));
                }


            } else if (result[0].toString().equals(QUADANORConstants.WS_GET_SPONSORS)) {
                if (((ResponseObjectsVO) result[1]).isSuccess()) {

                    // Rebuilt from scratch, as with the program and speaker lists.
                    QUADANORCache.getInstance().setSectionSponsorsVOList(new ArrayList<SectionSponsorsVO>());

                    for (int i = 0; i < ((ResponseObjectsVO) result[1]).getObjects().length; i++) {

                        JsonElement jsonElement = new Gson().toJsonTree(((ResponseObjectsVO) result[1]).getObjects()[i]);
                        SectionSponsorsVO sectionSponsorsVO = gson.fromJson(jsonElement, SectionSponsorsVO.class);
                        QUADANORCache.getInstance().getSectionSponsorsVOList().add(sectionSponsorsVO);

                    }

                    Intent intent = new Intent(contexto, SponsorsActivity.class);
                    intent.putExtra(QUADANORConstants.EXTRA_POSITION_EVENT, cachePosition);
                    startActivity(intent);
                } else {
                    showError(getString(R.string.error_ws_message));
                }


            } else if (result[0].toString().equals(QUADANORConstants.WS_GET_CONVENTION)) {

                if (((ResponseObjectVO) result[1]).isSuccess()) {
                    JsonElement jsonElement = new Gson().toJsonTree(((ResponseObjectVO) result[1]).getObject());
                    ConventionVO conventionVO = gson.fromJson(jsonElement, ConventionVO.class);
                    // Replaces any earlier convention. PlaceToStayActivity reads its place_to_stay
                    // data from this cached object.
                    QUADANORCache.getInstance().setConventionVO(conventionVO);


                    Intent intent = new Intent(contexto, ConventionMenuActivity.class);
                    intent.putExtra(QUADANORConstants.EXTRA_POSITION_EVENT, cachePosition);
                    startActivity(intent);
                } else {
                    showError(getString(R.string.error_ws_message));
                }

            }
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();

        } finally {
            // Runs for every callback, image callbacks included, so the dialog created in onCreate
            // closes when the header image arrives.
            if (dialog != null)
                dialog.dismiss();
        }

    }


    /**
     * Left empty. This screen creates its dialogs itself in onCreate and in the click listeners.
     */
    @Override
    public void showLoadDialog() {

    }

    /**
     * Closes the dialog first so the alert is not hidden behind it. Failures while showing the
     * alert are only printed.
     */
    @Override
    public void showError(String message) {
        try {
            if (dialog != null)
                dialog.dismiss();

            Utils.showSimpleAlertDialog(contexto, getString(R.string.txt_dialog_error_title), message);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public CallBackInterface getCallBack() {
        return this;
    }


}
