/*
 * Checks under Robolectric that WebViewActivity loads the URL passed in its webLink extra, read
 * back as the web view shadow's last loaded URL.
 */
package com.seldetec.autohubuganda;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheWebLinkPage() {
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("webLink", "https://example.com/a")).setup().get();
        assertEquals("https://example.com/a", shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
