/*
 * Builds a shop home screen from three replies: a banner carousel, a five-column category grid,
 * three featured goods, two promo blocks of three images, and a tabbed pager with one product list
 * per floor category. onCreate binds the views, wires the back and search buttons, then attaches a
 * MarkPresenter and sends three requests. setData, setJinXuanData and setBannerData each fill one
 * part of the screen from a bean. MyTestAdapter shares the listTitles list and the floor_category
 * field with setData, so titles appended there become tabs, and tab i opens floor category i. Taps
 * on goods, menu cells or banners start other activities and pass ids or category data as extras.
 */
package com.norvenia.jiayou.view.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.MarHotBean;
import com.norvenia.jiayou.bean.MarkBannerBean;
import com.norvenia.jiayou.bean.MarketBean;
import com.norvenia.jiayou.presenter.MarkPresenter;
import com.norvenia.jiayou.util.MyMarketImageLoader;
import com.norvenia.jiayou.util.UIManager;
import com.norvenia.jiayou.view.fragment.NewShopListFragment;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MarkActivity extends BaseActivity {

    @BindView(R.id.collapsingtoolbarlayout)
    CollapsingToolbarLayout collapsingtoolbarlayout;
    @BindView(R.id.yb_homepage_banner)
    Banner ybHomepageBanner;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.recyclerView_one)
    RecyclerView recyclerViewOne;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2_sell_price)
    TextView tv2SellPrice;
    @BindView(R.id.tv3_orgin_price)
    TextView tv3OrginPrice;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5_sell_price)
    TextView tv5SellPrice;
    @BindView(R.id.tv6_orgin_price)
    TextView tv6OrginPrice;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8_sell_price)
    TextView tv8SellPrice;
    @BindView(R.id.tv9_orgin_price)
    TextView tv9OrginPrice;
    @BindView(R.id.tv_one_name)
    TextView tvOneName;
    @BindView(R.id.tv_two_name)
    TextView tvTwoName;
    @BindView(R.id.iv_car_one)
    ImageView ivCarOne;
    @BindView(R.id.iv_car_two)
    ImageView ivCarTwo;
    @BindView(R.id.iv_car_three)
    ImageView ivCarThree;
    @BindView(R.id.tv_three_name)
    TextView tvThreeName;
    @BindView(R.id.tv_four_name)
    TextView tvFourName;
    @BindView(R.id.iv_fujin_one)
    ImageView ivFujinOne;
    @BindView(R.id.iv_fujin_two)
    ImageView ivFujinTwo;
    @BindView(R.id.iv_fujin_three)
    ImageView ivFujinThree;
    /**
     * Created once in onCreate; setData calls notifyDataSetChanged on it, so setData has to run
     * after onCreate has built it.
     */
    private MyTestAdapter myTestAdapter;
    List<String> listUrl = new ArrayList<>();
    /**
     * Tab titles, one per floor category; MyTestAdapter holds this same list instance, so anything
     * appended here changes its page count after a notify.
     */
    List<String> listTitles = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_mark);
        // Has to follow setContentView so the @BindView ids resolve in the inflated layout; every
        // bound field is null until then.
        ButterKnife.bind(this);

        // An empty string keeps the toolbar from showing a text title.
        toolbar.setTitle("");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setSupportActionBar(toolbar);
        /*
         * 初始化View和Presenter，然后请求数据*/
        MarkPresenter presenter = new MarkPresenter();
        presenter.attachView(this);
        // Three requests go out here, one for each part of the screen that setData, setJinXuanData
        // and setBannerData fill.
        presenter.getType();
        presenter.getJinXuan();
        presenter.getBanner("banner_shop");

        // The adapter receives the still-empty listTitles, so the pager starts with zero pages;
        // tabs appear only once setData appends titles and notifies.
        myTestAdapter = new MyTestAdapter(getSupportFragmentManager(), listTitles);
        tabLayout.setupWithViewPager(viewpager);
        viewpager.setAdapter(myTestAdapter);

        /*
        * 搜索
        * */
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MarkActivity.this, SearchGoodsActivity.class);
                // The query is trimmed and sent under the key "search"; a blank field sends an
                // empty string.
                intent.putExtra("search",etName.getText().toString().trim());
                startActivity(intent);
            }
        });
    }

    public void setData(MarketBean data) {
        listUrl.clear();
        // 设置菜单数据
        List<MarketBean.DataBean.TopCategoryBean> menu = data.getData().getTop_category();
        // Five columns, so ten top categories fill two full rows and seven fill one row plus two
        // cells.
        RecyclerView.LayoutManager myGridManager = new GridLayoutManager(this, 5);
        recyclerViewOne.setLayoutManager(myGridManager);
        MyMeumuAdapter meumuAdapter = new MyMeumuAdapter(menu);
        recyclerViewOne.setAdapter(meumuAdapter);
        // 设置viewPager
        floor_category = data.getData().getFloor_category();
        for (int i = 0; i < floor_category.size(); i++) {
            // A short name "A" and a name "B" give the title "A\nB", which the tab shows on two
            // lines.
            listTitles.add(floor_category.get(i).getShort_name() + "\n" + floor_category.get(i).getName());
        }
        // Makes the pager recount pages from listTitles and rebuild its tabs.
        myTestAdapter.notifyDataSetChanged();
    }


    /**
     * Null until setData runs; getItem is not reached before that because getCount returns 0 while
     * listTitles is empty.
     */
    private List<MarketBean.DataBean.FloorCategoryBean> floor_category;

    /**
     * 品牌精选的数据
     */
    public void setJinXuanData(MarHotBean data) {
        List<MarHotBean.DataBean.HotBean> hot = data.getData().getHot();
        // Four parallel lists: index i picks the image, name, sell-price and original-price views
        // of featured card i.
        List<ImageView> imageViews = new ArrayList<>();
        List<TextView> nameViews = new ArrayList<>();
        List<TextView> sellPriceViews = new ArrayList<>();
        List<TextView> orginPriceViews = new ArrayList<>();
        imageViews.add(iv1);
        imageViews.add(iv2);
        imageViews.add(iv3);
        nameViews.add(tv1);
        nameViews.add(tv4);
        nameViews.add(tv7);
        sellPriceViews.add(tv2SellPrice);
        sellPriceViews.add(tv5SellPrice);
        sellPriceViews.add(tv8SellPrice);
        orginPriceViews.add(tv3OrginPrice);
        orginPriceViews.add(tv6OrginPrice);
        orginPriceViews.add(tv9OrginPrice);
        // Shows at most three cards: five hot items give 3, two give 2, and any card without data
        // keeps its layout defaults.
        int shownCount = hot.size() >= 3 ? 3 : hot.size();
        if (hot.size() != 0) {
            for (int i = 0; i < shownCount; i++) {
                Glide.with(this).load(hot.get(0).getThumb()).into(imageViews.get(i));
                nameViews.get(i).setText(hot.get(i).getGoods_name());
                sellPriceViews.get(i).setText("¥" + hot.get(i).getSell_price());
                orginPriceViews.get(i).setText("¥" + hot.get(i).getMarket_price());
                orginPriceViews.get(i).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                // Copied to a final local so the click listener can capture it; Integer.parseInt
                // runs on tap, so a non-numeric id throws NumberFormatException then.
                final String id = hot.get(i).getId();
                imageViews.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MarkActivity.this,MarkDetailActiviy.class);
                        intent.putExtra("id",Integer.parseInt(id));
                        startActivity(intent);
                    }
                });
                // Glide replaces the earlier load into the same ImageView, so each card ends up
                // showing its own item's thumb.
                Glide.with(this).load(hot.get(i).getThumb()).into(imageViews.get(i));
            }
        }
        //汽车美容
        List<ImageView> carViews = new ArrayList<>();
        List<ImageView> fujinViews = new ArrayList<>();
        MarHotBean.DataBean.List1Bean list1 = data.getData().getList1();
        MarHotBean.DataBean.List2Bean list2 = data.getData().getList2();
        // If either promo block is missing, neither block is filled, but the featured cards set
        // above stay as they are.
        if(list1==null||list2==null)
            return;
        tvOneName.setText(list1.getTitle());
        tvTwoName.setText(list1.getSubhead());

        tvThreeName.setText(list2.getTitle());
        tvFourName.setText(list2.getSubhead());
        List<MarHotBean.DataBean.List1Bean.GoodsBean> goods = list1.getGoods();
        List<MarHotBean.DataBean.List1Bean.GoodsBean> goods2 = list2.getGoods();

        carViews.add(ivCarOne);
        carViews.add(ivCarTwo);
        carViews.add(ivCarThree);

        fujinViews.add(ivFujinOne);
        fujinViews.add(ivFujinTwo);
        fujinViews.add(ivFujinThree);
        if (goods.size() != 0) {
            // Reuses the three-item cap from above, now applied to the first promo block.
            shownCount = goods.size() >= 3 ? 3 : goods.size();
            for (int i = 0; i < shownCount; i++) {
                Glide.with(this).load(goods.get(i).getThumb()).into(carViews.get(i));
                final String id = goods.get(i).getId();
                carViews.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MarkActivity.this,MarkDetailActiviy.class);
                        intent.putExtra("id",Integer.parseInt(id));
                        startActivity(intent);
                    }
                });
            }
        }
        if (goods2.size() != 0) {
            // The same cap for the second promo block; its goods lead to the same detail screen.
            shownCount = goods2.size() >= 3 ? 3 : goods2.size();
            for (int i = 0; i < shownCount; i++) {
                Glide.with(this).load(goods2.get(i).getThumb()).into(fujinViews.get(i));
                final String id = goods2.get(i).getId();
                fujinViews.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MarkActivity.this,MarkDetailActiviy.class);
                        intent.putExtra("id",Integer.parseInt(id));
                        startActivity(intent);
                    }
                });
            }
        }
    }



    public void setBannerData(final List<MarkBannerBean.DataBean.BannerShopBean> banner_shop) {
        // URLs are kept in the order of banner_shop, so the position passed to OnBannerClick
        // indexes straight back into banner_shop.
        List<String> imgUrls = new ArrayList<>();
        for (int i = 0; i < banner_shop.size(); i++) {
            imgUrls.add(banner_shop.get(i).getImage_url());
        }
        // The loader and images are set before start so the carousel has something to show when it
        // begins.
        ybHomepageBanner.setImageLoader(new MyMarketImageLoader());
        ybHomepageBanner.setImages(imgUrls);
        ybHomepageBanner.start();
        ybHomepageBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                jump(banner_shop.get(position).getRedirect_type(), banner_shop.get(position).getRedirect_name());
            }
        });
    }

    /**
     * A redirect type of "1" picks an in-app screen by name, and a name that matches no case does
     * nothing; any other type treats name as a web address and opens it in a web view with an
     * empty title. "shop" opens another MarkActivity on top of this one.
     */
    private void jump(String redirectType, String name) {
        if (redirectType.equals("1")) {
            switch (name) {
                case "oilPay":
                    startActivity(new Intent(MarkActivity.this, NewRechargeActivity.class));
                    break;
                case "timelyPay":
                    startActivity(new Intent(MarkActivity.this, InstantRechargeActivity.class));
                    break;
                case "phoneBill":
                    startActivity(new Intent(MarkActivity.this, PhoneChargeActivity.class));
                    break;
                case "shop":
                    startActivity(new Intent(MarkActivity.this, MarkActivity.class));
                    break;
                case "safePage":
                    startActivity(new Intent(MarkActivity.this, SafeActivity.class));
                    break;
            }
        } else {
            UIManager.showUrlWebView(this, "", name);
        }
    }

    /**
     * Each page is a NewShopListFragment that gets its shop id from floor_category at the same
     * position as its tab.
     */
    class MyTestAdapter extends FragmentPagerAdapter {

        /**
         * Holds the activity's listTitles instance, not a copy, so the page count follows appends
         * made in setData.
         */
        private final List<String> listTitles;

        public MyTestAdapter(FragmentManager fm, List<String> listTitles) {
            super(fm);
            this.listTitles = listTitles;
        }


        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when its FragmentManager holds no fragment
            // for that position yet; after that it reuses the fragment it keeps.
            NewShopListFragment shopListFragment = new NewShopListFragment();
            shopListFragment.setShopId(floor_category.get(position).getId());
            return shopListFragment;
        }

        @Override
        public int getCount() {
            // Returns 0 when there is no list, so the pager can be set up before any titles exist.
            return listTitles == null ? 0 : listTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return listTitles.get(position);
        }
    }

    /**
     * Looks up the icon, label and clickable root once per inflated cell so that onBindViewHolder
     * does not search the view tree again.
     */
    private class MyMenuViewHolder extends RecyclerView.ViewHolder {
        public MyMenuViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ll = itemView.findViewById(R.id.ll);
        }

        ImageView ivIcon;
        TextView tvName;
        View ll;//整个布局

    }

    /**
     * Fills the category grid: one cell per top category, and a tap opens that category's
     * second-level list.
     */
    private class MyMeumuAdapter extends RecyclerView.Adapter {
        private final List<MarketBean.DataBean.TopCategoryBean> menu;

        public MyMeumuAdapter(List<MarketBean.DataBean.TopCategoryBean> menu) {
            this.menu = menu;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the item view to its parent
            // itself.
            return new MyMenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            //执行设置数据，跳转等动作

            MyMenuViewHolder viewHolder = (MyMenuViewHolder) holder;
            // Loads the icon from the category's image URL and sets the category name as the
            // label.
            Glide.with(MarkActivity.this).load(menu.get(position).getImage_url()).into(viewHolder.ivIcon);
            viewHolder.tvName.setText(menu.get(position).getName());
            viewHolder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到二级菜单
                    List<MarketBean.DataBean.TopCategoryBean.ChildBean> child = menu.get(position).getChild();
                    Intent intent = new Intent(MarkActivity.this, ShopListActivity.class);
                    Bundle bundle = new Bundle();
                    // The cast works only if the list's runtime class is Serializable, for example
                    // an ArrayList; otherwise it throws ClassCastException on tap.
                    bundle.putSerializable("json", (Serializable) child);
                    // The extras are the tapped category's child list under "json", its id under
                    // "id", and the whole top-level menu under "firstMenu".
                    bundle.putInt("id",menu.get(position).getId());
                    bundle.putSerializable("firstMenu",(Serializable) menu);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

        }


        @Override
        public int getItemCount() {
            // One cell per top category, so an empty menu leaves the grid blank.
            return menu.size();
        }
    }
}
