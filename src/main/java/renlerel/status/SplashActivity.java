/*
 * Splash screen that initialises mobile ads, reads the launch extras and, after a 2000 ms delay,
 * hands control to SplashStartRunnable. When no FCM token is stored but the user is logged in, it
 * asks Firebase for the instance id through TokenCompleteListener. sendFcmUpdate stores a token
 * and posts it to the updatefcm endpoint. LoadTask builds the database off the main thread, then
 * starts MainActivity with the same screen, title, id and lang extras and closes the splash.
 */
package renlerel.status;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import renlerel.dp.status.whatsapp.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.iid.FirebaseInstanceId;

public class SplashActivity extends androidx.appcompat.app.AppCompatActivity {
    App app;
    SharedPreferences prefs;
    String screen;
    String title;
    int contentId;
    private String lang;

    void registerFcmToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new TokenCompleteListener(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        MobileAds.initialize(this, AppConfig.admobAppId);
        app = App.getInstance();
        prefs = app.getPrefs();
        Log
                .d("hindi", "activity hindi splash");
        screen = getIntent().getStringExtra("screen");
        title = getIntent().getStringExtra("title");
        // A missing id extra becomes 0; absent string extras stay null and are forwarded as null.
        contentId = getIntent().getIntExtra("id", 0);
        lang = getIntent().getStringExtra("lang");
        new Handler().postDelayed(new SplashStartRunnable(this), 2000L);
        if (app.getFcmToken().isEmpty() && app.isLoggedIn()) {
            registerFcmToken();
        }
    }

    /**
     * Stores the token through app first, then posts it; the reply goes to
     * SplashTokenResponseListener and failures go to SplashErrorListener.
     */
    void sendFcmUpdate(final String token) {
        app.setFcmToken(token);
        String updateFcmUrl = app.getBaseUrl() + "dp2020/api/updatefcm.php";
        Log.d("fullscreen", "download url=" + updateFcmUrl);
        // Marking any cached entry for this URL as fully expired keeps Volley from answering from
        // the cache.
        app.getRequestQueue().getCache().invalidate(updateFcmUrl, true);
        Request<String> stringRequest = new SplashTokenRequest(this, Request.Method.POST, updateFcmUrl, new SplashTokenResponseListener(this), new SplashErrorListener(this), token);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(18000, 1, 1.0f));
        app.addToRequestQueue(stringRequest);
    }

    class LoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            new DataAdapter(SplashActivity.this).createDatabase();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            intent.putExtra("screen", screen);
            intent.putExtra("title", title);
            intent.putExtra("id", contentId);
            intent.putExtra("lang", lang);
            startActivity(intent);
            // finish removes the splash from the back stack, so pressing Back in MainActivity does
            // not return here.
            finish();
        }
    }
}
