/*
 * Home screen fragment. It inflates its layout once, then asks a presenter for three kinds of
 * data: banner, menu and ad entries; news notices; and pages of hot shop items. Results arrive
 * through setBanner, setZixun and setHot. The first two feed MyTestAdapter, whose single row draws
 * the whole header. setHot feeds markAdapter, the product grid shown inside that header.
 * Pull-to-refresh reloads all three from page 1, and load-more fetches the next shop page. Taps on
 * banners, ads and menu cells open native screens or a web view and log analytics events.
 */
package com.norvenia.jiayou.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.adapter.MarkAdapter;
import com.norvenia.jiayou.bean.JinXuanBean;
import com.norvenia.jiayou.bean.MainBannerBean;
import com.norvenia.jiayou.bean.ZiXunBean;
import com.norvenia.jiayou.presenter.MainPresenter;
import com.norvenia.jiayou.ui.RoundImageView;
import com.norvenia.jiayou.util.LoginUtils;
import com.norvenia.jiayou.util.MyMarketImageLoader;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.util.UIManager;
import com.norvenia.jiayou.view.activity.GetOilCardActivity;
import com.norvenia.jiayou.view.activity.InstantRechargeActivity;
import com.norvenia.jiayou.view.activity.MarkActivity;
import com.norvenia.jiayou.view.activity.NewLoginActivity;
import com.norvenia.jiayou.view.activity.NewRechargeActivity;
import com.norvenia.jiayou.view.activity.NewUrlWebViewActivity;
import com.norvenia.jiayou.view.activity.PhoneChargeActivity;
import com.norvenia.jiayou.view.activity.SafeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment {

    /**
     * Although bound to recyclerView_two, this list in fragment_test hosts MyTestAdapter's single
     * header row, not the product grid.
     */
    @BindView(R.id.recyclerView_two)
    RecyclerView recyclerView;
    private MarkAdapter markAdapter;
    /**
     * Shown or hidden only by Event, depending on whether the posted code is "404".
     */
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    /**
     * Cached root view; its non-null value marks that setup has already run.
     */
    private View fragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, binds, registers with EventBus and starts loading. Later
        // calls return the same view, so setup and registration happen once per fragment instance,
        // matching the unregister in onDestroy.
        if (fragmentView == null) {
            EventBus.getDefault().register(this);
            fragmentView = inflater.inflate(R.layout.fragment_test, container, false);
            ButterKnife.bind(MainFragment.this, fragmentView);
            // The loading indicator stays up until setBanner or setZixun calls hideLoading.
            showLoading("正在加载");
            initView();
            lazyLoad();

        }
        return fragmentView;

    }



    public static Fragment newInstance() {
        return new MainFragment();
    }

    @BindView(R.id.refreshView)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Page number of the hot shop list, starting at 1. Refresh resets it, load-more increments it,
     * and setHot reads it to choose between replacing and appending.
     */
    private int page = 1;
    private MyTestAdapter myTestAdapter;


    private void initView() {
        // A local variable, but both listeners below capture it, so the same presenter serves
        // every later refresh and load-more.
        MainPresenter persenter = new MainPresenter();
        persenter.attachView(MainFragment.this);

        // One comma-separated request brings three groups. They come back in setBanner's DataBean
        // as getBanner_index, getMenu_index and getAdv_index.
        persenter.getBanner("banner_index,menu_index,adv_index");

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 before requesting makes setHot clear listAll, so a refresh
                // replaces the products instead of appending duplicates.
                page = 1;
                persenter.getZixu();
                persenter.getSomeShop(page);
                persenter.getBanner("banner_index,menu_index,adv_index");

            }
        });
        //三个接口
        persenter.getZixu();//资讯
        persenter.getSomeShop(page);//热门

        //列表里面的上半部分
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // setBanner and setZixun both dereference myTestAdapter, so it has to exist before their
        // results are delivered.
        myTestAdapter = new MyTestAdapter();
        recyclerView.setAdapter(myTestAdapter);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request is made. Example: after page 1 is shown, a
                // pull-up sets page to 2, and setHot then appends that page's items.
                page++;
                persenter.getSomeShop(page);
            }
        });

        // Shared by setHot, which fills it, and MyTestAdapter, which places it in the header's
        // two-column grid.
        markAdapter = new MarkAdapter(getContext());

    }

    //商品
    List<JinXuanBean.DataBean.ListBean> listAll = new ArrayList<>();

    /**
     * Stops the load-more footer first, then parses the JSON with Gson. Example: page 1 returns 10
     * items, so listAll is cleared and holds 10. Page 2 returns 10 more, so listAll holds 20 and
     * markAdapter receives all 20 with page 2.
     */
    public void setHot(String hontList) {
        smartRefreshLayout.finishLoadMore();

        JinXuanBean bean = new Gson().fromJson(hontList, JinXuanBean.class);
        if (page == 1) {
            listAll.clear();
            listAll.addAll(bean.getData().getList());
            markAdapter.setData(listAll, page);
        } else {
            listAll.addAll(bean.getData().getList());
            markAdapter.setData(listAll, page);
        }


    }



    /**
     * Always exactly one row. It renders only when both bannerData and dataZixun are set, and each
     * setter triggers a full rebind of that row.
     */
    class MyTestAdapter extends RecyclerView.Adapter {
        private MainBannerBean.DataBean bannerData;
        private ZiXunBean.DataBean dataZixun;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyFirstViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_top, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final MyFirstViewHolder myHolder = (MyFirstViewHolder) holder;
            // Clearing first keeps rebinds from stacking duplicate notices. This also happens when
            // the method returns early below.
            myHolder.adsView.removeAllViews();

            //通知 数据
            if (dataZixun == null) {
                return;
            }
            // Until both data sets have arrived, the header shows nothing but the emptied flipper,
            // whichever request finishes first.
            if (bannerData == null) {
                return;
            }
            // One item_ad view per notice. Each click listener captures its own listBean, so a tap
            // opens NewUrlWebViewActivity with that notice's id.
            for (int i = 0; i < dataZixun.getList().size(); i++) {
                View item_ad = View.inflate(getContext(), R.layout.item_ad, null);
                TextView adTitle = item_ad.findViewById(R.id.tv_ad);
                TextView adTime = item_ad.findViewById(R.id.tv_time);
                adTitle.setText("【通知】" + dataZixun.getList().get(i).getTitle());
                final ZiXunBean.DataBean.ListBean listBean = dataZixun.getList().get(i);
                adTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), NewUrlWebViewActivity.class);
                        intent.putExtra("id", listBean.getId());
                        startActivity(intent);
                    }
                });
                myHolder.adsView.addView(item_ad);
            }





            //菜单
            List<MainBannerBean.DataBean.MenuIndexBean> menu_index = bannerData.getMenu_index();
            // A new four-column layout manager and MyHomeFourAdapter are built on every bind. Each
            // banner or news update therefore rebuilds the menu grid.
            myHolder.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            myHolder.recyclerView.setAdapter(new MyHomeFourAdapter(menu_index));




            //banner
            final List<MainBannerBean.DataBean.BannerIndexBean> bannerIndex = bannerData.getBanner_index();
            // URLs are collected in bannerIndex order, so the click position given by the banner
            // indexes straight back into bannerIndex.
            List<String> list = new ArrayList<>();
            for (int i = 0; i < bannerIndex.size(); i++) {
                list.add(bannerIndex.get(i).getImage_url());
            }
            //加载方式
            myHolder.bannerView.setImageLoader(new MyMarketImageLoader());
            // 图片集合
            myHolder.bannerView.setImages(list);
            myHolder.bannerView.start();
            myHolder.bannerView.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Example: tapping the third slide gives position 2, which reads bannerIndex
                    // entry 2's redirect type and name.
                    jump(bannerIndex.get(position).getRedirect_type(), bannerIndex.get(position).getRedirect_name());

                }
            });


            //adv_index  4个

            Glide.with(getContext()).load(bannerData.getAdv_index().get(0).getImage_url()).into(myHolder.ivTaocans);
            // Ad slots map by index: 0 to ivTaocans, and 1, 2 and 3 to iv5, iv6 and iv7 with
            // center crop. The list must hold at least four entries, or get throws
            // IndexOutOfBoundsException during binding.
            Glide.with(getContext()).load(bannerData.getAdv_index().get(1).getImage_url()).centerCrop().into(myHolder.iv5);
            Glide.with(getContext()).load(bannerData.getAdv_index().get(2).getImage_url()).centerCrop().into(myHolder.iv6);
            Glide.with(getContext()).load(bannerData.getAdv_index().get(3).getImage_url()).centerCrop().into(myHolder.iv7);

            // These listeners read bannerData when tapped, not when bound. After setBannerData
            // replaces it, a tap follows the newest entry.
            myHolder.ivTaocans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jump(bannerData.getAdv_index().get(0).getRedirect_type(), bannerData.getAdv_index().get(0).getRedirect_name());

                }
            });
            myHolder.iv5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jump(bannerData.getAdv_index().get(1).getRedirect_type(), bannerData.getAdv_index().get(1).getRedirect_name());

                }
            });
            myHolder.iv6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jump(bannerData.getAdv_index().get(2).getRedirect_type(), bannerData.getAdv_index().get(2).getRedirect_name());

                }
            });
            myHolder.iv7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jump(bannerData.getAdv_index().get(3).getRedirect_type(), bannerData.getAdv_index().get(3).getRedirect_name());

                }
            });


            //第二个列表
            myHolder.recyclerViewTwo.setLayoutManager(new GridLayoutManager(getContext(), 2));
            // The grid reuses the fragment's markAdapter at two columns, so pages added by setHot
            // appear inside this header row.
            myHolder.recyclerViewTwo.setAdapter(markAdapter);


        }

        /**
         * notifyDataSetChanged rebinds the single row, which redraws every header section, not
         * only the notices.
         */
        public void setZixunData(ZiXunBean.DataBean data) {
            this.dataZixun = data;
            notifyDataSetChanged();

        }

        public void setBannerData(MainBannerBean.DataBean data) {
            this.bannerData = data;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        /**
         * Header row views, looked up by id from main_top in the constructor.
         */
        class MyFirstViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_taocans)
            ImageView ivTaocans;
            @BindView(R.id.recyclerView_two)
            RecyclerView recyclerViewTwo;
            @BindView(R.id.yb_homepage_banner)
            Banner bannerView;
            @BindView(R.id.vf_ads)
            ViewFlipper adsView;
            @BindView(R.id.recyclerView)
            RecyclerView recyclerView;
            @BindView(R.id.iv5)
            RoundImageView iv5;
            @BindView(R.id.iv6)
            RoundImageView iv6;
            @BindView(R.id.iv7)
            RoundImageView iv7;
            @BindView(R.id.rl)
            RelativeLayout rl;

            public MyFirstViewHolder(View itemView) {
                super(itemView);
                ivTaocans = (ImageView) itemView.findViewById(R.id.iv_taocans);
                recyclerViewTwo = (RecyclerView) itemView.findViewById(R.id.recyclerView_two);
                bannerView = (Banner) itemView.findViewById(R.id.yb_homepage_banner);
                adsView = (ViewFlipper) itemView.findViewById(R.id.vf_ads);
                recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
                iv5 = (RoundImageView) itemView.findViewById(R.id.iv5);
                iv6 = (RoundImageView) itemView.findViewById(R.id.iv6);
                iv7 = (RoundImageView) itemView.findViewById(R.id.iv7);

            }

        }


    }

    /**
     * Menu grid with one cell per menu entry, showing its image and title. It keeps the list it
     * was given and does not copy it.
     */
    private class MyHomeFourAdapter extends RecyclerView.Adapter {
        private final List<MainBannerBean.DataBean.MenuIndexBean> data;

        public MyHomeFourAdapter(List<MainBannerBean.DataBean.MenuIndexBean> menuIndexBeanList) {
            this.data = menuIndexBeanList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHomeFourViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myhome_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            MyHomeFourViewHolder myHolder = (MyHomeFourViewHolder) holder;

            Glide.with(getContext()).load(data.get(position).getImage_url()).into(myHolder.iv1);
            myHolder.tv1.setText(data.get(position).getTitle());
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only redirect type "1" acts here, unlike jump, which opens a web view for
                    // other types. Names not listed do nothing. buyOilCard, which jump lacks,
                    // opens its screen only when logged in, otherwise it prompts login. Its
                    // analytics event is logged either way.
                    if (data.get(position).getRedirect_type().equals("1")) {
                        switch (data.get(position).getRedirect_name()) {
                            case "oilPay":
                                startActivity(new Intent(getContext(), NewRechargeActivity.class));
                                MobclickAgent.onEvent(getContext(), "oilPay");
                                break;
                            case "timelyPay":
                                startActivity(new Intent(getContext(), InstantRechargeActivity.class));
                                MobclickAgent.onEvent(getContext(), "timelyPay");
                                break;
                            case "phoneBill":
                                startActivity(new Intent(getContext(), PhoneChargeActivity.class));
                                MobclickAgent.onEvent(getContext(), "phoneBill");
                                break;
                            case "shop":
                                startActivity(new Intent(getContext(), MarkActivity.class));
                                MobclickAgent.onEvent(getContext(), "shop");
                                break;
                            case "safePage":
                                startActivity(new Intent(getContext(), SafeActivity.class));
                                MobclickAgent.onEvent(getContext(), "safePage");
                                break;
                            case "buyOilCard":
                                if (LoginUtils.isLogin()){
                                    startActivity(new Intent(getContext(), GetOilCardActivity.class));
                                }else {
                                    showLogin();
                                }

                                MobclickAgent.onEvent(getContext(), "buyOilCard");

                                break;
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Cell count follows the menu list size, so an empty menu shows an empty grid.
            return data.size();
        }

        private class MyHomeFourViewHolder extends RecyclerView.ViewHolder {


            ImageView iv1;
            TextView tv1;

            public MyHomeFourViewHolder(View itemView) {
                super(itemView);
                iv1 = (ImageView) itemView.findViewById(R.id.iv1);
                tv1 = (TextView) itemView.findViewById(R.id.tv1);
            }
        }
    }

    /**
     * Whichever of setBanner and setZixun runs first ends the refresh and hides loading, even
     * while the other request is pending.
     */
    public void setBanner(MainBannerBean.DataBean data) {
        smartRefreshLayout.finishRefresh();
        hideLoading();

        myTestAdapter.setBannerData(data);
    }

    public void setZixun(ZiXunBean bean) {
        smartRefreshLayout.finishRefresh();
        hideLoading();

        myTestAdapter.setZixunData(bean.getData());

    }



    /**
     * Redirect type "1" maps a known name to an activity and logs an event named after it. Unknown
     * names do nothing. Any other type treats redirect_name as an address: it logs a "web" event
     * with it and opens it through UIManager. Example: ("1", "shop") opens MarkActivity, while
     * type "2" with a link opens the web view. redirect_type must be non-null, or equals throws
     * NullPointerException.
     */
    private void jump(String redirect_type, String redirect_name) {
        if (redirect_type.equals("1")) {
            switch (redirect_name) {
                case "oilPay":
                    startActivity(new Intent(getContext(), NewRechargeActivity.class));
                    MobclickAgent.onEvent(getContext(), "oilPay");
                    break;
                case "timelyPay":
                    startActivity(new Intent(getContext(), InstantRechargeActivity.class));
                    MobclickAgent.onEvent(getContext(), "timelyPay");
                    break;
                case "phoneBill":
                    startActivity(new Intent(getContext(), PhoneChargeActivity.class));
                    MobclickAgent.onEvent(getContext(), "phoneBill");
                    break;
                case "shop":
                    startActivity(new Intent(getContext(), MarkActivity.class));
                    MobclickAgent.onEvent(getContext(), "shop");
                    break;
                case "safePage":
                    startActivity(new Intent(getContext(), SafeActivity.class));
                    MobclickAgent.onEvent(getContext(), "safePage");
                    break;
            }
        } else {
            //关于它把链接跳 出去
            MobclickAgent.onEvent(getContext(), "web", redirect_name);

            UIManager.showUrlWebView(getContext(), "", redirect_name);
        }
    }

    /**
     * Shows a short toast before opening NewLoginActivity, so the user sees why the login screen
     * appeared.
     */
    private void showLogin() {
        ToastUtils.showShort("请先登录");
        startActivity(new Intent(getContext(), NewLoginActivity.class));
    }

    /**
     * Receives every String posted to the default EventBus, on the main thread. "404" shows
     * ivEmpty, and any other string hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String code) {
        if (code.equals("404")) {
            ivEmpty.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the single register in onCreateView. The fragment keeps receiving events
        // until it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
