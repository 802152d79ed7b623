/*
 * Runs the screen for adding a car or editing a saved one. The user picks a car type with four
 * radio buttons or their labels, and picks a plate prefix from a two-level region and letter
 * picker. The user then types the plate remainder, the frame number and the engine number. When
 * the start Intent carries a "json" extra, the car it describes fills the form and saving runs in
 * edit mode; without it, saving adds a car. The car_type field is shared by the click listeners,
 * applyCarType and the save check, and it sets both the plate length limit and the validation
 * rule. CarAddPresenter answers through setBanner, setProviceData, success and failed.
 */
package com.norvenia.jiayou.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.CarBannerBean;
import com.norvenia.jiayou.bean.CarListBean;
import com.norvenia.jiayou.bean.JsonBean;
import com.norvenia.jiayou.presenter.CarAddPresenter;
import com.norvenia.jiayou.ui.LineGridView;
import com.norvenia.jiayou.util.AllCapTransformationMethod;
import com.norvenia.jiayou.util.MyMarketImageLoader;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.util.UIManager;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class CarAddActivity extends BaseActivity {
    @BindView(R.id.radioButton1)
    RadioButton radioButton1;
    @BindView(R.id.radioButton2)
    RadioButton radioButton2;
    @BindView(R.id.radioButton3)
    RadioButton radioButton3;
    @BindView(R.id.radioButton4)
    RadioButton radioButton4;
    @BindView(R.id.et_checejia)
    EditText etCheJia;
    @BindView(R.id.et_fadong)
    EditText etFadong;
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    @BindView(R.id.tv_type3)
    TextView tvType3;
    @BindView(R.id.tv_type4)
    TextView tvType4;
    @BindView(R.id.tv_safe)
    TextView tvSafe;
    @BindView(R.id.ll)
    View ll;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.ll4)
    LinearLayout ll4;
    private CarAddPresenter presenter;
    @BindView(R.id.iv_break_one)
    ImageView ivBreakOne;
    @BindView(R.id.view_province_selector)
    View viewProvinceSelector;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.et_car_no)
    TextView etCarNo;
    @BindView(R.id.tv_provice)
    TextView tvProvice;
    @BindView(R.id.iv_break_two)
    ImageView ivBreakTwo;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.base_toolbar)
    Toolbar baseToolbar;

    /**
     * The 34 single-character region prefixes offered in the first picker column and in the
     * bottom-sheet grid.
     */
    public String[] proviceList = {"京", "津", "冀", "晋", "蒙", "辽", "吉", "黑", "沪", "苏", "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤", "桂", "琼", "渝", "川", "云", "贵", "藏", "陕", "甘", "宁", "新", "台", "港", "澳", "青"};
    /**
     * Type code sent to the presenter: "02" and "01" allow 5 plate characters, "52" and "51" allow
     * 6. It defaults to "02", which matches radioButton1.
     */
    public String car_type = "02";
    private BottomSheetDialog dialog;
    /**
     * The 26 letters A to Z offered as the second picker column for every region.
     */
    public String[] proviceJianjie = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private JsonBean jsonBean;
    private List<String> options1Items = new ArrayList<>();
    /**
     * One letter list per region, in the same order as options1Items, as the two-level picker
     * requires.
     */
    private ArrayList<List<String>> options2Items = new ArrayList<>();
    /**
     * Set only in edit mode; its id is sent with an edit request.
     */
    private CarListBean.DataBean.CarBean carBean;
    /**
     * Non-null exactly when the screen opened in edit mode, and the save listener branches on it.
     */
    private String json;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView, because the bound views come from this
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_car_add);
        ButterKnife.bind(this);
        // Shows the plate fields in capitals through a transformation method.
        etCarNo.setTransformationMethod(new AllCapTransformationMethod());
        etCardNumber.setTransformationMethod(new AllCapTransformationMethod());
        //点击车牌编辑之后来的数据
        json = getIntent().getStringExtra("json");
        // Edit mode: parse the car with Gson and copy its fields into the form before the
        // listeners are attached.
        if (json != null) {
            Gson gson = new Gson();
            carBean = gson.fromJson(json, CarListBean.DataBean.CarBean.class);
            car_type = carBean.getCar_type();
            String number = carBean.getNumber();
            String city = carBean.getCity();
            String engine_number = carBean.getEngine_number();
            String vin = carBean.getVin();
            etCheJia.setText(vin);
            etFadong.setText(engine_number);
            etCardNumber.setText(number);
            // The stored city holds the region character followed by the letter, so "京A" puts "京"
            // in tvProvice and "A" in etCarNo. The city must have at least one character, or
            // substring throws.
            tvProvice.setText(city.substring(0, 1));
            etCarNo.setText(city.substring(1, city.length()));
            // Checks the radio button for the restored type and sets its plate length limit, so an
            // edited "52" car gets 6 characters.
            applyCarType();
            initView();
        }

        presenter = new CarAddPresenter();
        // The view must be attached before requests are made, so the presenter can call back into
        // this screen.
        presenter.attachView(this);
        presenter.getBanner("banner_car");
        // Runs in both modes; it applies the current car_type, which is "02" when adding, and
        // wires the dialog and save listeners.
        initView();

        // The buttons are not treated as one group, so each listener unchecks the other three
        // itself and resets the length filter for its type.
        radioButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                car_type = "02";
                radioButton1.setChecked(true);
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
                radioButton4.setChecked(false);
                // Replaces all filters with a 5-character cap. Text that is already longer is not
                // shortened, but new input is limited.
                etCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            }
        });

        radioButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                car_type = "01";
                radioButton1.setChecked(false);
                radioButton2.setChecked(true);
                radioButton3.setChecked(false);
                radioButton4.setChecked(false);
                etCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            }
        });

        radioButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                car_type = "52";
                radioButton1.setChecked(false);
                radioButton2.setChecked(false);
                radioButton3.setChecked(true);
                radioButton4.setChecked(false);
                // Types "52" and "51" allow a 6-character plate number.
                etCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            }
        });
        radioButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                car_type = "51";
                radioButton1.setChecked(false);
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
                radioButton4.setChecked(true);
                etCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            }
        });
        // The labels do the same as the radio button next to them, so tapping the text also
        // selects the type.
        tvType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                car_type = "02";
                radioButton1.setChecked(true);
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
                radioButton4.setChecked(false);
                etCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            }
        });

        tvType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                car_type = "01";
                radioButton1.setChecked(false);
                radioButton2.setChecked(true);
                radioButton3.setChecked(false);
                radioButton4.setChecked(false);
                etCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            }
        });
        tvType3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                car_type = "52";
                radioButton1.setChecked(false);
                radioButton2.setChecked(false);
                radioButton3.setChecked(true);
                radioButton4.setChecked(false);
                etCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            }
        });
        tvType4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                car_type = "51";
                radioButton1.setChecked(false);
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
                radioButton4.setChecked(true);
                etCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            }
        });
        // Asks the presenter for address data; the result is stored through setProviceData.
        presenter.getAddress();
        viewProvinceSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard first so it does not cover the picker.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(viewProvinceSelector.getWindowToken(), 0);
                chooseLoaction();
            }
        });


    }


    /**
     * 选择地址
     */
    private void chooseLoaction() {
        // Rebuilds both picker lists on each open, and clearing them first keeps repeated opens
        // from adding duplicate entries. The second level holds 34 identical copies of the A to Z
        // list, one per region.
        List<String> options2Items_01;
        options1Items.clear();
        options2Items.clear();
        for (int i = 0; i < proviceList.length; i++) {
            options1Items.add(proviceList[i]);
        }

        for (int i = 0; i < options1Items.size(); i++) {
            options2Items_01 = new ArrayList<>();
            for (int j = 0; j < proviceJianjie.length; j++) {
                options2Items_01.add(proviceJianjie[j]);
            }
            options2Items.add(options2Items_01);
        }
        showPickerView();
    }

    /**
     * 显示省份和字母两级选择器
     */
    private void showPickerView() {// 弹出选择器

        // Saves the picked region in tvProvice and the picked letter in etCarNo. For example,
        // positions (0, 1) give "京" and "B".
        OptionsPickerView pvOptions = new OptionsPickerBuilder(CarAddActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是各级别的选中位置

                String opt1tx = options1Items.size() > 0 ? options1Items.get(options1) : "";
                // Falls back to "" when a list is empty, so the get call cannot throw on an empty
                // picker.
                String opt2tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";


                tvProvice.setText(opt1tx);
                etCarNo.setText(opt2tx);
            }
        })
                .setTitleText("")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // Passing both lists makes a two-level picker, where options2Items.get(i) is the column
        // shown for region i.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    private void applyCarType() {
        // A type code other than the four known ones leaves the radio buttons and the length
        // filter as they were.
        switch (car_type) {
            case "02":
                radioButton1.setChecked(true);
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
                radioButton4.setChecked(false);
                etCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                break;
            case "01":
                radioButton1.setChecked(false);
                radioButton2.setChecked(true);
                radioButton3.setChecked(false);
                radioButton4.setChecked(false);
                etCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                break;
            case "52":
                radioButton1.setChecked(false);
                radioButton2.setChecked(false);
                radioButton3.setChecked(true);
                radioButton4.setChecked(false);
                etCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                break;
            case "51":
                radioButton1.setChecked(false);
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
                radioButton4.setChecked(true);
                etCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                break;
        }
    }

    /**
     * Calling setOnClickListener again replaces the earlier listener, so a second call in edit
     * mode still leaves one listener per view.
     */
    private void initView() {
        applyCarType();
        ivBreakOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCenterDialog(1);
            }
        });
        ivBreakTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCenterDialog(2);
            }
        });

        tvSafe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加车辆
                if ((car_type.equals("01") || car_type.equals("02")) && etCardNumber.getText().toString().trim().length() < 5) {
                    ToastUtils.showShort("请输入争取车牌号码");
                    return;
                }
                if ((car_type.equals("51") || car_type.equals("52")) && etCardNumber.getText().toString().trim().length() < 6) {
                    ToastUtils.showShort("请输入正确车牌号码");
                    return;
                }

                // The frame number and the engine number must each have at least 6 characters
                // after trimming.
                if (etCheJia.getText().toString().trim().length() < 6) {
                    ToastUtils.showShort("请输入正确的车架号");
                    return;
                }
                if (etFadong.getText().toString().trim().length() < 6) {
                    ToastUtils.showShort("请输入正确的发动机号");
                    return;
                }
                if (json != null) {//编辑
                    // Disabling the button blocks a second submit while the request runs.
                    // success() closes the screen; failed() turns the button back on.
                    tvSafe.setClickable(false);
                    // Edit request with mode 2 and the stored car id. The plate prefix joins the
                    // region and the letter, so "京" and "A" give "京A".
                    presenter.getKeyAndValue(car_type, tvProvice.getText().toString().trim() + etCarNo.getText().toString().trim(), etCardNumber.getText().toString().trim(), etFadong.getText().toString(), etCheJia.getText().toString().trim(), 2, carBean.getId());
                } else {
                    tvSafe.setClickable(false);
                    // Add request with mode 1 and an empty id.
                    presenter.getKeyAndValue(car_type, tvProvice.getText().toString().trim() + etCarNo.getText().toString().trim(), etCardNumber.getText().toString().trim(), etFadong.getText().toString(), etCheJia.getText().toString().trim(), 1, "");
                }

            }
        });
    }

    /**
     * @param tag 1 为第一个弹窗，2 为第二个弹窗
     */
    private void showCenterDialog(int tag) {
        // Shows a help image in a dialog: tag 1 shows the first image and any other value shows
        // the second.
        final Dialog centerDialog = new Dialog(this, R.style.dialog);
        centerDialog.setContentView(R.layout.activity_start_dialog);
        ImageView imageView = (ImageView) centerDialog.findViewById(R.id.image);
        if (tag == 1) {
            imageView.setBackgroundResource(R.mipmap.carbreakone);
        } else {
            imageView.setBackgroundResource(R.mipmap.carbreaktwo);
        }


        centerDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = centerDialog.getWindow();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        // Moves the dialog window 40 pixels down from its gravity position;
        // onWindowAttributesChanged applies the change.
        attributes.x = 0;
        attributes.y = 40;
        centerDialog.onWindowAttributesChanged(attributes);
        // Tapping the image or the area outside it closes the dialog.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerDialog.dismiss();
            }
        });
        centerDialog.show();
    }

    private void showBottomDialog() {
        // Keeps the dialog in a field because TestAdapter's item click dismisses it through that
        // field.
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.bottom_sheet_dialog);
        LineGridView recyclerView = (LineGridView) dialog.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(new TestAdapter());
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Presenter callback for a saved car: it shows a toast and closes the screen, so the save
     * button does not need to be enabled again.
     */
    public void success() {
        ToastUtils.showShort("添加成功");
        finish();
    }

    /**
     * Called when the add or edit request fails or is refused, so the user can correct and save
     * again.
     */
    public void failed() {
        tvSafe.setClickable(true);
    }

    /**
     * Image URLs are added in the same order as banner_car, so the click position also indexes
     * banner_car.
     */
    public void setBanner(CarBannerBean.DataBean dataBean) {
        final List<CarBannerBean.DataBean.BannerCarBean> banner_car = dataBean.getBanner_car();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < banner_car.size(); i++) {
            list.add(banner_car.get(i).getImage_url());
        }
        banner.setImageLoader(new MyMarketImageLoader());
        banner.setImages(list);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The banner item's redirect type and name choose an app screen or a web page in
                // jump.
                jump(banner_car.get(position).getRedirect_type(), banner_car.get(position).getRedirect_name());
            }
        });
    }

    /**
     * Presenter callback that stores the address data.
     */
    public void setProviceData(JsonBean jsonBean) {
        this.jsonBean = jsonBean;
    }

    /**
     * Grid adapter with one cell per region prefix. getItem and getItemId return placeholder
     * values, because each cell handles its own click.
     */
    private class TestAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return proviceList.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when there is one and inflates a new one only when needed.
            // The text and the listener are set again on every bind, so a reused row shows its
            // current position.
            if (convertView == null) {
                convertView = View.inflate(CarAddActivity.this, R.layout.bootom_item, null);
            }
            TextView item = (TextView) convertView.findViewById(R.id.tv);
            item.setText(proviceList[position]);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes the tapped region into tvProvice and closes the bottom sheet, but
                    // only when the dialog was created by showBottomDialog.
                    if (dialog != null) {
                        tvProvice.setText(proviceList[position]);
                        dialog.dismiss();
                    }
                }
            });
            return convertView;
        }
    }

    private void jump(String type, String name) {
        // Type "1" opens an app screen chosen by name and logs an analytics event with that name.
        // A name not listed does nothing.
        if (type.equals("1")) {
            switch (name) {
                case "oilPay":
                    startActivity(new Intent(this, NewRechargeActivity.class));
                    MobclickAgent.onEvent(this, "oilPay");
                    break;
                case "timelyPay":
                    startActivity(new Intent(this, InstantRechargeActivity.class));
                    MobclickAgent.onEvent(this, "timelyPay");
                    break;
                case "phoneBill":
                    startActivity(new Intent(this, PhoneChargeActivity.class));
                    MobclickAgent.onEvent(this, "phoneBill");
                    break;
                case "shop":
                    startActivity(new Intent(this, MarkActivity.class));
                    MobclickAgent.onEvent(this, "shop");
                    break;
                case "safePage":
                    startActivity(new Intent(this, SafeActivity.class));
                    MobclickAgent.onEvent(this, "safePage");
                    break;
            }
        } else {
            // Any other type treats name as the address to open in a web view and logs a "web"
            // event with it.
            MobclickAgent.onEvent(this, "web", name);
            UIManager.showUrlWebView(CarAddActivity.this, "", name);
        }
    }
}
