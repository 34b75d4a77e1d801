/*
 * Shows one image item taken from app.getCallback(), with its download count, its category name
 * and a horizontal strip of related images. With no item it shows a toast and finishes before
 * touching the item. The download button goes through FullScreenDownloadListener; a
 * storage-permission grant with request code 2 clicks it again. loadRelatedImages clears the
 * strip, shows the progress bar and posts a Volley request, and FullScreenResponseListener and
 * FullScreenErrorListener receive the result. The reload button repeats that request.
 */
package renlerel.status;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.RelatedImageAdapter;
import app.model.ImageItem;

import renlerel.dp.status.whatsapp.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public class FullScreenActivity extends AppCompatActivity {

    ImageView imageView;
    ImageView downloadButton;
    TextView downloadsView;
    boolean loaded = false;
    TextView viewAllView;
    App app;
    /**
     * Shared with RelatedImageAdapter, which is built on this same list, so clearing it here
     * empties the adapter's data.
     */
    ArrayList<ImageItem> relatedList = new ArrayList<>();
    RelatedImageAdapter relatedAdapter;
    RecyclerView relatedImagesView;
    private SharedPreferences prefs;
    LinearLayout allLayout;
    Button reloadButton;
    ProgressBar progressBar;
    ImageItem wallpaper;
    TextView nameView;
    boolean reloading = false;

    /**
     * Below Android 6.0 permissions are granted at install; otherwise 0, PERMISSION_GRANTED, means
     * the write permission is held.
     */
    final boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        int i = checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        return i == 0;
    }


    /**
     * Request code 2 must match onRequestPermissionsResult; the rationale case only adds a toast
     * before the same request.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2) {
            // An interrupted request gives an empty grantResults and is treated as a denial.
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "Thank you for providing permission.", Toast.LENGTH_SHORT).show();
                downloadButton.performClick();
            } else {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle("Permissiom");
                alertDialog.setMessage("Provide Permission to load images");
                alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                alertDialog.setPositiveButton("Provide Permission", new FullScreenPromptListener(this));
                alertDialog.setNegativeButton("Cancel", new DismissImagesListener(this));
                alertDialog.show();
            }
        }

    }


    /**
     * Needs progressBar, reloadButton and relatedAdapter assigned, which is why onCreate calls it
     * only after they are set. notifyDataSetChanged follows the clear so the strip stops showing
     * items from the previous load.
     */
    void loadRelatedImages() {
        Log.d("video play", "related videos");
        progressBar.setVisibility(View.VISIBLE);
        reloadButton.setVisibility(View.INVISIBLE);
        relatedList.clear();
        relatedAdapter.notifyDataSetChanged();
        Log.d("app", "package=" + app.getPackageName());
        String url = app.getBaseUrl() + "dp2020/api/relatedimages.php";
        // Fully expires any cache entry stored under this URL so the list is fetched again.
        app.getRequestQueue().getCache().invalidate(url, true);
        Request<String> request = new FullScreenRequest(this, Request.Method.POST, url, new FullScreenResponseListener(this), new FullScreenErrorListener(this));
        // 18000 ms timeout, one retry and multiplier 1.0: at most two attempts of 18 s each.
        request.setRetryPolicy(new DefaultRetryPolicy(18000,
                1,
                1.0f));
        app.addToRequestQueue(request);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_full_screen);
        AdManager adLoader=new AdManager(this);
        adLoader.showRandomBanner(findViewById(R.id.banner_container), AppConfig.facebookBannerId, AppConfig.admobBannerId);
        adLoader.showInterstitial(AppConfig.facebookInterstitialId, AppConfig.admobInterstitialId);
        viewAllView = findViewById(R.id.viewall);
        app = App.getInstance();
        wallpaper = app.getCallback();
        loaded = false;
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Download Image");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        downloadButton = findViewById(R.id.download);
        downloadsView = findViewById(R.id.downloads);

        nameView = findViewById(R.id.cname);

        allLayout = findViewById(R.id.all);


        // The return matters: without it the lines below would call methods on a null item.
        if (wallpaper == null) {
            Toast.makeText(getApplicationContext(), "Unable to load Image", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // A count of 42 shows "42 Downloads".
        downloadsView.setText(wallpaper.getDownloads() + " Downloads");

        nameView.setText(wallpaper.getCategoryName());

        viewAllView.setOnClickListener(new FullScreenCategoryListener(this));
        nameView.setOnClickListener(new FullScreenCategoryOpenListener(this));
        downloadButton.setOnClickListener(new FullScreenDownloadListener(this));

        imageView = findViewById(R.id.image);
        Log.d("full", "url=" + app.getBaseUrl() + "wallpapers/" + wallpaper.getImageUrl());
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(wallpaper.getImageUrl()).placeholder(R.drawable.loading);
        // While the full image loads, Glide shows the placeholder and then a version at 10% of
        // full size.
        requestBuilder.thumbnail(0.1f);
        // GlideImageListener receives the load success or failure callbacks.
        requestBuilder.listener(new GlideImageListener(this));
        requestBuilder.into(imageView);

        relatedImagesView = findViewById(R.id.relatedimages);
        reloadButton = findViewById(R.id.reload);
        progressBar = findViewById(R.id.progress);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        relatedImagesView.setLayoutManager(linearLayoutManager1);
        relatedAdapter = new RelatedImageAdapter(relatedList, this);
        relatedImagesView.setAdapter(relatedAdapter);
        reloadButton.setOnClickListener(new FullScreenRefreshListener(this));
        // The related-images request starts right away, alongside the main image load.
        loadRelatedImages();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow enabled in onCreate arrives as android.R.id.home and simply finishes
            // the activity.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
