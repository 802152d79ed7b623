/*
 * Shows the user's orders of one of three kinds as tabs over a ViewPager, with the kind first
 * taken from the "type" intent extra and later changed from a popup under the title bar.
 * changeName turns the current type into a title, a tab mode and the titles array, then attaches a
 * new TotalOrderAdapter. The adapter turns each tab position into a status code and hands status
 * and type to NewNumberOrderFragement. The fields type, titles and status are shared by all of
 * these, so titles must be filled before an adapter is attached, because getCount and getPageTitle
 * read it.
 */
package com.norvenia.jiayou.view.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.util.DensityUtil;
import com.norvenia.jiayou.view.fragment.NewNumberOrderFragement;

//全部订单--切换类型
public class TotalOrderActivity extends BaseActivity {

  @BindView(R.id.iv_back) ImageView ivBack;
  @BindView(R.id.tv) TextView tv;
  @BindView(R.id.tablayout) TabLayout tablayout;
  @BindView(R.id.viewpager) ViewPager viewpager;
  @BindView(R.id.iv) ImageView iv;
  @BindView(R.id.rl_title) View rlTitle;
  @BindView(R.id.view) View view;
  private PopupWindow popupWindow;
  public String type = "";//1油卡订单，2话费订单，3商城订单
  String[] titles;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_total_order);
    ButterKnife.bind(this);
    ivBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    // Read after ButterKnife.bind, because changeName writes into the bound tv and tablayout
    // views.
    type = getIntent().getStringExtra("type");
    changeName();

    // The arrow shows the bottom image while the popup is open, and the popup's dismiss listener
    // puts the top image back.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        iv.setImageResource(R.mipmap.arrow_bottom_new);
        showPop(rlTitle);
      }
    });
  }

  /**
   * Fragment显示  (1油卡订单，2话费订单，3商城订单)
   */
  private void changeName() {
    // Types "1" and "2" get the same five fixed tabs, while "3" gets six tabs in scrollable mode;
    // any other value leaves titles unchanged.
    switch (type) {
      case "1":
        tv.setText("油卡订单");
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        titles = new String[] { "全部", "待支付", "进行中", "已完成", "已取消" };
        break;
      case "2":
        tv.setText("话费订单");
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        titles = new String[] { "全部", "待支付", "进行中", "已完成", "已取消" };
        break;
      case "3":
        tv.setText("商城订单");
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        titles = new String[] { "全部", "待付款", "待发货", "待收货", "已收货", "已取消" };
        break;
      default:
        break;
    }
    // A new adapter is built on every call, so the pager asks for fresh pages and counts for the
    // new type; the true argument keeps the tab titles in step with later adapter changes.
    TotalOrderAdapter adapter = new TotalOrderAdapter(getSupportFragmentManager());
    viewpager.setAdapter(adapter);
    tablayout.setupWithViewPager(viewpager, true);
  }

  /**
   * @param view 弹出popupwindow窗口
   */
  private void showPop(View view) {
    // The popup view is inflated again on each call, and its 60dp height is converted to pixels
    // for this screen; the final true makes the window focusable.
    View popView = View.inflate(this, R.layout.pop_order, null);
    popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
        DensityUtil.dip2px(this, 60), true);
    // Drops down below the title bar, shifted 30 pixels down from it.
    popupWindow.showAsDropDown(view, 0, 30);
    popupWindow.setTouchable(true);
    popupWindow.setBackgroundDrawable(new ColorDrawable());

    // These three icons are captured by the click listeners below, which update them before the
    // popup closes.
    ImageView ivYk = (ImageView) popView.findViewById(R.id.iv_yk);
    ImageView ivHuafei = (ImageView) popView.findViewById(R.id.iv_huafei);
    ImageView ivShop = (ImageView) popView.findViewById(R.id.iv_shop);

    // Each icon handler sets type, highlights its own icon and plain-draws the other two, rebuilds
    // the tabs through changeName, sets the window alpha back to 1 and dismisses the popup.
    popView.findViewById(R.id.iv_yk).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        type = "1";
        iv.setImageResource(R.mipmap.arrow_top_new);
        ivYk.setImageResource(R.mipmap.yk_order_selected);
        ivHuafei.setImageResource(R.mipmap.mobile_order);
        ivShop.setImageResource(R.mipmap.shop_order_unselected);
        changeName();
        showPopBackGround(1f);
        popupWindow.dismiss();
      }
    });
    popView.findViewById(R.id.iv_huafei).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        type = "2";
        iv.setImageResource(R.mipmap.arrow_top_new);
        ivYk.setImageResource(R.mipmap.yk_order);
        ivHuafei.setImageResource(R.mipmap.mobile_order_selected);
        ivShop.setImageResource(R.mipmap.shop_order_unselected);
        changeName();
        showPopBackGround(1f);
        popupWindow.dismiss();
      }
    });
    popView.findViewById(R.id.iv_shop).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        type = "3";
        iv.setImageResource(R.mipmap.arrow_top_new);
        ivYk.setImageResource(R.mipmap.yk_order);
        ivHuafei.setImageResource(R.mipmap.mobile_order);
        ivShop.setImageResource(R.mipmap.shop_order);
        changeName();
        showPopBackGround(1f);
        popupWindow.dismiss();
      }
    });

    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override public void onDismiss() {
        iv.setImageResource(R.mipmap.arrow_top_new);
      }
    });

    // Highlights the icon for the type that is current when the popup opens, so the selection
    // matches the tabs on screen.
    switch (type) {
      case "1":
        ivYk.setImageResource(R.mipmap.yk_order_selected);
        ivHuafei.setImageResource(R.mipmap.mobile_order);
        ivShop.setImageResource(R.mipmap.shop_order_unselected);
        break;
      case "2":
        ivYk.setImageResource(R.mipmap.yk_order);
        ivHuafei.setImageResource(R.mipmap.mobile_order_selected);
        ivShop.setImageResource(R.mipmap.shop_order_unselected);
        break;
      case "3":
        ivYk.setImageResource(R.mipmap.yk_order);
        ivHuafei.setImageResource(R.mipmap.mobile_order);
        ivShop.setImageResource(R.mipmap.shop_order);
        break;
    }
  }

  /**
   * 设置背景灰色的蒙层
   */
  private void showPopBackGround(float alpha) {
    // Changes the alpha of the whole activity window, where 1f is fully opaque and smaller values
    // dim it.
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.alpha = alpha;
    getWindow().setAttributes(lp);
  }

  /**
   * A scratch value filled by getItem and instantiateItem and read right after by the same call,
   * not a lasting page state.
   */
  private String status = "all";

  class TotalOrderAdapter extends FragmentPagerAdapter {

    public TotalOrderAdapter(FragmentManager fm) {
      super(fm);
    }

    /**
     * Only called when no fragment exists yet for a position. For example, type "1" at position 3
     * gives status "4", since types "1" and "2" skip code "3", while type "3" at position 3 gives
     * "3".
     */
    @Override public Fragment getItem(int position) {
      switch (type) {
        case "1":
        case "2":
        default:
          switch (position) {
            case 0://全部
              status = "0";
              break;
            case 1://待支付
              status = "1";
              break;
            case 2://进行中
              status = "2";
              break;
            case 3://已完成
              status = "4";
              break;
            case 4://已取消
              status = "5";
              break;
          }
          break;
        case "3":
          switch (position) {
            case 0://全部
              status = "0";
              break;
            case 1://待付款
              status = "1";
              break;
            case 2://待发货
              status = "2";
              break;
            case 3://待收货
              status = "3";
              break;
            case 4://已收货
              status = "4";
              break;
            case 5://已取消
              status = "5";
              break;
          }
          break;
      }
      return NewNumberOrderFragement.newInstance(status, type);
    }

    /**
     * Reads the titles array set in changeName, so the page count always matches the tab labels of
     * the current type.
     */
    @Override public int getCount() {
      return titles.length;
    }

    /**
     * FragmentPagerAdapter hands back a fragment already held by the FragmentManager for a
     * position without calling getItem. Recomputing status here and calling updateArguments gives
     * that fragment the current type and status after a switch. For example, after switching from
     * type "1" to "3", position 3 gets status "3" instead of "4".
     */
    @Override public Object instantiateItem(ViewGroup container, int position) {
      NewNumberOrderFragement fragment = (NewNumberOrderFragement) super.instantiateItem(container, position);
      switch (type) {
        case "1":
        case "2":
        default:
          switch (position) {
            case 0://全部
              status = "0";
              break;
            case 1://待支付
              status = "1";
              break;
            case 2://进行中
              status = "2";
              break;
            case 3://已完成
              status = "4";
              break;
            case 4://已取消
              status = "5";
              break;
          }
          break;
        case "3":
          switch (position) {
            case 0://全部
              status = "0";
              break;
            case 1://待付款
              status = "1";
              break;
            case 2://待发货
              status = "2";
              break;
            case 3://待收货
              status = "3";
              break;
            case 4://已收货
              status = "4";
              break;
            case 5://已取消
              status = "5";
              break;
          }
          break;
      }
      fragment.updateArguments(status, type);
      return fragment;
    }

    @Override public CharSequence getPageTitle(int position) {
      return titles[position];
    }
  }
}
