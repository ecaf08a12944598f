/*
 * Shows the splash layout for DELAY milliseconds, then subscribes the device to a messaging topic
 * and moves on to HomeActivity. The language is set in the cache straight away in onCreate, before
 * the delayed task runs.
 */
package quadanor.org.quadanor.views.activities;

import quadanor.org.quadanor.R;
import quadanor.org.quadanor.utils.QUADANORCache;
import quadanor.org.quadanor.utils.QUADANORConstants;
import quadanor.org.quadanor.utils.CallBackInterface;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

public class SplashActivity extends AppCompatActivity implements CallBackInterface {

    public SplashActivity context;
    /**
     * Milliseconds the splash stays before the Runnable runs.
     */
    private static final int DELAY = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();
        context = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Only whether a token exists is logged, not its value; messaging errors
                        // are caught here so the screen still moves on to HomeActivity.
                        String token = FirebaseInstanceId.getInstance().getToken();
                        Log.i("TOKEN", token != null ? "Token received" : "No token");
                        FirebaseMessaging.getInstance().subscribeToTopic("eventosTest");
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    startActivity(new Intent(context, HomeActivity.class));
                    // finish removes the splash from the back stack, so going back from
                    // HomeActivity does not return to it.
                    finish();
                }
            }, DELAY);
            QUADANORCache.getInstance().setLanguage(QUADANORConstants.LANGUAGE_SPANISH);
        }catch(Exception e){
            e.printStackTrace();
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



    @Override
    public CallBackInterface getCallBack() {
        return this;
    }

}
