/*
 * Lists the user's saved addresses from AddressPresenter and opens AddNewAddressActicity from the
 * add button. The list is requested on create and again on every resume, and each response in
 * setData rebuilds the adapter. When the intent extra "type" is anything other than 1, tapping an
 * address returns it to the caller under "dataBean" with result code 1003 and closes the screen.
 */
package com.norvenia.jiayou.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.adapter.MyAddressAdapter;
import com.norvenia.jiayou.bean.NewAddressBean;
import com.norvenia.jiayou.common.OnChangePackageListener;
import com.norvenia.jiayou.presenter.AddressPresenter;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add_address)
    ImageView tvAddAddress;
    List<NewAddressBean.DataBean.ListBean> dataBeanList = new ArrayList<>();
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Read from the "type" extra, 0 when absent; only the value 1 turns off returning a tapped
     * address.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        tvAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AddressActivity.this, AddNewAddressActicity.class));
            }
        });

        initView();
    }


    /**
     * A new presenter is created and attached on each call, so each resume starts a fresh list
     * request.
     */
    private void initView() {

        AddressPresenter addressPresenter = new AddressPresenter();
        addressPresenter.attachView(this);
        addressPresenter.getAllList();
    }

    @Override
    public void onResume() {
        super.onResume();
        initView();
    }

    public void setData(List<NewAddressBean.DataBean.ListBean> listBeanList, int total) {
        // The empty state follows the server's total, not the size of listBeanList.
        if (total == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        dataBeanList.clear();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dataBeanList.addAll(listBeanList);
        MyAddressAdapter myAddressAdapter = new MyAddressAdapter(this, dataBeanList);
        recyclerView.setAdapter(myAddressAdapter);
        myAddressAdapter.notifyDataSetChanged();
        myAddressAdapter.setOnChangePackageListener(new OnChangePackageListener() {
            @Override
            public void changeId(int id) {


                if(type==1){

                }else{
                    // The id from the adapter is used as an index into dataBeanList.
                    NewAddressBean.DataBean.ListBean listBean = dataBeanList.get(id);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dataBean",listBean);
                    intent.putExtras(bundle);
                    setResult(1003,intent);
                    finish();
                }
            }
        });
    }
}
