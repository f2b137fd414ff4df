package com.callatra.hjqzlm1.huawei;

/**
 * Run by Chanshanjia.showPrivate once the user has consented, now or on an earlier start.
 */
public interface PrivateCallBack {
    void callBack();
}
