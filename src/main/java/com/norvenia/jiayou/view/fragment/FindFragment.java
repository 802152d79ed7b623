/*
 * Builds the discovery screen: a news list, an image banner, two advertisement images and a
 * flipping strip of fuel prices. init creates FindPresenter and fires three requests. The
 * presenter answers through setZixun, setFindData, setOilPrice and failed, each of which fills a
 * view or ends the refresh spinner. Banner and advertisement clicks all go through jump, which
 * maps a redirect type and name to an in-app screen or a web page and requires login for some
 * screens. The inflated view is kept in fragmentView, so the requests run once per fragment
 * instance.
 */
package com.norvenia.jiayou.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocationClient;
import com.bumptech.glide.Glide;
import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;
import com.google.gson.Gson;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.FindBannerBean;
import com.norvenia.jiayou.bean.OilPriceBean;
import com.norvenia.jiayou.bean.ZiXunBean;
import com.norvenia.jiayou.presenter.FindPresenter;
import com.norvenia.jiayou.util.LoginUtils;
import com.norvenia.jiayou.util.MyMarketImageLoader;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.util.UIManager;
import com.norvenia.jiayou.view.activity.CarManageActivity;
import com.norvenia.jiayou.view.activity.InstantRechargeActivity;
import com.norvenia.jiayou.view.activity.MarkActivity;
import com.norvenia.jiayou.view.activity.NewLoginActivity;
import com.norvenia.jiayou.view.activity.NewPoiKeywordSearchActivity;
import com.norvenia.jiayou.view.activity.NewRechargeActivity;
import com.norvenia.jiayou.view.activity.NewUrlWebViewActivity;
import com.norvenia.jiayou.view.activity.PhoneChargeActivity;
import com.norvenia.jiayou.view.activity.SafeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment implements FragmentBackHandler {
    ImageView iv2;
    Banner banner;
    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    ImageView ivChaxun;
    ImageView ivJiayou;
    private int bannerState = 0;

    private boolean isReady;
    private boolean isLoaded;
    private View fragmentView;
    TextView tvProvice;
    ViewFlipper adsView;
    WebView webView;
    private FindPresenter findPresenter;
    private String Provice = "";
    private AMapLocationClient mLocationClient;
    /**
     * Banner image addresses in the same order as banner_find, so a click index maps back to the
     * matching entry.
     */
    private ArrayList<String> listUrl = new ArrayList<>();

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses the cached view when the framework asks for it again, so binding and the initial
        // requests are not repeated.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.fragment_find_new, container, false);
            ButterKnife.bind(this, fragmentView);
            // Turning nested scrolling off makes the list scroll with its parent instead of on its
            // own, and making it unfocusable keeps it from taking focus when it loads.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setFocusable(false);
            init();
        }

        return fragmentView;
    }

    private void init() {
        findPresenter = new FindPresenter();
        findPresenter.attachView(this);
        findPresenter.getZixu();
        findPresenter.getFindBanner("adv_find,banner_find");
        // The city label and the province sent in the query are fixed values here; no location
        // result is used to choose them.
        tvProvice.setText("杭州市");
        findPresenter.getNewOilPrice("浙江省");
        // Pull-to-refresh reloads news and banners only; fuel prices stay as first loaded.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                findPresenter.getZixu();
                findPresenter.getFindBanner("adv_find,banner_find");

            }
        });

    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (isLoaded || !isVisible || !isReady) {

        } else {


        }

    }

    @Override
    public boolean onBackPressed() {
        // Passes the back press to the helper, which offers it to this fragment's children; its
        // return value tells the caller whether the press was consumed.
        return BackHandlerHelper.handleBackPress(this);
    }

    /**
     * Each successful news response builds a fresh adapter around the returned data rather than
     * updating the old one, and ends the refresh spinner.
     */
    public void setZixun(ZiXunBean ziXunBean) {
        smartRefreshLayout.finishRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new MyFindAdapter(ziXunBean.getData()));

    }

    /**
     * Parses the JSON string into OilPriceBean and adds one flipper row per fuel grade. The four
     * prices and the four labels are in matching order, so a row reads, for example, the label
     * 92#汽油, two spaces, the 92 price, then 元/升. Old rows are removed first so repeated calls do
     * not stack.
     */
    public void setOilPrice(String data) {

        adsView.removeAllViews();
        OilPriceBean oilPriceBean = new Gson().fromJson(data, OilPriceBean.class);
        OilPriceBean.DataBean dataBean = oilPriceBean.getData();
        List<String> stringList = new ArrayList<String>();
        stringList.add(dataBean.get_$0h());
        stringList.add(dataBean.get_$92h());
        stringList.add(dataBean.get_$95h());
        stringList.add(dataBean.get_$98h());
        String[] oilno = {"0#柴油", "92#汽油", "95#汽油", "98#汽油"};
        for (int i = 0; i < stringList.size(); i++) {
            View moreView = View.inflate(this.getContext(), R.layout.item_ad, null);
            TextView tv_top = (TextView) moreView.findViewById(R.id.tv_ad);
            TextView tv_tiome = (TextView) moreView.findViewById(R.id.tv_time);
            tv_top.setTextColor(Color.parseColor("#E11111"));
            tv_top.setText(oilno[i] + "  " + stringList.get(i) + "元/升");
            tv_top.setTextSize(13);
            tv_top.setTextColor(Color.parseColor("#e11111"));
            adsView.addView(moreView);
        }

    }

    /**
     * Called when a request fails so the refresh spinner does not keep running.
     */
    public void failed() {
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Expects adv_find to hold at least two entries: entry 0 supplies the image and click target
     * for ivJiayou, and entry 1 does the same for ivChaxun. listUrl is cleared first so a refresh
     * replaces the banner images instead of adding to them.
     */
    public void setFindData(final FindBannerBean.DataBean findBanner) {
        smartRefreshLayout.finishRefresh();
        listUrl.clear();
        Glide.with(this.getContext()).load((findBanner.getAdv_find().get(0)).getImage_url()).into(ivJiayou);
        Glide.with(this.getContext()).load(findBanner.getAdv_find().get(1).getImage_url()).into(ivChaxun);
        banner.setImageLoader(new MyMarketImageLoader());
        for (int i = 0; i < findBanner.getBanner_find().size(); i++) {
            String url = findBanner.getBanner_find().get(i).getImage_url();
            listUrl.add(url);
        }
        banner.setImages(listUrl);
        banner.start();
        // With a single image the click goes to the banner view itself and always opens entry 0.
        // With more images, the banner's listener supplies the clicked index i into banner_find.
        if (listUrl.size() == 1) {
            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jump(findBanner.getBanner_find().get(0).getRedirect_type(), findBanner.getBanner_find().get(0).getRedirect_name());
                }
            });
        } else {

            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int i) {
                    jump(findBanner.getBanner_find().get(i).getRedirect_type(), findBanner.getBanner_find().get(i).getRedirect_name());
                }
            });
        }

        ivJiayou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jump(findBanner.getAdv_find().get(0).getRedirect_type(), findBanner.getAdv_find().get(0).getRedirect_name());
            }
        });
        ivChaxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jump(findBanner.getAdv_find().get(1).getRedirect_type(), findBanner.getAdv_find().get(1).getRedirect_name());
            }
        });
    }

    /**
     * Type "1" means url is a key for an in-app screen; keys not matched below do nothing. Any
     * other type passes url to UIManager.showUrlWebView. timelyPay, carviolation and phoneBill
     * need a logged-in user; otherwise they show the login toast and open the login screen. The
     * other keys open their screen without a check.
     */
    private void jump(String type, String url) {
        if (type.equals("1")) {
            switch (url) {
                case "neargas":
                    startActivity(new Intent(getContext(), NewPoiKeywordSearchActivity.class));
                    break;
                case "timelyPay":
                    if (LoginUtils.isLogin()) {
                        startActivity(new Intent(getContext(), InstantRechargeActivity.class));
                    } else {
                        showLogin();
                    }

                    break;
                case "carviolation":
                    if (LoginUtils.isLogin()) {
                        startActivity(new Intent(getContext(), CarManageActivity.class));
                    } else {
                        ToastUtils.showShort("请先登录");
                        startActivity(new Intent(getContext(), NewLoginActivity.class));
                    }
                    break;
                case "shop":
                    startActivity(new Intent(getContext(), MarkActivity.class));
                    break;
                case "oilPay":
                    startActivity(new Intent(getContext(), NewRechargeActivity.class));
                    break;
                case "phoneBill":
                    if (LoginUtils.isLogin()) {
                        startActivity(new Intent(getContext(), PhoneChargeActivity.class));
                    } else {
                        showLogin();
                    }

                    break;
                case "safePage":
                    startActivity(new Intent(getContext(), SafeActivity.class));
                    break;

            }
        } else {
            UIManager.showUrlWebView(getContext(), "", url);

        }


    }

    /**
     * Shows a toast asking the user to log in and opens the login screen; the carviolation case
     * does the same inline.
     */
    private void showLogin() {
        ToastUtils.showShort("请先登录");
        startActivity(new Intent(getContext(), NewLoginActivity.class));
    }


    /**
     * Adapter over the news list from one response; it keeps the list reference as given.
     */
    private class MyFindAdapter extends RecyclerView.Adapter {
        private final List<ZiXunBean.DataBean.ListBean> news;

        public MyFindAdapter(ZiXunBean.DataBean data) {
            // A null list is allowed; getItemCount then reports zero.
            this.news = data.getList();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(getContext(), R.layout.find_item_new, null);
            return new FindViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            FindViewHolder findViewHolder = (FindViewHolder) holder;
            Glide.with(getContext()).load(news.get(position).getThumb()).into(findViewHolder.iv);
            findViewHolder.tv.setText(news.get(position).getTitle());
            findViewHolder.tvSatus.setText(news.get(position).getCreate_at());
            // Tapping an item opens the article screen with the item's id as the "id" extra.
            findViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), NewUrlWebViewActivity.class);
                    intent.putExtra("id", news.get(position).getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return news == null ? 0 : news.size();
        }

        /**
         * Holds the image, title and creation-time views, which are looked up once per inflated
         * row.
         */
        private class FindViewHolder extends RecyclerView.ViewHolder {
            ImageView iv;
            TextView tv;
            TextView tvSatus;

            public FindViewHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView.findViewById(R.id.iv);
                tv = (TextView) itemView.findViewById(R.id.tv);
                tvSatus = (TextView) itemView.findViewById(R.id.tv_status);
            }
        }
    }
}
