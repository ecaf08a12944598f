/*
 * Shows one speaker's full profile over the current event's background: picture, name, position,
 * biography with tappable links, and a list of the speaker's links when there are any. All data
 * comes from QUADANORCache. The intent supplies the event index and the speaker's 1-based number,
 * so the cached speaker list must be in the order SpeakersActivity numbered it. The back arrow and
 * home icon share one click listener that dispatches on view id.
 */
package quadanor.org.quadanor.views.activities;

import quadanor.org.quadanor.R;
import quadanor.org.quadanor.data.vos.LinkSpeakerVO;
import quadanor.org.quadanor.data.vos.SpeakersVO;
import quadanor.org.quadanor.utils.QUADANORCache;
import quadanor.org.quadanor.utils.QUADANORConstants;
import quadanor.org.quadanor.utils.Adapters.LinksSpeakersAdapter;
import quadanor.org.quadanor.utils.CallBackInterface;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.collect.Lists;

import java.util.List;

public class SpeakersDetailActivity extends AppCompatActivity implements CallBackInterface{


    private ImageView imageView;
    private TextView name;
    private TextView position;
    private TextView biography;
    private LinearLayout principalLayout;
    private TextView title;
    private int cachePosition;
    private RecyclerView mRecyclerviewLinks;
    private LinksSpeakersAdapter mLinksSpeakersAdapter;
    private ImageView mHeaderHome;
    private ImageView mheaderArrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speakers_detail_two);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getSupportActionBar().hide();
        title = (TextView) findViewById(R.id.header_txt_title);
        principalLayout = (LinearLayout) findViewById(R.id.activity_speakers_detail);
        imageView = (ImageView) findViewById(R.id.main_imageView);
        name = (TextView) findViewById(R.id.txt_name_speaker);
        position = (TextView) findViewById(R.id.txt_name_titles);
        biography = (TextView) findViewById(R.id.txt_name_description);
        mheaderArrow = (ImageView) findViewById(R.id.header_back_arrow);
        mHeaderHome = (ImageView) findViewById(R.id.header_home);
        mRecyclerviewLinks = (RecyclerView) findViewById(R.id.recyclerview_links);

        mheaderArrow.setOnClickListener(headerButtonsClickListener);
        mHeaderHome.setOnClickListener(headerButtonsClickListener);

        if(getIntent() != null) {
            // The extra holds the 1-based id from SpeakersActivity, so 1 maps to list index 0; a
            // missing extra reads as 0 and gives -1, which makes the list lookup throw.
            int speakerID = getIntent().getExtras().getInt(QUADANORConstants.EXTRA_TAG_SPEAKER) -1;
            cachePosition = getIntent().getExtras().getInt(QUADANORConstants.EXTRA_POSITION_EVENT);
            SpeakersVO speakersVO = QUADANORCache.getInstance().getSpeakersVOList().get(speakerID);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(QUADANORCache.getInstance().getEventVOList().get(cachePosition).getBackBmpImage());
            principalLayout.setBackground(bitmapDrawable);
            // The picture is shown as stored, without the circular mask the list screen applies.
            imageView.setImageBitmap(speakersVO.getBmpImage());
            title.setText(getString(R.string.txt_main_menu_speaker));
            name.setText(speakersVO.getCompleteName());
            position.setText(speakersVO.getPosition());
            biography.setText(speakersVO.getBiography());
            // LinkMovementMethod makes link spans inside the biography respond to taps.
            biography.setMovementMethod(LinkMovementMethod.getInstance());
            // The recycler is set up only for a non-empty links array; otherwise it gets no
            // adapter.
            if (speakersVO != null && speakersVO.getLinks() != null
                    && speakersVO.getLinks().length > 0) {
                // Guava copies the array into a mutable ArrayList for the adapter.
                setupRecyclerView(Lists.newArrayList(speakersVO.getLinks()));
            }
        }
    }

    @Override
    public void onCallBack(Object... result) {

    }

    @Override
    public void showLoadDialog() {

    }

    @Override
    public void showError(String err) {

    }



    /**
     * Returns null; nothing in this class issues a request that would call back.
     */
    @Override
    public CallBackInterface getCallBack() {
        return null;
    }


    /**
     * Shared by the back arrow and the home icon; the switch picks the action from the clicked
     * view's id, and any other view does nothing.
     */
    protected View.OnClickListener headerButtonsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.header_back_arrow:
                    onBackPressed();
                    break;

                case R.id.header_home:
                    Intent intent= new Intent(SpeakersDetailActivity.this, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;

            }
        }
    };

    /**
     * Creates the adapter for the speaker links and sets it on the recycler view.
     */
    private void setupRecyclerView(List<LinkSpeakerVO> linksList) {
        // A fixed size tells the RecyclerView that adapter changes do not alter its own
        // dimensions; the vertical LinearLayoutManager stacks the links.
        mRecyclerviewLinks.setHasFixedSize(true);
        mRecyclerviewLinks.setLayoutManager(new LinearLayoutManager(this));
        mLinksSpeakersAdapter = new LinksSpeakersAdapter(linksList);
        mRecyclerviewLinks.setAdapter(mLinksSpeakersAdapter);
    }

}
