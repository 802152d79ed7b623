/*
 * Shows one product order before payment. The product details arrive as intent extras, and the
 * receiver address is filled either by setAddressData from a default-address bean or by
 * onActivityResult from AddressActivity. A counter lets the buyer change the quantity, and each
 * change rewrites the shared count text and the price field. The submit button reads those same
 * views and fields to launch NewsPayActivity, and it refuses to go on while the name or address is
 * empty.
 */
package com.norvenia.jiayou.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.NewAddressBean;
import com.norvenia.jiayou.bean.OrderQueRenBen;
import com.norvenia.jiayou.presenter.OrderPresenter;
import com.norvenia.jiayou.util.CalcFloatValue;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.CommomDialog;

public class OrderBuyActivity extends BaseActivity {
    @BindView(R.id.rl_choose_address)
    RelativeLayout rlChooseAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_tupiao)
    ImageView iv;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_geige)
    TextView tvGG;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_reduce)
    TextView tvReduce;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_choose_number)
    TextView tvChooseNumber;
    @BindView(R.id.tv_shop_price)
    TextView tvShopPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * Id of the chosen receiver address, set by setAddressData or onActivityResult; it stays 0 if
     * neither has run, and submit sends it as a string.
     */
    int addressId;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    String id;
    private String sku_id;
    String name;
    private String skuPrice;
    /**
     * Latest total for the current count; it is recomputed on each counter change and sent as the
     * "total" extra.
     */
    float price;
    private String orginal_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_buy);
        ButterKnife.bind(this);
        // Request code 1001 opens the address picker; onActivityResult matches the reply on result
        // code 1003.
        rlChooseAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderBuyActivity.this, AddressActivity.class);
                startActivityForResult(intent, 1001);
            }
        });
        OrderPresenter presenter = new OrderPresenter();
        presenter.attachView(OrderBuyActivity.this);
        presenter.getDefaultAddress();
        String image = getIntent().getStringExtra("image");
        id = getIntent().getStringExtra("id");
        sku_id = getIntent().getStringExtra("sku_id");
        name = getIntent().getStringExtra("name");
        String skuName = getIntent().getStringExtra("skuName");
        orginal_price = getIntent().getStringExtra("orginal_price");
        skuPrice = getIntent().getStringExtra("skuPrice");
        // number is read as a string and must parse as an integer, since the counter handlers and
        // submit call Integer.parseInt on the text copied from it.
        String number = getIntent().getStringExtra("number");
        // sales_volume caps the counter; when the extra is absent it is 0, so the add button
        // refuses every increase.
        int sales_volume = getIntent().getIntExtra("sales_volume", 0);
        Glide.with(this).load(image).into(iv);
        tvShopName.setText(name);
        tvGG.setText(skuName);
        tvNumber.setText("X" + number);
        tvChooseNumber.setText(number);
        tvPrice.setText("￥" + skuPrice);
        // The starting price comes from CalcFloatValue with skuPrice, the initial count and the
        // "*" operator; each counter change repeats the same call.
        price = CalcFloatValue.calcFloatValue(skuPrice, number, "*");
        tvShopPrice.setText("" + price);
        tvTotalPrice.setText("总计￥" + price);
        tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String string = tvChooseNumber.getText().toString().trim();
                // The count never drops below 1: with 3 shown, a tap sets 2; with 1 shown, a toast
                // appears and nothing changes.
                if (Integer.parseInt(string) <= 1) {
                    ToastUtils.showShort("最少一件");
                } else {
                    tvChooseNumber.setText("" + (Integer.parseInt(string) - 1));
                    // The count is read back from tvChooseNumber after setText, which keeps price,
                    // both price labels and the X label in step with what the buyer sees.
                    price = CalcFloatValue.calcFloatValue(skuPrice, tvChooseNumber.getText().toString().trim(), "*");
                    tvShopPrice.setText("" + price);
                    tvTotalPrice.setText("总计  ￥" + price);
                    tvNumber.setText("X" + tvChooseNumber.getText().toString().trim());
                }
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String string = tvChooseNumber.getText().toString().trim();
                // Increases stop at sales_volume: with sales_volume 5 and 5 shown, a toast
                // appears; with 4 shown, the count becomes 5.
                if (Integer.parseInt(string) >= sales_volume) {
                    ToastUtils.showShort("超过库存");
                } else {
                    tvChooseNumber.setText("" + (Integer.parseInt(string) + 1));
                    price = CalcFloatValue.calcFloatValue(skuPrice, tvChooseNumber.getText().toString().trim(), "*");
                    tvShopPrice.setText("" + price);
                    tvTotalPrice.setText("总计  ￥" + price);
                    tvNumber.setText("X" + tvChooseNumber.getText().toString().trim());
                }


            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only setAddressData or onActivityResult fill the name and address views, so
                // these checks stop submission until an address has been loaded or picked.
                if(TextUtils.isEmpty(tvName.getText().toString())){
                    ToastUtils.showShort("缺少用户姓名");
                    return;
                }
                if(TextUtils.isEmpty(tvAddress.getText().toString())){
                    ToastUtils.showShort("缺少用户地址");
                    return;
                }

                Intent intent = new Intent(OrderBuyActivity.this, NewsPayActivity.class);
                intent.putExtra("oil_type", "market");
                intent.putExtra("addressId", "" + addressId);
                intent.putExtra("shopId", "" + id);
                intent.putExtra("sku_id", "" + sku_id);
                // The count goes out twice, as an int under "number" and as its text under
                // "numbers"; "total" carries price as text.
                intent.putExtra("number", Integer.parseInt(tvChooseNumber.getText().toString().trim()));
                intent.putExtra("numbers", tvChooseNumber.getText().toString().trim());
                intent.putExtra("typeName", 1);
                intent.putExtra("type", name);
                intent.putExtra("total", "" + price);
                intent.putExtra("name", tvName.getText().toString().trim());
                intent.putExtra("address", tvAddress.getText().toString().trim());
                intent.putExtra("orginal_price", orginal_price);
                intent.putExtra("skuPrice",skuPrice);
                startActivity(intent);
            }
        });
        // toolbar comes from BaseActivity; its back arrow asks for confirmation instead of leaving
        // at once.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommomDialog dialog = new CommomDialog(OrderBuyActivity.this, R.style.dialog, "优惠不等人,真的要走吗?", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Confirm closes both the activity and the dialog; cancel only closes the
                        // dialog and keeps the order screen.
                        if (confirm) {
                            finish();
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }, 0).setTitle("");
                dialog.setPositiveButton("去意已决");
                dialog.setNegativeButton("我再想想");
                dialog.setPositiveButtonColor("#2271FC");
                dialog.setNegativeButtonColor("#2271FC");
                dialog.show();

            }
        });

    }

    /**
     * Fills the receiver block from a default-address bean and records its id for submission;
     * getData must not return null.
     */
    public void setAddressData(OrderQueRenBen bean) {
        OrderQueRenBen.DataBean dataBean = bean.getData();
        addressId = dataBean.getId();
        tvName.setText(dataBean.getConsignee());
        tvPhone.setText(dataBean.getMobile());
        // When province and city are equal the city is left out, so province P, city P, district D
        // and address A give PDA rather than PPDA.
        if (dataBean.getProvince().equals(dataBean.getCity())) {
            tvAddress.setText(dataBean.getProvince() + dataBean.getDistrict() + dataBean.getAddress());

        } else {
            tvAddress.setText(dataBean.getProvince() + dataBean.getCity() + dataBean.getDistrict() + dataBean.getAddress());

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1003 with non-null data is handled; any other result leaves the current
        // address in place.
        switch (resultCode) {
            case 1003:
                if (data != null) {
                    NewAddressBean.DataBean.ListBean dataBean = (NewAddressBean.DataBean.ListBean) data.getSerializableExtra("dataBean");

                    // The picker returns its id as a string, and it must parse as an integer
                    // before it can be stored in addressId.
                    addressId = Integer.parseInt(dataBean.getId());
                    tvName.setText(dataBean.getConsignee());
                    tvPhone.setText(dataBean.getMobile());
                    if (dataBean.getProvince().equals(dataBean.getCity())) {
                        tvAddress.setText(dataBean.getProvince() + dataBean.getDistrict() + dataBean.getAddress());

                    } else {
                        tvAddress.setText(dataBean.getProvince() + dataBean.getCity() + dataBean.getDistrict() + dataBean.getAddress());

                    }
                }
                break;
        }

    }
}
