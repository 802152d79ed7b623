/*
 * Shows nearby gas stations and local fuel prices. Once location permission is granted it asks the
 * AMap client for a single high-accuracy fix, and the listener stores the city code and
 * coordinates, shows the address, asks the presenter for the province's oil prices and starts a
 * keyword POI search within 5000 m. Search results come back asynchronously in onPoiSearched, are
 * merged into poiItems, copied into listAll and shown through a fresh OilAdapter. Tapping a row
 * opens a bottom sheet that hands the station's coordinates to one of three map apps by URI
 * intent. setOilPrice fills the ViewFlipper from a JSON string, and pull-to-refresh reruns init,
 * which repeats the permission request, location and search.
 */
package com.norvenia.jiayou.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.OilPriceBean;
import com.norvenia.jiayou.presenter.NewPoiKeywordSearchPresenter;
import com.norvenia.jiayou.util.LoginUtils;
import com.norvenia.jiayou.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class NewPoiKeywordSearchActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    ViewFlipper adsView;
    /**
     * Last accepted search result; it is replaced only when a callback matches the current query.
     */
    private PoiResult poiResult; // poi返回的结果
    private AMapLocationClient mLocationClient;
    private String cityCode;
    private double longitude;
    private double latitude;
    /**
     * Replaced on every getOilShop call, so onPoiSearched can tell the latest search from an older
     * one that answers late.
     */
    private PoiSearch.Query query;       // Poi查询条件类
    private PoiSearch poiSearch;
    private NewPoiKeywordSearchPresenter presenter;
    TextView tv;
    RelativeLayout rls;
    TextView tvAddress;
    ImageView ivRecharge;
    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    ImageView ivBack;
    TextView tvTitle;
    /**
     * Does nothing unless the fix has error code 0, so on a failed fix the address, price and
     * station list stay as they were.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    Gson gson = new Gson();
                    String json = gson.toJson(aMapLocation);
                    cityCode = aMapLocation.getCityCode();
                    longitude = aMapLocation.getLongitude();//获取经度
                    latitude = aMapLocation.getLatitude();//获取纬度
                    tvAddress.setText(aMapLocation.getAddress());
                    // Fuel prices are requested per province, not per city.
                    presenter.getNewOilPrice(aMapLocation.getProvince());
                    // Must run after cityCode, longitude and latitude are set, because getOilShop
                    // builds its query and search circle from them.
                    getOilShop();
                }
            }
        }
    };
    /**
     * Keeps stations across searches and refreshes, because nothing here clears it; each new
     * result is appended to what is already here.
     */
    private List<PoiItem> poiItems = new ArrayList<>();
    /**
     * The same list object is handed to each new adapter, so it is cleared and refilled instead of
     * replaced.
     */
    List<PoiItem> listAll = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_find);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Runs from onCreate and again on each pull-to-refresh. Each run creates and attaches a new
     * presenter, sets the listeners again and asks for permission again.
     */
    private void init() {
        tvTitle.setText("附近加油站");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Ends the refresh indicator at once, so the spinner stops before the new location and
        // search results arrive.
        smartRefreshLayout.finishRefresh();
        presenter = new NewPoiKeywordSearchPresenter();
        presenter.attachView(this);
        // Load-more is off because only one page of 20 results is requested.
        smartRefreshLayout.setEnableLoadMore(false);
        // RxPermissions emits a single Boolean for the requested pair, and location starts only
        // when it is true.
        RxPermissions.getInstance(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            //定位权限开启
                            startLocaion();
                        } else {
                            // Without permission no location or search runs, so the list stays as
                            // it was and only a default city name is shown.
                            tvAddress.setText("北京");
                            ToastUtils.showShort("缺少定位权限,该功能使用将受到限制");
                        }
                    }
                });

        ivRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recharging needs a logged-in user; otherwise the login screen is opened instead.
                if (LoginUtils.isLogin()) {
                    startActivity(new Intent(NewPoiKeywordSearchActivity.this, NewRechargeActivity.class));
                } else {
                    startActivity(new Intent(NewPoiKeywordSearchActivity.this, NewLoginActivity.class));
                }

            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                init();
            }
        });
    }

    /**
     * Searches for the keyword "加油站" with an empty type, limited to cityCode and to a circle of
     * 5000 m around the last fix. Results arrive later in onPoiSearched on this activity.
     */
    private void getOilShop() {
        query = new PoiSearch.Query("加油站", "", cityCode);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示城市区号或者城市名
        query.setPageSize(20);
        poiSearch = new PoiSearch(this, query);
        // LatLonPoint takes latitude first, then longitude.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 5000));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }


    /**
     * 开始定位
     */
    public void startLocaion() {
        //声明mLocationOption对象
        AMapLocationClientOption mLocationOption = null;
        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The address is needed because the listener reads getAddress, getProvince and getCityCode
        // from the fix.
        mLocationOption.setNeedAddress(true);
//只是为了获取当前位置，所以设置为单次定位
        mLocationOption.setOnceLocation(true);
//设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
//开始定位
        mLocationClient.startLocation();
    }


    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Only result code 1000 is handled; any other code leaves the list unchanged.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Drops results of an older query, since query is replaced each time a new search
                // starts.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<SuggestionCity> suggestionCities = result
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有搜索关键字相关的建议城市
                    if (poiResult != null && poiResult.getPois().size() > 0) {
                        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                        for (int i = 0; i < poiResult.getPois().size(); i++) {
                            // Copying stops at the first item already held, by equals, and skips
                            // the rest of that page. For example, with A and B held, a page A, C
                            // adds nothing, while a page C, A adds only C.
                            if (poiItems.contains(poiResult.getPois().get(i))) {
                                break;
                            }
                            poiItems.add(poiResult.getPois().get(i));

                        }
                        // The adapter shows listAll, a copy of poiItems.
                        listAll.clear();
                        listAll.addAll(poiItems);
                        // A new layout manager and adapter are set on every accepted result, so
                        // the whole list is redrawn.
                        recyclerView.setLayoutManager(new LinearLayoutManager(this));
                        OilAdapter adapter = new OilAdapter();
                        adapter.setData(listAll);
                        recyclerView.setAdapter(adapter);
                    } else if (suggestionCities != null) {
                        suggestionCities.size();
                    }
                }
            }
        }
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        // Turns the single-item result into JSON and only writes it to the log.
        Gson gson = new Gson();
        String json = gson.toJson(poiItem);
        Log.i("获取当前定位", json);
    }

    /**
     * Expects JSON that parses into OilPriceBean and uses its data field.
     */
    public void setOilPrice(String model) {
        // Clears earlier price views so that repeated calls do not add the rows twice.
        adsView.removeAllViews();
        OilPriceBean bean = new Gson().fromJson(model, OilPriceBean.class);
        OilPriceBean.DataBean data = bean.getData();
        // The order of prices must match oilNames by index. For example, i = 1 pairs the second
        // price with "92#汽油" and shows "92#汽油  <price>元/升".
        List<String> prices = new ArrayList<>();
        prices.add(data.get_$0h());
        prices.add(data.get_$92h());
        prices.add(data.get_$95h());
        prices.add(data.get_$98h());
        String[] oilNames = {"0#柴油", "92#汽油", "95#汽油", "98#汽油"};
        for (int i = 0; i < prices.size(); i++) {
            View view = View.inflate(this, R.layout.item_ad, null);
            TextView tvAd = (TextView) view.findViewById(R.id.tv_ad);
            TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvAd.setTextColor(Color.parseColor("#E11111"));
            tvAd.setText(oilNames[i] + "  " + prices.get(i) + "元/升");
            tvAd.setTextSize(13f);
            tvAd.setTextColor(Color.parseColor("#e11111"));
            adsView.addView(view);
        }

    }


    /**
     * Reads the list it is given by reference, so setData must be called before the adapter is
     * attached, because getItemCount reads that list.
     */
    private class OilAdapter extends RecyclerView.Adapter {
        private List<PoiItem> listAll;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jiayouzhan_item, parent, false);
            return new OilAdapter.CouponHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Distance is shown as whole metres with an "m" suffix.
            int distance = listAll.get(position).getDistance();
            String title = listAll.get(position).getTitle();
            String businessArea = listAll.get(position).getBusinessArea();
            CouponHolder couponHolder = (CouponHolder) holder;
            couponHolder.tvName.setText(title);
            // Joins province, city, area, business area and snippet with no separators.
            couponHolder.tvDetail.setText(listAll.get(position).getProvinceName() + listAll.get(position).getCityName() + listAll.get(position).getAdName() + listAll.get(position).getBusinessArea() + listAll.get(position).getSnippet());
            couponHolder.tvJuli.setText(distance + "m");
            couponHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position that was bound with this row to choose the station.
                    startAMapNavi(listAll.get(position));
                }
            });

        }

        @Override
        public int getItemCount() {
            return listAll.size();
        }

        public void setData(List<PoiItem> listAll) {
            this.listAll = listAll;
        }


        /**
         * Caches the row's views. Clicks go to the view with id ll, not to the whole item view.
         */
        class CouponHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvJuli;
            TextView tvDetail;
            View view;

            public CouponHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvJuli = (TextView) itemView.findViewById(R.id.tv_juli);
                tvDetail = (TextView) itemView.findViewById(R.id.tv_detail);
                view = itemView.findViewById(R.id.ll);
            }

        }

    }

    /**
     * Shows a bottom sheet with three map choices, all given the same station. Back or a touch
     * outside the sheet closes it.
     */
    private void startAMapNavi(PoiItem poiItem) {

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.customDialog);
        View view = View.inflate(this, R.layout.bottom_location, null);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.tv1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toGaodeNavi(NewPoiKeywordSearchActivity.this, poiItem);
            }
        });

        view.findViewById(R.id.tv2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toBaidu(NewPoiKeywordSearchActivity.this, poiItem);
            }
        });
        view.findViewById(R.id.tv3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toTencent(NewPoiKeywordSearchActivity.this, poiItem);
            }
        });
        bottomSheetDialog.show();

    }

    /**
     * 调起百度地图客户端
     */
    public void toBaidu(Context context, PoiItem poiItem) {
        // If no app can open the baidumap scheme, startActivity throws and a toast asks the user
        // to install the app.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("baidumap://map/" +
                            "geocoder?location=" + poiItem.getLatLonPoint().getLatitude() + "," + poiItem.getLatLonPoint().getLongitude()));
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort("请先安装百度地图");
        }
    }


    /**
     * 调起高德地图客户端
     */
    public void toGaodeNavi(Context context, PoiItem poiItem) {
        try {
            // Start coordinates are left empty and the destination is set to the station's
            // latitude and longitude.
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("androidamap://route?sourceApplication=appName&" +
                            "slat=&slon=&sname=我的位置&dlat=" + poiItem.getLatLonPoint().getLatitude() + "&dlon=" + poiItem.getLatLonPoint().getLongitude() + "&dname=目的地&dev=0&t=2"));
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort("请先安装高德地图");
        }
    }


    /**
     * 调起腾讯地图客户端
     */
    public void toTencent(Context context, PoiItem poiItem) {
        try {
            // tocoord passes latitude first, then longitude, separated by a comma.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("qqmap://map/" +
                    "routeplan?type=drive&from=&fromcoord=&to=目的地&tocoord=" + poiItem.getLatLonPoint().getLatitude() + "," + poiItem.getLatLonPoint().getLongitude() +
                    "&policy=0&referer=appName"));
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort("请先安装腾讯地图");
        }
    }
}
