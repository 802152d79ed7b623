// Stand-in for LianLian pay (com.lianlian), written from the app's calls, not the library's code.
// A plain stand-in that always answers "unpaid": no payment is made here, so securePay reports
// ret_code "1006" (cancelled) and never "0000".
package com.lianlian.securepay.token;

import android.app.Activity;

import com.lianlian.base.OnResultListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Card payment that never pays.
 */
public class SecurePayService {

    /**
     * Reports {"ret_code":"1006","ret_msg":"cancelled"} to the listener at once.
     */
    public static void securePay(Activity activity, String payInfo, int type, OnResultListener listener, boolean autoGetSms) {
        JSONObject result = new JSONObject();
        try {
            result.put("ret_code", "1006");
            result.put("ret_msg", "cancelled");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
