package com.nornedex.mediaedit.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nornedex.mediaedit.base.BaseActivity;
import com.nornedex.mediaedit.databinding.ActivityWebBinding;

/**
 * Shows one web page: the user protocol, the privacy policy, about us, account cancel and the
 * upload protocol all open here. The page's title becomes the screen title.
 */
public class WebActivity extends BaseActivity<ActivityWebBinding> {

    private static final String EXTRA_URL = "url";

    @Override
    protected ActivityWebBinding getViewBinding() {
        return ActivityWebBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        super.initViews();
        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Links open in this WebView, not in a browser.
        viewBinding.container.setWebViewClient(new WebViewClient());
        viewBinding.container.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                viewBinding.tvTitle.setText(title);
            }
        });
        viewBinding.container.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onDestroy() {
        viewBinding.container.destroy();
        super.onDestroy();
    }

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }
}
