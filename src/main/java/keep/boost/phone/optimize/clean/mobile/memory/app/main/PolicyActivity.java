package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import android.app.Activity;
import android.content.Intent;
import android.net.MailTo;
import android.os.Bundle;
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

/**
 * Shows the privacy policy or the terms page in a WebView, chosen by the POLICY extra, with a load
 * progress bar.
 */
public class PolicyActivity extends AdActivity {

    public ProgressBar progressBar;
    public Boolean isPolicy = Boolean.FALSE;
    public WebView webView = null;
    public boolean goingBack = false;

    @Override
    public ZYNativeAdView createAdView() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        requestWindowFeature(2);
        super.onCreate(bundle);
        setContentView(R.layout.activity_policy);
        findViewById(R.id.im_return).setOnClickListener(new PolicyCloseListener(this));
        this.isPolicy = getIntent().getBooleanExtra("POLICY", false);
        ((TextView) findView(R.id.tv_title)).setText(AdUtils.getString(this.isPolicy ? R.string.privacy_policy : R.string.terms_of_service));
        this.webView = (WebView) findViewById(R.id.line_webview);
        this.progressBar = (ProgressBar) findViewById(R.id.line_logo_pb);
        this.progressBar.setMax(100);
        WebViewClient policyWebViewClient = new PolicyWebViewClient();
        this.webView.setWebViewClient(policyWebViewClient);
        this.webView.setWebChromeClient(new ProgressWebChromeClient());
        // A settings failure is only logged. The page still loads with default WebView settings.
        try {
            initWebSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String str = this.isPolicy ? "https://www.policy-host.example/p.html" : "https://www.policy-host.example/h.html";
        this.webView.loadUrl(str);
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
        if (this.webView.canGoBack()) {
            // The flag is read by PolicyWebViewClient on the next URL it intercepts.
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
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            if (PolicyActivity.this.goingBack && str != null && str.startsWith("")) {
                PolicyActivity.this.finishAndOpenMain(true);
                return true;
            }
            // Any load that reaches here clears the back flag and restarts the progress bar from
            // zero.
            PolicyActivity.this.goingBack = false;
            PolicyActivity.this.progressBar.setProgress(0);
            // mailto links are turned into a SEND intent built from the parsed parts. The current
            // page is reloaded instead of navigating.
            if (str.startsWith("mailto:")) {
                MailTo parse = MailTo.parse(str);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.EMAIL", new String[]{parse.getTo()});
                intent.putExtra("android.intent.extra.SUBJECT", parse.getSubject());
                if (parse.getCc() != null) {
                    intent.putExtra("android.intent.extra.CC", new String[]{parse.getCc()});
                }
                intent.putExtra("android.intent.extra.TEXT", parse.getBody());
                PolicyActivity.this.startActivity(intent);
                webView.reload();
            } else {
                // Other URLs load inside this WebView. Returning true keeps them from going to an
                // outside browser.
                webView.loadUrl(str);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
            super.onPageFinished(webView, str);
        }
    }

    public class ProgressWebChromeClient extends WebChromeClient {
        ProgressWebChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            PolicyActivity.this.progressBar.setProgress(i);
            // At 100 the bar is reset and hidden, so the next load starts from zero.
            if (i == 100) {
                PolicyActivity.this.progressBar.setProgress(0);
                PolicyActivity.this.progressBar.setVisibility(8);
            } else {
                PolicyActivity.this.progressBar.setVisibility(0);
            }
            super.onProgressChanged(webView, i);
        }
    }

    /**
     * Pass true for the privacy policy and false for the terms of service.
     */
    public static void openPolicy(Activity activity, boolean b) {
        Intent intent = new Intent(activity, PolicyActivity.class);
        intent.putExtra("POLICY", b);
        activity.startActivity(intent);
    }
}
