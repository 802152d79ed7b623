/*
 * Shows one oil card passed in through the arguments, styles it by card type and sends a tap to
 * the add-card or my-card screen. The card is read from the arguments on first view creation and
 * the inflated view is cached, so update runs once per instance.
 */
package com.norvenia.jiayou.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.OilCardBean;
import com.norvenia.jiayou.util.UIManager;

public class InstantOilCardFragment extends BaseFragment implements View.OnClickListener{

    RelativeLayout cardBgLayout;
    TextView numberView;
    RelativeLayout cardLayout;
    private boolean isReady;
    private boolean isLoaded;
    private View fragmentView;
    private OilCardBean oilCardBean;

    public static InstantOilCardFragment newInstance(OilCardBean bean) {

        Bundle args = new Bundle();
        args.putSerializable("cardBean", bean);
        InstantOilCardFragment fragment = new InstantOilCardFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (fragmentView == null) {
            // Read only on first creation; newInstance stores the card under "cardBean".
            oilCardBean = (OilCardBean) getArguments().getSerializable("cardBean");
            fragmentView = inflater.inflate(R.layout.item_instant_oil_card, container, false);
            ButterKnife.bind(this, fragmentView);
            fragmentView.setOnClickListener(this);

            update(oilCardBean);
        }
        // Set on every call, including when the cached view is returned, before lazyLoad checks
        // it.
        isReady = true;
        lazyLoad();
        return fragmentView;
    }
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (!isReady || !isVisible || !isLoaded) {

        } else {


        }

    }
    /**
     * Type 1 and type 2 each show the card layout with their own background; any other type hides
     * it and shows the add-card background. The number text is set for every non-null bean, and a
     * null bean leaves the layout as inflated.
     */
    private void update(OilCardBean oilCardBean) {
        if (oilCardBean != null){
            if (oilCardBean.type == 1) {
                cardLayout.setVisibility(View.VISIBLE);
                cardBgLayout.setBackgroundResource(R.drawable.ic_sinopec_bg);
            } else if (oilCardBean.type == 2) {
                cardLayout.setVisibility(View.VISIBLE);
                cardBgLayout.setBackgroundResource(R.drawable.ic_petrochina_bg);
            } else {
                cardLayout.setVisibility(View.GONE);
                cardBgLayout.setBackgroundResource(R.drawable.ic_add_oil_bg);
            }

            numberView.setText(oilCardBean.card_no);
        }

    }

    @Override
    public void onClick(View view) {
        // A null bean or type 0 opens the add-card screen; every other type opens the my-oil-card
        // screen.
        if (oilCardBean != null){
            if (oilCardBean.type == 0){
                UIManager.showAddOilCard(getContext());
            }else {
                UIManager.showMyOilCard(getContext());
            }
        }else {
            UIManager.showAddOilCard(getContext());
        }
    }
}
