/*
 * Robolectric tests drive MainActivity and the AndroidToJs bridge through the consent dialog, the
 * policy dialogs, reward videos, interstitials and the banner overlay. PageWebView takes the place
 * of every WebView, so each load reports as finished and each evaluated script is kept in a static
 * list that the tests compare. Ad loads answer later on the main looper, so most tests call idle()
 * before they check anything, and they set TTAdSdk.noFill to turn each load into an error. setUp
 * and tearDown reset both pieces of static state, because that state outlives a single test.
 */
package com.callatra.hjqzlm1.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.PageWebView.class)
public class MainActivityTest {
    private static final String PAGE = "file:///android_asset/index.html";

    /** The host's WebView: every page it loads finishes, and each script it runs is kept. */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        /**
         * Static, so it is shared by every WebView and every test; setUp empties it.
         */
        static final List<String> scripts = new ArrayList<>();

        @Override
        @Implementation
        protected void loadUrl(String url) {
            // This runs the WebViewClient's page-started and page-finished callbacks, so code that
            // waits for a page to finish goes on without any page being fetched.
            performSuccessfulPageLoadClientCallbacks();
            super.loadUrl(url);
        }

        @Override
        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // The script is recorded before the shadow runs it, so tests can check the exact calls
            // and their order.
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    @Before
    public void setUp() {
        PageWebView.scripts.clear();
    }

    @After
    public void tearDown() {
        // Without this reset, a test that turns on no-fill would make the ad loads of every later
        // test fail.
        TTAdSdk.noFill = false;
    }

    private static MainActivity launch() {
        // setup() takes the activity through create, start and resume, so the consent flow in
        // onCreate has already run when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static ViewGroup content(MainActivity activity) {
        return activity.findViewById(android.R.id.content);
    }

    private static String pageUrl(MainActivity activity) {
        // Child 0 of the content view is the page WebView; the banner overlay, when there is one,
        // is child 1. The result is null until something has been loaded.
        return shadowOf((WebView) content(activity).getChildAt(0)).getLastLoadedUrl();
    }

    private static void idle() {
        // Runs what is posted to the main looper: the ad answers and the showing of the policy
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartAsksConsentAndTheNextStartLoadsThePageAtOnce() {
        // Fresh app data holds no stored consent, so the dialog shows and the page is not loaded
        // yet.
        MainActivity first = launch();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(consent.isShowing());
        TextView message = consent.findViewById(R.id.pri_alert_dialog_message);
        assertTrue(message.getText().toString().contains("《服务协议》和《隐私政策》"));
        assertNull(pageUrl(first));

        consent.findViewById(R.id.pri_alert_dialog_yes).performClick();
        assertFalse(consent.isShowing());
        assertEquals(PAGE, pageUrl(first));
        assertEquals("true", first.getSharedPreferences("oppo_pay_order", Context.MODE_PRIVATE)
                .getString("vivo_private_check", ""));

        // The preferences persist within the test, so this launch gets no new dialog and loads the
        // page at once.
        MainActivity next = launch();
        assertSame(consent, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(PAGE, pageUrl(next));
    }

    private static String shownPolicy() {
        AlertDialog policy = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(policy.isShowing());
        assertEquals("确定", policy.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        return shadowOf((WebView) policy.findViewById(R.id.priv_web)).getLastLoadedUrl();
    }

    @Test
    public void policyDialogShowsOncePageFinished() {
        MainActivity activity = launch();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();

        // Nothing is shown yet; the policy dialog appears only after the main looper runs.
        new AndroidToJs(activity).showPrivate();
        assertSame(consent, ShadowAlertDialog.getLatestAlertDialog());
        idle();
        assertEquals("https://policy.example/tdCtrl/private/td", shownPolicy());

        TextView message = consent.findViewById(R.id.pri_alert_dialog_message);
        Spanned text = (Spanned) message.getText();
        // Six is the length of the bracketed title, so the range covers exactly that link and not
        // the other one.
        int start = text.toString().indexOf("《服务协议》");
        text.getSpans(start, start + 6, ClickableSpan.class)[0].onClick(message);
        idle();
        assertEquals("https://policy.example/tdCtrl/private/td2", shownPolicy());

        // A link followed inside the shown page loads in the same dialog.
        AlertDialog policy = ShadowAlertDialog.getLatestAlertDialog();
        WebView web = policy.findViewById(R.id.priv_web);
        // Calling the client directly stands for a tap on a link in the page; the page loads in
        // the same dialog and no new dialog opens.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://policy.example/more");
        idle();
        assertSame(policy, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("https://policy.example/more", shownPolicy());
    }

    @Test
    public void rewardVideoTellsThePageItsOneResult() {
        AndroidToJs bridge = new AndroidToJs(launch());
        bridge.showAds(1);
        // The load is posted, so no script runs before idle().
        assertTrue(PageWebView.scripts.isEmpty());
        idle();
        // The video plays to the end and reports its reward, which gives exactly one success call.
        assertEquals(Arrays.asList("rewardAdShowSuccess()"), PageWebView.scripts);

        PageWebView.scripts.clear();
        // A load error gives exactly one failure call.
        TTAdSdk.noFill = true;
        bridge.showAds(1);
        idle();
        assertEquals(Arrays.asList("rewardAdShowFailed()"), PageWebView.scripts);
    }

    private static long interstitialsCached() {
        // Counts interstitial loads that reached the cached callback, using the INFO lines under
        // tag zx that start with this text.
        return ShadowLog.getLogsForTag("zx").stream()
                .filter(item -> item.type == Log.INFO && item.msg.startsWith("=== inter, onFullScreenVideoCached. type:"))
                .count();
    }

    @Test
    public void interstitialIgnoresRequestsWhileOneIsUnderWay() {
        AndroidToJs bridge = new AndroidToJs(launch());
        bridge.showInter();
        bridge.showInter();
        idle();
        // The second call came while the first was still in progress, so only one load happened.
        assertEquals(1, interstitialsCached());

        // Closed after showing, so the lock is released.
        bridge.showInter();
        idle();
        assertEquals(2, interstitialsCached());
    }

    @Test
    public void interstitialLoadErrorReleasesTheLock() {
        AndroidToJs bridge = new AndroidToJs(launch());
        TTAdSdk.noFill = true;
        bridge.showInter();
        idle();
        assertEquals(0, interstitialsCached());

        TTAdSdk.noFill = false;
        bridge.showInter();
        idle();
        assertEquals(1, interstitialsCached());
    }

    @Test
    public void bannerOverlayShowsTheAdAndGoesAway() {
        MainActivity activity = launch();
        AndroidToJs bridge = new AndroidToJs(activity);
        bridge.showBanner();
        idle();
        bridge.showBanner();
        idle();
        // Two calls still make only one overlay: the WebView plus one child.
        assertEquals(2, content(activity).getChildCount());
        ViewGroup overlay = (ViewGroup) content(activity).getChildAt(1);
        ViewGroup banner = (ViewGroup) overlay.getChildAt(0);
        // The 300 dp top margin is converted to pixels; a density of 2.0 gives 600.
        assertEquals(Math.round(300 * activity.getResources().getDisplayMetrics().density),
                ((ViewGroup.MarginLayoutParams) banner.getLayoutParams()).topMargin);
        assertEquals(1, banner.getChildCount());

        bridge.hideBanner();
        // Hiding removes the overlay at once, without idle().
        assertEquals(1, content(activity).getChildCount());

        TTAdSdk.noFill = true;
        bridge.showBanner();
        // With no fill, the overlay is added straight away and then removed once the error arrives
        // after idle().
        assertEquals(2, content(activity).getChildCount());
        idle();
        assertEquals(1, content(activity).getChildCount());
    }
}
