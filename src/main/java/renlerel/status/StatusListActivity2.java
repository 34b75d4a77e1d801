/*
 * Lists status texts from the local database in a vertical RecyclerView with banner and
 * interstitial ads, showing either the favourites for one language or the statuses of one
 * category. Storage permission is requested with request code 2. Once it is granted, SaveImageTask
 * renders contentView to a bitmap, writes it as a JPEG in the external "DP and Status" folder,
 * asks the media scanner to index it and then posts ShareImageRunnable. copyToClipboard puts text
 * on the system clipboard and reports the outcome in a toast.
 */
package renlerel.status;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import renlerel.dp.status.whatsapp.R;

import app.gallery.StatusAdapter;
import app.model.StatusItem;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class StatusListActivity2 extends androidx.appcompat.app.AppCompatActivity {
    DataAdapter helper;
    /**
     * Replaced in onCreate by the list the database helper returns; that same instance is handed
     * to StatusAdapter.
     */
    ArrayList<StatusItem> items = new ArrayList<>();
    boolean reachedEnd = false;
    App app;
    int id;
    String updated;
    Spinner languageSpinner;
    String lang;
    String name;
    private LinearLayoutManager layoutManager;
    StatusAdapter adapter;
    boolean favorite;
    LinearLayout contentView;
    /**
     * Created during field initialisation, so it already exists when onCreate attaches it to the
     * adapter.
     */
    StatusAdapter.ItemClickListener adapterListener = new StatusItemClickListener(this);
    private RecyclerView recyclerView;
    private int screenWidth;
    private int screenHeight;

    TextView refreshButton;

    @TargetApi(Build.VERSION_CODES.M)
    final void requestStoragePermission() {
        // Both branches request the same permission with code 2, which onRequestPermissionsResult
        // checks; the rationale branch only adds a toast first.
        if (shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
            Toast.makeText(this, "Please Provide Permission for saving Images.", Toast.LENGTH_LONG).show();
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
            return;
        }
        requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_status_list2);
        contentView = findViewById(R.id.status_list);
        AdManager adManager = new AdManager(this);
        adManager.showRandomBanner(findViewById(R.id.adViewContainer), AppConfig.facebookBannerId, AppConfig.admobBannerId);
        adManager.showInterstitial(AppConfig.facebookInterstitialId, AppConfig.admobInterstitialId);
        app = App.getInstance();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        helper = new DataAdapter(this);
        // The database is opened before the status queries below, which read through this helper.
        helper.openDatabase();
        refreshButton = findViewById(R.id.refresh);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        // Without an id extra, the category defaults to 1.
        id = intent.getIntExtra("id", 1);
        name = intent.getStringExtra("name");
        favorite = intent.getBooleanExtra("fav", false);
        updated = intent.getStringExtra("updated");
        lang = intent.getStringExtra("lang");
        getSupportActionBar().setTitle(name);
        languageSpinner = findViewById(R.id.language);
        // lang must be present in the intent because equals is called on it; any value other than
        // "english" selects spinner position 1.
        if (lang.equals("english")) {
            languageSpinner.setSelection(0);
        } else {
            languageSpinner.setSelection(1);
        }
        languageSpinner.setOnItemSelectedListener(new LanguageSelectedListener(this));
        // Favourites are filtered by language and keep the spinner visible; category mode queries
        // by id and language and hides the spinner.
        if (favorite) {
            items = helper.getFavouriteStatuses(lang);
            languageSpinner.setVisibility(View.VISIBLE);
        } else {
            items = helper.getStatusesByCategory(id, lang);
            languageSpinner.setVisibility(View.GONE);
        }
        recyclerView = findViewById(R.id.list);
        recyclerView.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // StatusAdapter receives the list and the screen width measured above; the click listener
        // is set after the adapter is attached.
        adapter = new StatusAdapter(this, items, screenWidth);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(adapterListener);
        // The "No Liked Status" toast appears for an empty list in category mode as well as in
        // favourites mode.
        if (items.size() == 0) {
            Toast.makeText(getApplicationContext(), "No Liked Status", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home (up) button closes the screen; every other item goes to the superclass.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2) {
            // An empty result array, from a cancelled request, falls through to the dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "Thank you for providing permission.", Toast.LENGTH_SHORT).show();
                // The task's showResult flag takes the value of reachedEnd at this moment.
                new SaveImageTask(reachedEnd).execute();
                return;
            }
            // On denial, a dialog offers a Provide Permission button handled by
            // StatusDialogClickListener and a Cancel button handled by ImagesDeclinedListener.
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle("Permission");
            builder.setMessage("Provide Permission to load images");
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setPositiveButton("Provide Permission", new StatusDialogClickListener(this));
            builder.setNegativeButton("Cancel", new ImagesDeclinedListener(this));
            builder.show();
        }
    }

    /**
     * Captures contentView on the main thread in onPreExecute, writes the file in doInBackground,
     * and in onPostExecute hands itself to ShareImageRunnable. saveResult stays 0 unless the write
     * completes.
     */
    class SaveImageTask extends AsyncTask<Void, Integer, Void> {
        private String imagePath;
        File imageFile;
        boolean showResult = false;
        int saveResult = 0;
        final StatusListActivity2 activity = StatusListActivity2.this;
        Bitmap createBitmap;

        SaveImageTask(boolean showResult) {
            this.showResult = showResult;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The folder is created when absent; if mkdirs fails, the FileOutputStream below
                // throws and saveResult stays 0.
                File file = new File(Environment.getExternalStorageDirectory() + "/DP and Status");
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The name carries day, month, four-digit year and 24-hour time down to the
                // second, so saves within the same second share one name.
                String fileName = "Image_" + new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date()) + ".jpg";
                imageFile = new File(file.getAbsolutePath() + "/" + fileName);
                Log.e("path...", "" + imageFile.getAbsolutePath());
                imagePath = file.getAbsolutePath() + "/" + fileName;
                FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                // JPEG quality 100 is the maximum; the bitmap was already drawn in onPreExecute,
                // so this thread only encodes it.
                createBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.close();
                // The scan runs asynchronously and reports to MediaScanCompletedListener;
                // saveResult becomes 1 once the call is made, not when the scan ends.
                MediaScannerConnection.scanFile(StatusListActivity2.this, new String[]{imageFile.toString()}, null, new MediaScanCompletedListener(this));
                saveResult = 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPreExecute() {
            // Drawn on the main thread. contentView must already be laid out with a non-zero
            // size: a zero width or height throws here.
            createBitmap = Bitmap.createBitmap(contentView.getWidth(), contentView.getHeight(), Bitmap.Config.ARGB_8888);
            contentView.draw(new Canvas(createBitmap));
        }

        protected void onPostExecute(Void result) {
            // The runnable is posted 300 ms later, whatever value saveResult holds.
            new Handler().postDelayed(new ShareImageRunnable(this), 300);
        }
    }

    void copyToClipboard(String text) {
        try {
            // Below API 11 the older android.text clipboard takes plain text; newer versions get a
            // ClipData labelled "Copied Text".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setText(text);
            } else {
                ((android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copied Text", text));
            }
            Toast.makeText(this, "Copied", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Failed to Copy", Toast.LENGTH_SHORT).show();
        }
    }
}
