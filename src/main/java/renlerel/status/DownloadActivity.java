/*
 * Saves the image held by the app's shared image view to external storage as a JPEG and offers
 * buttons to share it. onCreate starts SaveImageTask only when App.getInstance().getImageView() is
 * non-null, and onResume closes the activity when it is null, so the task never starts without an
 * image to read. The task sets savedFile, which shareImage can then hand to other apps.
 * recordDownload posts to the server's adddownload endpoint through the app's Volley queue, and
 * the outcome goes to DownloadResponseListener or DownloadErrorListener.
 */
package renlerel.status;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import renlerel.dp.status.whatsapp.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DownloadActivity extends AppCompatActivity {

    ImageView closeButton;
    ImageView shareButton;
    ImageView facebookButton;
    ImageView instaButton;
    ImageView whatsappButton;
    ImageView checkedView;
    ProgressBar progressBar;
    App app;
    boolean saving = false;
    TextView titleView;

    /**
     * Assigned by SaveImageTask on its worker thread before the bytes are written, so it can name
     * a file whose write then failed; null until the task reaches that point.
     */
    File savedFile;

    /**
     * Read from the "id" extra; null when the starting intent carries no such extra.
     */
    String imageId;

    /**
     * Builds an ACTION_SEND intent for one JPEG. pkg must not be null because equals is called on
     * it; an empty pkg lets any app that handles the intent receive it, otherwise only the named
     * package can.
     */
    void shareImage(String pkg, File file) {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if(!pkg.equals("")) {
                share.setPackage(pkg);
            }
            // Before Android 7.0 a plain file Uri is passed. From 7.0 on, exposing a file Uri to
            // another app throws, so a FileProvider content Uri with a one-time read grant is used
            // instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            } else {
                // The authority is the app's package name plus ".provider" and must match a
                // provider declared in the manifest; getUriForFile throws if the file lies outside
                // that provider's configured paths.
                Uri photoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);

                share.putExtra(Intent.EXTRA_STREAM, photoUri);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }


        share.setType("image/jpeg");
        // startActivity throws ActivityNotFoundException when no app, or not the named package,
        // can take the intent; the catch turns that into a toast instead of a crash.
        try {
            startActivity(share);
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(DownloadActivity.this, "App is not installed", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_download);
        AppRater.showRatingPrompt(this);
        app = App.getInstance();
        imageId = getIntent().getStringExtra("id");

        // Makes the window fill the screen and gives it a transparent background.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        progressBar = findViewById(R.id.progress);
        checkedView = findViewById(R.id.checked);
        shareButton = findViewById(R.id.share);
        facebookButton = findViewById(R.id.facebook);
        whatsappButton = findViewById(R.id.whatsapp);
        instaButton = findViewById(R.id.insta);

        closeButton = findViewById(R.id.cross1);
        closeButton.setOnClickListener(new DownloadCloseListener(this));


        // With no image view there is nothing to save, and onResume will finish the activity.
        if(app.getImageView()!=null) {

            new SaveImageTask().execute();

        }



        titleView = findViewById(R.id.title);

        shareButton.setOnClickListener(new DownloadShareListener(this));


        facebookButton.setOnClickListener(new DownloadFacebookShareListener(this));
        whatsappButton.setOnClickListener(new WhatsAppShareClickListener(this));
        instaButton.setOnClickListener(new InstagramShareClickListener(this));

        AdManager addLoader = new AdManager(this);
        RelativeLayout adView = findViewById(R.id.banner_container);
        addLoader.showBannerWithCallback(adView, AppConfig.facebookBannerId, AppConfig.admobBannerId, new BannerAdCallback(this, addLoader, adView));

    }



    @Override
    protected void onResume() {
        super.onResume();

        if(app.getImageView()==null) {
            finish();
        }


    }

    /**
     * Reports a download for pkg. The retry policy allows an 18000 ms timeout, one retry and a
     * backoff multiplier of 1.0, so there are at most two attempts of 18 s each.
     */
    void recordDownload(String pkg) {
        Log.d("app", "package=" + app.getPackageName());
        String url = app.getBaseUrl()  + "dp2020/api/adddownload.php";
        Log.d("fullscreen", "download url=" + url);
        // Fully expires any cache entry stored under this URL, so a stored response is not served
        // in place of a fresh request.
        app.getRequestQueue().getCache().invalidate(url, true);
        Request<String> request = new DownloadRequest(this, Request.Method.POST, url, new DownloadResponseListener(this), new DownloadErrorListener(this), pkg);
        request.setRetryPolicy(new DefaultRetryPolicy(18000,
                1,
                1.0f));
        app.addToRequestQueue(request);
    }
    /**
     * Reads the bitmap out of the app's image view and writes it to a timestamped file, off the
     * main thread.
     */
    class SaveImageTask extends AsyncTask<Void, Integer, Void> {
        private String savedPath;
        /**
         * Stays 0 unless every step of the save, up to the media-scan request, finished without an
         * exception; it is then 1.
         */
        int saved=0;
        final DownloadActivity activity = DownloadActivity.this;

        @Override
        protected void onPreExecute() {}

        private SaveImageTask() {
            super();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            Drawable drawable = app.getImageView().getDrawable();

            // getCurrent() resolves state or level drawables to the drawable being shown, and that
            // drawable must be a BitmapDrawable for the cast to succeed.
            Bitmap bmap = ((BitmapDrawable) drawable.getCurrent()).getBitmap();

            try {

                // The result of mkdirs is not checked; if the folder cannot be made, the
                // FileOutputStream below throws and the catch handles it.
                File dir = new File(Environment.getExternalStorageDirectory() + "/DP and Status");
                if(!dir.exists()){
                    dir.mkdirs();
                }


                // The name is day, month, four-digit year, then hours, minutes and seconds on a
                // 24-hour clock. Two saves in the same second get the same name, and the second
                // one overwrites the first.
                DateFormat df = new SimpleDateFormat("ddMMyyyy_HHmmss");
                Date date = new Date();
                String today = df.format(date);

                String fileName = "Image_" + today + ".jpg";


                savedFile = new File(dir.getAbsolutePath() + "/" + fileName);
                Log.e("path...", "" + savedFile.getAbsolutePath());

                savedPath = dir.getAbsolutePath() + "/" + fileName;
                FileOutputStream out = new FileOutputStream(savedFile);
                // Quality 100 is the highest JPEG setting, and JPEG keeps no alpha channel.
                bmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();

                // Tell the media scanner about the new file so that it is
                // immediately available to the user.
                MediaScannerConnection.scanFile(DownloadActivity.this,
                        new String[]{savedFile.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.e("ExternalStorage", "Scanned " + path + ":");
                                Log.e("ExternalStorage", "-> uri=" + uri);

                            }
                        });
                // This is reached only when the file was written and the scan was requested
                // without an exception.
                saved=1;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(Void result) {
            // After a successful save the check mark replaces the spinner 300 ms after the task ends, on the UI thread.
            new Handler().postDelayed(new DownloadCompleteRunnable(this), 300);


        }
    }

}
