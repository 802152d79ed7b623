/*
 * Screen for adding an oil card: the user picks one of two card brands, enters the card number
 * twice, a name and a phone, and submits through AddOilCardPresenter. The brand choice is kept as
 * the selected state of two indicator images, of which only one is visible and selected at a time.
 * submit() validates the fields, disables the confirm button and passes brand 1 or 2 to the
 * presenter. updates() posts "1002" on the default EventBus and closes the screen, and failed()
 * re-enables the button.
 */
package com.norvenia.jiayou.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.presenter.AddOilCardPresenter;
import com.norvenia.jiayou.util.CheckTextUtil;
import com.norvenia.jiayou.util.StringSbUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class AddOilCardActivity extends BaseActivity {

    @BindView(R.id.add_oil_card_confirm)
    Button confirmView;
    @BindView(R.id.add_oil_card_sinopec_rb)
    ImageView sinopecView;
    @BindView(R.id.add_oil_card_petro_rb)
    ImageView petroView;
    @BindView(R.id.add_oil_card_sinopec_iv)
    ImageView sinopecCardView;
    @BindView(R.id.add_oil_card_petro_iv)
    ImageView petroCardView;
    @BindView(R.id.et_card_num)
    EditText cardNumView;
    @BindView(R.id.et_card_sure)
    EditText cardSureView;
    @BindView(R.id.add_oil_card_name_et)
    EditText nameView;
    @BindView(R.id.add_oil_card_phone_et)
    EditText phoneView;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_number)
    TextView tvGetNumber;
    private AddOilCardPresenter addOilCardPresenter;

    private int cardPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_oil_card);
        cardPos = getIntent().getIntExtra("cardPos", -1);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        addOilCardPresenter = new AddOilCardPresenter();
        addOilCardPresenter.attachView(this);

        // The first brand starts selected, so a submit without touching either card sends brand 1.
        sinopecView.setSelected(true);
        sinopecView.setVisibility(View.VISIBLE);
        petroView.setVisibility(View.GONE);

        StringSbUtil.setEditTextInputSpeAndSpace(phoneView, 11);

        // throttleFirst passes only the first click in each 500 ms window, so a quick double tap
        // runs submit() once.
        RxView.clicks(confirmView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                submit();
            }
        });
        RxView.clicks(sinopecCardView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Tapping the brand that is already selected changes nothing; otherwise the two
                // indicators swap selection and visibility together.
                if (!sinopecView.isSelected()) {
                    sinopecView.setSelected(true);
                    petroView.setSelected(false);
                    sinopecView.setVisibility(View.VISIBLE);
                    petroView.setVisibility(View.GONE);
                }
            }
        });
        RxView.clicks(petroCardView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!petroView.isSelected()) {
                    petroView.setSelected(true);
                    sinopecView.setSelected(false);
                    petroView.setVisibility(View.VISIBLE);
                    sinopecView.setVisibility(View.GONE);
                }
            }
        });
    }

    //提交检测
    private void submit() {
        // Validation order: card number present and equal to the confirmation, name accepted by
        // checkChinese, phone format, then length. Each failure shows a toast and leaves the
        // button clickable.
        if (CheckTextUtil.checkText(cardNumView.getText().toString())) {
            if (!cardNumView.getText().toString().equals(cardSureView.getText().toString())) {
                confirmView.setClickable(true);
                ToastUtils.showShort("两次输入的油卡号不一致");
                return;
            }
        } else {
            confirmView.setClickable(true);
            ToastUtils.showShort("请输入油卡号");
            return;
        }
        if (!StringSbUtil.checkChinese(nameView.getText().toString().trim())) {
            confirmView.setClickable(true);
            ToastUtils.showShort("请输入正确姓名格式");
            return;
        }
        if (!CheckTextUtil.isMobileNO(phoneView.getText().toString())) {
            confirmView.setClickable(true);
            ToastUtils.showShort("请输入正确的手机号格式");
            return;
        }
        // Length is checked on the trimmed number and must be 16 to 19 characters: a 15-digit
        // number is refused, while 19 digits pass.
        if (cardNumView.getText().toString().trim().length() < 16 || cardNumView.getText().toString().trim().length() > 19) {
            confirmView.setClickable(true);
            ToastUtils.showShort("油卡位数不正确");
            return;
        }
        // Disabled before the request so taps are ignored until failed() turns it back on.
        confirmView.setClickable(false);
        // Brand code is 1 when the first indicator is selected, else 2.
        addOilCardPresenter.getValueAndKey(cardNumView.getText().toString(), !sinopecView.isSelected() ? 2 : 1,
                nameView.getText().toString(), phoneView.getText().toString().trim());
    }

    public void updates(Object entity) {
        EventBus.getDefault().post("1002");
        finish();
    }

    public void failed() {
        confirmView.setClickable(true);
    }
}
