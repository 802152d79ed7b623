package com.norvenia.jiayou.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

public class StringSbUtil {

    /**
     * Limits the field to maxLength characters and keeps spaces and special characters out: only
     * letters, digits and Chinese characters can be typed.
     */
    public static void setEditTextInputSpeAndSpace(EditText editText, int maxLength) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (isLetterOrDigit(c) || isChinese(c)) {
                        sb.append(c);
                    } else {
                        changed = true;
                    }
                }
                return changed ? sb.toString() : null;
            }
        };
        editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * true when the text is non-empty and made only of Chinese characters.
     */
    public static boolean checkChinese(String str) {
        return str != null && str.matches("[\\u4e00-\\u9fa5]+");
    }

    private static boolean isLetterOrDigit(char c) {
        return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    private static boolean isChinese(char c) {
        return c >= '\u4e00' && c <= '\u9fa5';
    }
}
