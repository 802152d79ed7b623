/*
 * Shows the products of one top-level category as tabbed pages, one page per second-level child
 * category, with two drop-down filters above the tabs. The launching intent supplies the chosen
 * category id, that category's child list and the full top-level list, and onCreate reorders the
 * top-level list so that matching categories come first. Tapping tv1 or tv2 records in type which
 * filter is open and pops up a list. A row tap calls back changeId, which updates choosePositon or
 * chooseSecondPosition and pushes both into MyShopListAdapter. The adapter then rebuilds every
 * page from the category id, the child id and the sort field and direction picked from the
 * parallel order arrays.
 */
package com.norvenia.jiayou.view.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.MarketBean;
import com.norvenia.jiayou.common.OnChangePackageListener;
import com.norvenia.jiayou.view.fragment.ShopListFragment;

import java.util.ArrayList;
import java.util.List;

public class ShopListActivity extends BaseActivity implements OnChangePackageListener {


    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_all)
    View llALL;

    /**
     * Both the popup adapter and changeId read this to decide which list is shown and which
     * selection a row tap changes. It keeps its last value after the popup closes.
     */
    int type = 0;//1点的是tv1，2点的是tv2


    /**
     * Starts as the intent's "id" extra (0 when absent) and is overwritten with the id of each
     * newly picked top-level category.
     */
    int changeId;

    List<MarketBean.DataBean.TopCategoryBean> firstMenuList;
    /**
     * Holds the same categories as firstMenuList, but each entry whose id equals changeId is
     * inserted at index 0; choosePositon indexes into this list, not into firstMenuList.
     */
    List<MarketBean.DataBean.TopCategoryBean> newfirstMenuList = new ArrayList<>();
    List<MarketBean.DataBean.TopCategoryBean.ChildBean> second;

    List<ShopListFragment> listFragments = new ArrayList<>();
    /**
     * Parallel arrays indexed by chooseSecondPosition: the label, the sort field and the
     * direction. Index 0 sends empty strings, which is the default order, and indexes 1 and 2 both
     * sort by sell_price, descending and then ascending.
     */
    String[] stringsNames = new String[]{"默认排序", "价格由高到低", "价格由低到高"};
    String[] orderSort = new String[]{"", "sell_price", "sell_price"};
    String[] orderWay = new String[]{"", "desc", "asc"};

    /**
     * Index 0 starts out as the launched category once the loop in onCreate has moved it to the
     * front, provided a match was found.
     */
    int choosePositon = 0;//一级菜单位置
    int chooseSecondPosition = 0;//排序方式位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        ButterKnife.bind(this);

        toolBarTitle.setVisibility(View.GONE);

        changeId = getIntent().getIntExtra("id", 0);
        second = (List<MarketBean.DataBean.TopCategoryBean.ChildBean>) getIntent().getSerializableExtra("json");
        // The loop below calls size() on this list, so the "firstMenu" extra must be present.
        firstMenuList = (List<MarketBean.DataBean.TopCategoryBean>) getIntent().getSerializableExtra("firstMenu");


        for (int i = 0; i < firstMenuList.size(); i++) {
            if (firstMenuList.get(i).getId() == changeId) {
                tvTitle.setText(firstMenuList.get(i).getName());
                tv1.setText(firstMenuList.get(i).getName());

                // Example: ids [3, 7, 9] with changeId 7 give [7, 3, 9], so choosePositon 0
                // already points at the launched category.
                newfirstMenuList.add(0, firstMenuList.get(i));

            } else {
                newfirstMenuList.add(firstMenuList.get(i));

            }
        }


        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is set before the popup is built, because the new adapter's getItemCount
                // and onBindViewHolder read it to choose between the categories and the sort
                // labels.
                type = 1;
                showPopWind(llALL);
                // The open filter gets the highlight colour and an upward arrow, and the other
                // filter is reset to the default colour and a downward arrow.
                tv1.setTextColor(Color.parseColor("#1F70FC"));
                iv1.setImageResource(R.mipmap.arrow_top);

                tv2.setTextColor(Color.parseColor("#333333"));
                iv2.setImageResource(R.mipmap.arrow_bottom);


            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                showPopWind(llALL);
                tv2.setTextColor(Color.parseColor("#1F70FC"));
                iv2.setImageResource(R.mipmap.arrow_top);

                tv1.setTextColor(Color.parseColor("#333333"));
                iv1.setImageResource(R.mipmap.arrow_bottom);
            }
        });


        // The first pages use the intent's child list with both positions at 0. setData calls
        // size() on it, so the "json" extra must be non-null.
        myShopListAdapter = new MyShopListAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myShopListAdapter);
        tablayout.setupWithViewPager(viewPager, true);
        myShopListAdapter.setData(second, choosePositon, chooseSecondPosition);


    }


    PopupWindow popupWindow;

    /**
     * Builds a new PopupWindow and adapter on each tap. The field keeps only the latest window so
     * that changeId can dismiss it. The fourth constructor argument makes the window focusable.
     */
    private void showPopWind(View view) {
        View popView = View.inflate(this, R.layout.pop_layout, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        //弹框显示在view下方
        popupWindow.showAsDropDown(view);
        popupWindow.setTouchable(true);

        //支持点击弹框以外的地方使得弹框消失
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        RecyclerView lv = (RecyclerView) popView.findViewById(R.id.lv);
        lv.setLayoutManager(new LinearLayoutManager(this));
        MyListTestAdapter myListTestAdapter = new MyListTestAdapter();
        lv.setAdapter(myListTestAdapter);

        // Row taps come back to this activity through changeId.
        myListTestAdapter.setOnChangePackageListener(this);

        // However the popup closes, by a row tap or a touch outside it, both filters end up with
        // the default colour and a downward arrow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.i("room", "onTouchEventxx");
                //恢复两个筛选项的未选中样式
                if (type == 1) {
                    tv1.setTextColor(Color.parseColor("#333333"));
                    iv1.setImageResource(R.mipmap.arrow_bottom);

                    tv2.setTextColor(Color.parseColor("#333333"));
                    iv2.setImageResource(R.mipmap.arrow_bottom);
                } else {
                    tv2.setTextColor(Color.parseColor("#333333"));
                    iv2.setImageResource(R.mipmap.arrow_bottom);

                    tv1.setTextColor(Color.parseColor("#333333"));
                    iv1.setImageResource(R.mipmap.arrow_bottom);
                }


            }
        });


    }


    /**
     * Serves the reordered categories when type is 1 and the three sort labels otherwise. The
     * checked row comes from the activity's choosePositon or chooseSecondPosition, which changeId
     * updates.
     */
    private class MyListTestAdapter extends RecyclerView.Adapter {

        int chooseId = 0;
        private OnChangePackageListener onChangePackageListener;

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyListTestViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mylist_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            chooseId = position;
            final MyListTestViewHolder myListTestViewHolder = (MyListTestViewHolder) holder;

            if (type == 1) {

                if (position == choosePositon) {
                    myListTestViewHolder.tvName.setSelected(true);
                    myListTestViewHolder.ivChoose.setVisibility(View.VISIBLE);
                } else {
                    myListTestViewHolder.tvName.setSelected(false);
                    myListTestViewHolder.ivChoose.setVisibility(View.GONE);
                }
                // The click passes the row's bound position to changeId, which applies the choice
                // and dismisses the popup.
                myListTestViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseId = position;
                        notifyDataSetChanged();
                        if (onChangePackageListener != null) {
                            onChangePackageListener.changeId(chooseId);
                        }

                    }
                });
                myListTestViewHolder.tvName.setText(newfirstMenuList.get(position).getName());
            } else {
                //第二个
                if (position == chooseSecondPosition) {
                    myListTestViewHolder.tvName.setSelected(true);
                    myListTestViewHolder.ivChoose.setVisibility(View.VISIBLE);
                } else {
                    myListTestViewHolder.tvName.setSelected(false);
                    myListTestViewHolder.ivChoose.setVisibility(View.GONE);
                }
                myListTestViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseId = position;
                        notifyDataSetChanged();
                        if (onChangePackageListener != null) {
                            onChangePackageListener.changeId(chooseId);
                        }

                    }
                });
                myListTestViewHolder.tvName.setText(stringsNames[position]);

            }


        }

        public void setOnChangePackageListener(OnChangePackageListener onChangePackageListener) {
            this.onChangePackageListener = onChangePackageListener;
        }

        @Override
        public int getItemCount() {
            // Row count follows type: the number of categories for 1, otherwise always three sort
            // labels.
            if (type == 1) {
                if (newfirstMenuList == null) {
                    return 0;
                } else {
                    return newfirstMenuList.size();
                }
            } else {
                return stringsNames.length;

            }
        }

        private class MyListTestViewHolder extends RecyclerView.ViewHolder {

            TextView tvName;
            ImageView ivChoose;

            public MyListTestViewHolder(View view) {
                super(view);
                tvName = (TextView) view.findViewById(R.id.tv_name);
                ivChoose = (ImageView) view.findViewById(R.id.iv_choose);
            }
        }
    }


    MyShopListAdapter myShopListAdapter;

    /**
     * Handles a row tap from the popup. With type 1, id indexes newfirstMenuList, and the child
     * list, both titles and changeId switch to that category while the sort choice is kept.
     * Otherwise id indexes the sort arrays and only the order changes. For example, row 2 in the
     * sort list sets chooseSecondPosition to 2, so the pages receive sell_price and asc.
     */
    @Override
    public void changeId(int id) {
        if (type == 1) {
            choosePositon = id;
            second = newfirstMenuList.get(id).getChild();
            tvTitle.setText(newfirstMenuList.get(id).getName());
            tv1.setText(newfirstMenuList.get(id).getName());
            myShopListAdapter.setData(second, choosePositon, chooseSecondPosition);
            changeId = newfirstMenuList.get(choosePositon).getId();
        } else {
            chooseSecondPosition = id;
            tv2.setText(stringsNames[id]);
            myShopListAdapter.setData(second, choosePositon, chooseSecondPosition);
        }
        // Dismissing also runs the dismiss listener, which resets the filter styles.
        popupWindow.dismiss();
    }


    /**
     * Keeps its own copies of the child list and both positions, set only through setData; these
     * fields shadow the activity's fields of the same names.
     */
    public class MyShopListAdapter extends FragmentPagerAdapter {
        private List<MarketBean.DataBean.TopCategoryBean.ChildBean> second;
        private int choosePositon;
        private int chooseSecondPosition;

        public MyShopListAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Child ids are strings parsed to int here, so a non-numeric id throws
            // NumberFormatException.
            return ShopListFragment.newInstance(newfirstMenuList.get(choosePositon).getId(), Integer.parseInt(second.get(position).getId()), orderSort[chooseSecondPosition], orderWay[chooseSecondPosition]);
        }

        @Override
        public int getCount() {
            return second == null ? 0 : second.size();
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass hands back an already attached fragment when one exists for this
            // position, so updateArguments is needed to push the current category, child and sort
            // into reused fragments as well as new ones.
            ShopListFragment fragment = (ShopListFragment) super.instantiateItem(container, position);
            fragment.updateArguments(newfirstMenuList.get(choosePositon).getId(), Integer.parseInt(second.get(position).getId()), orderSort[chooseSecondPosition], orderWay[chooseSecondPosition]);
            return fragment;
        }


        public void setData(List<MarketBean.DataBean.TopCategoryBean.ChildBean> second, int choosePositon, int chooseSecondPosition) {
            this.second = second;
            this.choosePositon = choosePositon;
            this.chooseSecondPosition = chooseSecondPosition;

            // Example: six children give scrollable tabs, while five or fewer share the width in
            // fixed mode.
            if (second.size() > 5) {
                tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                tablayout.setTabMode(TabLayout.MODE_FIXED);
            }
            // Because getItemPosition returns POSITION_NONE, this call makes the pager rebuild
            // every page with the new arguments.
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return second.get(position).getName();
        }

        @Override
        public int getItemPosition(Object object) {
            // Marking every page as changed makes the pager destroy and re-instantiate each one
            // after notifyDataSetChanged, so each page passes through instantiateItem again.
            return POSITION_NONE;
        }


    }
}
