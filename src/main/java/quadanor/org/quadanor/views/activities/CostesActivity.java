/*
 * Builds a read-only costs screen from the convention data held in the QUADANORCache singleton. An
 * event index passed in the launching Intent picks the background bitmap. Up to three sections are
 * then inflated from one shared template and appended to a container in this order: costs, payment
 * forms, policy. The cost section is rendered as HTML built from every cost entry, while the
 * payment-form and policy sections are plain text and appear together only when the payment-form
 * block is active. All setup runs once in onCreate inside one try block, so an exception skips
 * every later step and is only printed.
 */
package quadanor.org.quadanor.views.activities;

import quadanor.org.quadanor.R;
import quadanor.org.quadanor.data.vos.CostConventionDetailVO;
import quadanor.org.quadanor.utils.QUADANORCache;
import quadanor.org.quadanor.utils.QUADANORConstants;
import quadanor.org.quadanor.utils.QUADANORRestClient;
import quadanor.org.quadanor.utils.CallBackInterface;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Screen listing the convention's costs, payment forms and policy from QUADANORCache. The
 * CallBackInterface methods do nothing here.
 */
public class CostesActivity extends AppCompatActivity implements CallBackInterface {

    /**
     * UI COMPONENT
     **/
    private CostesActivity contexto;

    /**
     * CACHE
     **/
    private int cachePosition;

    /**
     * UTILS
     **/
    private QUADANORRestClient quadanorRestClient;
    private Dialog dialog;

    /**
     * COMPONENTS
     **/
    private LinearLayout sectionCostes,principalLAyout;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_costes);

        // The layout supplies its own header, with a title, a back arrow and a home icon, so the
        // system action bar is hidden. This runs before the try block, so a failure here is not
        // caught.
        getSupportActionBar().hide();
        title = (TextView)findViewById(R.id.header_txt_title);
        title.setText(getString(R.string.txt_convention_menu_information));
        try{
            contexto = this;
            principalLAyout = (LinearLayout)findViewById(R.id.activity_costes);
            // The caller must put EXTRA_POSITION_EVENT in the extras. Bundle.getInt returns 0 when
            // the key is absent. The index must be valid in getEventVOList(), otherwise get throws
            // and the rest of the screen is skipped.
            cachePosition = getIntent().getExtras().getInt(QUADANORConstants.EXTRA_POSITION_EVENT);
            // The event's back bitmap becomes the background of the whole root layout.
            BitmapDrawable backgorund = new BitmapDrawable(QUADANORCache.getInstance().getEventVOList().get(cachePosition).getBackBmpImage());
            principalLAyout.setBackground(backgorund);

            //********************************************************************************
            //PREPARAMOS LA BARRA
            //********************************************************************************
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // Every section built below is appended to this container, so the on-screen order
            // follows the order of the addView calls.
            sectionCostes =(LinearLayout)findViewById(R.id.section_costes);

            /**SE AGREGAN DATOS**/
            if(QUADANORCache.getInstance().getConventionVO().getCost().isActive()){
                // The template is inflated with a null parent, so the XML layout params of its
                // root are ignored and addView applies the LinearLayout defaults.
                View viewCost = getLayoutInflater().inflate(R.layout.costes_template,null);
                TextView titleSection = (TextView)viewCost.findViewById(R.id.title_costes_template);
                TextView content = (TextView)viewCost.findViewById(R.id.content_costes_template);
                titleSection.setText(getString(R.string.txt_convention_title_section_cost));


                // Each cost entry contributes five fields, and each field is followed by two br
                // tags, which leaves a blank line between fields and between entries. For example,
                // two entries yield ten fields and twenty br tags. A null field appears as the
                // text null.
                StringBuilder builderCost = new StringBuilder();

                for(CostConventionDetailVO item :QUADANORCache.getInstance().getConventionVO().getCost().getCosts()){
                    builderCost.append(item.getTitle());
                    builderCost.append("<br>");
                    builderCost.append("<br>");
                    builderCost.append(item.getCost());
                    builderCost.append("<br>");
                    builderCost.append("<br>");
                    builderCost.append(item.getCost_phone());
                    builderCost.append("<br>");
                    builderCost.append("<br>");
                    builderCost.append(item.getCost_mail());
                    builderCost.append("<br>");
                    builderCost.append("<br>");
                    builderCost.append(item.getDeadLine());
                    builderCost.append("<br>");
                    builderCost.append("<br>");
                }

                // Html.fromHtml turns the br tags into line breaks and also interprets any markup
                // inside the field values. With an empty cost list the section still shows its
                // title over empty content.
                content.setText(Html.fromHtml(builderCost.toString()));
                sectionCostes.addView(viewCost);
            }



            /**SE AGREGAN DATOS**/
            if(QUADANORCache.getInstance().getConventionVO().getPaidForm().isActive()){
                // The same template is reused, so the payment section looks like the cost section.
                View viewCost = getLayoutInflater().inflate(R.layout.costes_template,null);
                TextView titleSection = (TextView)viewCost.findViewById(R.id.title_costes_template);
                TextView content = (TextView)viewCost.findViewById(R.id.content_costes_template);
                titleSection.setText(getString(R.string.txt_convention_title_section_paidforms));
                // Payment form and mail are joined with two newlines as plain text; unlike the
                // cost section, this text is not parsed as HTML.
                content.setText(QUADANORCache.getInstance().getConventionVO().getPaidForm().getPaidForm()+"\n\n"+
                    QUADANORCache.getInstance().getConventionVO().getPaidForm().getMail());

                sectionCostes.addView(viewCost);

                // A second template instance holds the policy. It has no active flag of its own
                // and shows only when the payment-form block is active.
                viewCost = getLayoutInflater().inflate(R.layout.costes_template,null);
                titleSection = (TextView)viewCost.findViewById(R.id.title_costes_template);
                content = (TextView)viewCost.findViewById(R.id.content_costes_template);
                titleSection.setText(getString(R.string.txt_convention_title_section_policy));
                // The trailing two newlines leave blank space below the policy text.
                content.setText(QUADANORCache.getInstance().getConventionVO().getPaidForm().getPolicy()+"\n\n");

                sectionCostes.addView(viewCost);

            }

            findViewById(R.id.header_back_arrow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns to whichever screen launched this one.
                    onBackPressed();
                }
            });

            findViewById(R.id.header_home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(contexto,HomeActivity.class);
                    // setFlags replaces any flags set earlier, then addFlags adds CLEAR_TOP, so
                    // the intent carries both flags.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

        }catch(Exception e){
            // The failure is only logged, and the screen stays with whatever sections were added
            // before the exception.
            e.printStackTrace();
        }
    }

    /**
     * Ignores all results; nothing in this class starts a request that would call back.
     */
    @Override
    public void onCallBack(Object... result) {
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public CallBackInterface getCallBack() {
        // Hands out this Activity itself as the callback receiver.
        return this;
    }

    @Override
    public void showLoadDialog() {

    }
}
