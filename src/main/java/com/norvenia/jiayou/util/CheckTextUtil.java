package com.norvenia.jiayou.util;

/**
 * Input checks of the login, register and form screens. checkMobile and checkPassword show their
 * own toast on failure; the other checks leave the message to the caller.
 */
public class CheckTextUtil {

    /**
     * A mainland-China mobile number: 11 digits, "1" then 3-9 then nine digits.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    public static boolean checkMobile(String mobile) {
        if (!checkText(mobile)) {
            ToastUtils.showShort("请输入手机号");
            return false;
        }
        if (!isMobileNO(mobile)) {
            ToastUtils.showShort("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Same rule as checkMobile, without a toast.
     */
    public static boolean checkMobile2(String mobile) {
        return isMobileNO(mobile);
    }

    /**
     * A verification code is required: true when one is entered.
     */
    public static boolean checkCode(String code) {
        return checkText(code);
    }

    /**
     * A password is required: true when one is entered. The length rule is left to the callers.
     */
    public static boolean checkPassword(String password) {
        if (!checkText(password)) {
            ToastUtils.showShort("请输入密码");
            return false;
        }
        return true;
    }

    /**
     * true when the text is not empty.
     */
    public static boolean checkText(String text) {
        return text != null && text.length() > 0;
    }
}
