/*
 * Shows one oil-card item and turns a tap on it into either adding a card or opening the user's
 * card list. newInstance stores the card bean and a position id in the arguments. onCreateView
 * reads them back, inflates and binds the layout, and makes the whole view the click target.
 * onClick then decides what to open from the bean.
 */
package com.norvenia.jiayou.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.OilCardBean;
import com.norvenia.jiayou.common.OnChangePackageListener;
import com.norvenia.jiayou.util.UIManager;
import com.norvenia.jiayou.view.activity.AddOilCardActivity;

public class RechargeOilCardFragment extends BaseFragment implements View.OnClickListener {
    private OnChangePackageListener onChangePackageListener;
    private boolean isReady;
    private boolean isLoaded;
    private View fragmentView;
    private int id;
    private OilCardBean oilCardBean;
    ImageView cardBgLayout;
    TextView numberView;
    TextView addcardView;
    TextView cardTypeView;

    public static RechargeOilCardFragment newInstance(OilCardBean oilCardBean, int id) {
        RechargeOilCardFragment fragment = new RechargeOilCardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putSerializable("cardBean", oilCardBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragmentView survives view recreation, so the arguments are read and the layout is
        // inflated and bound only on the first call; later calls return the same view.
        if (fragmentView == null) {
            oilCardBean = (OilCardBean) getArguments().getSerializable("cardBean");
            id = getArguments().getInt("id");
            fragmentView = inflater.inflate(R.layout.item_package_recharge_oil_card, container, false);
            ButterKnife.bind(this, fragmentView);

            fragmentView.setOnClickListener(this);
        }
        // isReady records that the view now exists; it is one of the three flags lazyLoad checks.
        isReady = true;
        lazyLoad();
        return fragmentView;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (isReady && isVisible && isLoaded) {

        }
    }


    @Override
    public void onClick(View v) {
        // A null bean and a bean of type 0 both open AddOilCardActivity; any other type shows the
        // card list.
        if (oilCardBean != null) {
            if (oilCardBean.type == 0) {//添加新油卡
                Intent intent = new Intent(getContext(), AddOilCardActivity.class);
                intent.putExtra("cardPos",id);
                // The activity is started through the host activity with request code 1002, so the
                // result arrives in the activity's onActivityResult, not in this fragment's.
                // cardPos carries this item's id.
                getActivity().startActivityForResult(intent, 1002);
            } else {//查看我的油卡
                UIManager.showMyOilCard(getContext());
            }
        } else {//添加新油卡
            Intent intent = new Intent(getContext(), AddOilCardActivity.class);
            intent.putExtra("cardPos",id);
            getActivity().startActivityForResult(intent, 1002);

        }
    }

}
