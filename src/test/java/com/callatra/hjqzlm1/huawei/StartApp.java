package com.callatra.hjqzlm1.huawei;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start (see README.md): launches MainActivity in Robolectric and prints the consent dialog
 * that a first start shows. Left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        TextView message = consent.findViewById(R.id.pri_alert_dialog_message);
        TextView yes = consent.findViewById(R.id.pri_alert_dialog_yes);
        TextView exit = consent.findViewById(R.id.pri_alert_dialog_pri);
        System.out.println(message.getText());
        System.out.println("[" + yes.getText() + "] [" + exit.getText() + "]");
    }
}
