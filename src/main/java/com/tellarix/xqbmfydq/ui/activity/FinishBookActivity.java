/*
 * Shows the page from the "url" intent extra in a WebView. A no-network panel is shown when there
 * is no connection or the page reports a load error. The refresh button rechecks connectivity and
 * loads the same url again. Navigation inside the page is intercepted. Links with the book-chapter
 * prefix are parsed into a Book (id, status, category) and opened in BookDetailActivity, and the
 * WebView itself follows no link.
 */
package com.tellarix.xqbmfydq.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellarix.xqbmfydq.R;
import com.tellarix.xqbmfydq.model.my.Book;
import com.tellarix.xqbmfydq.utils.UrlParamParser;
import com.tellarix.xqbmfydq.utils.NetworkUtils;

import java.net.URLDecoder;

public class FinishBookActivity extends BaseActivity {

    private WebView webView;
    private LinearLayout noNetLayout;
    private TextView refreshButton;
    private ImageView backButton;

    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_book);
        url = getIntent().getStringExtra("url");
        backButton = findViewById(R.id.iv_back);
        webView = findViewById(R.id.webView);
        noNetLayout = findViewById(R.id.layout_no_net);
        refreshButton = findViewById(R.id.tv_refresh);

        // The WebView is configured before any load, so the clients and settings apply to the
        // first page.
        initWebView();

        // When offline at start, nothing is loaded and only the panel shows. Only the refresh
        // button can load the page later.
        if (NetworkUtils.isNetworkConnected(this)) {
            webView.loadUrl(url);
        } else {
            noNetLayout.setVisibility(View.VISIBLE);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkConnected(FinishBookActivity.this)) {
                    webView.loadUrl(url);
                    // The panel is hidden as soon as the load starts. If the load then fails,
                    // onReceivedError shows it again.
                    noNetLayout.setVisibility(View.GONE);
                } else {
                    noNetLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Alerts keep the default handling. The empty onShowCustomView means a page's request for a
     * custom view gets no view added.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        // 不显示全屏自定义视图
        @Override
        public void onShowCustomView(View view,
                                     CustomViewCallback callback) {
        }
    };

    private void initWebView() {
        // 设置setWebChromeClient对象
        webView.setWebChromeClient(chromeClient);
        webView.getSettings().setJavaScriptEnabled(true);
        // File URLs may not read other files or other origins. LOAD_NO_CACHE makes every load,
        // refresh included, bypass the cache.
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                Log.i("info", url);
                // The method returns true for every url, so the WebView never navigates on its
                // own. Only urls with this prefix lead anywhere, by opening BookDetailActivity.
                // All other links are dropped.
                if (url.startsWith("http://s1.books.example/console/bookchapter")) {
                    Book book = new Book();
                    book.setId(UrlParamParser.getParam(url, "id"));
                    book.setStatus(UrlParamParser.getParam(url, "status"));
                    // Only category is URL-decoded before storing. id and status are stored
                    // exactly as UrlParamParser returns them.
                    book.setCategory(URLDecoder.decode(UrlParamParser.getParam(url, "category")));

                    Intent intent = new Intent(FinishBookActivity.this, BookDetailActivity.class);
                    intent.putExtra("book", book);
                    startActivity(intent);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                System.out.println("web error");
                // Any reported load error shows the no-network panel, whatever its cause.
                noNetLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                System.out.println("web load end");
            }
        });
    }
}
