/*
 * Launch gate that decides whether to show a full-screen splash ad before opening MainActivity.
 * initViews picks one of two requests to the same config endpoint, fetchAppConfig or
 * fetchAdConfig. Their responses write static flags in AdConfig and AdActivity, then showMain
 * waits 500 ms and calls initAdSdk. initAdSdk either opens MainActivity directly or initialises
 * the ad SDK, and on success loadSplashAd requests the ad and renders it into the bound container.
 * Every failure, close and disabled case ends in goToMainActivity, which starts MainActivity and
 * finishes this screen.
 */
package ellario.wallpaper.moving.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.app.net.observer.HttpObserver;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.h;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import net.http.request.HttpRequest;

import ellario.wallpaper.moving.MainActivity;
import ellario.wallpaper.moving.ad.AdActivity;
import ellario.wallpaper.moving.ad.AdConfig;
import ellario.wallpaper.moving.ad.AdPreferences;
import ellario.wallpaper.moving.ad.AdScreenUtils;
import ellario.wallpaper.moving.base.BaseActivity;
import ellario.wallpaper.moving.entity.AdConfigModel;

import java.util.Map;

import magic.gamebox.player.R;

/**
 * The layout must contain splash_container, because the splash ad view is attached to it and
 * detached from it when leaving.
 */
@SuppressLint("CheckResult")
public class SplashActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Retry counter shared by both config requests; onError in each one reads and increments it.
     */
    private int retryCount = 1;

    /**
     * Final step of every exit from the splash screen, whether from config, SDK init or an ad
     * callback.
     */
    private void goToMainActivity() {
        Log.d("广告TAG", "goToMainActivity-:");

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Detaches any ad view that showSplashView attached before finish() runs; the null check
        // guards the bound field.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();

    }

    /**
     * Starts analytics with AdConfig.appKey and the channel string from resources, turns on
     * automatic page collection and records a start_app event; only initAdSdk calls it, and only
     * when ads are not closed.
     */
    private void initUmeng() {
        UMConfigure.init(this, AdConfig.appKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        MobclickAgent.onEvent(this, "start_app");
    }

    /**
     * Runs once the config is settled. With ads closed it goes straight to MainActivity; otherwise
     * it starts analytics and the ad SDK, and the SDK callback chooses between loading the splash
     * ad and skipping it.
     */
    private void initAdSdk() {
        //如果广告关闭 直接进入应用
        if (AdConfig.adClosed) {
            goToMainActivity();
        } else {
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            AdPreferences.init(new TTAdSdk.Callback() {
                @Override
                public void fail(int code, String msg) {
                    Log.i("广告TAG", "初始化失败");
                    // Marking ads closed on init failure means later reads of AdConfig.adClosed
                    // see ads as disabled.
                    AdConfig.adClosed = true;

                    // The callback thread is not assumed to be the UI thread, so navigation is
                    // posted through runOnUiThread; the success branch below does the same.
                    SplashActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goToMainActivity();
                        }
                    });

                }

                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    //显示开屏广告
                    if (AdConfig.showSplashAd) {
                        // loadSplashAd is called directly on the callback's thread, unlike the
                        // navigation branches.
                        loadSplashAd();
                    } else {
                        //如果不加载开屏，直接进入主页面
                        SplashActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goToMainActivity();
                            }
                        });

                    }
                }
            });
        }

    }

    private void loadSplashAd() {
        // Returns without navigating; it is reached only from the init success callback, where the
        // SDK has just reported success.
        if (!AdPreferences.isInitialized()) {
            return;
        }
        Log.i("广告TAG", "开始加载广告" + AdConfig.getSplashCodeId());

        //模板广告需要的参数

        int imagewidth = AdScreenUtils.getScreenWidth(this);
        int imageHeight = AdScreenUtils.getScreenHeight(this);
        // The template (express) size is in dp while the image size is in raw pixels: width comes
        // from getScreenWidthDp, and height is the pixel height converted with pxToDp.
        float expressViewWidth = AdScreenUtils.getScreenWidthDp(this);
        float expressViewHeight = AdScreenUtils.pxToDp(this, imageHeight);

        Log.d("广告TAG", "loadSplashAd--" + expressViewWidth + "--" + expressViewHeight + "--" + imagewidth + "--" + imageHeight);
        // Requests the slot id from AdConfig with both size pairs; the 5000 passed after the
        // listener is the load timeout in milliseconds.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(imagewidth, imageHeight)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        // Records the slot id and both sizes before loading, so later failure events can be
        // matched to the request that was made.
        MobclickAgent.onEvent(this, "start_load_splash", "广告位:" + AdConfig.getSplashCodeId() + "_模块渲染尺寸：" + expressViewWidth + "*" + expressViewHeight + "-Image尺寸" + imagewidth + "*" + imageHeight);
        //限制超时时间，超过该时间，代表不再有广告返回
        AdPreferences.getAdManager().createAdNative(this).loadSplashAd(adSlot,
                new TTAdNative.CSJSplashAdListener() {

                    // The ad becomes visible only here: the container is shown, the ad view is
                    // attached and a listener is registered for show, click and close; a null ad
                    // returns without navigating.
                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                        if (csjSplashAd == null) { //拉到广告无广告
                            return;
                        }
                        mSplashContainer.setVisibility(View.VISIBLE);
                        csjSplashAd.showSplashView(mSplashContainer);
                        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                            @Override
                            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                                MobclickAgent.onEvent(SplashActivity.this, "render_success");
                                Log.d("广告TAG", "onAdShow");
                            }

                            @Override
                            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                                MobclickAgent.onEvent(SplashActivity.this, "render_click");
                                Log.d("广告TAG", "onAdClicked");
                            }

                            // Closing the ad, with any closeType, is the normal exit to
                            // MainActivity after a splash has been shown.
                            @Override
                            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                                MobclickAgent.onEvent(SplashActivity.this, "render_close", "关闭类型:" + closeType);
                                goToMainActivity();
                            }
                        });
                    }

                    //请求广告的回调（超时、或者返回广告没填充、渲染超时）
                    @Override
                    public void onSplashLoadFail(CSJAdError csjAdError) {
                        // A failed load records the slot id with the SDK message and goes straight
                        // to MainActivity.
                        MobclickAgent.onEvent(SplashActivity.this, "splash_load_fail", AdConfig.getSplashCodeId() + "-" + csjAdError.getMsg());
                        Log.d("广告TAG", "onSplashLoadFail--" + csjAdError.getCode() + "--" + csjAdError.getMsg());
                        goToMainActivity();
                    }

                    @Override
                    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                        // A render failure also leads to MainActivity; here the error code is
                        // recorded alongside the message.
                        MobclickAgent.onEvent(SplashActivity.this, "render_fail", csjAdError.getCode() + ":" + csjAdError.getMsg());
                        Log.d("广告TAG", "csjAdError-:" + csjAdError.getCode() + "---" + csjAdError.getMsg());
                        goToMainActivity();

                    }

                    @Override
                    public void onSplashLoadSuccess(CSJSplashAd ad) {
                        // Load success only records the interaction type, because showing waits
                        // for onSplashRenderSuccess.
                        MobclickAgent.onEvent(SplashActivity.this, "splash_load_success", "交互类型：" + ad.getInteractionType());

                    }
                }, 5000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }
    /**
     * Drops duplicate launches, resets AdActivity's static timing fields to their starting values,
     * then chooses which config request to send.
     */
    @Override
    protected void initViews() {
        //不重复创建
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        AdActivity.lastShowTime = 0;
        AdActivity.lastLoadTime = 0;
        AdActivity.firstEnter = true;

        // A key equal to "1" or an empty splash code id selects fetchAppConfig, which queries a
        // fixed key; any other state queries with AdConfig.getKey() through fetchAdConfig. Both
        // end in showMain.
        if ("1".equals(AdConfig.getKey()) || TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            fetchAppConfig();
        } else {
            Log.i("广告TAG", "开始InitAdConfig");
            fetchAdConfig();
        }

    }


    /**
     * Passing 0 for both animations removes the exit transition; since goToMainActivity and the
     * duplicate check both call finish(), this applies to those exits.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * requestWindowFeature must run before a content view exists, so both window calls come before
     * super.onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    /**
     * Queries api/queryConfigByKey with the current key and turns the response into AdConfig and
     * AdActivity statics; every success branch ends in showMain, while errors retry.
     */
    private void fetchAdConfig() {
        MobclickAgent.onEvent(this, "hou_tai", "Appid" + AdConfig.getKey());
        HttpRequest request = HttpRequest.create("api/queryConfigByKey");
        request.addParam("key", AdConfig.getKey());

        request.asClass(AdConfigModel.class).as(h.c(this)).c(new HttpObserver<AdConfigModel>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(AdConfigModel adConfigModel) {
                Log.i("广告TAG", "http--" + adConfigModel.toString());
                int code = adConfigModel.getCode();
                // Only a 200 code with a non-null obj map is read in detail. Other responses set
                // adClosed purely from closeAd, which can also clear it, whereas inside this
                // branch closeAd can only set it.
                if (code == 200) {
                    Map<String, String> obj = adConfigModel.getObj();
                    if (obj != null) {
                        String appStatus = obj.get("status");
                        // Ads close when the status entry is "0" and the entry keyed by this
                        // build's channel string equals "5.3", ignoring case; either condition
                        // alone leaves adClosed unchanged.
                        if ("0".equals(appStatus)
                                && "5.3".equalsIgnoreCase(obj.get(SplashActivity.this.getString(R.string.channel)))) {
                            AdConfig.adClosed = true;
                        }

                        if (adConfigModel.getCloseAd() == 1) {
                            AdConfig.adClosed = true;
                        }
                        //设置模式
                        AdConfig.adMode = adConfigModel.getVacation();
                        // getVacation() sets the default mode, and a map entry from "1" to "5"
                        // overrides it; any other or missing entry keeps the default, so "7"
                        // leaves adMode at getVacation().
                        String tempAdMode = obj.get("adMode");
                        if ("1".equals(tempAdMode)) {
                            AdConfig.adMode = 1;
                        } else if ("2".equals(tempAdMode)) {
                            AdConfig.adMode = 2;
                        } else if ("3".equals(tempAdMode)) {
                            AdConfig.adMode = 3;
                        } else if ("4".equals(tempAdMode)) {
                            AdConfig.adMode = 4;

                        } else if ("5".equals(tempAdMode)) {
                            AdConfig.adMode = 5;
                        }
                        //设置广告延迟时间
                        String adDelay = obj.get("adDelay");
                        if (!TextUtils.isEmpty(adDelay)) {
                            try {
                                // The entry is in minutes, so "2" gives 2 * 60 * 1000 = 120000 ms;
                                // a non-numeric value leaves adDelayMillis unchanged.
                                AdActivity.adDelayMillis = Integer.parseInt(adDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        //是否显示开屏广告
                        if ((TextUtils.isEmpty(obj.get("zol")) && AdConfig.adMode !=3)|| !AdConfig.isConfigValid()) {
                            // Splash ads show when zol is missing or empty and adMode is not 3, or
                            // whenever isConfigValid() is false; zol empty with adMode 3 and a
                            // valid config hides them.
                            AdConfig.showSplashAd = true;
                        } else {
                            AdConfig.showSplashAd = false;
                        }
                    } else {
                        AdConfig.adClosed = adConfigModel.getCloseAd() == 1;
                    }
                } else {
                    AdConfig.adClosed = adConfigModel.getCloseAd() == 1;
                }
                // Reached after every success branch, including non-200 codes.
                showMain();
            }

            @Override
            public void onError(Throwable throwable) {
                // retryCount starts at 1, so the count goes 1→2 after the first failure and 2→3
                // after the second, each time retrying; the third failure finds 3 > 2 and calls
                // showMain with whatever AdConfig already holds.
                if (retryCount > 2) {
                    showMain();
                } else {

                    retryCount++;
                    fetchAdConfig();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume below, so the analytics SDK can bracket the time this
        // screen is in the foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onResume(this);
    }

    /**
     * Queries the same endpoint with a fixed key and stores appName and five more keyed strings
     * through AdConfig setters. It applies the same closeAd, adMode, adDelay and zol rules as
     * fetchAdConfig, but without the status and channel check.
     */
    @SuppressLint("CheckResult")
    private void fetchAppConfig() {
        HttpRequest request = HttpRequest.create("api/queryConfigByKey");
        request.addParam("key", "magic.gamebox.player");

        request.asClass(AdConfigModel.class).as(h.c(this)).c(new HttpObserver<AdConfigModel>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(AdConfigModel adConfigModel) {
                int code = adConfigModel.getCode();
                if (code == 200) {
                    Map<String, String> obj = adConfigModel.getObj();
                    if (obj != null) {
                        AdConfig.setAppName(obj.get("appName"));
                        AdConfig.setHuawei(obj.get("huawei"));
                        AdConfig.setVivo(obj.get("vivo"));
                        AdConfig.setXiaomi(obj.get("xiaomi"));
                        AdConfig.setOppo(obj.get("oppo"));
                        AdConfig.setThree(obj.get("three"));
                        if (adConfigModel.getCloseAd() == 1) {
                            AdConfig.adClosed = true;
                        }
                        //设置模式
                        AdConfig.adMode = adConfigModel.getVacation();
                        // Same override as in fetchAdConfig: only "1" to "5" replace the
                        // getVacation() value.
                        String tempAdMode = obj.get("adMode");
                        if ("1".equals(tempAdMode)) {
                            AdConfig.adMode = 1;
                        } else if ("2".equals(tempAdMode)) {
                            AdConfig.adMode = 2;
                        } else if ("3".equals(tempAdMode)) {
                            AdConfig.adMode = 3;
                        } else if ("4".equals(tempAdMode)) {
                            AdConfig.adMode = 4;

                        } else if ("5".equals(tempAdMode)) {
                            AdConfig.adMode = 5;
                        }
                        //设置广告延迟时间
                        String adDelay = obj.get("adDelay");
                        if (!TextUtils.isEmpty(adDelay)) {
                            try {
                                AdActivity.adDelayMillis = Integer.parseInt(adDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        //是否显示开屏广告
                        if ((TextUtils.isEmpty(obj.get("zol")) && AdConfig.adMode != 3) || !AdConfig.isConfigValid()) {
                            AdConfig.showSplashAd = true;
                        } else {
                            AdConfig.showSplashAd = false;
                        }
                    } else {
                        AdConfig.adClosed = adConfigModel.getCloseAd() == 1;
                    }
                } else {
                    AdConfig.adClosed = adConfigModel.getCloseAd() == 1;
                }
                showMain();
            }

            @Override
            public void onError(Throwable throwable) {
                // Same three-attempt limit as fetchAdConfig before showMain runs without fresh
                // config.
                if (retryCount > 2) {
                    showMain();
                } else {

                    retryCount++;
                    fetchAppConfig();
                }
            }
        });
    }

    /**
     * An empty splash code id forces adClosed even when the config enabled ads. initAdSdk then
     * runs 500 ms later through new Handler(), which is bound to the calling thread's looper.
     */
    private void showMain() {
        Log.i("广告TAG", "showMain--" + AdConfig.adClosed);

        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.adClosed = true;
        }
        new Handler().postDelayed(() -> initAdSdk(), 500);
    }

}
