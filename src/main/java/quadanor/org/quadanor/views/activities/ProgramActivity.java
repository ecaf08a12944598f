/*
 * Builds the event program as one scrolling list of views, read from the program list that
 * MainMenuActivity put in QUADANORCache before opening this screen. For each day it adds a day
 * title. Under it come the titles of the sections that have a name, and under each of those a row
 * for every activity that has a start time. After the list is built, the event index from the
 * intent selects the cached background bitmap, and then the back and home buttons are wired. All
 * of this runs in one try, so a failure at any step leaves the later steps undone.
 */
package quadanor.org.quadanor.views.activities;

import quadanor.org.quadanor.R;
import quadanor.org.quadanor.data.vos.ActivitiesProgramVO;
import quadanor.org.quadanor.data.vos.ProgramVO;
import quadanor.org.quadanor.data.vos.SectionProgramVO;
import quadanor.org.quadanor.utils.QUADANORCache;
import quadanor.org.quadanor.utils.QUADANORConstants;
import quadanor.org.quadanor.utils.CallBackInterface;
import quadanor.org.quadanor.utils.Utils;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ProgramActivity extends AppCompatActivity implements CallBackInterface {

    private ProgramActivity contexto;
    /**
     * Root layout of the screen, which receives the event's background image.
     */
    private LinearLayout principalLAyout;

    /**
     * Container that receives every day, section and activity view, in order.
     */
    private LinearLayout listLayout;
    private TextView title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program);
        // HIDE ACTIONBAR
        getSupportActionBar().hide();

        this.contexto = this;
        try {

            principalLAyout = (LinearLayout) findViewById(R.id.activity_program);

            listLayout = (LinearLayout) findViewById(R.id.program_list);
            title = ((TextView) this.findViewById(R.id.header_txt_title));

            //STATUSCOLOR
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


            title.setText(getString(R.string.txt_main_menu_program));
            // An empty cached list produces only the header. Days appear in the order the web
            // response listed them.
            for (ProgramVO programVO : QUADANORCache.getInstance().getProgramVOList()) {
                //TITULO DIA
                View vm = getLayoutInflater().inflate(R.layout.tittle_program_template, null);
                TextView txtTitle = (TextView) vm.findViewById(R.id.tittle_program);
                txtTitle.setText(programVO.getDay());
                listLayout.addView(vm);

                // Reading getSections().length assumes the array is present. A null array throws,
                // and the catch ends the whole build at this day.
                for (int i = 0; i < programVO.getSections().length; i++) {

                    SectionProgramVO sectionProgramVO = programVO.getSections()[i];

                    // A section with a null or empty name is skipped with all of its activities,
                    // not only its title.
                    if (sectionProgramVO.getName() != null && !sectionProgramVO.getName().equals("")) {
                        //TITULO SECCION DENTRO DIA
                        View v = getLayoutInflater().inflate(R.layout.section_program_template, null);
                        TextView txtSection = (TextView) v.findViewById(R.id.tittle_section_program);
                        txtSection.setText(sectionProgramVO.getName());
                        listLayout.addView(v);


                        for (int j = 0; j < sectionProgramVO.getActivities().length; j++) {

                            ActivitiesProgramVO activitiesProgramVO = sectionProgramVO.getActivities()[j];

                            // Activities without a start time get no row at all, even if they have
                            // a title or subtitle.
                            if (activitiesProgramVO.getStartTime() != null) {
                                //TITULO Y CONTENIDO DE LA ACTIVIDAD
                                View ve = getLayoutInflater().inflate(R.layout.lapse_program_template, null);
                                TextView txtLapse = (TextView) ve.findViewById(R.id.txt_lapse_program);
                                TextView txtDescription = (TextView) ve.findViewById(R.id.txt_content_lapse_program);
                                TextView txtTitleDescription = (TextView) ve.findViewById(R.id.txt_title_lapse_program);

                                // With both times present the row reads start - end, each
                                // formatted by Utils.formatLapse. An end time that is null or
                                // empty leaves only the formatted start.
                                if (activitiesProgramVO.getEndTime() != null && !activitiesProgramVO.getEndTime().equals(""))
                                    txtLapse.setText(Utils.formatLapse(activitiesProgramVO.getStartTime()) + " - " + Utils.formatLapse(activitiesProgramVO.getEndTime()));
                                else
                                    txtLapse.setText(Utils.formatLapse(activitiesProgramVO.getStartTime()));

                                // When there is no title, the view keeps the visibility set in the
                                // layout.
                                if (activitiesProgramVO.getTitle() != null) {
                                    txtTitleDescription.setText(activitiesProgramVO.getTitle());
                                    txtTitleDescription.setVisibility(View.VISIBLE);
                                }

                                // "&@" and "@&" mark bold text in the subtitle
                                if (activitiesProgramVO.getSubtitle() != null) {
                                    // For example, "Room &@A@&" becomes "Room <b>A</b>", which
                                    // Html.fromHtml shows with A in bold.
                                    String contentSubtitle = activitiesProgramVO.getSubtitle().replace("&@", "<b>");
                                    txtDescription.setText(Html.fromHtml(contentSubtitle.replace("@&", "</b>")));
                                }
                                listLayout.addView(ve);
                            }
                        }
                    }
                }
            }

            // The index is read only after the list is built, so missing extras still leave the
            // program visible but skip the background and both header listeners.
            int cachePosition = getIntent().getExtras().getInt(QUADANORConstants.EXTRA_POSITION_EVENT);
            BitmapDrawable ob = new BitmapDrawable(QUADANORCache.getInstance().getEventVOList().get(cachePosition).getBackBmpImage());
            principalLAyout.setBackground(ob);

            //EVENTO CLICK REGRESAR
            findViewById(R.id.header_back_arrow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            //EVENTO CLICK HOME
            findViewById(R.id.header_home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The intent carries CLEAR_TASK and CLEAR_TOP together, the same pair the
                    // other detail screens use for their home button.
                    Intent intent = new Intent(contexto, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Left empty, because this screen only reads cached data and starts no requests.
     */
    @Override
    public void onCallBack(Object... result) {

    }

    @Override
    public void showLoadDialog() {

    }

    @Override
    public void showError(String message) {

    }

    /**
     * Returns null rather than this, unlike the other screens, so a caller gets no callback object
     * from here.
     */
    @Override
    public CallBackInterface getCallBack() {
        return null;
    }
}
