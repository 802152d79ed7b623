// Stand-in for LianLian pay (com.lianlian), written from the app's calls, not the library's code.
package com.lianlian.base;

import org.json.JSONObject;

/**
 * Told the payment result: ret_code ("0000" = paid) and ret_msg.
 */
public interface OnResultListener {
    void onResult(JSONObject result);
}
