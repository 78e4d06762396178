/*
 * Hosts a BrowserView: initView sets the title and installs a chrome client that may swap in the
 * page title, initDo loads the URL, back walks the page history, and onDestroy releases the web
 * view. useWebTitle is read in initView before any page loads, so the title callback sees its
 * final value.
 */
package cn.pelletec.chat.web;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;

import cn.pelletec.chat.R;

import com.pingan.baselibs.base.BaseActivity;

/**
 * Shows the page in the "url" extra. The title is the "title" extra; with "useWebTitle" the page's
 * own title replaces it once loaded. Back goes back in the page history first.
 */
public class BrowserActivity extends BaseActivity {
    @BindView(R.id.web_view)
    public BrowserView webView;

    public boolean useWebTitle;

    @Override
    public int getContentViewId() {
        return R.layout.activity_browser;
    }

    @Override
    public void initView() {
        setBack();
        String title = getIntent().getStringExtra("title");
        // An empty or missing title leaves the title the base screen already has.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        useWebTitle = getIntent().getBooleanExtra("useWebTitle", false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (useWebTitle && !TextUtils.isEmpty(pageTitle)) {
                    setTitle(pageTitle);
                }
            }
        });
    }

    @Override
    public void initDo() {
        String url = getIntent().getStringExtra("url");
        // Without a URL the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Once the history is used up, back closes the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The web view is destroyed before the base teardown runs.
            webView.destroy();
        }
        super.onDestroy();
    }
}
