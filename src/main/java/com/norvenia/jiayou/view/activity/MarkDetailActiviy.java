/*
 * Shows one goods item's detail page, loaded by the id from the launching intent, and lets the
 * user share it or pick a SKU and quantity before opening the order screen. onCreate starts the
 * detail request and wires the list. setMarkData later receives the response JSON, stores the
 * parsed bean and hands it to MyTestAdapter, which renders a square banner header row and an HTML
 * detail row. A scroll listener shows or hides a floating top bar depending on the scroll offset.
 * showChooseDialog and FlowAdapter share the chooseId and number fields, which then feed the
 * extras sent to OrderBuyActivity.
 */
package com.norvenia.jiayou.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.MarkDetailBean;
import com.norvenia.jiayou.common.OnChangePackageListener;
import com.norvenia.jiayou.presenter.MarketDetailPresenter;
import com.norvenia.jiayou.ui.FlowLayoutManager;
import com.norvenia.jiayou.util.DensityUtil;
import com.norvenia.jiayou.util.HtmlFormat;
import com.norvenia.jiayou.util.LoginUtils;
import com.norvenia.jiayou.util.MyMarketImageLoader;
import com.norvenia.jiayou.util.ScreenUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.util.UIManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;

import java.util.List;

/**
 * State lives in fields: markDetailBean and goods stay null until setMarkData runs, and chooseId
 * and number keep their values between openings of the choose dialog.
 */
public class MarkDetailActiviy extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Goods id from the intent extra "id", 0 when the extra is absent; it is both the detail
     * request key and the "id" extra passed to the order screen.
     */
    private int id;
    private MyTestAdapter myTestAdapter;
    @BindView(R.id.ll_top)
    View llTop;
    /**
     * Set by setMarkData to the parsed goods; the dialogs receive their goods as a parameter
     * instead of reading this field.
     */
    private MarkDetailBean.DataBean.GoodsBean goods;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_pic)
    TextView tvPic;

    @BindView(R.id.iv_btn_recharge)
    ImageView ivBtnRecharge;
    private MarkDetailBean markDetailBean;
    /**
     * Count read from the dialog's count text; it is sent as the "number" extra on confirm.
     */
    private int number = 1;
    /**
     * Index into the SKU list, not a SKU id; it picks the highlighted chip, the price shown and
     * the sku extras, and starts at the first SKU.
     */
    private int chooseId = 0;
    int type = 0;

    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_kefu)
    ImageView ivKefu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_marek_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        MarketDetailPresenter marketDetailPresenter = new MarketDetailPresenter();
        // The view is attached before getDetail is called, so the presenter already holds this
        // activity when the request starts.
        marketDetailPresenter.attachView(this);
        marketDetailPresenter.getDetail(id);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The adapter starts without data and shows two empty rows until setMarkData supplies the
        // bean.
        myTestAdapter = new MyTestAdapter();

        recyclerView.setAdapter(myTestAdapter);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);

                // The cast holds because onCreate installs a LinearLayoutManager on this list.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int scrollOffset = recyclerView.computeVerticalScrollOffset();
                // Alpha 125 is reapplied on every scroll; only the middle branch below raises it
                // to 255, so beyond the first threshold the bar stays half transparent.
                llTop.getBackground().setAlpha(125);
                Log.i("滑动的位置", "" + firstCompletelyVisibleItemPosition);
                // Both thresholds are compared in pixels against the total scroll offset. Example
                // with a 1080 px wide screen at density 3: 60 dp is 180 px, so an offset of 100
                // hides the bar, 500 shows it opaque with tvShop in blue and view1 visible, and
                // 1200, past the square banner row, shows it half transparent with tvPic in blue
                // and view2 visible.
                if (scrollOffset > ScreenUtil.getScreenWidth(MarkDetailActiviy.this)) {
                    llTop.setVisibility(View.VISIBLE);
                    tvPic.setTextColor(Color.parseColor("#1C6DFC"));
                    tvShop.setTextColor(Color.parseColor("#333333"));

                    view2.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.GONE);

                    myTestAdapter.setIsShow(1);

                } else {
                    if (scrollOffset > DensityUtil.dip2px(MarkDetailActiviy.this, 60)) {
                        tvShop.setTextColor(Color.parseColor("#1C6DFC"));
                        tvPic.setTextColor(Color.parseColor("#333333"));


                        view1.setVisibility(View.VISIBLE);
                        view2.setVisibility(View.GONE);
                        llTop.getBackground().setAlpha(255);
                        llTop.setVisibility(View.VISIBLE);
                        myTestAdapter.setIsShow(1);
                    } else {
                        llTop.setVisibility(View.GONE);
                        myTestAdapter.setIsShow(2);
                    }
                }


            }

        });


        // Logged-out users are sent to NewLoginActivity instead of getting the dialog.
        ivBtnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.isLogin()) {
                    // Reads the parsed response, so a tap before setMarkData has run does nothing.
                    if (markDetailBean != null) {
                        showChooseDialog(markDetailBean.getData().getGoods());
                    }
                } else {
                    startActivity(new Intent(MarkDetailActiviy.this, NewLoginActivity.class));
                }
            }
        });

        ivKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIManager.showUrlWebView(MarkDetailActiviy.this, "", "https://h5.fuelapp.example/serviceCenter");
            }
        });
    }

    private void setSystemBarAlpha(int alpha) {
        if (alpha < 125) {
            llTop.setAlpha(alpha);
        }
    }

    /**
     * Parses the detail response JSON with Gson into MarkDetailBean and stores both the bean and
     * its goods before passing the bean to the adapter, whose notifyDataSetChanged rebinds both
     * rows. The response must contain a data object, since getData() is dereferenced directly.
     */
    public void setMarkData(String json) {
        Gson gson = new Gson();

        MarkDetailBean markDetailBean = gson.fromJson(json, MarkDetailBean.class);
        goods = markDetailBean.getData().getGoods();
        this.markDetailBean = markDetailBean;

        myTestAdapter.setData(markDetailBean);


    }

    /**
     * Fixed two-row list: position 0 is the header with banner, name, prices and buttons, and any
     * other position is the HTML detail row, so item count, view type and binding all key off
     * position 0.
     */
    class MyTestAdapter extends RecyclerView.Adapter {
        private MarkDetailBean markDetailBean;
        public int firstViewType = 1;
        public int SecondViewType = 2;
        private int show;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType comes from getItemViewType: 1 selects the header layout, any other value
            // the detail layout.
            if (viewType == firstViewType) {

                return new MyFirstViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mark_top, parent, false));
            } else {
                return new MySecondViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position == 0) {
                MyFirstViewHolder myFirstViewHolder = (MyFirstViewHolder) holder;
                //设置banner宽度
                ViewGroup.LayoutParams layoutParams = myFirstViewHolder.banner.getLayoutParams();
                layoutParams.width = ScreenUtil.getScreenWidth(MarkDetailActiviy.this);
                layoutParams.height = ScreenUtil.getScreenWidth(MarkDetailActiviy.this);
                myFirstViewHolder.banner.setLayoutParams(layoutParams);
                myFirstViewHolder.banner.setImageLoader(new MyMarketImageLoader());
                // Before data arrives only the banner size and loader are set, and the header has
                // no click listeners.
                if (markDetailBean != null) {
                    if (markDetailBean.getData().getGoods().getBanner() != null) {
                        myFirstViewHolder.banner.setImages(markDetailBean.getData().getGoods().getBanner());
                        myFirstViewHolder.banner.start();
                    }
                    myFirstViewHolder.tvName.setText(markDetailBean.getData().getGoods().getGoods_name());
                    myFirstViewHolder.tv.setText("¥" + markDetailBean.getData().getGoods().getSell_price());
                    myFirstViewHolder.tvYuanjia.setText("¥" + markDetailBean.getData().getGoods().getMarket_price());
                    // Draws the market price struck through so it reads as the old price beside
                    // the sell price.
                    myFirstViewHolder.tvYuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    myFirstViewHolder.tvChoose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unlike the floating button, this opens the choose dialog without a
                            // login check; login is checked only when confirming.
                            showChooseDialog(markDetailBean.getData().getGoods());
                        }
                    });

                    myFirstViewHolder.ivNewBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    myFirstViewHolder.ivShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The share link is built from the goods id; thumb and desc become the
                            // shared card's image and description.
                            showBottomDialog("https://h5.fuelapp.example/shopDetail?id=" + markDetailBean.getData().getGoods().getId(), markDetailBean.getData().getGoods().getGoods_name(), markDetailBean.getData().getGoods().getThumb(), markDetailBean.getData().getGoods().desc);
                        }
                    });
                }
            } else {
                MySecondViewHolder mySecondViewHolder = (MySecondViewHolder) holder;
                if (markDetailBean != null) {
                    // JavaScript is enabled before loading so scripts in the detail HTML can run;
                    // the HTML comes from HtmlFormat.getNewContent and is loaded with no base URL.
                    mySecondViewHolder.iv.getSettings().setJavaScriptEnabled(true);
                    mySecondViewHolder.iv.loadDataWithBaseURL(null, HtmlFormat.getNewContent(markDetailBean.getData().getGoods().getDetail()), "text/html", "utf-8", null);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return firstViewType;
            } else {
                return SecondViewType;
            }
        }

        /**
         * Replaces the bean and rebinds every row; setMarkData calls it once per parsed response.
         */
        public void setData(MarkDetailBean markDetailBean) {
            this.markDetailBean = markDetailBean;
            notifyDataSetChanged();
        }

        /**
         * Stores the value sent by the scroll listener: 1 while the top bar is shown, 2 while it
         * is hidden.
         */
        public void setIsShow(int show) {
            this.show = show;

        }

        @Override
        public int getItemCount() {
            // Always two rows, even before data, so the header and detail views exist from the
            // first layout.
            return 2;
        }

        public class MyFirstViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            private final Banner banner;
            TextView tv;
            TextView tvChoose;
            TextView tvYuanjia;
            ImageView ivShare;
            ImageView ivNewBack;

            public MyFirstViewHolder(View itemView) {
                super(itemView);
                banner = itemView.findViewById(R.id.banner);
                tvName = itemView.findViewById(R.id.tv_name);
                tv = itemView.findViewById(R.id.tv);
                tvYuanjia = itemView.findViewById(R.id.tv_yuanjia);
                tvChoose = itemView.findViewById(R.id.tv_choose);
                ivNewBack = itemView.findViewById(R.id.iv_new_back);
                ivShare = itemView.findViewById(R.id.iv_share);
            }
        }

        private class MySecondViewHolder extends RecyclerView.ViewHolder {
            WebView iv;
            TextView tv;

            public MySecondViewHolder(View itemView) {
                super(itemView);
                iv = itemView.findViewById(R.id.iv);
                tv = itemView.findViewById(R.id.tv);
            }
        }

    }


    /**
     * 分享监听
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        // Each outcome shows a long toast; the error toast appends the throwable's message.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(MarkDetailActiviy.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MarkDetailActiviy.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MarkDetailActiviy.this, "分享取消", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Opens a bottom sheet with two share targets and a cancel row. One UMWeb built from the
     * arguments is shared by both targets, WEIXIN_CIRCLE for llCircle and WEIXIN for llFriend, and
     * results are reported through shareListener. The sheet is shown before the listeners are
     * attached; that still works because taps are handled later on the main thread.
     */
    private void showBottomDialog(String shareUrl, String title, String thumb, String desc) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View inflate = View.inflate(this, R.layout.activity_share, null);
        LinearLayout llCircle = (LinearLayout) inflate.findViewById(R.id.ll_circle);
        LinearLayout llFriend = (LinearLayout) inflate.findViewById(R.id.ll_friend);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        dialog.setContentView(inflate);
        dialog.show();

        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(title);
        web.setThumb(new UMImage(this, thumb));
        web.setDescription(desc);
        llCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new ShareAction(MarkDetailActiviy.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
            }
        });
        llFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(MarkDetailActiviy.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Builds and shows the full-screen SKU sheet for goods. The price and the SKU label are read
     * from the SKU at chooseId, and the label's stock figure is the goods-level stock. Chip taps
     * update chooseId and the price, minus and plus keep the count text between 1 and stock, and
     * confirm reads the count into number and starts OrderBuyActivity, or the login screen when
     * logged out.
     */
    private void showChooseDialog(MarkDetailBean.DataBean.GoodsBean goods) {
        type = 1;
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.customDialog);
        View view = View.inflate(this, R.layout.bottom_dialog, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ImageView iv = view.findViewById(R.id.iv_tupiao);
        // getSku() must be non-null here; with size 0 the dialog is built but show() is never
        // reached, so nothing appears.
        if (goods.getSku().size() == 0) {
            return;
        }
        TextView tvNumber = view.findViewById(R.id.tv_number);
        // chooseId carries over from an earlier opening, so the sheet reopens on the last chosen
        // SKU.
        tvNumber.setText(goods.getSku().get(chooseId).getAttr_name() + "(库存" + goods.getStock() + ")");
        TextView tvPrice = view.findViewById(R.id.tv_price);
        Glide.with(this).load(goods.getThumb()).into(iv);
        tvPrice.setText(goods.getSku().get(chooseId).getAttr_price());
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        recyclerView.setLayoutManager(flowLayoutManager);
        FlowAdapter adapter = new FlowAdapter(goods.getSku());
        adapter.setOnChangePackageListener(new OnChangePackageListener() {
            @Override
            public void changeId(int id) {
                chooseId = id;
                // Only the price is refreshed on a chip change; tvNumber keeps the SKU name shown
                // when the sheet opened.
                tvPrice.setText(goods.getSku().get(chooseId).getAttr_price());
            }
        });

        TextView tvReduce = view.findViewById(R.id.tv_reduce);
        TextView tvShopNumber = view.findViewById(R.id.tv_shop_number);
        TextView tvPlus = view.findViewById(R.id.tv_plus);
        tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count text is the source of truth and number mirrors it; at 1 the minus tap
                // only shows a toast, so the count never drops below 1.
                number = Integer.parseInt(tvShopNumber.getText().toString().trim());
                if (number <= 1) {
                    ToastUtils.showShort("最少一件");
                } else {
                    tvShopNumber.setText((Integer.parseInt(tvShopNumber.getText().toString().trim()) - 1) + "");
                }


            }
        });
        tvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                number = Integer.parseInt(tvShopNumber.getText().toString().trim());
                // Stock is a string parsed on each tap and must hold a decimal integer. Example:
                // with stock "5", a count of 3 becomes 4, while a count of 5 only shows the
                // over-stock toast.
                if (number >= Integer.parseInt(goods.getStock())) {
                    ToastUtils.showShort("超过库存");
                } else {
                    tvShopNumber.setText((Integer.parseInt(tvShopNumber.getText().toString().trim()) + 1) + "");
                }
            }
        });

        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // number holds the count from before the last minus or plus tap, so it is reread
                // here; for example, after one plus tap from 1, number is still 1 while the text
                // shows 2.
                number = Integer.parseInt(tvShopNumber.getText().toString().trim());
                if (LoginUtils.isLogin()) {
                    // Extras are strings except sales_volume, which carries the parsed stock as an
                    // int; orginal_price carries the market price, the checkout's original price.
                    if (goods.getSku() == null) {
                        return;
                    }
                    // 立即选购
                    Intent intent = new Intent(MarkDetailActiviy.this, OrderBuyActivity.class);
                    intent.putExtra("image", goods.getThumb());
                    intent.putExtra("id", "" + id);
                    intent.putExtra("name", goods.getGoods_name());
                    intent.putExtra("skuName", goods.getSku().get(chooseId).getAttr_name());
                    intent.putExtra("skuPrice", goods.getSku().get(chooseId).getAttr_price());
                    intent.putExtra("number", "" + number);
                    intent.putExtra("sales_volume", Integer.parseInt(goods.getStock()));
                    intent.putExtra("sku_id", "" + goods.getSku().get(chooseId).getId());
                    intent.putExtra("orginal_price", goods.getMarket_price());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(MarkDetailActiviy.this, NewLoginActivity.class));
                }
                // Runs after either branch, so the sheet closes whether the order screen or the
                // login screen opens.
                dialog.dismiss();
            }
        });

        recyclerView.setAdapter(adapter);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // The window attributes are applied before show() so the sheet fills the screen.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(attributes);
        dialog.show();
    }

    /**
     * Lays out one chip per SKU name in the flow layout and marks the chip at chooseId as
     * selected. A tap reports the chip's position through OnChangePackageListener and requests a
     * rebind; the rebind runs in a later layout pass, after changeId has stored the new chooseId,
     * so the selection moves to the tapped chip.
     */
    class FlowAdapter extends RecyclerView.Adapter {


        private OnChangePackageListener onChangePackageListener;
        private final List<MarkDetailBean.DataBean.GoodsBean.SkuBean> skuList;

        public FlowAdapter(List<MarkDetailBean.DataBean.GoodsBean.SkuBean> skuList) {
            this.skuList = skuList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the layout_ attributes on tv_item's root are not applied
            // and the layout manager supplies default params.
            return new FlowViewHolder(View.inflate(MarkDetailActiviy.this, R.layout.tv_item, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FlowViewHolder flowViewHolder = (FlowViewHolder) holder;
            flowViewHolder.tv.setText(skuList.get(position).getAttr_name());
            // The selected flag is set on every bind in both states because a recycled holder
            // keeps the flag from its earlier position.
            if (position == chooseId) {
                flowViewHolder.tv.setSelected(true);
            } else {
                flowViewHolder.tv.setSelected(false);
            }
            flowViewHolder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = position;
                    FlowAdapter.this.notifyDataSetChanged();
                    if (onChangePackageListener != null) {
                        onChangePackageListener.changeId(id);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return skuList.size();
        }

        public void setOnChangePackageListener(OnChangePackageListener onChangePackageListener) {

            this.onChangePackageListener = onChangePackageListener;
        }

        private class FlowViewHolder extends RecyclerView.ViewHolder {
            TextView tv;

            public FlowViewHolder(View itemView) {
                super(itemView);
                tv = (TextView) itemView.findViewById(R.id.tv);
            }
        }
    }
}
