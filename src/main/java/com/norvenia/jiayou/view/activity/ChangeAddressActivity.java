/*
 * Lets the user edit or delete one stored delivery address passed in as JSON under the "gson"
 * extra. onCreate fills the form from that address, wires the default toggle, the region picker,
 * delete and save, and creates a ChangeAddressPresenter that both buttons send their requests
 * through. Region data arrives through setProviceData; until then chooseLocation does nothing.
 * chooseLocation flattens that data into the three picker lists, whose indices showPickerView maps
 * back to codes. success, editSuccess and failed close the screen or let save take taps again.
 */
package com.norvenia.jiayou.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.ChangeAddressSecondBean;
import com.norvenia.jiayou.bean.JsonBean;
import com.norvenia.jiayou.presenter.ChangeAddressPresenter;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.CommomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ChangeAddressActivity extends BaseActivity{
    private JsonBean jsonBean;
    ImageView slideButton;
    TextView tvSave;
    EditText etName,etPhone,etCode,etAddress;
    private List<JsonBean.DataBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<List<List<String>>> options3Items = new ArrayList<>();
    private String cityName;
    TextView tvChooseAdress, tvDelet;
    /**
     * Province, city and district codes start from the stored address, so saving without opening
     * the picker sends the original region again.
     */
    private String province_code;//省id
    private String city_code;//市id
    private String district_code;//县(区)
    /**
     * Mirrors slideButton's selected state as 1 or 0; the requests read slideButton.isSelected()
     * directly rather than this field.
     */
    int selectCode = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_address);
        ButterKnife.bind(this);
        getIntent().getIntExtra("id", 0);
        String json = getIntent().getStringExtra("gson");
        // Without the extra, onCreate stops here: no listeners are set, no presenter is created,
        // and the form stays empty.
        if (json==null)return;

        Gson gson = new Gson();
        ChangeAddressSecondBean changeAddressSecondBean = gson.fromJson(json, ChangeAddressSecondBean.class);
        // Only the string "1" marks the address as default; any other value starts the toggle off.
        if (changeAddressSecondBean.getSelected().equals("1")){
            selectCode = 1;
            slideButton.setSelected(true);
        }else {
            selectCode = 0;
            slideButton.setSelected(false);
        }
        //设置点击事件
        slideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectCode == 1){
                    slideButton.setSelected(false);
                    selectCode = 0;
                }else {
                    slideButton.setSelected(true);
                    selectCode = 1;
                }
            }
        });
        etName.setText(changeAddressSecondBean.getConsignee());
        etPhone.setText(changeAddressSecondBean.getMobile());
        etAddress.setText(changeAddressSecondBean.getAddress());
        // Joined with single spaces, the same format showPickerView writes after a new choice.
        tvChooseAdress.setText(changeAddressSecondBean.getProvince() + " " + changeAddressSecondBean.getCity() + " " + changeAddressSecondBean.getDistrict());
        tvChooseAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides the keyboard left open by one of the text fields, so it does not sit over
                // the picker.
                imm.hideSoftInputFromWindow(tvChooseAdress.getWindowToken(), 0);
                chooseLocation(ChangeAddressActivity.this);
            }
        });
        province_code = changeAddressSecondBean.getProvince_code();
        city_code = changeAddressSecondBean.getCity_code();
        district_code = changeAddressSecondBean.getDistrict_code();
        etCode.setText(changeAddressSecondBean.getPostal_code());
        ChangeAddressPresenter presenter = new ChangeAddressPresenter();
        presenter.attachView(this);
        presenter.getAddress();
        // Delete sends the stored address's own codes and id with a final argument of 2, whereas
        // save sends 1, so the presenter tells the two requests apart by that value.
        tvDelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action runs only when the dialog reports confirm as true; either way the
                // dialog is dismissed.
                new CommomDialog(ChangeAddressActivity.this, R.style.dialog, "确定删除该地址吗", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            presenter.getValueAndKey(etName.getText().toString(), etPhone.getText().toString(),
                                    changeAddressSecondBean.getProvince_code(), changeAddressSecondBean.getCity_code(),
                                    changeAddressSecondBean.getDistrict_code(), etAddress.getText().toString().trim(),
                                    etCode.getText().toString().trim(), slideButton.isSelected()?"1":"0", changeAddressSecondBean.getId(), 2);
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }, 0).setTitle("提示").show();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(etName.getText().toString().trim())){
                    ToastUtils.showShort("请输入你的姓名");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())){
                    ToastUtils.showShort("请输入你的电话");
                    return;
                }
                if (TextUtils.isEmpty(etAddress.getText().toString().trim())){
                    ToastUtils.showShort("请输入你的详细地址");
                    return;
                }
                // The placeholder text means no region has been picked; an address opened from the
                // extra already shows its region, so this mainly guards an empty one.
                if (tvChooseAdress.getText().toString().trim().equals("请选择所在地区")){
                    ToastUtils.showShort("请选择你所在的地区");
                    return;
                }

                // Disabled before the request so repeated taps send one save. editSuccess closes
                // the screen; failed() turns it back on.
                tvSave.setClickable(false);
                // Sends the codes last chosen in the picker, or the stored ones if the picker was
                // never confirmed, with the same address id so the existing entry is updated.
                presenter.getValueAndKey(etName.getText().toString(), etPhone.getText().toString(),
                        province_code, city_code,
                        district_code, etAddress.getText().toString().trim(),
                        etCode.getText().toString().trim(), slideButton.isSelected()?"1":"0", changeAddressSecondBean.getId(), 1);
            }
        });

    }
    public void chooseLocation(Context context) {
        // Nothing happens on a tap made before the region data has arrived, or after its request
        // failed.
        if (jsonBean == null) return;
        // Provinces become the first column directly; the loop builds the matching city and
        // district columns at the same province index.
        options1Items = jsonBean.getData();

        for (int i = 0; i < jsonBean.getData().size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            List<List<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            // For example, a province with cities A and B, where A has districts x, y and z,
            // yields options2Items entry [A, B] and options3Items entry [[x, y, z], B's
            // districts].
            for (int c = 0; c < jsonBean.getData().get(i).getCity().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.getData().get(i).getCity().get(c).getName();
                CityList.add(CityName);//添加城市
                List<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                // A city whose district list is null ends the whole build early, so no picker is
                // shown on this tap.
                if (jsonBean.getData().get(i).getCity().get(c).getDistrict() == null) {
                    Log.i("为空的地址是", jsonBean.getData().get(i).getCity().get(c).getName());
                    return;
                }
                for (int d = 0; d < jsonBean.getData().get(i).getCity().get(c).getDistrict().size(); d++) {//该城市对应地区所有数据
                    String AreaName = jsonBean.getData().get(i).getCity().get(c).getDistrict().get(d).getName();
                    City_AreaList.add(AreaName);//添加该城市所有地区数据
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        showPickerView(context);
    }
    private void showPickerView(Context context) {// 弹出选择器
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String province = "";
                String city = "";
                String district = "";
                if (options1Items.size() > 0) {
                    province = options1Items.get(options1).getPickerViewText();
                }
                // Each level is read only when its list is non-empty; otherwise it stays "" and
                // the shown text keeps the surrounding spaces.
                if (options2Items.size() > 0 && options2Items.get(options1).size() > 0) {
                    city = options2Items.get(options1).get(options2);
                }
                if ((options2Items.size() > 0 && options3Items.get(options1).size() > 0) && (options3Items.get(options1).get(options2).size() > 0)) {
                    district = options3Items.get(options1).get(options2).get(options3);
                }
                String ads = province + " " + city + " " + district;
                // The comma-joined form is kept apart from the space-joined text shown on screen.
                cityName = province + "," + city + "," + district;
                tvChooseAdress.setText(ads);
                // Codes are read from jsonBean at the picker's indices, so the lists must follow
                // jsonBean.getData() order exactly. A city without districts sends an empty
                // district code.
                province_code = jsonBean.getData().get(options1).getCode();
                city_code = jsonBean.getData().get(options1).getCity().get(options2).getCode();
                district_code = jsonBean.getData().get(options1).getCity().get(options2).getDistrict().isEmpty() ? ""
                        : jsonBean.getData().get(options1).getCity().get(options2).getDistrict().get(options3).getCode();
                Log.i("我添加城市的名字", "province_code" + province_code + "省"+ jsonBean.getData().get(options1).getName() + "city_code" + city_code + "市" + jsonBean.getData().get(options1).getCity().get(options2).getName() + "district_code" + district_code + "区" + district);

            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();

        pvOptions.setPicker(options1Items, options2Items, options3Items); //三级选择器

        pvOptions.show();
    }
    /**
     * Parses a JSON array string, converting each element to a JsonBean with Gson; on any
     * exception the elements parsed so far are returned, so bad input gives a partial or empty
     * list rather than an error.
     */
    private ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Result of a delete: confirms it with a toast and closes the screen.
     */
    public void success() {
        ToastUtils.showShort("删除成功");
        finish();
    }

    /**
     * Result of a save: confirms it with a toast and closes the screen.
     */
    public void editSuccess() {
        ToastUtils.showShort("保存成功");
        finish();
    }

    /**
     * A request failed or was refused: the save button takes taps again.
     */
    public void failed() {
        tvSave.setClickable(true);
    }

    /**
     * Region data needed by chooseLocation; until this is called the region field ignores taps.
     */
    public void setProviceData(JsonBean jsonBean) {
        this.jsonBean = jsonBean;
    }
}
