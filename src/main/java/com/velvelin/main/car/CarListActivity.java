/*
 * Shows six pages of car lists in a ViewPager, one CarListFragment per car type 0 to 5, under a
 * row of tab views and an indicator line that slides to the selected tab. Both tab taps and swipes
 * go through the ViewPager, whose page-change listener moves the line and reloads the newly
 * selected fragment. A title-bar icon opens a lazily built popup menu leading to the add-car and
 * batch-price screens. Results for request codes 1018 and 1019 either open the add-success screen
 * or refresh a list.
 */
package com.velvelin.main.car;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelin.R;
import com.velvelin.base.BaseActivity;
import com.velvelin.base.BaseFragment;
import com.velvelin.customview.DoubleLineTextLayout;
import com.velvelin.customview.ITLayout;
import com.velvelin.customview.TitleLayout;
import com.velvelin.data.adapter.FragmentListPagerAdapter;
import com.velvelin.data.bean.requestbean.AddCarInfoBean;
import com.velvelin.util.ScreenUtils;
import com.velvelin.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class CarListActivity extends BaseActivity {
  @BindView(R.id.tl_CarListActivity) TitleLayout tl;
  @BindView(R.id.vp_CarListActivity) ViewPager vp;
  @BindView(R.id.view_titleLine_CarListActivity) View titleLine;
  @BindView(R.id.ll_titleGroup_CarListActivity) LinearLayout titleGroupLl;

  private PopupWindow menuPopup;
  /**
   * This is the same list the adapter pages over, so a fragment's index is both its page position
   * and its carType. Result handling and page selection rely on that to cast and reload by
   * position.
   */
  private List<BaseFragment> fragments;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtils.setStatusBar(this, true);
    setContentView(R.layout.activity_car_list);
    initViews();
  }

  private void initViews() {
    ButterKnife.bind(this);
    initTitle();
    vp.addOnPageChangeListener(new PageChangeListener());

    fragments = new ArrayList<>();
    // Each fragment receives its index as "carType" in its arguments.
    for (int i = 0; i < 6; i ++) {
      CarListFragment carListFragment = new CarListFragment();
      Bundle bundle = new Bundle();
      bundle.putInt("carType", i);
      carListFragment.setArguments(bundle);
      fragments.add(carListFragment);
    }
    vp.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));

    // Places the indicator under the first tab, because onPageSelected does not fire for the
    // initial page.
    moveTitleLine(0);
    initTabClickListeners();
  }

  public static void start(Activity from) {
    from.startActivity(new Intent(from, CarListActivity.class));
  }

  private void initTitle() {
    tl.addRightIcon(R.mipmap.menu_black, new ShowMenuClickListener());
  }

  private void showMenu() {
    // The popup is created on first use and reused afterwards.
    if (menuPopup == null) {
      createMenuPopup();
    }
    final int xOff = getResources().getDimensionPixelSize(R.dimen.x30);
    int yOff = getResources().getDimensionPixelSize(R.dimen.x80) + StatusBarUtils.getStatusBarHeight(this);
    // Anchored at the top-right of the decor view. It is shifted x30 in from the right and x80
    // plus the status bar height down from the top, so it sits below the title bar.
    menuPopup.showAtLocation(getWindow().getDecorView(), Gravity.TOP | Gravity.RIGHT, xOff, yOff);
  }

  private void moveTitleLine(int toPosition) {
    Resources res = getResources();
    int width = ScreenUtils.getScreenWidth(res);
    final int padding = res.getDimensionPixelSize(R.dimen.x40);
    // Tabs are laid out within the screen width minus x40 on each side.
    width -= padding * 2;

    int unit = width / vp.getAdapter().getCount();
    // Half a tab width, minus half of x100, plus the left padding centers an element x100 wide
    // under tab 0. For example, a 1080-pixel screen with x40 = 40 and x100 = 100 gives width 1000,
    // unit 166 and x1 = 73.
    int x1 = unit / 2 - res.getDimensionPixelSize(R.dimen.x100) / 2 + padding;
    // Each position adds width / 6 more, so in that example position 2 lands at 73 + 166 * 2 =
    // 405.
    titleLine.setTranslationX(x1 + width / 6 * toPosition);
  }

  private void createMenuPopup() {
    menuPopup = new PopupWindow(this);

    final int menuWidth = getResources().getDimensionPixelSize(R.dimen.x360);
    menuPopup.setWidth(menuWidth);
    menuPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    View menuView = View.inflate(this, R.layout.popup_window_car_list_menu, null);
    menuPopup.setContentView(menuView);
    // Fully transparent background; with outside touchable and focusable set, a tap outside or the
    // back key dismisses the popup.
    menuPopup.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
    menuPopup.setOutsideTouchable(true);
    menuPopup.setFocusable(true);

    ITLayout item1Layout = menuView.findViewById(R.id.item_newAddCar_CarListMenuPw);
    item1Layout.setTextColorRes(R.color.white);
    ITLayout item2Layout = menuView.findViewById(R.id.item_batchChangePrice_CarListMenuPw);
    item2Layout.setTextColorRes(R.color.white);

    MenuItemClickListener menuItemClickListener = new MenuItemClickListener();
    item1Layout.setOnClickListener(menuItemClickListener);
    item2Layout.setOnClickListener(menuItemClickListener);
  }

  private void initTabClickListeners() {
    TabClickListener tabClickListener = new TabClickListener();
    // The order of the tab children must match the page order, since TabClickListener maps a
    // child's index straight to a page.
    for (int i = 0; i < titleGroupLl.getChildCount(); i++) {
      titleGroupLl.getChildAt(i).setOnClickListener(tabClickListener);
    }
  }

  /**
   * Writes strs[i] into tab i. Each child must be a DoubleLineTextLayout, and strs must have no
   * more entries than there are tabs, or getChildAt returns null.
   */
  public void setTitles(String[] strs) {
    for (int i = 0; i < strs.length; i++) {
      ((DoubleLineTextLayout) titleGroupLl.getChildAt(i)).setContent(strs[i]);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only OK results for 1018 and 1019 are acted on here. A 1019 result of any other kind falls
    // to the else branch, which still refreshes the current page.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        // Request 1018 succeeded, so the returned AddCarInfoBean is passed to the success screen;
        // data must be non-null here.
        case 1018:
          AddSuccessActivity.start(this, (AddCarInfoBean) data.getSerializableExtra("ADD_CAR_INFO_BEAN"));
          break;
        // Selecting the page that is already current does not fire onPageSelected, so page 3 is
        // reloaded directly. Otherwise, switching to page 3 triggers the reload through the
        // listener.
        case 1019:
          //  返回刷新
          if (vp.getCurrentItem() == 3) {
            ((CarListFragment) fragments.get(3)).reload();
          } else {
            vp.setCurrentItem(3);
          }
          break;
      }
    } else if (requestCode == 1019) {
      ((CarListFragment) fragments.get(vp.getCurrentItem())).reload();
    }
  }

  private class ShowMenuClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
      showMenu();
    }
  }

  private class TabClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
      // indexOfChild gives the tapped tab's position, which is used directly as the page index.
      vp.setCurrentItem(titleGroupLl.indexOfChild(v));
    }
  }

  private class PageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Every selection reloads that page's list, whether it came from a swipe, a tab tap or
     * setCurrentItem.
     */
    @Override
    public void onPageSelected(int position) {
      //  移动TitleLine
      moveTitleLine(position);
      //  执行各自Fragment的reload方法
      ((CarListFragment) fragments.get(position)).reload();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
  }

  private class MenuItemClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.item_newAddCar_CarListMenuPw:
          //  添加新车
          AddCarActivity.start(self(), null);
          break;
        case R.id.item_batchChangePrice_CarListMenuPw:
          //  批量调价
          BatchChangePriceActivity.start(self());
          break;
      }
      // The popup closes after any tap on it, whether or not the id matched.
      menuPopup.dismiss();
    }
  }
}
