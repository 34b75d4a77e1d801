/*
 * Renders status text over a background picture, saves the rendered layout as a JPEG and shares
 * it. The first background is picked from the "pos" extra modulo the ten asset names; later picks
 * come through BackgroundAdapter and AssetBackgroundLoader. Saving needs write permission:
 * hasStoragePermission and requestStoragePermission use request code 2, and a grant makes
 * onRequestPermissionsResult click the download button again. SaveViewTask draws mainLayout into a
 * bitmap on the main thread, writes it on a worker thread into savedFile, then re-enables the
 * download button. shareImage sends that file to a chosen package or to any app.
 */
package renlerel.status;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.BackgroundAdapter;

import renlerel.dp.status.whatsapp.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DownloadStatusActivity extends AppCompatActivity {

    ImageView closeButton;
    ImageView shareButton;
    ImageView facebookButton;
    ImageView instaButton;
    ImageView whatsappButton;
    ImageView backgroundView;
    ImageView downloadButton;
    LinearLayout shareLayout;
    RelativeLayout mainLayout;
    public TextView placeNameView;
    App app;
    /**
     * Set to false here and not touched again in this class.
     */
    boolean saving = false;
    String text;
    int position;
    File savedFile;
    String[] backgroundFiles = {"bg1.jpg", "bg2.jpg", "bg3.jpg", "bg4.jpg", "bg5.jpg", "bg6.jpg", "bg7.jpg",
            "bg8.jpg", "bg9.jpg", "bg10.jpg",};


    /**
     * Below Android 6.0 the permission is granted at install time, so true is returned. Otherwise
     * checkSelfPermission returns 0, PERMISSION_GRANTED, only when the permission is held.
     */
    final boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        int i = checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        return i == 0;
    }


    /**
     * Both branches send the same request; when the system says a rationale is due, a toast is
     * shown first. Request code 2 must match the check in onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.M)
    final void requestStoragePermission() {
        if (shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
            Toast.makeText(this, "Please Provide Permission for loading images.", Toast.LENGTH_LONG).show();
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
        } else {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
        }
    }

    private RecyclerView backgroundsView;

    BackgroundAdapter backgroundAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_download_status);

        app = App.getInstance();


        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        downloadButton = findViewById(R.id.download);
        shareButton = findViewById(R.id.share);
        facebookButton = findViewById(R.id.facebook);
        whatsappButton = findViewById(R.id.whatsapp);
        instaButton = findViewById(R.id.insta);
        placeNameView = findViewById(R.id.placeName);
        mainLayout = findViewById(R.id.mainlayout);
        shareLayout = findViewById(R.id.share_layout);
        backgroundView = findViewById(R.id.background);

        // The "text" extra must be present, since replace on null throws. Newlines are removed so
        // the text lies on one line.
        text = getIntent().getStringExtra("text");
        placeNameView.setText(text.replace("\n", ""));
        // Black shadow with radius 1.6 px, offset 1.5 px right and 1.3 px down, so the text stays
        // readable on light backgrounds.
        placeNameView.setShadowLayer(1.6f, 1.5f, 1.3f, Color.BLACK);
        // Defaults to 0 when the extra is absent.
        position = getIntent().getIntExtra("pos", 0);

        // The modulo wraps any index into the array: pos 13 gives 13 % 10 = 3, which is "bg4.jpg".
        // Java's % keeps the sign, so a negative pos gives a negative index and throws.
        Glide.with(this).load("file:///android_asset/bg/" + backgroundFiles[position % backgroundFiles.length]).into(backgroundView);


        closeButton = findViewById(R.id.cross1);
        closeButton.setOnClickListener(new FinishClickListener(this));
        shareButton.setOnClickListener(new ShareAnyClickListener(this));


        facebookButton.setOnClickListener(new FacebookShareClickListener(this));
        whatsappButton.setOnClickListener(new StatusWhatsAppShareClickListener(this));
        instaButton.setOnClickListener(new StatusInstagramShareClickListener(this));

        downloadButton.setOnClickListener(new DownloadClickListener(this));


        backgroundsView = findViewById(R.id.backgrounds);
        // A horizontal strip, not reversed, for choosing backgrounds.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        backgroundsView.setLayoutManager(layoutManager);

        backgroundAdapter = new BackgroundAdapter(this);

        backgroundsView.setAdapter(backgroundAdapter);


        // Background taps in the strip go to AssetBackgroundLoader.
        backgroundAdapter.setClickListener(new AssetBackgroundLoader(this));

        AdManager addLoader = new AdManager(this);
        RelativeLayout adView = findViewById(R.id.banner_container);
        addLoader.showRandomBanner(adView, AppConfig.facebookBannerId, AppConfig.admobBannerId);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An interrupted request delivers an empty grantResults, which takes the denial branch.
        if (requestCode == 2) {
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "Thank you for providing permission.", Toast.LENGTH_SHORT).show();
                // Clicks the download button again so the save that was waiting for permission now
                // runs.
                downloadButton.performClick();
            } else {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle("Permissiom");
                alertDialog.setMessage("Provide Permission to save image");
                alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                // The positive button goes to RetryDialogListener and Cancel to
                // SaveCancelListener.
                alertDialog.setPositiveButton("Provide Permission", new RetryDialogListener(this));
                alertDialog.setNegativeButton("Cancel", new SaveCancelListener(this));
                alertDialog.show();
            }
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Captures the composed layout as it looks now and saves it to a timestamped JPEG.
     */
    class SaveViewTask extends AsyncTask<Void, Integer, Void> {
        private String savedPath;
        /**
         * Stays 0 unless the write and the media-scan request finished without an exception; it is
         * then 1.
         */
        int saved = 0;
        final DownloadStatusActivity activity = DownloadStatusActivity.this;
        /**
         * Filled in onPreExecute and read in doInBackground; AsyncTask runs onPreExecute to
         * completion before doInBackground begins.
         */
        Bitmap bmap;

        @Override
        protected void onPreExecute() {
            // The views are drawn here, on the main thread; only the file is written in the
            // background. createBitmap throws on a width or height of 0, so the layout must
            // already be measured. At ARGB_8888 a 1080x1920 layout takes 1080*1920*4 = 8,294,400
            // bytes.
            bmap = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
            // Draws the whole view tree of mainLayout, including the text and the chosen
            // background, into the bitmap.
            Canvas canvas = new Canvas(bmap);
            mainLayout.draw(canvas);
        }


        SaveViewTask() {
            super();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try {

                // The folder is the same as the one DownloadActivity uses. mkdirs is not checked,
                // and a failure shows up as the stream below throwing.
                File dir = new File(Environment.getExternalStorageDirectory() + "/DP and Status");
                if (!dir.exists()) {
                    dir.mkdirs();
                }


                // Names use second resolution, so two saves within one second overwrite each
                // other's file.
                DateFormat df = new SimpleDateFormat("ddMMyyyy_HHmmss");
                Date date = new Date();
                String today = df.format(date);

                String fileName = "Image_" + today + ".jpg";


                // savedFile is assigned before the write, so after a failed write it can name a
                // file that is missing or incomplete.
                savedFile = new File(dir.getAbsolutePath() + "/" + fileName);
                Log.e("path...", "" + savedFile.getAbsolutePath());

                savedPath = dir.getAbsolutePath() + "/" + fileName;
                FileOutputStream out = new FileOutputStream(savedFile);
                bmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();

                // Tell the media scanner about the new file so that it is
                // immediately available to the user.
                MediaScannerConnection.scanFile(DownloadStatusActivity.this,
                        new String[]{savedFile.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.e("ExternalStorage", "Scanned " + path + ":");
                                Log.e("ExternalStorage", "-> uri=" + uri);

                            }
                        });
                saved = 1;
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
            // Handler() binds to the main looper here, because onPostExecute runs on the main
            // thread; SaveSuccessRunnable runs 300 ms later.
            new Handler().postDelayed(new SaveSuccessRunnable(this), 300);
            // Re-enabled whatever the outcome, so the user can try the save again.
            downloadButton.setEnabled(true);

        }
    }

    /**
     * An empty pkg lets any app that handles the intent receive it, and a null pkg throws. From
     * Android 7.0 on, a FileProvider content Uri with a read grant replaces the file Uri.
     */
    void shareImage(String pkg, File file) {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (!pkg.equals("")) {
            share.setPackage(pkg);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        } else {
            Uri photoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);

            share.putExtra(Intent.EXTRA_STREAM, photoUri);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }


        share.setType("image/jpeg");
        try {
            startActivity(share);
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(DownloadStatusActivity.this, "App is not installed", Toast.LENGTH_SHORT).show();
        }
    }

}
