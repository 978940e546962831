/*
 * Full-screen page that shows the privacy policy in a WebView. onCreate sets the fullscreen flag
 * before inflating the layout, configures the WebView, then loads the page. Both the system back
 * key and the back button's listener end here, and onBackPressed only finishes, so no other screen
 * is started.
 */
package com.velverel.livevideochat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import io.agora.livevideochat.R;

public class Privacypolicy extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        finish();
    }

    LinearLayout backButton;
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_privacypolicy);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Overview mode together with a wide viewport renders the page zoomed out to the screen
        // width. Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.loadUrl("http://livechat.example/LiveVideoCallAPI/privacypolicy.html");
        backButton= findViewById(R.id.img_back);
        backButton.setOnClickListener(new PrivacyPolicyBackListener(this));
    }
}
