/*
 * When created, the screen turns the "webLink" extra into text with toString and loads that
 * address into the layout's WebView.
 */
package com.seldetec.autohubuganda;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the page passed in the "webLink" extra.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        String webLink = getIntent().getExtras().get("webLink").toString();

        WebView webView = findViewById(R.id.webView);
        webView.loadUrl(webLink);
    }
}
