/*
 * Runs the profile and settings screen: it binds its views, hands itself to a SettingPresenter,
 * requests the user's profile and wires each row to an action. The public methods below take the
 * presenter's results. set() parses the profile JSON into personInfoBean, which the WeChat row
 * later reads to choose between binding and unbinding. unBind() and successWX() request the
 * profile again, so set() refreshes both the label and that field. success() clears the stored
 * login values and closes the screen, and updata() turns an update-check reply into a dialog or a
 * toast.
 */
package com.norvenia.jiayou.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.PersonInfoBean;
import com.norvenia.jiayou.bean.PersonWxBean;
import com.norvenia.jiayou.bean.UpDataBean;
import com.norvenia.jiayou.presenter.SettingPresenter;
import com.norvenia.jiayou.util.DataCleanManager;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.util.UIManager;
import com.norvenia.jiayou.util.UpdateUtil;
import com.norvenia.jiayou.util.VersionUtils;
import com.norvenia.jiayou.view.CommomDialog;
import com.norvenia.jiayou.widget.GlideImageLoader;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class PersonInfoAcivity extends BaseActivity {

    // Views are bound by PersonInfoAcivity_ViewBinding
    LinearLayout llDizhi;
    TextView tvVersion;
    View changePwdView;
    CircleImageView iv;
    TextView tvNickName;
    TextView tvPhone;
    ImageView logoutView;
    LinearLayout changeMobileView;
    LinearLayout privacyView;
    TextView tvVersionName;
    TextView tvCache;
    TextView tv;
    ImageView ivBack;
    View llBindWechat;
    TextView tvBindWechat;
    View view1;
    /**
     * Stays null until set() has parsed a profile; the WeChat row's click handler returns early
     * while it is null.
     */
    private PersonInfoBean personInfoBean;
    private SettingPresenter presenter;

    private List<PhotoInfo> photoInfoList = new ArrayList<PhotoInfo>();
    private FunctionConfig config;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Kept as a field so that mutilImage() can build a new config from the same builder.
     */
    private FunctionConfig.Builder functionConfigBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_info_layout);
        ButterKnife.bind(this);
        // An extra of "1" selects the first title text; any other value selects the second.
        String type = getIntent().getStringExtra("type");
        if (type.equals("1")) {
            tv.setText("设置");
        } else {
            tv.setText("个人信息");
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The presenter is given this activity before the first profile request starts.
        presenter = new SettingPresenter();
        presenter.attachView(this);
        presenter.getPersonInfo();
        llDizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra is put as the int 1, so a reader expecting a String under "type" would
                // not find it.
                startActivity(new Intent(PersonInfoAcivity.this,AddressActivity.class).putExtra("type", 1));
            }
        });
        changePwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonInfoAcivity.this,ForgetPwdActivity.class));
            }
        });
        // 主题
        final ThemeConfig theme = new ThemeConfig.Builder().build();
        //配置功能
        GlideImageLoader imageloader = new GlideImageLoader();
        // With setMutiSelectMaxSize(1), the gallery built here allows at most one photo to be
        // picked.
        functionConfigBuilder = new FunctionConfig.Builder();

        config = functionConfigBuilder
                .setMutiSelectMaxSize(1)
                .build();

        //配置imageloader
        final CoreConfig coreConfig = new CoreConfig.Builder(this, imageloader, theme)
                .setFunctionConfig(config)
                .setNoAnimcation(true)
                .build();
        // GalleryFinal is configured globally, so this config applies to every gallery opened
        // after this point.
        GalleryFinal.init(coreConfig);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        tvVersionName.setText(VersionUtils.getVersionName());
        // If measuring the cache throws, the stack trace is printed and the label keeps its layout
        // text.
        try {
            tvCache.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // throttleFirst lets only the first click in each 500 ms window through, so a double tap
        // clears the cache once.
        RxView.clicks(tvCache).
                throttleFirst(500, TimeUnit.MILLISECONDS).
                subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        DataCleanManager.clearAllCache(PersonInfoAcivity.this);
                        // The label is set to fixed text after clearing, not measured again.
                        tvCache.setText("0k");
                    }
                });

        RxView.clicks(logoutView).
                throttleFirst(500, TimeUnit.MILLISECONDS).
                subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Both answers dismiss the dialog; only a confirm also calls
                        // presenter.outLogin().
                        new CommomDialog(PersonInfoAcivity.this, R.style.dialog, "退出登录?", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    presenter.outLogin();
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }, 0).setTitle("").show();
                    }
                });

        changeMobileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIManager.showUrlWebView(PersonInfoAcivity.this, "about_new",  "https://h5.company.example/about");
            }
        });
        privacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIManager.showUrlWebView(PersonInfoAcivity.this, "privacy",  "https://h5.company.example/protocol");
            }
        });
        llBindWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs personInfoBean from set(), and does nothing until it has come. If is_wechat
                // is true, the user is offered unbinding; if false, WeChat authorization starts.
                if (personInfoBean == null) {
                    return;
                }
                // getData() is dereferenced without a check, so this relies on set() having parsed
                // a profile with a data object.
                if (personInfoBean.getData().isIs_wechat()) {
                 showBindDialog();
                } else {
                    bindWechat();
                }
            }
        });
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reply to this check is shown by updata().
                presenter.checkUpdata();
            }
        });
    }

    /**
     * 绑定微信
     */
    private void bindWechat() {
        // The result arrives in authListener: onComplete passes on the ids, and onCancel only
        // logs.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    private void showBindDialog() {
        // A confirm asks the presenter to unbind; a cancel just closes the dialog.
        CommomDialog mainDialog = new CommomDialog(this, R.style.dialog, "你确定解绑微信?", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    presenter.unbindWechat();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        }, 0).setTitle("提示");
        // Because the dialog is cancelable, the back key closes it without unbinding.
        mainDialog.setCancelable(true);
        mainDialog.show();
    }

    //授权监听器
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The result map is turned into JSON and back so that Gson fills PersonWxBean from the
            // map's keys.
            String json = new Gson().toJson(data);
            PersonWxBean bean = new Gson().fromJson(json, PersonWxBean.class);
            bean.getAccessToken();
            String openId = bean.getOpenid();
            String uid = bean.getUnionid();
            // The open id and union id are passed with the fixed value 2 and null as the last
            // argument.
            presenter.getValueAndKey(openId,uid,2,null);

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.i("沙雕张三", "取消");
        }
    };

    private void mutilImage() {

        functionConfigBuilder.setSelected(photoInfoList);

        config = functionConfigBuilder
                .setMutiSelectMaxSize(8)
                .build();
    }


    public void success() {
        // Empty strings replace the stored token and cookie values rather than removing the keys.
        SharedPreferencesUtil.put("token", "");
        SharedPreferencesUtil.put("Cookie", "");
        ToastUtils.showShort("已退出登录");
        finish();
    }

    /**
     * Every field is read through getData(), so a reply without a data object fails here.
     */
    public void set(String data) {
        personInfoBean = new Gson().fromJson(data, PersonInfoBean.class);
        Glide.with(this).load(personInfoBean.getData().getAvatar()).into(iv);
        tvNickName.setText(personInfoBean.getData().getNickname());
        // is_wechat true shows the authorized text; false shows the prompt to authorize.
        if (personInfoBean.getData().isIs_wechat()) {
            tvBindWechat.setText("已授权");
        } else {
            tvBindWechat.setText("微信授权");
        }
        tvPhone.setText(personInfoBean.getData().getMobile());
    }

    public void unBind() {
        presenter.getPersonInfo();
    }

    /**
     * The dialog is built on every reply but shown only when need_update is true. For example,
     * need_update true with force_update true shows it with the close icon hidden and no dismissal
     * by back key or outside touch. need_update true with force_update false shows the icon and
     * allows both. need_update false shows only a toast.
     */
    public void updata(String data) {
        final UpDataBean upDataBean = new Gson().fromJson(data, UpDataBean.class);
        boolean update = upDataBean.getData().isNeed_update();
        boolean forceUpdate = upDataBean.getData().isForce_update();
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.activity_updata_dialog);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        ImageView iv_cha = (ImageView) dialog.findViewById(R.id.iv_cancel);
        tv_content.setText(upDataBean.getData().getUpdate_words());
        dialog.findViewById(R.id.iv_updata).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download starts with the reply's download_url and the launcher icon, and the
                // dialog closes right after.
                UpdateUtil.startUpdate(PersonInfoAcivity.this, upDataBean.getData().
                                getDownload_url(), R.mipmap.ic_launcher, null,
                        new UpdateUtil.OnDownloadSuccessListener() {
                            @Override
                            public void onFinish() {

                            }
                        });
                dialog.dismiss();
            }
        });
        iv_cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        if (update) {//需要更新
            // show() is called before the cancel flags are set, so the flags take effect on the
            // dialog that is already visible.
            dialog.show();
            if (forceUpdate) {//强制更新
                iv_cha.setVisibility(View.GONE);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            } else {//不强制更新
                iv_cha.setVisibility(View.VISIBLE);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
            }
        } else {//不需要更新
            ToastUtils.showShort("当前已是最新版本");
        }
    }

    public void bindMobile() {
    }

    public void successWX() {
        // The profile is fetched again so that set() updates the WeChat label and personInfoBean.
        ToastUtils.showShort("绑定成功");
        presenter.getPersonInfo();

    }
}
