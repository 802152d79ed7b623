/*
 * Lets the user add a car or look up its traffic violations. onCreate binds the views, attaches a
 * SearchCarPresenter and prefills the form from a CarBindBean JSON extra. The confirm button
 * checks the plate, chassis and engine fields and asks the presenter to bind the car. bindSucess
 * then sends the same form values as a violation query, and setData turns that query's JSON reply
 * into either a toast or a LawbreakingActivity launch.
 */
package com.norvenia.jiayou.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.CarBindBean;
import com.norvenia.jiayou.bean.CarBreakBean;
import com.norvenia.jiayou.presenter.SearchCarPresenter;
import com.norvenia.jiayou.util.ToastUtils;

public class SearchCarActivity extends BaseActivity {

    TextView tvTitle;
    TextView tv;
    ImageView iv;
    EditText etNumber;
    TextView tvType;
    EditText etChejia;
    EditText etFadong;
    ImageView ivBottom;
    View views;
    TextView tvSure;
    /**
     * Both MySbAdapter and the popup click handler read this array by position, so row n always
     * maps to titles[n].
     */
    String[] titles = {"小型车", "大型车"};
    ImageView iv1;
    ImageView iv2;
    private SearchCarPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_car);
        ButterKnife.bind(this);
        // Hides the shared toolbar title; tvTitle carries the screen title instead.
        tv.setVisibility(View.GONE);
        presenter = new SearchCarPresenter();
        presenter.attachView(this);
        String json = getIntent().getStringExtra("json");
        // Any failure falls through to the add-car title. For a missing extra, Gson returns null,
        // bean.getData() throws, and the catch handles it the same way as a bean without a car.
        try {
            CarBindBean bean = new Gson().fromJson(json, CarBindBean.class);
            if (bean.getData().getDiscover() != null) {
                Glide.with(this).load(bean.getData().getDiscover().getImage()).into(iv);
            }
            // A bound car prefills all four form values and switches the title to violation
            // lookup; without one the form keeps its layout defaults.
            if (bean.getData().getCar() != null) {
                etNumber.setText(bean.getData().getCar().getPlate_number());
                tvType.setText(bean.getData().getCar().getCar_model());
                etChejia.setText(bean.getData().getCar().getVin());
                etFadong.setText(bean.getData().getCar().getEngine_number());
                tvTitle.setText("违章查询");
            } else {
                tvTitle.setText("添加车辆");
            }
        } catch (Exception e) {
            tvTitle.setText("添加车辆");
        }

        ivBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop(views); // 弹出下拉列表
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each required field is checked after trimming, so input of only spaces counts as
                // empty and stops submission with a toast; the car type is sent as shown, without
                // a check.
                if (TextUtils.isEmpty(etNumber.getText().toString().trim())) {
                    ToastUtils.showShort("请输入车牌号码");
                    return;
                }
                if (TextUtils.isEmpty(etChejia.getText().toString().trim())) {
                    ToastUtils.showShort("请输入车牌号码");
                    return;
                }
                if (TextUtils.isEmpty(etFadong.getText().toString().trim())) {
                    ToastUtils.showShort("请输入车牌号码");
                    return;
                }
                presenter.bindCar(etNumber.getText().toString().trim(), tvType.getText().toString().trim(),
                        etChejia.getText().toString().trim(), etFadong.getText().toString().trim());
            }
        });

        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCenterDialog(1);
            }
        });
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCenterDialog(2);
            }
        });
    }

    /**
     * Shows one of two explanation images in a dialog: 1 picks the first image, and any other
     * value picks the second. Tapping the image, or outside the dialog, closes it.
     */
    private void showCenterDialog(int i) {
        final Dialog dia = new Dialog(SearchCarActivity.this, R.style.dialog);
        dia.setContentView(R.layout.activity_start_dialog);
        ImageView iv = (ImageView) dia.findViewById(R.id.image);
        if (i == 1) {
            iv.setBackgroundResource(R.mipmap.carbreakone);
        } else {
            iv.setBackgroundResource(R.mipmap.carbreaktwo);
        }
        dia.setCanceledOnTouchOutside(true); // 设置点击外部是否隐藏(true:可以隐藏,false:不能隐藏)
        Window window = dia.getWindow(); // 对话框本身的窗口
        // lp is the window's own attributes object, so these offsets are edited in place and take
        // effect when show() adds the window; y moves the dialog 40 pixels from its gravity
        // position.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 40;
        dia.onWindowAttributesChanged(lp);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
            }
        });
        dia.show();
    }

    /**
     * Opens the type list as a full-width dropdown anchored under views. Choosing a row writes
     * titles[position] into tvType and dismisses the popup, which is focusable and so takes input
     * until it is dismissed.
     */
    private void showPop(View views) {
        View contentView = View.inflate(this, R.layout.sb_item, null); // 将布局文件转换为View对象
        final PopupWindow popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // 显示在指定控件底下
        popupWindow.showAsDropDown(views);
        popupWindow.setTouchable(true); // 点击事件可用
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        ListView lv = (ListView) contentView.findViewById(R.id.lv);
        lv.setAdapter(new MySbAdapter());
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvType.setText(titles[position]);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Supplies the type rows. getItem and getItemId return placeholders, so callers must use the
     * position, as the click handler does. Each getView call inflates a fresh row rather than
     * reusing convertView.
     */
    private class MySbAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return titles.length;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = View.inflate(SearchCarActivity.this, R.layout.sb_item_text, null);
            TextView tv = (TextView) v.findViewById(R.id.tv);
            tv.setText(titles[position]);
            return v;
        }
    }

    /**
     * Handles the violation query reply. A reply with no data shows a not-found toast; otherwise
     * the raw JSON is passed on unchanged to LawbreakingActivity under the "json" extra.
     */
    public void setData(String json) {
        CarBreakBean bean = new Gson().fromJson(json, CarBreakBean.class);
        if (bean.getData() == null) {
            ToastUtils.showShort("查不到你的违章记录");
        } else {
            Intent intent = new Intent(this, LawbreakingActivity.class);
            intent.putExtra("json", json);
            startActivity(intent);
        }
    }


    /**
     * Reads the four form values again when called and passes them to presenter.lawbreaking in the
     * same order as bindCar.
     */
    public void bindSucess() {
        presenter.lawbreaking(etNumber.getText().toString().trim(), tvType.getText().toString().trim(),
                etChejia.getText().toString().trim(), etFadong.getText().toString().trim());
    }
}
