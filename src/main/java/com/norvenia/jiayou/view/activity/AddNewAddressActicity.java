/*
 * Collects a new delivery address (name, phone, detail text, region, a code field and a toggle
 * flag) and submits it through AddAdressPresenter. Region data arrives in setProviceData.
 * chooseLocation turns it into three parallel lists of province, city and district names, which
 * feed a three-level OptionsPickerView. Picking a row fills the region label and sets the
 * province, city and district codes, read from the same JsonBean indices; the submit handler then
 * sends them. success() posts "refresh" on the default EventBus and closes the screen, while
 * failed() re-enables the submit button.
 */
package com.norvenia.jiayou.view.activity;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.JsonBean;
import com.norvenia.jiayou.presenter.AddAdressPresenter;
import com.norvenia.jiayou.util.CheckTextUtil;
import com.norvenia.jiayou.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddNewAddressActicity extends BaseActivity {


	@BindView(R.id.tv_logout)
	TextView tvSure;
	@BindView(R.id.tv_choose_address)
	TextView tvChooseAddress;
	@BindView(R.id.et_name)
	EditText etName;
	@BindView(R.id.et_phone)
	EditText etPhone;
	@BindView(R.id.et_detail_address)
	EditText etDetailAddress;
	@BindView(R.id.et_code)
	EditText etCode;
	@BindView(R.id.slidebutton)
	ImageView slidebutton;
	/**
	 * Region tree stored by setProviceData; while it is null, tapping the region label does
	 * nothing.
	 */
	private JsonBean jsonBean;
	private String cityName;
	/**
	 * Picker column sources: options1Items holds provinces, options2Items.get(p) the city names of
	 * province p, and options3Items.get(p).get(c) the district names of city c in that province,
	 * so picker indices address jsonBean directly.
	 */
	private List<JsonBean.DataBean> options1Items = new ArrayList<>();
	private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
	private ArrayList<List<List<String>>> options3Items = new ArrayList<>();
	/**
	 * Codes of the last picked region, null until a row is picked; they are passed to the
	 * presenter on submit.
	 */
	private String province_code;
	private String city_code;
	private String district_code;
	AddAdressPresenter addAdressPresenter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_new_address);
		ButterKnife.bind(this);
		addAdressPresenter=new AddAdressPresenter();
		addAdressPresenter.attachView(this);
		addAdressPresenter.getAddress();
		tvChooseAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				//隐藏软键盘
				imm.hideSoftInputFromWindow(tvChooseAddress.getWindowToken(), 0);

				chooseLocation(AddNewAddressActicity.this);
			}
		});
		slidebutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// selecterCode starts at 1, so the first tap selects the button and sets 0, and
				// the next tap clears it and sets 1; submit sends "1" when the button is selected,
				// else "0".
				if(selecterCode==1){
					slidebutton.setSelected(true);
					selecterCode=0;
				}else{
					slidebutton.setSelected(false);
					selecterCode = 1;
				}
			}
		});
		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in this order and stop at the first failure with a toast: name,
				// phone, detail address, region still unpicked, then phone format.
				if(TextUtils.isEmpty(etName.getText().toString().trim())){
					ToastUtils.showShort("请输入你的姓名");
					return;
				}
				if(TextUtils.isEmpty(etPhone.getText().toString().trim())){
					ToastUtils.showShort("请输入你的电话");
					return;
				}

				if(TextUtils.isEmpty(etDetailAddress.getText().toString().trim())){
					ToastUtils.showShort("请输入你的详细地址");
					return;
				}
				// The region counts as missing while the label still holds exactly this prompt
				// string; any picker choice replaces it.
				if(tvChooseAddress.getText().toString().trim().equals("请选择所在地区")){
					ToastUtils.showShort("请选择你所在的地区");
					return;
				}
				if (!CheckTextUtil.isMobileNO(etPhone.getText().toString().trim())) {
					ToastUtils.showShort("手机号码格式不正确");
					return;
				}

				// Blocks repeat taps while the request is in flight; failed() turns it back on.
				tvSure.setClickable(false);
				addAdressPresenter.getValueAndKey(etName.getText().toString().trim(),etPhone.getText().toString(),province_code,city_code,
						district_code, etDetailAddress.getText().toString().trim(),etCode.getText().toString(),slidebutton.isSelected()?"1":"0");

			}
		});
	}
	int selecterCode=1;

	public void chooseLocation(Context context) {
		// Without data there is nothing to build, so the tap is ignored.
		if (jsonBean == null) return;

		options1Items = jsonBean.getData();
		/*--------- start 这部分是将Model转换成一对多关系的单向数据---------*/
		for (int i = 0; i < jsonBean.getData().size(); i++) {//遍历省份
			ArrayList<String> city_AddrList = new ArrayList<>();
			List<List<String>> province_AddrList = new ArrayList<>();

			// For each city, its name goes into the province's city list and its district names
			// into a parallel list, keeping city index c aligned in both.
			for (int c = 0; c < jsonBean.getData().get(i).getCity().size(); c++) {//遍历该省份的所有城市
				String city_name = jsonBean.getData().get(i).getCity().get(c).getName();
				city_AddrList.add(city_name);//添加城市
				List<String> district_AddrList =new ArrayList<>();
				// A city with a null district list ends the whole method here, so the picker is
				// not shown at all.
				if (jsonBean.getData().get(i).getCity().get(c).getDistrict() == null) {
					Log.i("为空的地址是",jsonBean.getData().get(i).getCity().get(c).getName());
					return;
				}
				for (int d = 0; d < jsonBean.getData().get(i).getCity().get(c).getDistrict().size(); d++) {
					String districtName = jsonBean.getData().get(i).getCity().get(c).getDistrict().get(d).getName();
					district_AddrList.add(districtName);//该城市对应县区各自加入
				}
				province_AddrList.add(district_AddrList);//添加该省所有地区数据
			}
			options2Items.add(city_AddrList);//添加城市数据
			options3Items.add(province_AddrList);//添加地区数据
		}
		/*--------- end 这部分是将Model转换成一对多关系的单向数据 ---------*/


		showPickerView(context);
	}

	private void showPickerView(Context context) {// 弹出选择器

		OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				//返回的分别是三个级别的选中位置
				String opt1tx = options1Items.size() > 0 ?
						options1Items.get(options1).getPickerViewText() : "";

				String opt2tx = options2Items.size() > 0
						&& options2Items.get(options1).size() > 0 ?
						options2Items.get(options1).get(options2) : "";

				String opt3tx = options2Items.size() > 0
						&& options3Items.get(options1).size() > 0
						&& options3Items.get(options1).get(options2).size() > 0 ?
						options3Items.get(options1).get(options2).get(options3) : "";

			// When the province and city names match, the city is left out of the label: province
			// "A", city "A", district "B" shows "A B", while city "C" would show "A C B".
			if(	opt1tx.equals(opt2tx)){
				tvChooseAddress.setText(opt1tx+" "+opt3tx);
			}else{
				tvChooseAddress.setText(opt1tx+" "+opt2tx+" "+opt3tx);
			}
				// Joined with commas, e.g. "A,C,B" for the second case above.
				cityName=opt1tx+","+opt2tx+","+opt3tx;
				// The codes sent on submit are read from jsonBean at the same indices as the
				// picked names; a city without districts sends an empty district code.
				province_code=jsonBean.getData().get(options1).getCode();
				city_code=jsonBean.getData().get(options1).getCity().get(options2).getCode();
				district_code=jsonBean.getData().get(options1).getCity().get(options2).getDistrict().isEmpty() ? ""
						: jsonBean.getData().get(options1).getCity().get(options2).getDistrict().get(options3).getCode();
				Log.i("我添加城市的名字","province_code"+province_code+"省"+	jsonBean.getData().get(options1).getName()+	"city_code"+city_code+"市"+
						jsonBean.getData().get(options1).getCity().get(options2).getName()+"district_code"+ district_code+"区"+
				opt3tx);

			}
		})

				.setTitleText("城市选择")
				.setDividerColor(Color.BLACK)
				.setTextColorCenter(Color.BLACK)
				.setContentTextSize(20)
				.build();
		// The listener above reads the same three lists at the selected indices, so they must not
		// change between show and selection.
		pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
		pvOptions.show();
	}

	public void success() {
		EventBus.getDefault().post("refresh");
		ToastUtils.showShort("添加成功");
		finish();

	}

	/**
	 * The add request failed or was refused: the submit button takes taps again.
	 */
	public void failed() {
		tvSure.setClickable(true);
	}

	/**
	 * Only stores the tree; the picker lists are built later, on each tap of the region label,
	 * from whichever bean was set last.
	 */
	public void setProviceData(JsonBean jsonBean) {
		this.jsonBean=jsonBean;
	}
}
