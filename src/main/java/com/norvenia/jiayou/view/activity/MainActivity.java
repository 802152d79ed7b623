/*
 * Hosts the main screen: four tab labels over a CustomViewPager filled by MainAdapter, with
 * swiping turned off so pages change only in code, keeping one tab selected for pages 0 to 3.
 * onCreate binds views, requests phone-state permission, picks the start tab from the "position"
 * extra, and creates UpDataPresenter, calling its getDialog and checkUpdata. It also shows the
 * privacy dialog until that dialog is accepted. updata and upShowDialog turn JSON into the update
 * dialog and the image popup. The back key exits only on a second press within two seconds.
 */
package com.norvenia.jiayou.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;
import com.google.gson.Gson;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.adapter.MainAdapter;
import com.norvenia.jiayou.bean.MainDialogBean;
import com.norvenia.jiayou.bean.UpDataBean;
import com.norvenia.jiayou.presenter.UpDataPresenter;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.util.UIManager;
import com.norvenia.jiayou.util.UpdateUtil;
import com.norvenia.jiayou.widget.CustomViewPager;
import com.norvenia.jiayou.widget.MyConfirmDialog;
import com.norvenia.jiayou.widget.TextClickSpan;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class MainActivity extends BaseActivity  {


    TextView homeView;
    TextView findView;
    TextView safeView;
    TextView mineView;
    int lightColor;
    /**
     * Preference key whose stored boolean, defaulting to true, decides whether the privacy dialog
     * still shows.
     */
    private static final String P_KEY = "pro_key";
    private static final String P_URL = "https://h5.sample-app.example/protocol";
    /**
     * Time of the last unhandled back press, compared against the next one in onKeyDown.
     */
    private long mExitTime;
    private UpDataPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The permission result arrives in the callback: on grant the device id is stored under
        // "IMEI", on denial only a toast is shown.
        RxPermissions.getInstance(this).
                request(Manifest.permission.READ_PHONE_STATE).
                subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            SharedPreferencesUtil.put("IMEI", ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
                        } else {
                            ToastUtils.showShort("禁止该权限,部分功能使用将受到限制");
                        }
                    }
                });
        // Selects a tab through changeTab using homeView's id before the position extra is
        // checked, so the extra can override it.
        tabClick(homeView);
        MainAdapter adapter = new MainAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setScanScroll(false);
        // Only 1 and 2 change the start tab here; 0, 3 or any other value keep the tab chosen
        // above.
        int position = getIntent().getIntExtra("position", 0);
        if (position == 2) {
            homeView.setSelected(false);
            safeView.setSelected(true);
            findView.setSelected(false);
            mineView.setSelected(false);
            viewPager.setCurrentItem(2, false);
        }
        if (position == 1) {
            safeView.setSelected(false);
            findView.setSelected(true);
            homeView.setSelected(false);
            mineView.setSelected(false);
            viewPager.setCurrentItem(1, false);
        }
        // Creates the presenter that showTankuan relies on, so this must run in onCreate before
        // any showTankuan call.
        checUpData();
        if (isShow()) {
            showPolicyDialog();
        }
    }

    /**
     * Returns true until the privacy dialog's positive button writes false, so leaving with the
     * exit button shows the dialog again on the next launch.
     */
    public boolean isShow() {
        return (boolean) SharedPreferencesUtil.get(P_KEY, true);
    }

    private void showPolicyDialog() {
        SpannableString ss = new SpannableString("感谢您信任并且使用本应用！\n我们非常重视用户的隐私和个人信\n息保护，您在使用我们的产品或服\n务时，我们可能会收集和使用您的\n相关信息。\n请您仔细阅读并充分理解使用软件\n过程中我们如何收集、使用、存储\n及共享部分您的信息。\n更详细的隐私信息政策，请参见我\n们的《用户协议》和《隐私政策》");
        // Offsets are counted from the end, so the message must keep ending with these two titles.
        // With message length L, the privacy span covers the last 6 chars (L-6 to L). The
        // agreement span starts 7 earlier at L-13 and ends at L-7, so the separator character
        // stays plain.
        int privacyStart = ss.length() - "《隐私政策》".length();
        // the two titles are separated by "和"
        int agreementStart = privacyStart - "和《用户协议》".length();
        // Both links open the same P_URL and differ only in the page title.
        ss.setSpan(new TextClickSpan(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIManager.showUrlWebView(MainActivity.this, "用户协议", P_URL);
            }
        }, lightColor), agreementStart, agreementStart + "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextClickSpan(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIManager.showUrlWebView(MainActivity.this, "隐私条款", P_URL);
            }
        }, lightColor), privacyStart, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Not cancelable, so back or an outside tap cannot bypass the choice between agreeing and
        // exiting.
        new MyConfirmDialog(this)
                .builder()
                .setCancelable(false)
                .setTitle("用户隐私政策概要")
                .setMsg(ss, true)
                .setPositive("同意并继续", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SharedPreferencesUtil.put(P_KEY, false);
                    }
                })
                .setNegative("退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainActivity.this.finish();
                    }
                })
                .show();
    }

    /**
     * Attaches this activity to a new UpDataPresenter and asks it first for the popup, then for
     * the update check.
     */
    private void checUpData() {
        presenter = new UpDataPresenter();
        presenter.attachView(this);
        presenter.getDialog();
        presenter.checkUpdata();
    }

    public void tabClick(View view) {
        changeTab(view.getId());
    }

    /**
     * Maps tab ids to pages: home 0, find 1, safe 2, mine 3; unknown ids change nothing. Each case
     * selects exactly one tab and jumps without animation.
     */
    private void changeTab(int id) {
        switch (id) {
            case R.id.tv_find:
                safeView.setSelected(false);
                findView.setSelected(true);
                homeView.setSelected(false);
                mineView.setSelected(false);
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.tv_home:
                safeView.setSelected(false);
                homeView.setSelected(true);
                findView.setSelected(false);
                mineView.setSelected(false);
                viewPager.setCurrentItem(0, false);
                break;

            case R.id.tv_mine:
                homeView.setSelected(false);
                safeView.setSelected(false);
                findView.setSelected(false);
                mineView.setSelected(true);
                viewPager.setCurrentItem(3, false);
                break;
            case R.id.tv_safe:
                homeView.setSelected(false);
                safeView.setSelected(true);
                findView.setSelected(false);
                mineView.setSelected(false);
                viewPager.setCurrentItem(2, false);

                break;
        }
    }

    /**
     * Pager holding the four tab pages; swiping is disabled in onCreate.
     */
    CustomViewPager viewPager;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeat events from a held-down key skip this branch and go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Fragments get the back press first; the exit logic runs only if none of them
            // consumes it.
            if (!BackHandlerHelper.handleBackPress(this)) {
                // Example: a first press shows the toast and records its time. A second press 1500
                // ms later is within 2000 ms, so the activity finishes and the process exits,
                // while one 2500 ms later only shows the toast again.
                if (System.currentTimeMillis() - mExitTime > 2000) {
                    ToastUtils.showShort("再按一次退出加油惠");
                    mExitTime = System.currentTimeMillis();
                } else {
                    finish();
                    System.exit(0);
                }
            }
            // The back event is always consumed, whether a fragment handled it, the toast was
            // shown or the app is exiting.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Floating entry image that the popup's dismiss paths reveal until it has been tapped once.
     */
    ImageView ivEmpty;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent to the running activity returns to the home tab; the null check skips this
        // if the views are not set.
        if (viewPager != null) {
            changeTab(R.id.tv_home);
        }
    }

    /**
     * Parses the update JSON with Gson and builds the dialog even when no update is needed. It is
     * shown only when need_update is true, and force_update hides the close button and blocks back
     * and outside taps.
     */
    public void updata(String json) {
        Gson gson = new Gson();
        UpDataBean upDataBean = gson.fromJson(json, UpDataBean.class);
        boolean need_update = upDataBean.getData().isNeed_update();
        boolean force_update = upDataBean.getData().isForce_update();
        final Dialog dialog = new Dialog(this, R.style.dialog);//创建样式
        dialog.setContentView(R.layout.activity_updata_dialog);//加载布局
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(upDataBean.getData().getUpdate_words());
        ImageView ivCancel = dialog.findViewById(R.id.iv_cancel);

        // The dialog is dismissed right after requesting storage permission, without waiting for
        // the answer. On grant UpdateUtil starts the download from download_url; on denial a
        // forced update exits the process.
        dialog.findViewById(R.id.iv_updata).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxPermissions.getInstance(MainActivity.this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    UpdateUtil.startUpdate(MainActivity.this, upDataBean.getData().getDownload_url(), R.mipmap.ic_launcher, null, new UpdateUtil.OnDownloadSuccessListener() {
                                        @Override
                                        public void onFinish() {

                                        }
                                    });
                                } else {
                                    ToastUtils.showShort("缺少必要权限,下载失败");
                                    if (force_update) {
                                        System.exit(0);
                                    }
                                }
                            }
                        });
                dialog.dismiss();
            }
        });


        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        if (need_update) {
            dialog.show();
            if (force_update) {
                ivCancel.setVisibility(View.GONE);
                dialog.setCancelable(false);//使用返回键不能取消
                dialog.setCanceledOnTouchOutside(false);//使用手指不能取消
            } else {
                ivCancel.setVisibility(View.VISIBLE);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
            }
        }
    }

    public void upShowDialog(String json) {
        Gson gson = new Gson();
        final MainDialogBean mainDialogBean = gson.fromJson(json, MainDialogBean.class);
        // Nothing is built or shown when the server data marks the popup as closed.
        if (!mainDialogBean.getData().is_open){
            return;
        }
        final Dialog dialog = new Dialog(this, R.style.dialog);//创建样式
        dialog.setContentView(R.layout.dialog_image);//加载布局
        ImageView iv = dialog.findViewById(R.id.iv);
        ImageView ivCancel = dialog.findViewById(R.id.iv_cancel);
        String url = mainDialogBean.getData().getImage();
        Glide.with(this).load(url).into(iv);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button shows ivEmpty whenever isFirstA is not 1, without checking
                // is_show as the cancel listener below does.
                if ((int) SharedPreferencesUtil.get("isFirstA", 0) != 1) {
                    ivEmpty.setVisibility(View.VISIBLE);
                }

                dialog.dismiss();
            }
        });


        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // redirect_type "2" opens redirect_url in a web view. Any other type treats
                // redirect_url as a screen key, and unknown keys only close the dialog.
                if (mainDialogBean.getData().getRedirect_type().equals("2")) {

                    UIManager.showUrlWebView(MainActivity.this, "", mainDialogBean.getData().getRedirect_url());
                } else {
                    switch (mainDialogBean.getData().getRedirect_url()) {
                        case "shop":
                            startActivity(new Intent(MainActivity.this, MarkActivity.class));
                            break;
                        case "oilPay":
                            startActivity(new Intent(MainActivity.this, NewRechargeActivity.class));
                            break;
                        case "safePage":
                            Intent intent = new Intent(MainActivity.this, SafeActivity.class);
                            startActivity(intent);
                            break;
                        case "phoneBill":
                            Intent phoneIntent = new Intent(MainActivity.this, PhoneChargeActivity.class);
                            startActivity(phoneIntent);
                            break;
                        case "timelyPay":
                            Intent instantIntent = new Intent(MainActivity.this, InstantRechargeActivity.class);
                            startActivity(instantIntent);
                            break;
                        default:
                            break;
                    }
                }

            }
        });
        dialog.setCanceledOnTouchOutside(true);
        // Runs on back or an outside tap and shows ivEmpty only when is_show is true and the entry
        // has not been used yet.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mainDialogBean.getData().is_show) {
                    if ((int) SharedPreferencesUtil.get("isFirstA", 0) != 1) {
                        ivEmpty.setVisibility(View.VISIBLE);
                    }
                }
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        });

        // Tapping the entry sets isFirstA to 1, which stops both dismiss paths above from showing
        // it again, then opens NewRechargeActivity.
        ivEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferencesUtil.put("isFirstA", 1);
                ivEmpty.setVisibility(View.GONE);
                Intent intent = new Intent(MainActivity.this, NewRechargeActivity.class);
                startActivity(intent);
            }
        });
        dialog.show();
        // If the dialog is not showing right after show(), the home tab is selected instead.
        if (!dialog.isShowing()) {
            tabClick(homeView);
        }
    }

    /**
     * Fetches the popup again through the presenter created in checUpData, so it must not be
     * called before onCreate has run.
     */
    public void showTankuan() {
        presenter.getDialog();
    }

    /**
     * These lifecycle overrides only log the transition after calling the superclass.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.i("====mian==","onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("====mian==","onRestart");
    }
    @Override
    protected void onStart() {
        super.onStart();
        Log.i("====mian==","onStart");
    }
    @Override
    protected void onStop() {
        super.onStop();
        Log.i("====mian==","onStop");
    }


}
