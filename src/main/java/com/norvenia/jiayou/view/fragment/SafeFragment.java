/*
 * Shows a page with a banner carousel, two promotional images and a list of activities, with
 * pull-to-refresh. The first onCreateView inflates and binds the layout and calls init, which
 * attaches a SafePresenter to this view and requests both the activity list and the banner data; a
 * refresh repeats both requests. setData rebuilds the list and, like failed, ends the refresh
 * spinner. setBanner fills the carousel and the two images. Every banner and image tap goes
 * through jump, which maps a redirect type and name to an app screen or a web page.
 */
package com.norvenia.jiayou.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.BannerNewBean;
import com.norvenia.jiayou.bean.WealfBean;
import com.norvenia.jiayou.presenter.SafePresenter;
import com.norvenia.jiayou.ui.RoundImageView;
import com.norvenia.jiayou.util.LoginUtils;
import com.norvenia.jiayou.util.MyMarketImageLoader;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.util.UIManager;
import com.norvenia.jiayou.view.activity.InstantRechargeActivity;
import com.norvenia.jiayou.view.activity.MarkActivity;
import com.norvenia.jiayou.view.activity.NewLoginActivity;
import com.norvenia.jiayou.view.activity.NewRechargeActivity;
import com.norvenia.jiayou.view.activity.PhoneChargeActivity;
import com.norvenia.jiayou.view.activity.SafeActivity;
import com.norvenia.jiayou.view.interfs.SafeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class SafeFragment extends BaseFragment implements SafeView {
    /**
     * SafeFragment_ViewBinding fills these view fields when ButterKnife.bind runs; they are
     * package-visible so it can set them.
     */
    RecyclerView recyclerView;
    Banner banner;
    ImageView iv2;
    ImageView iv3;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Set to true only by updateInfo.
     */
    private boolean isLoaded;
    private View fragmentView;

    public static SafeFragment newInstance() {
        return new SafeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating, binding and init run once per fragment instance. A recreated view reuses
        // fragmentView, so the presenter requests are not repeated.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.fragment_safe, container, false);
            ButterKnife.bind(this, fragmentView);
            // The list neither scrolls on its own nor takes focus, which leaves scrolling to the
            // container around it.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setFocusable(false);
            init();

        }

        return fragmentView;
    }

    public void setData(WealfBean.DataBean data) {
        // A new layout manager and a new adapter are set on every call, so each result replaces
        // the whole list rather than adding to it.
        smartRefreshLayout.finishRefresh();
        List<WealfBean.DataBean.ListBean> activityList = data.getList();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new MyFindAdapter(activityList));
    }

    /**
     * Only the spinner is stopped; the list and the banner keep what they last showed.
     */
    public void failed() {
        smartRefreshLayout.finishRefresh();

    }

    public void setBanner(BannerNewBean.DataBean dataBean) {
        // bannerList is built in the same order as bannerWelfare, so a carousel position indexes
        // straight back to its entry. With three entries, a tap on the second gives position 1 and
        // jumps with bannerWelfare.get(1).
        List<String> bannerList = new ArrayList<>();
        final List<BannerNewBean.DataBean.BannerWelfareBean> bannerWelfare = dataBean.getBanner_welfare();
        banner.setImageLoader(new MyMarketImageLoader());
        for (int i = 0; i < bannerWelfare.size(); i++) {
            bannerList.add(bannerWelfare.get(i).getImage_url());
        }
        banner.setImages(bannerList);
        banner.start();
        // A single image gets a plain click listener on the banner view. Any other count,
        // including zero, uses the carousel's position callback.
        if (bannerList.size() == 1) {
            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jump(bannerWelfare.get(0).getRedirect_type(), bannerWelfare.get(0).getRedirect_name());

                }
            });
        } else {
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    jump(bannerWelfare.get(position).getRedirect_type(), bannerWelfare.get(position).getRedirect_name());

                }
            });
        }

        // adv_welfare needs at least two entries: get(0) and get(1) fill iv2 and iv3, and a
        // shorter list throws IndexOutOfBoundsException.
        List<BannerNewBean.DataBean.AdvWelfareBean> adv_welfare = dataBean.getAdv_welfare();
        Glide.with(getContext()).load(adv_welfare.get(0).getImage_url()).into(iv2);
        Glide.with(getContext()).load(adv_welfare.get(1).getImage_url()).into(iv3);
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(adv_welfare.get(0).getRedirect_type(), adv_welfare.get(0).getRedirect_name());

            }
        });
        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(adv_welfare.get(1).getRedirect_type(), adv_welfare.get(1).getRedirect_name());

            }
        });

    }

    private void init() {
        // The presenter is only a local here. The refresh listener captures it, so later refreshes
        // reuse the same instance.
        SafePresenter presenter = new SafePresenter();
        presenter.attachView(this);
        presenter.getFuli();
        // Requests the two groups that setBanner reads, banner_welfare and adv_welfare, in one
        // comma-separated request.
        presenter.getBanner("banner_welfare,adv_welfare");
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                presenter.getFuli();
                presenter.getBanner("banner_welfare,adv_welfare");
            }
        });

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (!isLoaded && !isVisible) {

        }
    }

    @Override
    public void updateInfo(String info) {
        // The info text is ignored; the call only records that data has arrived.
        isLoaded = true;
    }

    @Override
    public void showError() {

    }

    /**
     * Keeps the list it is given by reference and shows one row per entry.
     */
    private class MyFindAdapter extends RecyclerView.Adapter {
        private final List<WealfBean.DataBean.ListBean> activityList;

        public MyFindAdapter(List<WealfBean.DataBean.ListBean> activityList) {
            this.activityList = activityList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // No parent is passed, so the item root's layout_ attributes are not applied and the
            // RecyclerView gives each row default layout params.
            return new FindViewHolder(View.inflate(getContext(), R.layout.find_item, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            FindViewHolder viewHolder = (FindViewHolder) holder;
            viewHolder.tv.setText(activityList.get(position).getName());
            // Status 2 is labelled as in progress in blue, and its image opens the activity's
            // redirect URL in a web view. Any other status is labelled as finished in grey, with a
            // greyed image that cannot be clicked.
            viewHolder.tvSatus.setText(activityList.get(position).getActivity_status() == 2 ? "进行中" : "已完成");
            viewHolder.tvTime.setText("截止时间:" + activityList.get(position).getStart_time() + "至" + activityList.get(position).getEnd_time());
            Glide.with(getContext()).load(activityList.get(position).getThumb()).into(viewHolder.iv);
            if (activityList.get(position).getActivity_status() == 2) {
                viewHolder.iv.setClickable(true);
                viewHolder.tvSatus.setTextColor(Color.parseColor("#4588ff"));
                viewHolder.tvSatus.setBackgroundResource(R.drawable.tv_bg);
                viewHolder.iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIManager.showUrlWebView(getContext(), "", activityList.get(position).getRedirect_url());
                    }
                });
            } else {
                viewHolder.tvSatus.setTextColor(Color.parseColor("#999999"));
                viewHolder.tvSatus.setBackgroundResource(R.drawable.tv_bg_grey);
                viewHolder.iv.setClickable(false);
                ColorMatrix cm = new ColorMatrix();
                // A saturation of 0 removes all colour, so the thumbnail is drawn in grey.
                cm.setSaturation(0);
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                viewHolder.iv.setColorFilter(colorMatrixColorFilter);

            }
        }

        @Override
        public int getItemCount() {
            return activityList.size();
        }

        private class FindViewHolder extends RecyclerView.ViewHolder {
            RoundImageView iv;
            TextView tv, tvSatus, tvTime;

            public FindViewHolder(View itemView) {
                super(itemView);
                iv = itemView.findViewById(R.id.iv);
                tv = itemView.findViewById(R.id.tv);
                tvSatus = itemView.findViewById(R.id.tv_status);
                tvTime = itemView.findViewById(R.id.tv_time);
            }
        }
    }

    /**
     * type_id must be non-null. Type "1" treats jumpPage as an in-app page name: oilPay, timelyPay
     * and phoneBill need a login and otherwise go to the login screen, shop and safePage open
     * directly, and an unknown name does nothing. Any other type opens jumpPage as a URL in a web
     * view. So ("1", "shop") opens MarkActivity, while ("2", "shop") tries to load "shop" as a
     * URL.
     */
    private void jump(String type_id, String jumpPage) {
        if (type_id.equals("1")) {
            switch (jumpPage) {
                case "oilPay":
                    if (LoginUtils.isLogin()) {
                        startActivity(new Intent(getContext(), NewRechargeActivity.class));


                    } else {
                        showLogin();
                    }
                    break;
                case "timelyPay":
                    if (LoginUtils.isLogin()) {
                        startActivity(new Intent(getContext(), InstantRechargeActivity.class));

                    } else {
                        showLogin();
                    }
                    break;
                case "phoneBill":
                    if (LoginUtils.isLogin()) {
                        startActivity(new Intent(getContext(), PhoneChargeActivity.class));

                    } else {
                        showLogin();
                    }
                    break;
                case "shop":
                    startActivity(new Intent(getContext(), MarkActivity.class));

                    break;
                case "safePage":
                    startActivity(new Intent(getContext(), SafeActivity.class));

                    break;
            }

        } else {
            UIManager.showUrlWebView(getContext(), "", jumpPage);

        }
    }

    private void showLogin() {
        // Shows a short toast telling the user to log in first, then opens NewLoginActivity.
        ToastUtils.showShort("请先登录");
        startActivity(new Intent(getContext(), NewLoginActivity.class));
    }
}
