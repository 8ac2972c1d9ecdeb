/*
 * Android activity that shows one web page: startActivity packs a title and a URL into the intent
 * extras, and onCreate reads them back, sets the window title and loads the URL in a WebView that
 * is the whole content view.
 */
package com.rentato.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows a web page (the privacy policy) under the given title.
 */
public class WebViewActivity extends Activity {
    /**
     * Extra keys shared by startActivity and onCreate, which must use the same strings.
     */
    public static final String TITLE = "title";
    public static final String URL = "url";

    public static void startActivity(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(TITLE));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
