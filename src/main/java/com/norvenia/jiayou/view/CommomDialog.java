/*
 * Confirm dialog that keeps its text, labels and colours in fields and pushes them to the views
 * either at once, when onCreate has already inflated them, or later inside onCreate. The view
 * fields stay null until onCreate, and every setter tests them, so setters and show() may run in
 * either order. Both buttons send their taps through onClick, which tells them apart by view id
 * and forwards to the one OnCloseListener.
 */
package com.norvenia.jiayou.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvenia.jiayou.R;

/**
 * Confirm dialog with a message, an optional title and two buttons. Both buttons call the
 * listener (true for submit, false for cancel); the listener dismisses. The setters may run
 * before show(): their values are applied when the views are created.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    /**
     * Null until onCreate inflates dialog_commom; the setters and applyTitle test these to decide
     * whether to update a view now or leave it to onCreate.
     */
    private TextView contentTxt;
    private TextView titleTxt;
    private TextView submitTxt;
    private TextView cancelTxt;

    private String content;
    private OnCloseListener listener;
    private int cancelVisibility;
    private String positiveName;
    private String negativeName;
    private String title;
    /**
     * Colour strings go through Color.parseColor, which throws IllegalArgumentException for text
     * it cannot parse; a form such as "#FF0000" is accepted.
     */
    private String positiveColor;
    private String negativeColor;

    /**
     * @param cancelVisibility visibility of the cancel button (View.VISIBLE or View.GONE)
     */
    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener, int cancelVisibility) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
        this.cancelVisibility = cancelVisibility;
    }

    /**
     * An empty title hides the title line.
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        // Before onCreate, applyTitle returns at once. onCreate calls it again, so the stored
        // title is applied either way.
        applyTitle();
        return this;
    }

    public CommomDialog setPositiveButton(String name) {
        this.positiveName = name;
        if (submitTxt != null) {
            submitTxt.setText(name);
        }
        return this;
    }

    public CommomDialog setNegativeButton(String name) {
        this.negativeName = name;
        if (cancelTxt != null) {
            cancelTxt.setText(name);
        }
        return this;
    }

    public CommomDialog setPositiveButtonColor(String color) {
        this.positiveColor = color;
        if (submitTxt != null) {
            submitTxt.setTextColor(Color.parseColor(color));
        }
        return this;
    }

    public CommomDialog setNegativeButtonColor(String color) {
        this.negativeColor = color;
        if (cancelTxt != null) {
            cancelTxt.setTextColor(Color.parseColor(color));
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        contentTxt = (TextView) findViewById(R.id.content);
        titleTxt = (TextView) findViewById(R.id.title);
        submitTxt = (TextView) findViewById(R.id.submit);
        cancelTxt = (TextView) findViewById(R.id.cancel);
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
        // Applied here because the constructor runs before any view exists.
        cancelTxt.setVisibility(cancelVisibility);

        contentTxt.setText(content);
        applyTitle();
        // Null or empty names and colours keep the layout's own text and colour. After creation,
        // the setters write whatever they are given, including an empty name.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
        if (!TextUtils.isEmpty(positiveColor)) {
            submitTxt.setTextColor(Color.parseColor(positiveColor));
        }
        if (!TextUtils.isEmpty(negativeColor)) {
            cancelTxt.setTextColor(Color.parseColor(negativeColor));
        }
    }

    private void applyTitle() {
        if (titleTxt == null) {
            return;
        }
        // Null and empty titles both hide the title view.
        if (TextUtils.isEmpty(title)) {
            titleTxt.setVisibility(View.GONE);
        } else {
            titleTxt.setVisibility(View.VISIBLE);
            titleTxt.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids other than submit and cancel do nothing. The dialog never dismisses itself, so with
        // a null listener a tap leaves it open.
        if (v.getId() == R.id.submit) {
            if (listener != null) {
                listener.onClick(this, true);
            }
        } else if (v.getId() == R.id.cancel) {
            if (listener != null) {
                listener.onClick(this, false);
            }
        }
    }

    public interface OnCloseListener {
        /**
         * The dialog passed in is this CommomDialog, so the listener can dismiss it directly.
         */
        void onClick(Dialog dialog, boolean confirm);
    }
}
