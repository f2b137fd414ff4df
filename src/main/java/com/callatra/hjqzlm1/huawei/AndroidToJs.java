/*
 * Exposes methods that page JavaScript can call once an instance is added to a WebView as a
 * bridge. Each annotated method either only logs or forwards to a static method of Chanshanjia,
 * which works through the activity given to Chanshanjia.initMain, so that must have run before the
 * page calls in.
 */
package com.callatra.hjqzlm1.huawei;

import android.webkit.JavascriptInterface;

public class AndroidToJs {
    // 定义JS需要调用的方法
    // 被JS调用的方法必须加入@JavascriptInterface注解
        private MainActivity content;
        AndroidToJs(MainActivity content) {
            this.content = content;

        }

        @JavascriptInterface
        public void showAds(int i) {
            System.out.println("播放广告");
            Chanshanjia.showVideoAd();

        }
        @JavascriptInterface
        public void showInter(){
            Chanshanjia.showInter();
        }

        @JavascriptInterface
        public void showBanner(){

            Chanshanjia.showBanner();
        }
        @JavascriptInterface
        public void hideBanner(){
            System.out.println("====隐藏广告");
            Chanshanjia.closeBanner();
        }
        @JavascriptInterface
        public void showNagive(int i,int j){

            System.out.println("=======================showNagive");
        }

        @JavascriptInterface
        public void purchase() {
	        
        }

	    @JavascriptInterface
        public void checkOrder() {


        }

    @JavascriptInterface
    public void nativeClose() {

    }

    @JavascriptInterface
    public void showPrivate() {
        Chanshanjia.jumpPrivate();
    }

}
