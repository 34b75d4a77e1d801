/*
 * Shows a web page in a WebView, taking the URL and the action-bar title from the launching
 * intent's "url" and "title" extras, with JavaScript enabled. LegalWebViewClient hides the loading
 * bar when a page finishes and keeps followed links inside the WebView. The action bar's Up button
 * finishes the activity.
 */
package renlerel.status;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import renlerel.dp.status.whatsapp.R;

public class LegalActivity extends androidx.appcompat.app.AppCompatActivity {

    private WebView webView;
    ProgressBar loadingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal);

        loadingBar=findViewById(R.id.loading);
        webView=findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
        webView.setWebViewClient(new LegalWebViewClient());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class LegalWebViewClient extends WebViewClient{
        @Override
        public void onPageFinished(WebView view, String url) {
            // Nothing makes the bar visible again, so it stays hidden for every later page once
            // the first page has finished.
            loadingBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }



        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Loading the URL here and returning true keeps link navigation inside this WebView
            // rather than handing it to another app.
            view.loadUrl(url);

            return true;
        }
    }
}
