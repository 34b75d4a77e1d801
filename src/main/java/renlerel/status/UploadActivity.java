package renlerel.status;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.model.Category;

import renlerel.dp.status.whatsapp.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * Picks an image from the gallery, and uploads it with a category and tags for the logged-in
 * user.
 */
public class UploadActivity extends AppCompatActivity {

    App app;
    Bitmap selectedBitmap;
    ProgressDialog progressDialog;
    CheckBox termsCheck;
    ImageView previewImage;
    View browseImage;
    Spinner categorySpinner;
    EditText tagsEdit;
    ArrayList<Category> categories;

    final boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        int i = checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        return i == 0;
    }

    /**
     * Request code 2 must match the check in onRequestPermissionsResult.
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
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "Thank you for providing permission.", Toast.LENGTH_SHORT).show();
                // Clicking browse again opens the picker the user asked for.
                browseImage.performClick();
            } else {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle("Permission");
                alertDialog.setMessage("Provide Permission to upload image");
                alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                alertDialog.setPositiveButton("Provide Permission", new RetryUploadListener(this));
                alertDialog.setNegativeButton("Cancel", new UploadCancelListener(this));
                alertDialog.show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        app = App.getInstance();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Upload Image");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        browseImage = findViewById(R.id.browse);
        previewImage = findViewById(R.id.preview);
        categorySpinner = findViewById(R.id.category_spinner);
        tagsEdit = findViewById(R.id.tags);
        termsCheck = findViewById(R.id.terms);

        browseImage.setOnClickListener(new UploadBrowseListener(this));
        previewImage.setOnClickListener(new ProxyClickListener(this));
        findViewById(R.id.submit).setOnClickListener(new UploadSubmitListener(this));

        categories = app.getCategories();
        showCategories();
        // The categories page may not have been opened yet, so the list is loaded here.
        if (categories.isEmpty()) {
            loadCategories();
        }
    }

    /**
     * Entry 0 is the prompt, so entry i is categories.get(i - 1).
     */
    void showCategories() {
        ArrayList<String> names = new ArrayList<>();
        names.add("Select Category");
        for (Category category : categories) {
            names.add(category.getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(adapter);
    }

    void loadCategories() {
        String url = app.getBaseUrl() + "dp2020/api/categories.php";
        UploadCategoriesRequest request = new UploadCategoriesRequest(this, Request.Method.POST, url, new UploadCategoriesResponseListener(this), null);
        request.setRetryPolicy(new DefaultRetryPolicy(12000, 1, 1.0f));
        app.addToRequestQueue(request);
    }

    /**
     * Opens the gallery; the picked image comes back with request code 1.
     */
    void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                selectedBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
                previewImage.setImageBitmap(selectedBitmap);
                previewImage.setVisibility(View.VISIBLE);
                browseImage.setVisibility(View.GONE);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * UploadRequest takes tags before cid and category.
     */
    void uploadImage(String cid, String category, String tags) {
        progressDialog = ProgressDialog.show(this, "Uploading Image", "Please wait...", false, false);
        String url = app.getBaseUrl() + "dp2020/api/upload_image.php";
        UploadRequest request = new UploadRequest(this, Request.Method.POST, url, new UploadResponseListener(this), new UploadErrorListener(this), tags, cid, category);
        // 30000 ms timeout, one retry, backoff multiplier 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        app.addToRequestQueue(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
