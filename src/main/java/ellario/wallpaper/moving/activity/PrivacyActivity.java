/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the "type" extra
 * that launch puts on the intent. initViews sets up the WebView and the top bar, then one of two
 * loaders asks the policy API for a page path. A 200 code loads the remote page, while any other
 * code or a failed request loads a bundled asset page. After each page finishes loading, the
 * WebViewClient calls two JavaScript functions in it to insert the company and app names, so
 * remote and bundled pages both receive them.
 */
package ellario.wallpaper.moving.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.app.net.observer.HttpObserver;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.h;

import net.http.request.HttpRequest;

import ellario.wallpaper.moving.base.BaseActivity;
import ellario.wallpaper.moving.entity.ChannelIdConfig;
import ellario.wallpaper.moving.entity.PolicyInfoModel;

import magic.gamebox.player.R;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    WebView webView;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initViews() {
        // A missing extra reads as 0, the privacy policy; any value other than 0, not just 1,
        // selects the user agreement.
        int type = getIntent().getIntExtra("type", 0);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the evaluateJavascript calls in onPageFinished to run the
        // page's functions.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {

            // Fills the company and app name into the loaded page
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished load, including the fallback asset pages, so the names
                // are filled in whichever page is shown.
                super.onPageFinished(view, url);
                String company = getString(R.string.companyname);
                // The company name is placed inside single quotes as the argument of the page's
                // setCompany function.
                webView.evaluateJavascript("setCompany('" + company + "')", new ValueCallback<String>() {

                    // The returned value is ignored; the call is made only for its effect on the
                    // page.
                    @Override
                    public void onReceiveValue(String value) {
                    }

                });

                String textModify = getString(R.string.app_name);
                webView.evaluateJavascript("textModify('" + textModify + "')", new ValueCallback<String>() {

                    @Override
                    public void onReceiveValue(String value) {
                    }

                });

            }
        });
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

    private void loadPrivacyPolicy() {
        showLoading("加载中...");
        // Both loaders send the same request and differ only in the umengid value and the asset
        // used as a fallback.
        HttpRequest request = HttpRequest.create("api/getPolicyInfo");
        request.addParam("umengid", "magic.gamebox.player");
        request.addParam("channelId", ChannelIdConfig.getValue());

        request.asClass(PolicyInfoModel.class).as(h.c(this))
                .c(new HttpObserver<PolicyInfoModel>() {
                    @Override
                    public void onFinish() {
                        System.out.println("onComplete");
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(PolicyInfoModel infoModel) {
                        System.out.println("onNext: " + infoModel);
                        dismissLoading();
                        if (infoModel.getCode() == 200) {
                            webView.loadUrl("https://pages.example/m/" + infoModel.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        System.out.println("onError: " + e.getMessage());
                        // A failed request loads the same bundled page as a non-200 code.
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }
                });
    }

    private void loadUserAgreement() {
        showLoading("加载中...");
        HttpRequest request = HttpRequest.create("api/getPolicyInfo");
        request.addParam("umengid", "magic.gamebox.player.UserRule");
        request.addParam("channelId", ChannelIdConfig.getValue());

        request.asClass(PolicyInfoModel.class).as(h.c(this))
                .c(new HttpObserver<PolicyInfoModel>() {
                    @Override
                    public void onFinish() {
                        System.out.println("onComplete");
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(PolicyInfoModel infoModel) {
                        System.out.println("onNext: " + infoModel);
                        dismissLoading();
                        // Same rule as the privacy loader: 200 loads the remote page, and anything
                        // else loads the bundled user agreement.
                        if (infoModel.getCode() == 200) {
                            webView.loadUrl("https://pages.example/m/" + infoModel.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                    }
                });
    }

    /**
     * @param type 0 隐私政策 1 用户协议
     */
    public static void launch(Context context, int type) {
        // initViews reads the type back; 0 opens the privacy policy and any other value opens the
        // user agreement.
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
