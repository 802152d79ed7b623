/*
 * Fluent builder around a Dialog with an optional title, a message and up to two buttons. The
 * constructor only captures the context and its default display. builder() must be called next,
 * because it inflates the layout, finds every view and creates the Dialog that all setters write
 * to. Each setter makes its view visible and returns this for chaining. show() then displays the
 * dialog unless the owning Activity is finishing. Both buttons dismiss the dialog before they run
 * their listener.
 */
package com.norvenia.jiayou.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvenia.jiayou.R;

public class MyConfirmDialog {
    private Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvMsg;
    private TextView tvPos;
    private TextView tvNeg;
    /**
     * Used only in builder() to size the dialog relative to the screen width.
     */
    private Display display;
    /**
     * Button row; it keeps the layout's visibility until setNegative or setPositive makes it
     * visible.
     */
    private LinearLayout linBtn;

    public MyConfirmDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Call this once before any setter; until then the view fields and dialog are null and the
     * setters throw NullPointerException.
     */
    public MyConfirmDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_confirm_dialog, null);
        LinearLayout lLayout_bg = (LinearLayout) view
                .findViewById(R.id.lLayout_bg);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        tvNeg = (TextView) view.findViewById(R.id.tv_neg);
        tvPos = (TextView) view.findViewById(R.id.tv_pos);
        linBtn = (LinearLayout) view
                .findViewById(R.id.lin_btn);
        // The view is inflated with a null parent, so its root layout params from XML are not
        // applied; the next step sets them explicitly.
        dialog = new Dialog(context,R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Width is 80% of the display width, so a 1080 px wide display gives 864 px. Height wraps
        // the content.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.80), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * The title keeps the layout's visibility unless a setTitle overload makes it visible.
     */
    public MyConfirmDialog setTitle(int strId) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(strId);
        return this;
    }

    public MyConfirmDialog setTitle(String title) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        return this;
    }

    public MyConfirmDialog setMsg(String title) {
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(title);
        return this;
    }

    public MyConfirmDialog setMsg(CharSequence c_title) {
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(c_title);
        return this;
    }

    /**
     * When isLinkMethod is true, LinkMovementMethod makes ClickableSpans such as TextClickSpan
     * respond to taps. The transparent highlight hides the pressed-link background, and the text
     * is left-aligned in a wrap-content box centered horizontally.
     */
    public MyConfirmDialog setMsg(CharSequence c_title, boolean isLinkMethod) {

        if (isLinkMethod) {
            tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
            tvMsg.setHighlightColor(Color.TRANSPARENT);
            tvMsg.setGravity(Gravity.LEFT);
            // This cast requires the message view's parent in the layout to be a LinearLayout.
            LinearLayout.LayoutParams LayoutParams = (LinearLayout.LayoutParams) tvMsg
                    .getLayoutParams();
            LayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            LayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            tvMsg.setLayoutParams(LayoutParams);
        }
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(c_title);
        return this;
    }

    /**
     * The int is treated as a string resource id, not as a number to print.
     */
    public MyConfirmDialog setMsg(int msg) {
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(msg);
        return this;
    }

    public MyConfirmDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;

    }

    /**
     * Per Dialog's behaviour, passing true here also makes the dialog cancelable.
     */
    public MyConfirmDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * @param str 按钮显示字符串
     */
    public MyConfirmDialog setNegative(String str,
                                       final View.OnClickListener listener) {

        // -1 means the button keeps the layout's text color.
        return setNegative(str, -1, listener);
    }

    /**
     * @param resid 按钮
     */
    public MyConfirmDialog setNegative(int resid,
                                       final View.OnClickListener listener) {

        return setNegative(resid, -1, listener);
    }

    /**
     * @param resid 按钮
     * @param res   颜色
     */
    public MyConfirmDialog setNegative(int resid, int res,
                                       final View.OnClickListener listener) {

        // Resolves the string resource, then delegates to the String overload, which does the
        // work.
        return setNegative(context.getString(resid), res, listener);
    }

    /**
     * @param str   按钮显示字符串
     * @param res   颜色
     */
    public MyConfirmDialog setNegative(String str, int res,
                                       final View.OnClickListener listener) {
        linBtn.setVisibility(View.VISIBLE);
        tvNeg.setVisibility(View.VISIBLE);
        // res is a color resource id resolved through ContextCompat; the -1 sentinel leaves the
        // text color unchanged.
        if (res != -1) {
            tvNeg.setTextColor(ContextCompat.getColor(context, res));
        }
        tvNeg.setText(str);
        // Each call replaces any earlier listener on this button.
        tvNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs first, so the listener sees the dialog already closed; a null
                // listener just closes it.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    /**
     * @param str 按钮显示字符串
     */
    public MyConfirmDialog setPositive(int str,
                                       final View.OnClickListener listener) {
        // The positive overloads have no color parameter, so this button always keeps the layout's
        // text color.
        return setPositive(context.getString(str), listener);
    }

    /**
     * @param str 按钮显示字符串
     */
    public MyConfirmDialog setPositive(String str,
                                       final View.OnClickListener listener) {
        linBtn.setVisibility(View.VISIBLE);
        tvPos.setVisibility(View.VISIBLE);
        tvPos.setText(str);
        tvPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }


    /**
     * This fires on cancel through the back key, an outside touch or cancel(). Button clicks use
     * dismiss, which does not trigger it.
     */
    public MyConfirmDialog setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        dialog.setOnCancelListener(cancelListener);
        return this;
    }


    public void show() {
        // Showing a dialog for a finishing Activity can throw a bad-token error, so show returns
        // silently then; a non-Activity context skips the check.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) return;
        }
        dialog.show();
    }

    public void cancel() {
        // The null check lets cancel() run before builder() without effect; cancelling fires any
        // cancel listener that was set.
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
