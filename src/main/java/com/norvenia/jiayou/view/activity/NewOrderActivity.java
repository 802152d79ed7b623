/*
 * Lists orders of one of two kinds, chosen by the "type" Intent extra: 1 loads through
 * presenter.getOrder and any other value through presenter.getPhone. Five text tabs each request a
 * status code, and a resulting list is handed to update or upPhonedate, each of which builds a new
 * adapter holding only that kind. The selected tab index in firstPosition is shared state: it
 * picks the request code, decides how row icons are chosen and is sent to the detail screen.
 * Tapping a row records its status, and onResume reloads the current tab when that status was 0.
 */
package com.norvenia.jiayou.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.NewOrderBean;
import com.norvenia.jiayou.bean.PhoneBean;
import com.norvenia.jiayou.presenter.OderPresenter;

import java.math.BigDecimal;
import java.util.List;

/**
 * 新订单
 * 订单列表
 */

public class NewOrderActivity extends BaseActivity {


    /**
     * tv1 to tv5 are the tab labels and view1 to view5 their underlines, matched index for index.
     */
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;
    TextView tv5;
    View view1;
    View view2;
    View view3;
    View view4;
    View view5;
    RecyclerView recyclerView;
    /**
     * Index of the highlighted tab, from 0 for tv1 to 4 for tv5.
     */
    int firstPosition = 0;
    /**
     * Shown instead of the list when there are no rows.
     */
    RelativeLayout rl;
    OderPresenter presenter;
    private NewMyOrderAdapter newMyOrderAdapter;
    /**
     * 1 selects the order request, list and binding branch; any other value selects the phone
     * ones.
     */
    int type;
    /**
     * Status of the last tapped row; -2 means no row has been tapped yet, so the first onResume
     * after onCreate does not trigger a second load.
     */
    int refreshstatus = -2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order);
        ButterKnife.bind(this);
        // An Intent without this extra yields 0, which takes the phone path.
        type = getIntent().getIntExtra("type", 0);
        presenter = new OderPresenter();
        presenter.attachView(this);
        // The first load asks for code 5, the same code tab 0 requests, which matches the
        // highlight set just below.
        if (type == 1) {
            presenter.getOrder(5);
        } else {
            presenter.getPhone(5);
        }

        tv1.setTextColor(Color.parseColor("#459FFC"));
        view1.setBackgroundColor(Color.parseColor("#459FFC"));
        firstPosition = 0;
        // Each tab listener paints its own label and underline blue, resets the other four to
        // grey, and then requests its code. Tab to code: tv1 5, tv2 0, tv3 1, tv4 3, tv5 -1.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstPosition = 0;
                tv1.setTextColor(Color.parseColor("#459FFC"));
                view1.setBackgroundColor(Color.parseColor("#459FFC"));
                tv2.setTextColor(Color.parseColor("#666666"));
                view2.setBackgroundColor(Color.parseColor("#F7F7F7"));
                tv3.setTextColor(Color.parseColor("#666666"));
                view3.setBackgroundColor(Color.parseColor("#F7F7F7"));
                tv4.setTextColor(Color.parseColor("#666666"));
                view4.setBackgroundColor(Color.parseColor("#F7F7F7"));
                tv5.setTextColor(Color.parseColor("#666666"));
                view5.setBackgroundColor(Color.parseColor("#F7F7F7"));
                if (type == 1) {
                    presenter.getOrder(5);
                } else {
                    presenter.getPhone(5);
                }

            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstPosition = 1;
                tv2.setTextColor(Color.parseColor("#459FFC"));
                view2.setBackgroundColor(Color.parseColor("#459FFC"));
                tv1.setTextColor(Color.parseColor("#666666"));
                view1.setBackgroundColor(Color.parseColor("#F7F7F7"));
                tv3.setTextColor(Color.parseColor("#666666"));
                view3.setBackgroundColor(Color.parseColor("#F7F7F7"));
                tv4.setTextColor(Color.parseColor("#666666"));
                view4.setBackgroundColor(Color.parseColor("#F7F7F7"));
                tv5.setTextColor(Color.parseColor("#666666"));
                view5.setBackgroundColor(Color.parseColor("#F7F7F7"));
                if (type == 1) {
                    // Code 0, the status that the row icons treat as unpaid.
                    presenter.getOrder(0);
                } else {
                    presenter.getPhone(0);
                }
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstPosition = 2;
                tv3.setTextColor(Color.parseColor("#459FFC"));
                view3.setBackgroundColor(Color.parseColor("#459FFC"));
                tv1.setTextColor(Color.parseColor("#666666"));
                view1.setBackgroundColor(Color.parseColor("#F7F7F7"));
                tv2.setTextColor(Color.parseColor("#666666"));
                view2.setBackgroundColor(Color.parseColor("#F7F7F7"));
                tv4.setTextColor(Color.parseColor("#666666"));
                view4.setBackgroundColor(Color.parseColor("#F7F7F7"));
                tv5.setTextColor(Color.parseColor("#666666"));
                view5.setBackgroundColor(Color.parseColor("#F7F7F7"));
                if (type == 1) {
                    // Code 1, shown with the ongoing icon.
                    presenter.getOrder(1);
                } else {
                    presenter.getPhone(1);
                }
            }
        });
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstPosition = 3;
                tv4.setTextColor(Color.parseColor("#459FFC"));
                view4.setBackgroundColor(Color.parseColor("#459FFC"));
                tv1.setTextColor(Color.parseColor("#666666"));
                view1.setBackgroundColor(Color.parseColor("#F7F7F7"));
                tv3.setTextColor(Color.parseColor("#666666"));
                view3.setBackgroundColor(Color.parseColor("#F7F7F7"));
                tv2.setTextColor(Color.parseColor("#666666"));
                view2.setBackgroundColor(Color.parseColor("#F7F7F7"));
                tv5.setTextColor(Color.parseColor("#666666"));
                view5.setBackgroundColor(Color.parseColor("#F7F7F7"));
                if (type == 1) {
                    // Code 3, shown with the completed icon.
                    presenter.getOrder(3);
                } else {
                    presenter.getPhone(3);
                }
            }
        });
        tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstPosition = 4;
                tv5.setTextColor(Color.parseColor("#459FFC"));
                view5.setBackgroundColor(Color.parseColor("#459FFC"));
                tv1.setTextColor(Color.parseColor("#666666"));
                view1.setBackgroundColor(Color.parseColor("#F7F7F7"));
                tv3.setTextColor(Color.parseColor("#666666"));
                view3.setBackgroundColor(Color.parseColor("#F7F7F7"));
                tv4.setTextColor(Color.parseColor("#666666"));
                view4.setBackgroundColor(Color.parseColor("#F7F7F7"));
                tv2.setTextColor(Color.parseColor("#666666"));
                view2.setBackgroundColor(Color.parseColor("#F7F7F7"));
                if (type == 1) {
                    // Code -1, shown with the canceled icon.
                    presenter.getOrder(-1);
                } else {
                    presenter.getPhone(-1);
                }
            }
        });

    }

    /**
     * Receives an order list. A null list shows the empty layout rl and returns before the adapter
     * is touched, so the list shown before stays bound to the hidden RecyclerView. An empty list
     * also shows rl, but still installs a new adapter with zero rows.
     */
    public void update(List<NewOrderBean.DataBean.ItemsBean> data) {
        if (data==null){
            recyclerView.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
            return;
        }
        if (data.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            rl.setVisibility(View.GONE);
        }
        // Each call replaces the layout manager and the adapter, and the new adapter holds only
        // the order list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        newMyOrderAdapter = new NewMyOrderAdapter();
        newMyOrderAdapter.setData(data);
        recyclerView.setAdapter(newMyOrderAdapter);


    }

    /**
     * Follows the same visibility rules as update, but for the phone list; the adapter it builds
     * holds only phoneItems.
     */
    public void upPhonedate(List<PhoneBean.DataBean.ItemsBean> phonedate) {
        if (phonedate==null){
            recyclerView.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
            return;
        }
        if (phonedate.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            rl.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        newMyOrderAdapter = new NewMyOrderAdapter();
        newMyOrderAdapter.setPhoneData(phonedate);
        recyclerView.setAdapter(newMyOrderAdapter);
    }


    /**
     * Each instance built by update or upPhonedate is given just one of the two lists, and every
     * method picks which list to read from the activity's type.
     */
    class NewMyOrderAdapter extends RecyclerView.Adapter {
        private List<NewOrderBean.DataBean.ItemsBean> items;
        private List<PhoneBean.DataBean.ItemsBean> phoneItems;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyOrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_order_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            MyOrderViewHolder myholder = (MyOrderViewHolder) holder;
            // The listener captures this bind's position and reads that row when the click
            // happens.
            myholder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewOrderActivity.this, NewMyOrderDetailActivity.class);
                    if (type == 1) {
                        // The floating status is cast to int, so 0.0 becomes 0; onResume reloads
                        // only when this value is 0.
                        refreshstatus = (int) items.get(position).getStatus();
                        intent.putExtra("name", items.get(position).getNickname());
                        intent.putExtra("order_id", items.get(position).getId() + "");
                    } else {
                        refreshstatus = (int) phoneItems.get(position).getStatus();
                        intent.putExtra("name", phoneItems.get(position).getNickname());
                        intent.putExtra("order_id", phoneItems.get(position).getId() + "");
                    }
                    // The detail screen receives the nickname, the id as a String, the int type
                    // and the current tab index.
                    intent.putExtra("type", type);
                    intent.putExtra("position", firstPosition);
                    startActivity(intent);
                }
            });
            if (type == 1) {
                // Only tab 0 picks the icon from each row's own status; the other tabs show one
                // fixed icon, because their rows were requested by a single code.
                if (firstPosition == 0) {
                    myholder.iv.setVisibility(View.VISIBLE);
                    // Concatenating the floating status gives text such as "0.0" or "-1.0", which
                    // the case labels match; any other value sets no image, so the view keeps
                    // whatever image it already had.
                    String status = items.get(position).getStatus() + "";
                    switch (status) {
                        //0：待支付
                        case "0.0":
                            myholder.iv.setImageResource(R.drawable.unpaid);
                            break;
                        //-1：已取消
                        case "-1.0":
                            myholder.iv.setImageResource(R.drawable.canceled);
                            break;
                        //1：进行中
                        case "1.0":
                            myholder.iv.setImageResource(R.drawable.ongoing);
                            break;
                        //3：已完成
                        case "3.0":
                            myholder.iv.setImageResource(R.drawable.completed);
                            break;
                    }


                } else if (firstPosition == 1) {
                    myholder.iv.setVisibility(View.VISIBLE);
                    myholder.iv.setImageResource(R.drawable.unpaid);

                } else if (firstPosition == 2) {
                    myholder.iv.setVisibility(View.VISIBLE);
                    myholder.iv.setImageResource(R.drawable.ongoing);
                } else if (firstPosition == 3) {
                    myholder.iv.setVisibility(View.VISIBLE);
                    myholder.iv.setImageResource(R.drawable.completed);
                } else {
                    myholder.iv.setVisibility(View.VISIBLE);
                    myholder.iv.setImageResource(R.drawable.canceled);
                }
                // The total is amount times months, with months "0.0" counted as 1: amount "50"
                // with months "0.0" gives 50 × 1, shown as "¥50.0", and amount "30.00" with months
                // "3" gives "¥90.0". Only the exact text "0.0" is replaced.
                String rechargeAmount = items.get(position).getRecharge_amount();
                String months = "1";
                if (!items.get(position).getMonths().equals("0.0")) {
                    months = items.get(position).getMonths();
                }
                float total = calcFloatValue(rechargeAmount, months, "multiply");
                myholder.tvOne.setText(items.get(position).getNickname());
                myholder.tvTwo.setText("¥" + total);

                myholder.tvTime.setText(items.get(position).getCreated_at());
            } else {
                // Mirrors the order branch for phoneItems, including the per-row icon on tab 0 and
                // the months rule.
                if (firstPosition == 0) {
                    myholder.iv.setVisibility(View.VISIBLE);
                    String status = phoneItems.get(position).getStatus() + "";
                    switch (status) {
                        //0：待支付
                        case "0.0":
                            myholder.iv.setImageResource(R.drawable.unpaid);
                            break;
                        //-1：已取消
                        case "-1.0":
                            myholder.iv.setImageResource(R.drawable.canceled);
                            break;
                        //1：进行中
                        case "1.0":
                            myholder.iv.setImageResource(R.drawable.ongoing);
                            break;
                        //3：已完成
                        case "3.0":
                            myholder.iv.setImageResource(R.drawable.completed);
                            break;
                    }


                } else if (firstPosition == 1) {
                    myholder.iv.setVisibility(View.VISIBLE);
                    myholder.iv.setImageResource(R.drawable.unpaid);

                } else if (firstPosition == 2) {
                    myholder.iv.setVisibility(View.VISIBLE);
                    myholder.iv.setImageResource(R.drawable.ongoing);
                } else if (firstPosition == 3) {
                    myholder.iv.setVisibility(View.VISIBLE);
                    myholder.iv.setImageResource(R.drawable.completed);
                } else {
                    myholder.iv.setVisibility(View.VISIBLE);
                    myholder.iv.setImageResource(R.drawable.canceled);
                }
                myholder.tvOne.setText(phoneItems.get(position).getNickname());

                String rechargeAmount = phoneItems.get(position).getRecharge_amount();
                String months = "1";
                if (!phoneItems.get(position).getMonths().equals("0.0")) {
                    months = phoneItems.get(position).getMonths();
                }
                float total = calcFloatValue(rechargeAmount, months, "multiply");
                myholder.tvTwo.setText("¥" + total);
                myholder.tvTime.setText(phoneItems.get(position).getCreated_at());
            }

        }

        @Override
        public int getItemCount() {
            // Counts whichever list type points to; an adapter whose list for that type was never
            // set reports 0 rows.
            if (type == 1) {
                return items != null ? items.size() : 0;
            } else {
                return phoneItems != null ? phoneItems.size() : 0;
            }
        }


        /**
         * Holds the row's views, looked up once in the constructor from the inflated my_order_item
         * layout.
         */
        private class MyOrderViewHolder extends RecyclerView.ViewHolder {

            private TextView tvOne;
            private TextView tvTwo;
            private TextView tvTime;
            private ImageView iv;
            private View rlItem;

            public MyOrderViewHolder(View itemView) {
                super(itemView);
                rlItem=itemView.findViewById(R.id.rl_item);
                iv = (ImageView) itemView.findViewById(R.id.iv);
                tvOne = (TextView) itemView.findViewById(R.id.tv_one);
                tvTwo = (TextView) itemView.findViewById(R.id.tv_two);
                tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            }
        }


        public void setData(List<NewOrderBean.DataBean.ItemsBean> items) {
            this.items = items;
        }

        public void setPhoneData(List<PhoneBean.DataBean.ItemsBean> phonedate) {
            this.phoneItems = phonedate;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a tapped row with status 0 triggers a reload. refreshstatus is not reset here, so
        // every later resume reloads again until a row with another status is tapped.
        if (refreshstatus == 0) {
            // Repeats the request codes of tabs 0, 1 and 2 (5, 0 and 1); tabs 3 and 4 have no case
            // and are not reloaded.
            switch (firstPosition) {
                case 0:
                    if (type == 1) {
                        presenter.getOrder(5);
                    } else {
                        presenter.getPhone(5);
                    }
                    break;
                case 1:
                    if (type == 1) {
                        presenter.getOrder(0);
                    } else {
                        presenter.getPhone(0);
                    }
                    break;
                case 2:
                    if (type == 1) {
                        presenter.getOrder(1);
                    } else {
                        presenter.getPhone(1);
                    }
                    break;

            }
        }
    }

    /**
     * Parses both strings with BigDecimal and returns the result as a float, and an operation name
     * other than the four cases returns 0. A null argument becomes the text "null", and that or
     * any other non-numeric text makes the BigDecimal constructor throw NumberFormatException.
     */
    public static float calcFloatValue(String first, String last, String type) {
        BigDecimal b1 = new BigDecimal(String.valueOf(first));
        BigDecimal b2 = new BigDecimal(String.valueOf(last));
        float newfloat = 0;
        switch (type) {
            case "add":
                newfloat = b1.add(b2).floatValue();
                break;
            case "subtract":
                // Subtract returns last minus first, so ("3", "10") gives 7.0.
                newfloat = b2.subtract(b1).floatValue();
                break;
            case "multiply":
                newfloat = b1.multiply(b2).floatValue();
                break;
            case "divide":
                // Divide is exact, so a quotient with no finite decimal form, such as 1 / 3,
                // throws ArithmeticException.
                newfloat = b1.divide(b2).floatValue();
                break;
        }
        return newfloat;
    }
}
