/*
 * Stand-in for the UnionPay payment control's UPPayAssistEx (the UnionPay SDK is not served): the
 * UnionPay control is not installed here and cannot be, so checks answer not installed and
 * startPay pays nothing and returns the not-installed code.
 */
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {

    public static final int PLUGIN_NOT_FOUND = -1;

    public static boolean checkInstalled(Context context) {
        return false;
    }

    /** Would install the control; there is none to install, so it answers false. */
    public static boolean installUPPayPlugin(Context context) {
        return false;
    }

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
