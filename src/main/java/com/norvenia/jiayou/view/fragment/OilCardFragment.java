/*
 * Shows either a saved oil card, with its number and its month_recharged and month_recharging
 * values, or an add-card placeholder. onCreateView picks the layout from the card passed to
 * newInstance and makes the whole view clickable. onClick opens the card list for saved cards;
 * otherwise it opens adding a card, or the login screen when no user is logged in.
 */
package com.norvenia.jiayou.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.OilCardBean;
import com.norvenia.jiayou.util.LoginUtils;
import com.norvenia.jiayou.util.UIManager;

public class OilCardFragment extends BaseFragment implements View.OnClickListener {
    private View fragmentView;
    private OilCardBean oilCardBean;
    LinearLayout cardLayout;
    TextView numberView;
    TextView returnedView;
    TextView returnView;

    private boolean isReady;
    private boolean isLoaded;

    public OilCardFragment() {
    }

    public static OilCardFragment newInstance(OilCardBean oilCardBean) {
        OilCardFragment fragment = new OilCardFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardBean", oilCardBean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (fragmentView == null) {
            oilCardBean = (OilCardBean) getArguments().getSerializable("cardBean");
            // A null card or a type-0 card gets the add-card layout, which is never bound. So
            // update() and the bound fields are used only for other types.
            if (oilCardBean != null) {
                if(oilCardBean.type == 0){
                    fragmentView = inflater.inflate(R.layout.item_oil_card_add, container, false);
                }else {
                    fragmentView = inflater.inflate(R.layout.item_oil_card, container, false);
                    ButterKnife.bind(this, fragmentView);
                    update(oilCardBean);
                }

            } else {
                fragmentView = inflater.inflate(R.layout.item_oil_card_add, container, false);

            }
            // The listener is set on the root view, so a tap anywhere in either layout reaches
            // onClick.
            fragmentView.setOnClickListener(this);
        }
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

    private void update(final OilCardBean oilCardBean) {
        if (oilCardBean != null) {
            if (oilCardBean.type == 1) {
                // type 1 picks one background; every other type, such as 2, picks the other.
                cardLayout.setBackgroundResource(R.drawable.ic_sinopec_card);
            } else {
                cardLayout.setBackgroundResource(R.drawable.ic_petro_china_card);
            }
            numberView.setText(oilCardBean.card_no);
            returnedView.setText(oilCardBean.month_recharged);
            returnView.setText(oilCardBean.month_recharging);

        }
    }

    @Override
    public void onClick(View view) {
        // Only types 1 and 2 count as saved cards. Any other type, or no card at all, leads to
        // adding one; for example, type 0 while logged out opens login.
        if(oilCardBean != null && (oilCardBean.type == 1 || oilCardBean.type ==2)){
            UIManager.showMyOilCard(getContext());
        }else {
            if (LoginUtils.isLogin()) {
                UIManager.showAddOilCard(getContext());
            } else {
                UIManager.showLogin(getContext());
            }
        }

    }
}
