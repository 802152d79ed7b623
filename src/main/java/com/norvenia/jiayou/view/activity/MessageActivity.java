package com.norvenia.jiayou.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.MessageBean;
import com.norvenia.jiayou.view.fragment.MessageFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Message center with two tabs over a ViewPager. The active tab is marked by dark text (#5F5F5F)
 * and a visible underline view, the inactive one by grey text (#ABABAB).
 */
public class MessageActivity extends BaseActivity {
    ViewPager viewpager;
    TextView tvMessageOne;
    TextView tvOne;
    TextView tvMessageTwo;
    TextView tvTwo;
    View view1;
    View view2;
    LinearLayout ll1;
    LinearLayout ll2;
    public String[] titles = {"系统消息", "订单消息"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        // Registering lets Event receive unread counts. It is paired with unregister in onDestroy;
        // without that, the bus would keep a reference to the finished activity.
        EventBus.getDefault().register(this);
        // Set by hand because setCurrentItem(0) on a new pager does not report page 0 as a change,
        // so onPageSelected never styles the first tab.
        view1.setVisibility(View.VISIBLE);
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(myViewPagerAdapter);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the system tab. Any other position is styled as the second tab.
                if (position == 0) {
                    tvMessageOne.setTextColor(Color.parseColor("#5F5F5F"));
                    tvMessageTwo.setTextColor(Color.parseColor("#ABABAB"));
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.INVISIBLE);
                } else {
                    tvMessageTwo.setTextColor(Color.parseColor("#5F5F5F"));
                    tvMessageOne.setTextColor(Color.parseColor("#ABABAB"));
                    view2.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpager.setCurrentItem(0);

        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This duplicates the styling in onPageSelected. Keep both in step when changing
                // colors or indicators.
                tvMessageOne.setTextColor(Color.parseColor("#5F5F5F"));
                tvMessageTwo.setTextColor(Color.parseColor("#ABABAB"));
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                viewpager.setCurrentItem(0);
            }
        });

        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(1);
                tvMessageTwo.setTextColor(Color.parseColor("#5F5F5F"));
                tvMessageOne.setTextColor(Color.parseColor("#ABABAB"));
                view2.setVisibility(View.VISIBLE);
                view1.setVisibility(View.INVISIBLE);
            }
        });
    }

    class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            MessageFragment messageFragment = new MessageFragment();
            // The fragment type is one-based: tab 0 gives type 1 and tab 1 gives type 2.
            messageFragment.setType(position + 1);
            return messageFragment;
        }

        @Override
        public int getCount() {
            // Must match the two entries in titles and the two tab headers.
            return 2;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for every String posted on the default bus. The string is parsed as
     * MessageBean JSON.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String msg) {
        Gson gson = new Gson();
        MessageBean messageBean = gson.fromJson(msg, MessageBean.class);
        // A count of 0 hides the badge. Any other value is shown as a number.
        if (messageBean.getData().system_unread == 0) {
            tvOne.setVisibility(View.GONE);
        } else {
            tvOne.setVisibility(View.VISIBLE);
            // Appending "" turns the int into text; setText(int) would treat the number as a
            // string resource id.
            tvOne.setText(messageBean.getData().system_unread + "");
        }
        if (messageBean.getData().order_unread == 0) {
            tvTwo.setVisibility(View.GONE);
        } else {
            tvTwo.setVisibility(View.VISIBLE);
            tvTwo.setText(messageBean.getData().order_unread + "");
        }
    }
}
