/*
 * Shows the page at requestUrl in a WebView built in code and placed in parent_layout, below a
 * custom action bar whose back button closes the activity. The main view allows scripts to open
 * windows, so a new window reaches MyChromeClient.onCreateWindow, which adds a second WebView to
 * the layout, hides the main one and passes the new view back through the WebViewTransport
 * message. mContainerWebView is the shared state: the back key and onCloseWindow both remove that
 * child view and show the main view again.
 */
package com.torlenex.elohell.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.torlenex.elohell.R;

/**
 * CommentActivity shows the discussion for the application in a WebView.
 * 
 * Pages that open a new window are shown in a child WebView on top of the
 * main one.
 */
@SuppressLint("SetJavaScriptEnabled")
public class CommentActivity extends SherlockActivity {
    /**
     * Read only once, at the end of onCreate; later changes are not loaded.
     */
    public String requestUrl = "";
    private LinearLayout mainLayout;
    private WebView mWebView;
    /**
     * Kept so the chrome client can report load progress on this activity.
     */
    private Activity MyActivity;
    /**
     * Null while no child window is open.
     */
    private WebView mContainerWebView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View abHeaderView = LayoutInflater.from(this).inflate(R.layout.ab_header, null);

        TextView title = ((TextView) abHeaderView.findViewById(R.id.ab_title));
        title.setText(getString(R.string.comments));

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setCustomView(abHeaderView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Button backButton = (Button) abHeaderView.findViewById(R.id.ab_back);

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setContentView(R.layout.activity_comments);
        mainLayout = (LinearLayout) findViewById(R.id.parent_layout);
        MyActivity = this;
        mWebView = new WebView(this);
        mWebView.setWebViewClient(new FaceBookClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Passes the main view instead of the given one, then stops the indeterminate
                // progress indicator.
                super.onPageFinished(mWebView, url);
                getSherlock().setProgressBarIndeterminateVisibility(false);
            }

        });
        mWebView.setLayoutParams(getLayoutParams());
        mWebView.setWebChromeClient(new MyChromeClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        // Both settings are needed for window.open from the page to arrive at onCreateWindow
        // instead of loading in the same view.
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setSupportMultipleWindows(true);
        mainLayout.addView(mWebView);
        mWebView.loadUrl(requestUrl);
    }

    private LinearLayout.LayoutParams getLayoutParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
    }

    @Override
    public void onBackPressed() {
        // Two children means the main view plus one child window; only then does back close the
        // child instead of leaving the activity.
        if (mContainerWebView != null && mainLayout.getChildCount() == 2) {
            mContainerWebView.stopLoading();
            // The child is always the last view added, so the last index removes it and keeps the
            // main view.
            mainLayout.removeViewAt(mainLayout.getChildCount() - 1);
            mContainerWebView.destroy();
            mContainerWebView = null;
            if (mWebView.getVisibility() == View.GONE) {
                mWebView.setVisibility(View.VISIBLE);
            }
        } else {
            super.onBackPressed();
        }
    }

    private class FaceBookClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false makes the WebView load every link itself instead of handing it to
            // another app.
            return false;
        }
    }

    final class MyChromeClient extends WebChromeClient {

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            mContainerWebView = new WebView(CommentActivity.this);
            mContainerWebView.getSettings().setJavaScriptEnabled(true);
            mContainerWebView.getSettings().setSupportZoom(true);
            mContainerWebView.getSettings().setBuiltInZoomControls(true);
            mContainerWebView.setWebViewClient(new FaceBookClient());
            // Sharing this client sends the child's own new windows, progress and close requests
            // to these same handlers.
            mContainerWebView.setWebChromeClient(this);
            mContainerWebView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT));
            mainLayout.addView(mContainerWebView);
            mContainerWebView.requestFocus();
            // Hide the main web view while the child window is shown.
            mWebView.setVisibility(WebView.GONE);

            // The page's new window loads into the child only after the child is set on the
            // transport and the message is sent; returning true reports the window as created.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(mContainerWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Maps 0 to 100 onto the activity's 0 to 10000 progress range, for example 45 becomes
            // 4500.
            MyActivity.setProgress(newProgress * 100);
        }

        @Override
        public void onCloseWindow(WebView window) {
            // Only the child window is removed; the main view stays, also when it closes itself.
            mainLayout.removeView(mContainerWebView);
            mContainerWebView = null;
            mWebView.setVisibility(WebView.VISIBLE);
            mWebView.requestFocus();
        }
    }
}
