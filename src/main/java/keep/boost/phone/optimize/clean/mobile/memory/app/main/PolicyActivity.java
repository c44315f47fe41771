/*
 * Shows either the privacy policy or the terms of service in a WebView, and the "POLICY" extra set
 * by openPolicy decides which. PolicyWebViewClient keeps navigation inside the WebView and turns
 * mailto links into a send intent. ProgressWebChromeClient drives a progress bar that hides once
 * loading reaches 100. Back steps through the WebView history before leaving the screen.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import android.app.Activity;
import android.content.Intent;
import android.net.MailTo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ads.util.AdUtils;

import com.ads.mediation.api.loader.ZYNativeAdView;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import app.ads.AdActivity;
import app.ui.listener.PolicyCloseListener;

public class PolicyActivity extends AdActivity {

    public ProgressBar progressBar;
    /**
     * Holds a boxed Boolean, assigned by autoboxing the primitive from getBooleanExtra.
     */
    public Boolean isPolicy = Boolean.FALSE;
    public WebView webView = null;
    /**
     * Set by onBackPressed just before goBack, and cleared by the next URL override that continues
     * loading.
     */
    public boolean goingBack = false;

    @Override
    public ZYNativeAdView createAdView() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Window features have to be requested before content is set, so this call precedes both
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        super.onCreate(bundle);
        setContentView(R.layout.activity_policy);
        findViewById(R.id.im_return).setOnClickListener(new PolicyCloseListener(this));
        this.isPolicy = getIntent().getBooleanExtra("POLICY", false);
        ((TextView) findView(R.id.tv_title)).setText(AdUtils.getString(this.isPolicy ? R.string.privacy_policy : R.string.terms_of_service));
        this.webView = (WebView) findViewById(R.id.line_webview);
        this.progressBar = (ProgressBar) findViewById(R.id.line_logo_pb);
        // The bar's maximum of 100 matches the 0 to 100 range that onProgressChanged reports.
        this.progressBar.setMax(100);
        this.webView.setWebViewClient(new PolicyWebViewClient());
        this.webView.setWebChromeClient(new ProgressWebChromeClient());
        // A failure while applying settings is only printed, and the page still loads with
        // whatever settings were applied.
        try {
            initWebSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The page follows the same flag as the title.
        String url = this.isPolicy ? "https://www.policy-host.example/p.html" : "https://www.policy-host.example/h.html";
        this.webView.loadUrl(url);
    }

    public final void initWebSettings() {
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        this.webView.getSettings().setLoadWithOverviewMode(true);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first and leaves the activity only when there is
        // no earlier page.
        if (this.webView.canGoBack()) {
            this.goingBack = true;
            this.webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    public class PolicyWebViewClient extends WebViewClient {
        PolicyWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (PolicyActivity.this.goingBack && url != null && url.startsWith("")) {
                PolicyActivity.this.finishAndOpenMain(true);
                return true;
            }
            // Any navigation that reaches this point clears the Back marker and resets the bar
            // before loading.
            PolicyActivity.this.goingBack = false;
            PolicyActivity.this.progressBar.setProgress(0);
            // A mailto link is parsed into a send intent instead of being loaded. The To and
            // optional CC addresses go in one-element arrays because EXTRA_EMAIL and EXTRA_CC take
            // String arrays, and the WebView then reloads its current page.
            if (url.startsWith("mailto:")) {
                MailTo mailTo = MailTo.parse(url);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo.getTo()});
                intent.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
                if (mailTo.getCc() != null) {
                    intent.putExtra(Intent.EXTRA_CC, new String[]{mailTo.getCc()});
                }
                intent.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
                PolicyActivity.this.startActivity(intent);
                webView.reload();
            } else {
                // Other URLs load in the same WebView. Returning true tells the WebView not to
                // handle the URL itself as well.
                webView.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }
    }

    public class ProgressWebChromeClient extends WebChromeClient {
        ProgressWebChromeClient() {
        }

        /**
         * At 100 the bar is reset to 0 and hidden, so it does not stay full. Any lower value shows
         * it again for the next load.
         */
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            PolicyActivity.this.progressBar.setProgress(newProgress);
            if (newProgress == 100) {
                PolicyActivity.this.progressBar.setProgress(0);
                PolicyActivity.this.progressBar.setVisibility(View.GONE);
            } else {
                PolicyActivity.this.progressBar.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(webView, newProgress);
        }
    }

    /**
     * Starts the screen with privacyPolicy stored under "POLICY": true shows the policy, and false
     * shows the terms.
     */
    public static void openPolicy(Activity activity, boolean privacyPolicy) {
        Intent intent = new Intent(activity, PolicyActivity.class);
        intent.putExtra("POLICY", privacyPolicy);
        activity.startActivity(intent);
    }
}
