/*
 * Shows the event's speakers as a grid of circular thumbnails under one enlarged, selected
 * speaker. onCreate starts a chain of image downloads, one speaker at a time. Each onCallBack
 * stores the bitmap in the cached speaker and requests the next; after the last one, createView
 * builds the screen and the loading dialog closes. Tapping a thumbnail passes its speaker to
 * selectSpeaker, and tapping the large image opens SpeakersDetailActivity with that speaker's
 * 1-based number. maskImage produces the circle used in both places.
 */
package quadanor.org.quadanor.views.activities;

import quadanor.org.quadanor.R;
import quadanor.org.quadanor.data.vos.SpeakersVO;
import quadanor.org.quadanor.utils.QUADANORCache;
import quadanor.org.quadanor.utils.QUADANORConstants;
import quadanor.org.quadanor.utils.QUADANORRestClient;
import quadanor.org.quadanor.utils.CallBackInterface;
import quadanor.org.quadanor.utils.Utils;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SpeakersActivity extends AppCompatActivity implements CallBackInterface {

    private LinearLayout principalLAyout;
    private LinearLayout gridSpeakers;
    private ImageView mainView;
    private TextView speakerName;
    private TextView speakerDescription;
    private int cachePosition;
    private SpeakersActivity contexto;
    private QUADANORRestClient quadanorRestClient;
    private Dialog dialog;
    /**
     * Index of the speaker whose image the chain awaits; each callback fills that speaker's
     * bitmap.
     */
    private int numberImages = 0;
    /**
     * Thumbnails per row; createView's switch knows four slot ids, so this must stay at most 4.
     */
    private int IMAGES_ROW = 4;
    private TextView title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speakers);
        getSupportActionBar().hide();
        title = (TextView) findViewById(R.id.header_txt_title);
        title.setText(getString(R.string.txt_main_menu_speakers));
        try {
            contexto = this;
            principalLAyout = (LinearLayout) findViewById(R.id.activity_speakers);
            cachePosition = getIntent().getExtras().getInt(QUADANORConstants.EXTRA_POSITION_EVENT);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(QUADANORCache.getInstance().getEventVOList().get(cachePosition).getBackBmpImage());
            principalLAyout.setBackground(bitmapDrawable);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            gridSpeakers = (LinearLayout) findViewById(R.id.speakers_section);
            mainView = (ImageView) findViewById(R.id.main_imageView);
            speakerName = (TextView) findViewById(R.id.txt_name_speaker);
            speakerDescription = (TextView) findViewById(R.id.txt_name_titles);
            // Closed by the last callback, by showError or by the catch below.
            dialog = Utils.createChargeDialog(contexto);
            quadanorRestClient = new QUADANORRestClient();
            // Starts the sequential download with speaker 0. An empty list makes get throw here;
            // the catch logs it and closes the dialog, and no callback follows.
            quadanorRestClient.getImage(contexto, getCallBack(), QUADANORCache.getInstance().getSpeakersVOList().get(numberImages).getImage(), QUADANORConstants.WS_IMAGE_LOAD);

        } catch (Exception e) {
            e.printStackTrace();
            if(dialog != null)
                dialog.dismiss();
        }
    }

    /**
     * Stores result[1] as the bitmap of speaker numberImages, then requests the next image or,
     * after the last, builds the screen. With three speakers the calls fill slots 0, 1 and 2; the
     * third sees numberImages 3, not below the size 3, and runs createView. Results with another
     * tag are ignored and end the chain.
     */
    @Override
    public void onCallBack(Object... result) {
        try{
            if(result[0].toString().equals(QUADANORConstants.WS_IMAGE_LOAD)){
                QUADANORCache.getInstance().getSpeakersVOList().get(numberImages).setBmpImage((Bitmap) result[1]);
                numberImages++;
                if(numberImages < QUADANORCache.getInstance().getSpeakersVOList().size())
                    quadanorRestClient.getImage(contexto, getCallBack(), QUADANORCache.getInstance().getSpeakersVOList().get(numberImages).getImage(), QUADANORConstants.WS_IMAGE_LOAD);
                else{
                    numberImages = 0;
                    createView();
                    if(dialog != null)
                        dialog.dismiss();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showLoadDialog() {

    }

    /**
     * Closes the dialog and requests nothing further, so the chain ends without createView.
     */
    @Override
    public void showError(String err) {
        if(dialog != null)
            dialog.dismiss();
    }



    @Override
    public CallBackInterface getCallBack() {
        return this;
    }

    /**
     * Builds the grid from cached speakers that must already hold bitmaps, and attaches the header
     * listeners, which therefore only respond after the downloads finish. Ids are set in the loop
     * before the final selectSpeaker copies the first speaker's id into mainView's tag.
     */
    public void createView(){
        int positionRow = 0;
        ImageView imageView = null;
        View row = null;
        try{
            // The tag holds the id set by selectSpeaker; parseInt turns it back into the number
            // sent as EXTRA_TAG_SPEAKER.
            mainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(contexto, SpeakersDetailActivity.class);
                    intent.putExtra(QUADANORConstants.EXTRA_POSITION_EVENT, cachePosition);
                    intent.putExtra(QUADANORConstants.EXTRA_TAG_SPEAKER, Integer.parseInt(v.getTag().toString()));
                    startActivity(intent);
                }
            });
            for(int i = 0; i < QUADANORCache.getInstance().getSpeakersVOList().size(); i++) {
                // Every fourth index starts a new row and resets the slot counter: index 5 lands
                // in the second row, begun at 4, in slot 1, img_speakers_prev_two.
                if(i % IMAGES_ROW == 0) {
                    row = getLayoutInflater().inflate(R.layout.speakers_row_item, null);
                    gridSpeakers.addView(row);
                    positionRow = 0;
                }
                switch (positionRow){
                    case 0:
                        imageView = (ImageView) row.findViewById(R.id.img_speakers_prev_one);
                        break;
                    case 1:
                        imageView = (ImageView) row.findViewById(R.id.img_speakers_prev_two);
                        break;
                    case 2:
                        imageView = (ImageView) row.findViewById(R.id.img_speakers_prev_three);
                        break;
                    case 3:
                        imageView = (ImageView) row.findViewById(R.id.img_speakers_prev_four);
                        break;
                }

                positionRow++;
                imageView.setImageBitmap(maskImage(QUADANORCache.getInstance().getSpeakersVOList().get(i).getBmpImage()));
                imageView.setTag(QUADANORCache.getInstance().getSpeakersVOList().get(i));
                // Ids are 1-based; SpeakersDetailActivity subtracts 1 to find the speaker in the
                // same cached list, so its order must not change between the screens.
                QUADANORCache.getInstance().getSpeakersVOList().get(i).setId(i + 1);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectSpeaker((SpeakersVO)v.getTag());
                    }
                });
            }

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

            positionRow = 0;
            selectSpeaker(QUADANORCache.getInstance().getSpeakersVOList().get(positionRow));
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fills the large view with the speaker's circular image, name and position, and stores the id
     * read by mainView's click listener. A null bitmap makes maskImage throw before any of these
     * are set.
     */
    public void selectSpeaker(SpeakersVO speakersVO){
        try{
            mainView.setImageBitmap(maskImage(speakersVO.getBmpImage()));
            speakerName.setText(speakersVO.getCompleteName());
            speakerDescription.setText(speakersVO.getPosition());
            mainView.setTag(speakersVO.getId());
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size: a filled circle cut from original inside a
     * red hairline ring, transparent elsewhere. A null original throws before the try, so the
     * caller's catch handles it.
     */
    public Bitmap maskImage(Bitmap original){
        Bitmap circleBitmap = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        try {
                BitmapShader shader = new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                Paint outlinePaint = new Paint();
                outlinePaint.setColor(Color.RED);
                outlinePaint.setStyle(Paint.Style.STROKE);
                Paint paint = new Paint();
                paint.setShader(shader);
                paint.setAntiAlias(true);
                Canvas canvas = new Canvas(circleBitmap);
                // The left shift of 3% of the width cancels the +3% in the circle's x, so on the
                // output the circle is centred: at width 300, 159 - 9 = 150.
                canvas.translate(-original.getWidth() * 0.03f, 0);
            // The ring radius is 34.5% of the width and the fill uses a third with integer
            // division, so at width 300 the ring sits at 103 and the fill at 100, leaving the ring
            // visible.
            canvas.drawCircle((original.getWidth() / 2) + (original.getWidth() * 0.03f), original.getHeight()/2, (int)(original.getWidth() * 0.345), outlinePaint);
            canvas.drawCircle((original.getWidth() / 2) + (original.getWidth() * 0.03f), original.getHeight()/2, original.getWidth()/3, paint);

        }catch(Exception e){
            e.printStackTrace();
        }
        return circleBitmap;
    }

}
