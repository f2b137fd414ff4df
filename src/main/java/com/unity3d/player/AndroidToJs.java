/*
 * Exposes Java methods to JavaScript in a WebView; each @JavascriptInterface method can be called
 * from page script. Calls arrive off the UI thread, so the help dialog is posted with
 * runOnUiThread, while ad requests pass a type string and a number to Ka.showKds and banner
 * removal goes to Ka.closeBanner. Pressing the dialog's button hides the system bars again.
 */
package com.unity3d.player;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import com.gametdd.h5game.Chuanshanjia;

import edu.Comm;
import edu.Ka;

//本类用于JS调用java方法
public class AndroidToJs {
    private Context content;
    public AndroidToJs(Context content){
        this.content=content;
    }

    @JavascriptInterface
    public void showage(){
        // Dialogs must be created on the UI thread, but JavaScript bridge calls run on a WebView
        // background thread.
        UnityPlayerActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Because setCancelable(false) is set, the dialog closes only through the confirm
                // button, so its handler always runs and restores full screen.
                new AlertDialog.Builder(Chuanshanjia.mainActivity).setMessage("本游戏主要功能如下：\n 1、开始游戏功能\n选择后即可快速开始游戏。\n2、商店功能\n点击后可进行武器、宠物、英雄的购买。\n3、退出功能\n点击后即可退出该游戏。\n4、音乐关闭功能\n点击后可关闭游戏背景音乐").setCancelable(false).setPositiveButton("确定",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Log.i("opps", "====>点击确定之后的逻辑");
                        hideBottomUIMenu();
                    }
                }).show();
            }
        });
    };
//    设置进入游戏后全屏模式
    protected static void hideBottomUIMenu() {
        // This branch covers API 12 to 18, where only the navigation bar is hidden; on API 11 or
        // lower neither branch runs. For example, SDK 16 takes this branch and SDK 30 takes the
        // next.
        if((Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)) { // lower api
            Chuanshanjia.mainActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // for new api versions.
            View decorView = Chuanshanjia.mainActivity.getWindow().getDecorView();
            // The LAYOUT_* flags lay content out as if the bars were gone, so it does not jump;
            // IMMERSIVE keeps the bars hidden until the user swipes from an edge.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
            Chuanshanjia.mainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }
    }

    @JavascriptInterface
    public void purchase(){
    };
    @JavascriptInterface
    public void checkOrder(){
    };
    @JavascriptInterface
    public void showInter(){
        // The number differs per ad type (5 here, 2 for video, 1 for banner and native).
        Ka.showKds("interstitial",5);

    };
    @JavascriptInterface
    public void moregame(){
    };
    @JavascriptInterface
    public void showMore(){
    };


    @JavascriptInterface
    public void showPrivate(){
        Comm.alertPrivate();
    };
    @JavascriptInterface
    public void showAds(int i){
        System.out.println("播放广告");
           Ka.showKds("video",2);
    }

    @JavascriptInterface
    public void hideBanner() {
        System.out.println("==========隐藏BAnner");
        Ka.closeBanner();
    }

    @JavascriptInterface
    public void showBanner() {
        Log.e("====>","请求了banner广告showBanner: =====");
        Ka.showKds("banner",1);
    }
    @JavascriptInterface
    public void showNative() {
        Log.e("====>","请求了showNative广告showNative: =====");
        System.out.println("=======原生广告");
        Ka.showKds("native",1);
    }

}
