/*
 * Shows a screen titled Privacy Policy whose WebView loads a fixed policy page as soon as the
 * activity is created.
 */
package com.zenvibex.fartringtones;

import android.os.Bundle;
import android.webkit.WebView;

import popular.latest.trending.Army.ringtones.Army.R;

public class PrivacyActvity extends BaseActivity {
    public WebView web;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_terms);
        setTitle("Privacy Policy");
        web = findViewById(R.id.web);
        web.loadUrl("https://privacy-policy.example/home");

    }
}
