package com.callatra.hjqzlm1.huawei;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The start: one WebView showing the game page, which reaches the ads and the privacy policy
 * through the bridge registered as "AndroidToJs".
 */
public class MainActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new AndroidToJs(this), "AndroidToJs");
        setContentView(webView);
        //初始化 第一步 第二步
        Chanshanjia.initMain(this);
        Chanshanjia.initApp(getApplication());
        Chanshanjia.showPrivate(new PrivateCallBack() {
            @Override
            public void callBack() {
                webView.loadUrl("file:///android_asset/index.html");
            }
        }, false);
    }

    // Public so that Chanshanjia can pause the activity while the consent dialog is up.
    @Override
    public void onPause() {
        super.onPause();
    }

    //激励视频奖励发放
    public void rewardAdShowSuccess() {
        callPage("rewardAdShowSuccess()");
    }

    //激励视频未完成
    public void rewardAdShowFailed() {
        callPage("rewardAdShowFailed()");
    }

    private void callPage(final String script) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }
}
