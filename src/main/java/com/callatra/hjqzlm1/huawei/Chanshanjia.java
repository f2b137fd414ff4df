/*
 * Static helpers run the game's ads and privacy prompts from one MainActivity held in a static
 * field, so initMain must run before any other call. Rewarded video, banner and full-screen ads
 * are each loaded through the ad SDK on request, and rewarded results go back through the
 * activity's rewardAdShowSuccess and rewardAdShowFailed. The privacy flow shows a consent dialog
 * whose links open policy pages in a WebView dialog. Consent is stored in SharedPreferences so
 * that later launches go straight to the callback. Most view work is posted with runOnUiThread,
 * because calls also arrive from the JavaScript bridge.
 */
package com.callatra.hjqzlm1.huawei;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

public class Chanshanjia {
    //页面
    private static MainActivity act;
    private static final String TAG = "zx";

    /**
     * Null until initMain runs, and getSp treats that as every key being missing.
     */
    private static SharedPreferences sp;

    //视频广告
    private static final String VIDEOADID = "947374914";
    private static TTAdNative videoAdNative;
    private static TTRewardVideoAd rewardVideoAd;
    private static boolean isVideoLoading=false;
    private static boolean isVideoAutoShow=false;

    /**
     * Returns "" both for a missing key and before initMain, so callers can compare the result
     * with equals without a null check.
     */
    public static String getSp(String key){
        if(sp==null){
            return "";
        }
        return sp.getString(key,"");
    }
    /**
     * Posted to the UI thread because it is reached from the JavaScript bridge, whose calls do not
     * arrive on the UI thread, and the dialog builds views.
     */
    public static final void jumpPrivate(){
        act.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                showPrivWebContent("https://policy.example/tdCtrl/private/td");
            }
        });

    }

    /**
     * Preference key that holds "true" once the user accepts the consent dialog; nothing in this
     * class writes any other value to it.
     */
    private final static String PRIVATECHECK="vivo_private_check";
    //弹窗-隐私政策 文字
    public static final void showPrivWebContent(final String url){
        if(act==null){
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        View view = act.getLayoutInflater().inflate(R.layout.priv_alert_web, null);
        WebView priv_web = view.findViewById(R.id.priv_web);
        priv_web.getSettings().setJavaScriptEnabled(true);
        priv_web.loadUrl(url);

        priv_web.setWebViewClient(new WebViewClient() {
            private AlertDialog dialog;
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps link navigation inside this same WebView; returning true tells the WebView
                // that the load was handled here.
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load on any certificate error, so such a page never
                // reaches onPageFinished content.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs after every finished page, including pages reached through links; only
                // the first one shows the dialog, and the later pages load inside it.
                if(dialog==null){
                    dialog=builder.show();
                }
            }
        });
        // These builder calls finish before onPageFinished can run, because that callback arrives
        // later on the UI thread, so the dialog it shows already has its button and view.
        builder.setPositiveButton("确定",null);
        builder.setView(view);
    }

    //弹窗-隐私政策
    public static final void showPrivate(PrivateCallBack callBack,boolean isClickShow) {
        if(act==null){
            return;
        }
        if(getSp(PRIVATECHECK).equals("true")&&!isClickShow){
            callBack.callBack();
            return;
        }
        act.onPause();
        act.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                final AlertDialog alertPrivate = new AlertDialog.Builder(act).create();
                final String message = "欢迎您进入" + "《" + "葫芦娃枪战精英" + "》" + "，我们非常重视您的个人信息和隐私保护。为更好地保障您的个人权益，请您仔细阅读我们的" + "《服务协议》" + "和" + "《隐私政策》" + "。通过这些条款您可以了解我们如何收集、使用、保护和管理这些信息。" + "\n" + "点击\"确定\"即表示您已阅读完毕并同意上述协议和政策中的全部内容。";
                final SpannableStringBuilder messageSpanText = new SpannableStringBuilder(message);
                // Each span covers a title together with its brackets: the start comes from
                // indexOf, and the end is start plus 6, the length of 《服务协议》 (two brackets and
                // four characters). Both titles appear exactly once in the fixed message, so
                // indexOf finds them.
                int startIndex = message.indexOf("《服务协议》");
                messageSpanText.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#2a90d7"));
                    }

                    @Override
                    public void onClick(View widget) {
                        Log.i("oppo", "=====> 《服务协议》" + "clicked!!https://policy.example/tdCtrl/private/td2");
                        showPrivWebContent("https://policy.example/tdCtrl/private/td2");
                    }
                }, startIndex, startIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                startIndex = message.indexOf("《隐私政策》");
                messageSpanText.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#2a90d7"));
                    }

                    @Override
                    public void onClick(View widget) {
                        Log.i("oppo", "=====> 《隐私政策》" + "clicked!!");
                        showPrivWebContent("https://policy.example/tdCtrl/private/td");
                    }
                }, startIndex, startIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                LayoutInflater inflater = LayoutInflater.from(act);
                ViewGroup view = (ViewGroup) inflater.inflate(R.layout.priv_alert, null);
                TextView tv = view.findViewById(R.id.pri_alert_dialog_message);
                TextView tv_yes = view.findViewById(R.id.pri_alert_dialog_yes);
                TextView tv_pri = view.findViewById(R.id.pri_alert_dialog_pri);
                tv.setText(messageSpanText);
                // LinkMovementMethod routes taps on the ClickableSpans to their onClick handlers;
                // without it the links would not respond.
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("oppo", "=====> 隐私政策" + " 确定");
                        // The callback runs first. commit then writes the flag synchronously, so
                        // it is stored before the dialog closes.
                        callBack.callBack();
                        sp.edit().putString(PRIVATECHECK, "true").commit();
                        alertPrivate.dismiss();
                    }
                });
                tv_pri.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("opps", "=====> 退出游戏");
                        // Declining ends the whole process. The dialog is not cancelable, so these
                        // two buttons are its only exits.
                        System.exit(0);
                    }
                });
                alertPrivate.setCancelable(false);
                alertPrivate.show();
                // Set after show() because showing creates the dialog and installs AlertDialog's
                // own layout, which this call replaces with the inflated one.
                alertPrivate.setContentView(view);
            }
        });

    }

    //初始化 第一步
    public static void initMain(MainActivity acti){
        // First step: stores the activity every other method uses, and opens the preferences file
        // that holds the consent flag.
        act= acti;
        sp = act.getSharedPreferences("oppo_pay_order", Context.MODE_PRIVATE);

    }
    //初始化 第二步
    public static void initApp(Application app){
    }

    //加载视频广告
    public static final void loadVideo(final boolean isAutoPlay){
        // Builds a new loader on every call. A load error tells the activity that the ad failed.
        videoAdNative = TTAdSdk.getAdManager().createAdNative(act);
        // The slot requests a landscape rewarded ad for this ad-slot id.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(VIDEOADID) //广告位id
                .setExpressViewAcceptedSize(500,500)
                .setOrientation(TTAdConstant.HORIZONTAL)
                .build();
        videoAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, message);
                act.rewardAdShowFailed();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // rewardVideoAd is the one cached ad. The close, error, skip and verified reward
                // callbacks clear it, so the next showVideoAd loads a fresh one, and a close that
                // finds it already cleared has had its result told.
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "video show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i(TAG, "onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        Log.i(TAG, "onAdClose");
                        if(rewardVideoAd!=null){
                            act.rewardAdShowFailed();
                        }
                        rewardVideoAd=null;
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i(TAG, "onVideoComplete");

                    }

                    @Override
                    public void onVideoError() {
                        Log.i(TAG, "onVideoError");
                        act.rewardAdShowFailed();
                        rewardVideoAd=null;
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // An unverified reward is told as a failure by the close that follows.
                        if(rewardVerify){
                            act.rewardAdShowSuccess();
                            rewardVideoAd=null;
                        }

                    }

                    @Override
                    public void onSkippedVideo() {

                        act.rewardAdShowFailed();
                        rewardVideoAd=null;
                    }
                });
                //设置广告互动监听回调
                rewardVideoAd.setRewardPlayAgainInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                //设置下载监听
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
                // When the load came from showVideoAd, isAutoPlay is true and the ad is shown at
                // once. A false value only caches the ad for a later showVideoAd.
                if(isAutoPlay){
                    showVideoAd();
                }

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    //显示激励视频广告
    public static final void showVideoAd() {

        // Two paths. With no cached ad, it loads with auto-play, and the load callback calls back
        // into this method, which now takes the show branch. With an ad cached, it shows that ad
        // on the UI thread. A load error ends in rewardAdShowFailed, not another load.
        if(rewardVideoAd==null){
            loadVideo(true);
        }else{
            act.runOnUiThread(new Runnable(){
                @Override
                public void run(){
                    // The field is read when the runnable runs, not when it is posted.
                    rewardVideoAd.showRewardVideoAd(act, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                }

            });
        }
    }



    //顶部banner广告
    private static TTNativeExpressAd bannerAd;
    private static final String BANNERADID="947374900";
    /**
     * Full-screen overlay that holds the banner. The reference is kept after closeBanner detaches
     * it, and both methods only remove it from a parent if one exists.
     */
    private static FrameLayout bannerContainer; //banner广告容器
    //显示banner广告
    public static final void showBanner(){
        act.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                    if(bannerContainer!=null){
                        ViewGroup vg_bc = (ViewGroup)bannerContainer.getParent();
                        if(vg_bc!=null){
                            vg_bc.removeView(bannerContainer);
                        }
                    }
                    bannerContainer = new FrameLayout(act);
                    // The overlay covers the whole content area.
                    FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    act.addContentView(bannerContainer,ll );
                    final FrameLayout bannerIn = new FrameLayout(act);
                    FrameLayout.LayoutParams llin = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    // The inner frame wraps the ad, is centred horizontally and sits below the top
                    // margin set next.
                    llin.gravity = Gravity.CENTER_HORIZONTAL;
                    // dpToPx turns the 300dp top margin into pixels, for example 600px at density
                    // 2.0.
                    llin.setMargins(0,dpToPx(300),0,0);
                    bannerContainer.addView(bannerIn, llin);
                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId(BANNERADID) //广告位id
                            .setAdCount(1)
                            .setExpressViewAcceptedSize(450,50).build();
                    // Each call creates a new loader and asks for a single ad. A load error
                    // removes the overlay through closeBanner.
                    TTAdSdk.getAdManager().createAdNative(act).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            Log.i(TAG,"=== banner onError:"+code+",msg:"+message);
                            closeBanner();
                        }

                        @Override
                        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                            // An empty result leaves the new, empty overlay in place.
                            if (ads == null || ads.size() == 0) {
                                return;
                            }
                            Log.i(TAG,"=== banner onNativeExpressAdLoad");
                            // The new ad replaces the previous one, which is released first.
                            if(bannerAd!=null){
                                bannerAd.destroy();
                            }
                            bannerAd =ads.get(0) ;
                            // The interval is in milliseconds: 30*1000 is 30 seconds.
                            bannerAd.setSlideIntervalTime(30*1000);
                            bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, int type) {
                                    Log.i(TAG,"=== banner onAdClicked");
                                }

                                @Override
                                public void onAdShow(View view, int type) {
                                    Log.i(TAG,"=== banner onAdShow");
                                }

                                @Override
                                public void onRenderFail(View view, String msg, int code) {
                                    Log.i(TAG,"=== banner onRenderFail");
                                }

                                @Override
                                public void onRenderSuccess(View view, float width, float height) {
                                    Log.i(TAG,"=== banner onRenderSuccess");
                                    // removeAllViews keeps at most one ad view in this call's
                                    // inner frame, even if rendering succeeds more than once.
                                    bannerIn.removeAllViews();
                                    bannerIn.addView(view);
                                }
                            });
                            // The ad view is attached only in onRenderSuccess, not here.
                            bannerAd.render();
                            bannerAd.setDislikeCallback(act, new TTAdDislike.DislikeInteractionCallback() {
                                @Override
                                public void onShow() {
                                }

                                @Override
                                public void onSelected(int position, String value, boolean enforce) {
                                    // Choosing any dislike reason hides the banner entirely.
                                    closeBanner();
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                            Log.i(TAG,"=== bannerAd.showInteractionExpressAd,type:"+bannerAd.getInteractionType());
                            // 仅下载类广告需要下载监听
                            if (bannerAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                                return;
                            }
                            bannerAd.setDownloadListener(new TTAppDownloadListener() {
                                @Override
                                public void onIdle() {
                                    Log.i(TAG,"=== banner download onIdle");
                                }

                                @Override
                                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                    Log.i(TAG,"=== banner download onDownloadActive");
                                }

                                @Override
                                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                                    Log.i(TAG,"=== banner download onDownloadPaused");
                                }

                                @Override
                                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                                    Log.i(TAG,"=== banner download onDownloadFailed");
                                }

                                @Override
                                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                    Log.i(TAG,"=== banner download onDownloadFinished");
                                }

                                @Override
                                public void onInstalled(String fileName, String appName) {
                                    Log.i(TAG,"=== banner download onInstalled");
                                }
                            });
                        }
                    });
                }
        });
    }


    //隐藏banner广告
    public static final void closeBanner(){
        // Returns at once if showBanner has never run. Otherwise it detaches the overlay and
        // destroys the ad on the UI thread. A second call finds no parent and no ad, so it does
        // nothing visible.
        if(bannerContainer==null){
            return;
        }
        act.runOnUiThread(new Runnable(){

            @Override
            public void run() {
                ViewGroup vg_bc = (ViewGroup)bannerContainer.getParent();
                if(vg_bc!=null){
                    vg_bc.removeView(bannerContainer);
                }
                if(bannerAd!=null){
                    bannerAd.destroy();
                    bannerAd=null;
                }
            }

        });
    }
    /**
     * Scales by screen density and rounds to the nearest pixel: 300dp at density 2.75 gives 825.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = act.getResources().getDisplayMetrics();
        return Math.round(dp * displayMetrics.density);
    }


    //插屏广告
    private static final String INTERADID = "947374919";
    /**
     * Set when a load succeeds, and read when caching completes to show the ad.
     */
    private static TTFullScreenVideoAd interAd;
    private static boolean isInterShow=false; //是否正在展示
    private static long interShowOutTime=0;  //展示超时
    /**
     * isInterShow blocks overlapping requests, with a 60-second deadline as a backstop if no close
     * or error callback clears it. For example, a call at t=0 sets the deadline to 60000 ms; a
     * call at t=30000 returns; a call at t=61000 resets the flag and loads again.
     */
    public static final void showInter(){
        if(isInterShow){
            if(System.currentTimeMillis()>interShowOutTime){
                isInterShow=false;
            }else{
                return;
            }
        };
        isInterShow=true;
        // The deadline is set before loading starts, so a load that never calls back still frees
        // the guard after 60 seconds.
        interShowOutTime=System.currentTimeMillis()+60000;
        act.runOnUiThread(new Runnable(){

            @Override
            public void run() {
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(INTERADID)
                        .setExpressViewAcceptedSize(500,500)
                        .setSupportDeepLink(true)
                        .setOrientation(TTAdConstant.HORIZONTAL)
                        .build();

                TTAdSdk.getAdManager().createAdNative(act).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                       // A failed load frees the guard at once, so the next showInter call can try
                       // again.
                       isInterShow=false;
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        interAd=ad;

                        interAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {

                            }

                            @Override
                            public void onAdVideoBarClick() {

                            }

                            @Override
                            public void onAdClose() {
                                // Closing the ad is the normal way the guard is released after a
                                // successful show.
                                isInterShow=false;
                            }

                            @Override
                            public void onVideoComplete() {

                            }

                            @Override
                            public void onSkippedVideo() {

                            }
                        });
                        interAd.setDownloadListener(new TTAppDownloadListener() {
                            @Override
                            public void onIdle() {

                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {

                            }
                        });
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                        Log.i(TAG,"=== inter, onFullScreenVideoCached");
                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                        Log.i(TAG, "=== inter, onFullScreenVideoCached. type:"+ad.getFullVideoAdType());
                        // The ad is shown only once its video is cached, so playback does not wait
                        // on the network. This overload does the showing; the no-argument one only
                        // logs.
                        if (interAd != null) {
                            interAd.showFullScreenVideoAd(act, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                        }
                    }
                });
            }
        });

    }
}
