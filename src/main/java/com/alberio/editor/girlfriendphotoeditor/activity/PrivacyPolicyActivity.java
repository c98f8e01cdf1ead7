package com.alberio.editor.girlfriendphotoeditor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alberio.editor.girlfriendphotoeditor.R;

/**
 * Shows the privacy policy page (R.string.privacy_policy_url) in a WebView.
 */
public class PrivacyPolicyActivity extends Activity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // Links open inside the view instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getString(R.string.privacy_policy_url));
    }
}
