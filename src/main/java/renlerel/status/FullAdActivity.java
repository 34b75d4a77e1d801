/*
 * Shows a full-screen ad image loaded by Glide from the "image" extra, and OpenUrlListener handles
 * taps on it. The "type" extra must be present because equals is called on it. With "force" the
 * back button is ignored, and with "once" a preference records that this ad id was shown.
 */
package renlerel.status;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import renlerel.dp.status.whatsapp.R;

import com.bumptech.glide.Glide;

public class FullAdActivity extends AppCompatActivity {

    ImageView adView;
    App app;

    @Override
    public void onBackPressed() {
        String type = getIntent().getStringExtra("type");
        // With type "force" the back press is swallowed, so only the ad's own handlers can leave.
        if(!type.equals("force")) {
            super.onBackPressed();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_full_ad);

        app = App.getInstance();


        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        adView = findViewById(R.id.full_ad);
        String image = getIntent().getStringExtra("image");
        Glide.with(this).load(image).placeholder(R.drawable.loading).into(adView);
        adView.setOnClickListener(new OpenUrlListener(this));
        String type = getIntent().getStringExtra("type");
        if(type.equals("once")) {
            int id = getIntent().getIntExtra("id", 0);
            // Ad id 7 stores "full_7" = true; a missing id gives "full_0". commit writes
            // synchronously before returning.
            app.getPreferences().edit().putBoolean("full_" + id, true).commit();
        }
    }
}
