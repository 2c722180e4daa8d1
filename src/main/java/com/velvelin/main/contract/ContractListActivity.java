/*
 * Hosts three contract lists in a ViewPager under a row of tab titles with a sliding underline.
 * start passes the initial tab index as the CONTRACT_INDEX extra. initViews builds one
 * ContractListFragment per tab, with types "1" to "3", wires up the pager and jumps to that tab.
 * Page changes, whether from swiping or from tapping a title, reach onPageSelected, which moves
 * the underline under the current title.
 */
package com.velvelin.main.contract;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelin.R;
import com.velvelin.base.BaseActivity;
import com.velvelin.base.BaseFragment;
import com.velvelin.data.adapter.FragmentListPagerAdapter;
import com.velvelin.util.ScreenUtils;
import com.velvelin.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ContractListActivity extends BaseActivity {

    @BindView(R.id.vp_fragmentGroup_ContractListActivity) ViewPager vp;
    @BindView(R.id.view_titleLine_ContractListActivity) View titleLineView;
    @BindView(R.id.ll_titleGroup_ContractListActivity) LinearLayout titleGroupLl;
    private List<BaseFragment> contractFragments;

    /**
     * position is the zero-based tab to open; ViewPager clamps values outside 0 to 2 to the
     * nearest page.
     */
    public static void start(Activity activity, int position) {
        Intent starter = new Intent(activity, ContractListActivity.class);
        starter.putExtra("CONTRACT_INDEX", position);
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_contract_list);
        initViews();
    }

    private void initViews(){
        ButterKnife.bind(this);
        int selectedIndex = getIntent().getIntExtra("CONTRACT_INDEX", 0);
        //初始化
        contractFragments = new ArrayList<>();
        // Tab i gets contract type i + 1, so the first page loads type "1".
        for(int i = 0; i < 3;i++){
            contractFragments.add(ContractListFragment.newInstance("" + (i + 1)));
        }
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(
                getSupportFragmentManager(), contractFragments);
        vp.setAdapter(adapter);

        //ViewPager的滚动事件
        vp.addOnPageChangeListener(new PageChangeListener());

        // ViewPager only calls onPageSelected when the item actually changes, so for a start index
        // of 0 this call is the only thing that places the underline.
        updateTitleLine(0);
        vp.setCurrentItem(selectedIndex);

        /**
         * 点击事件
         */
        TitleClickListener listener = new TitleClickListener();
        // Each title's index among titleGroupLl's children is used as its page number, so the
        // title order must match the fragment order.
        for(int i = 0;i<titleGroupLl.getChildCount();i++){
            titleGroupLl.getChildAt(i).setOnClickListener(listener);
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            updateTitleLine(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    /**
     * 下划线的平移
     */
    private void updateTitleLine(int position){
        Resources resources = getResources();
        int lineWidth = resources.getDimensionPixelSize(R.dimen.x100);
        int screenWidth = ScreenUtils.getScreenWidth(resources);

        // Example: with a 1080 px screen, 3 pages and a 100 px line, the origin is 1080 / 3 / 2 -
        // 50 = 130. Page 1 adds 360, giving 490, so the line spans 490 to 590 and is centred at
        // 540 under the middle title.
        int lineOriginX = screenWidth / vp.getAdapter().getCount() / 2 - lineWidth / 2;
        titleLineView.setTranslationX(lineOriginX + screenWidth / 3 * position);
    }

    private class TitleClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            int position = titleGroupLl.indexOfChild(v);
            vp.setCurrentItem(position);
        }
    }
}
