/*
 * Builds the profile tab, with a header showing avatar, name, oil card, coupon and recharge
 * summaries, plus a set of shortcut buttons. onCreateView inflates and binds the layout only the
 * first time and keeps it in fragmentView for later calls. onResume switches the screen between
 * two states. When logged in, it enables pull-to-refresh and asks the presenter for the profile,
 * and set renders that profile JSON. When logged out, it fills placeholder texts and routes taps
 * to login. Most shortcut buttons check login first and open the login screen otherwise.
 */
package com.norvenia.jiayou.view.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.adapter.CategoryAdapter;
import com.norvenia.jiayou.adapter.OilCardAdapter;
import com.norvenia.jiayou.bean.OilCardBean;
import com.norvenia.jiayou.bean.PersonInfoBean;
import com.norvenia.jiayou.bean.UserBean;
import com.norvenia.jiayou.common.RecyclerViewItemClickListener;
import com.norvenia.jiayou.common.ShadowTransformer;
import com.norvenia.jiayou.presenter.MinePresenter;
import com.norvenia.jiayou.util.LoginUtils;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.UIManager;
import com.norvenia.jiayou.view.activity.AddOilCardActivity;
import com.norvenia.jiayou.view.activity.AddressActivity;
import com.norvenia.jiayou.view.activity.CarManageActivity;
import com.norvenia.jiayou.view.activity.CouponActivity;
import com.norvenia.jiayou.view.activity.MessageActivity;
import com.norvenia.jiayou.view.activity.MyOilCardActivity;
import com.norvenia.jiayou.view.activity.NewLoginActivity;
import com.norvenia.jiayou.view.activity.PersonInfoAcivity;
import com.norvenia.jiayou.view.activity.SearchCarActivity;
import com.norvenia.jiayou.view.activity.TotalOrderActivity;
import com.norvenia.jiayou.view.interfs.MineView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Of the refresh interfaces implemented here, the one that fetches data is the anonymous listener
 * installed on sfl in initView.
 */
public class MineFragment extends BaseFragment implements MineView, SwipeRefreshLayout.OnRefreshListener,
        RecyclerViewItemClickListener, OnRefreshListener {
    TextView tvHelp;
    TextView tvAbout;
    TextView tvZuijin;
    TextView tvNextCharge;
    TextView tvNextAmount;
    TextView tvMoibleOrder;

    TextView tvCouponNumber;
    TextView tvSetting;
    TextView tvCoupon;
    TextView tvAddress;
    TextView tvKefu;
    TextView tvCar;
    TextView tvYkOrder;
    TextView tvFirstName;
    TextView tvName;
    TextView tvShopOrder;
    TextView tvCardNo;
    /**
     * ivType is a TextView; set shows the card brand label in it with an icon on its left.
     */
    TextView ivType;
    ImageView ivAddCard;
    TextView tvAddCard;
    ImageView ivMessage;
    CircleImageView iv;
    /**
     * Pull-to-refresh container; refresh is enabled only while logged in (see onResume), and set,
     * failed and updateInfo each end its animation.
     */
    SmartRefreshLayout sfl;
    /**
     * Cached root view; while it is non-null, onCreateView skips inflation and binding, so
     * listeners and the presenter are set up once per fragment instance.
     */
    private View fragmentView;

    private ShadowTransformer mCardShadowTransformer;

    private OilCardAdapter oilCardAdapter;
    private CategoryAdapter categoryAdapter;

    /**
     * Seeded with a single OilCardBean(0) when the view is first created.
     */
    private List<OilCardBean> oilCardBeanList = new ArrayList<>();

    private List<BaseFragment> oilCardFragments = new ArrayList<>();

    private MinePresenter minePresenter;
    private int bannerState = 0;
    /**
     * Set to true by updateInfo; only lazyLoad reads it.
     */
    private boolean isLoaded;
    /**
     * Becomes true once the first onCreateView has finished initView.
     */
    private boolean isReady;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.fragment_mine, container, false);
            ButterKnife.bind(this, fragmentView);
            // 这里才是真正的创建View的时候
            oilCardBeanList.add(new OilCardBean(0));
            categoryAdapter = new CategoryAdapter(getContext());
            categoryAdapter.setItemClickListener(this);
            minePresenter = new MinePresenter();
            // The presenter is attached here, so it exists before onResume first calls
            // getPersonInfo.
            minePresenter.attachView(this);

            initView();
            isReady = true;
        }
        // lazyLoad runs on every call, including when the cached view is reused.
        lazyLoad();
        return fragmentView;
    }

    /**
     * The about, customer-service and help entries open web pages without a login check; every
     * other entry needs a session.
     */
    private void initView() {
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginUtils.isLogin()) {
                    Intent intent = new Intent(getContext(), PersonInfoAcivity.class);
                    // PersonInfoAcivity receives type "0" from the avatar and "1" from the
                    // settings entry and the logged-in name.
                    intent.putExtra("type", "0");
                    startActivity(intent);
                } else {
                    showLogin();
                }
            }
        });
        ivAddCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginUtils.isLogin()) {
                    startActivity(new Intent(getContext(), AddOilCardActivity.class));
                } else {
                    showLogin();
                }
            }
        });
        ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginUtils.isLogin()) {
                    startActivity(new Intent(getContext(), MessageActivity.class));
                } else {
                    showLogin();
                }
            }
        });
        tvYkOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginUtils.isLogin()) {
                    Intent intent = new Intent(getContext(), TotalOrderActivity.class);
                    // TotalOrderActivity receives "1", "2" or "3" as a string, one value per order
                    // button.
                    intent.putExtra("type", "1");
                    startActivity(intent);
                } else {
                    showLogin();
                }
            }
        });
        tvMoibleOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginUtils.isLogin()) {
                    Intent intent = new Intent(getContext(), TotalOrderActivity.class);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                } else {
                    showLogin();
                }

            }
        });
        tvShopOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginUtils.isLogin()) {
                    Intent intent = new Intent(getContext(), TotalOrderActivity.class);
                    intent.putExtra("type", "3");
                    startActivity(intent);
                } else {
                    showLogin();
                }

            }
        });
        tvAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIManager.showUrlWebView(getContext(), "about_new", "https://h5.station-portal.example/about");
            }
        });
        tvCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginUtils.isLogin()) {
                    startActivity(new Intent(getContext(), CarManageActivity.class));
                } else {
                    showLogin();
                }
            }
        });
        tvCardNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginUtils.isLogin()) {
                    startActivity(new Intent(getContext(), MyOilCardActivity.class));
                } else {
                    showLogin();
                }
            }
        });
        tvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginUtils.isLogin()) {
                    Intent intent = new Intent(getContext(), PersonInfoAcivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                } else {
                    showLogin();
                }
            }
        });
        tvCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginUtils.isLogin()) {
                    startActivity(new Intent(getContext(), CouponActivity.class));
                } else {
                    // Opens the login screen directly, which has the same effect as showLogin.
                    startActivity(new Intent(getContext(), NewLoginActivity.class));
                }
            }
        });
        tvKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIManager.showUrlWebView(getContext(), "", "https://h5.station-portal.example/serviceCenter");
            }
        });
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginUtils.isLogin()) {
                    Intent intent = new Intent(getContext(), AddressActivity.class);
                    // Unlike the other screens, the type extra here is an int, so the receiving
                    // side has to read it as an int.
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    showLogin();
                }
            }
        });
        tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIManager.showUrlWebView(getContext(), "", "https://h5.station-portal.example/helpCenter?app_platform=android");
            }
        });
        tvCouponNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginUtils.isLogin()) {
                    startActivity(new Intent(getContext(), CouponActivity.class));
                } else {
                    startActivity(new Intent(getContext(), NewLoginActivity.class));
                }
            }
        });
        sfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Fetches only when a session exists.
                if (LoginUtils.isLogin()) {
                    minePresenter.getPersonInfo();
                }
            }
        });
    }

    /**
     * Common fallback for the login-gated buttons.
     */
    private void showLogin() {
        startActivity(new Intent(getContext(), NewLoginActivity.class));
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (!isLoaded && isVisible && !isReady) {
        }
    }

    @Override
    public void updateInfo(UserBean mUserInfo) {
        // Ends the refresh animation and records that data has loaded, for lazyLoad.
        sfl.finishRefresh();
        isLoaded = true;
    }

    @Override
    public void onItemClick(View v) {
        // Each clicked view must carry an Integer tag; a null tag makes the unboxing throw
        // NullPointerException, and tags outside 0 to 3 match no case, so nothing happens.
        int tag = (int) v.getTag();
        switch (tag) {
            case 0:
                // Only case 0 needs a session; the other cases open their pages for anyone.
                if (LoginUtils.isLogin()) {
                    UIManager.showCoupon(getContext());
                } else {
                    UIManager.showLogin(getContext());
                }
                break;
            case 1:
                UIManager.showUrlWebView(getContext(), "about_new", "https://h5.station-portal.example/about");
                break;
            case 2:
                UIManager.showFeedback(getContext());
                break;
            case 3:
                UIManager.showUrlWebView(getContext(), "客服中心", "https://h5.station-portal.example/app/service");
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so a login or logout that happened elsewhere shows when the
        // tab reappears.
        if (LoginUtils.isLogin()) {
            ivAddCard.setImageResource(R.mipmap.add_card_new);
            sfl.setEnableRefresh(true);
            iv.setVisibility(View.VISIBLE);
            // set renders the profile JSON into the header, overwriting the name, avatar and
            // summaries.
            minePresenter.getPersonInfo();
            // The name's click target is replaced on each resume: settings when logged in, login
            // when logged out.
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), PersonInfoAcivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
            });
        } else {
            // Hides the card brand and number and shows the add-card prompt, the same as the
            // no-card branch of set.
            tvFirstName.setVisibility(View.VISIBLE);
            sfl.setEnableRefresh(false);
            tvAddCard.setVisibility(View.VISIBLE);
            ivType.setVisibility(View.GONE);
            tvCardNo.setVisibility(View.GONE);
            tvFirstName.setText("加油享受六折优惠");
            SpannableString spannableString = new SpannableString("0\n优惠券");
            // The text is five characters: a digit, a newline and a three-character label. Indices
            // 2 to 5 therefore shrink only the label to 13dp.
            spannableString.setSpan(new AbsoluteSizeSpan(13, true), 2, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCouponNumber.setText(spannableString);
            SpannableString nextDateSpan = new SpannableString("暂无\n下次充值日期");
            // Two placeholder characters, a newline and a six-character label make 9 characters,
            // so the span from 3 to 9 covers only the label.
            nextDateSpan.setSpan(new AbsoluteSizeSpan(13, true), 3, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvNextCharge.setText(nextDateSpan);
            SpannableString nextAmountSpan = new SpannableString("暂无\n充值金额");
            // Starts at 3, past the two placeholder characters and the newline, and runs to the
            // end of the text.
            nextAmountSpan.setSpan(new AbsoluteSizeSpan(13, true), 3, nextAmountSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvNextAmount.setText(nextAmountSpan);
            tvZuijin.setText("¥0.00");
            ivAddCard.setImageResource(R.mipmap.getcard);
            tvName.setText("登录/注册");
            tvName.setPadding(20, 0, 0, 0);
            iv.setVisibility(View.GONE);
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLogin();
                }
            });
            ivMessage.setImageResource(R.mipmap.messgae_center);
        }
    }

    @Override
    public void showError() {

    }

    /**
     * Passes the given JSON unchanged to SearchCarActivity under the "json" extra.
     */
    public void query(String json) {
        Intent intent = new Intent(getContext(), SearchCarActivity.class);
        intent.putExtra("json", json);
        startActivity(intent);
    }

    /**
     * Ends the refresh animation and leaves the displayed data as it was.
     */
    public void failed() {
        sfl.finishRefresh();
    }

    /**
     * Parses the profile JSON and fills the logged-in header; getData() is dereferenced
     * throughout, so the reply must contain a data object.
     */
    public void set(String mUserInfo) {
        sfl.finishRefresh();
        PersonInfoBean personInfoBean = new Gson().fromJson(mUserInfo, PersonInfoBean.class);
        // Glide loads the avatar asynchronously into the circular image view.
        Glide.with(getContext()).load(personInfoBean.getData().getAvatar()).into(iv);
        tvName.setText(personInfoBean.getData().getNickname());
        tvZuijin.setText("¥" + personInfoBean.getData().getEconomy_amount());
        // Stores the profile id in shared preferences under the key "open_code".
        SharedPreferencesUtil.put("open_code", personInfoBean.getData().id);
        // Only is_oilcard controls whether the card number is visible; the branch below sets the
        // card number text.
        if (personInfoBean.getData().is_oilcard) {
            tvCardNo.setVisibility(View.VISIBLE);
        } else {
            tvCardNo.setVisibility(View.GONE);
        }
        if (personInfoBean.getData().getOilcard() != null) {
            tvAddCard.setVisibility(View.GONE);
            // A card type of "1" selects the first brand label and icon; any other value selects
            // the second.
            if (personInfoBean.getData().getOilcard().getType().equals("1")) {
                ivType.setText("中石化");
                Drawable drawable = getResources().getDrawable(R.mipmap.zsh_new);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; a drawable with empty bounds draws nothing.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ivType.setCompoundDrawables(drawable, null, null, null);
            } else {
                ivType.setText("中石油");
                Drawable drawable = getResources().getDrawable(R.mipmap.zsy_new);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ivType.setCompoundDrawables(drawable, null, null, null);
            }
            ivType.setVisibility(View.VISIBLE);
            tvFirstName.setVisibility(View.GONE);
            tvCardNo.setText(personInfoBean.getData().getOilcard().getCard_no());
        } else {
            tvFirstName.setVisibility(View.VISIBLE);
            tvAddCard.setVisibility(View.VISIBLE);
            ivType.setVisibility(View.GONE);
            tvFirstName.setText("加油享受六折优惠");
        }
        // The text ends with the three-character label, so the span runs from length - 3 to
        // length. For example, a count of 12 gives a text of length 6 and a span from 3 to 6.
        String couponCount = personInfoBean.getData().getCoupon_count() + "\n优惠券";
        SpannableString span = new SpannableString(couponCount);
        span.setSpan(new AbsoluteSizeSpan(13, true), couponCount.length() - 3, couponCount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCouponNumber.setText(span);
        // An empty or null date falls back to the placeholder text.
        String nextDate = (TextUtils.isEmpty(personInfoBean.getData().getNext_recharge_time()) ? "暂无" : personInfoBean.getData()
                .getNext_recharge_time()) + "\n下次充值日期";
        SpannableString nextDateSpan = new SpannableString(nextDate);
        // The label is six characters, so length - 6 is always where it starts. For example, a
        // 10-character date gives length 17 and a span from 11 to 17.
        nextDateSpan.setSpan(new AbsoluteSizeSpan(13, true), nextDate.length() - 6, nextDate.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvNextCharge.setText(nextDateSpan);
        String nextAmount = (TextUtils.isEmpty(personInfoBean.getData().getNext_recharge_amount()) ? "暂无" :
                personInfoBean.getData().getNext_recharge_amount()) + "\n充值金额";
        SpannableString nextAmountSpan = new SpannableString(nextAmount);
        // The label is four characters. With the placeholder the text has length 7, so the span
        // runs from 3 to 7, the same as the logged-out text.
        nextAmountSpan.setSpan(new AbsoluteSizeSpan(13, true), nextAmount.length() - 4, nextAmount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvNextAmount.setText(nextAmountSpan);
        // is_message chooses between the news_have icon and the plain message icon.
        if (personInfoBean.getData().isIs_message()) {
            ivMessage.setImageResource(R.mipmap.news_have);
        } else {
            ivMessage.setImageResource(R.mipmap.messgae_center);
        }
    }
}
