/*
 * ClickableSpan that draws its text in a given color without an underline and forwards taps to an
 * optional OnClickListener.
 */
package com.norvenia.jiayou.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class TextClickSpan extends ClickableSpan {
    private int mLightColor;
    private View.OnClickListener mLi;


    public TextClickSpan(View.OnClickListener li, int lightColor) {
        super();
        this.mLi = li;
        this.mLightColor = lightColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link color and underline first; both are then overridden, so
        // the color comes from lightColor.
        super.updateDrawState(ds);
        ds.setColor(mLightColor);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // A null listener makes the span inert.
        if (mLi != null) mLi.onClick(widget);
    }
}
