/*
 * Shows two paged message lists, order messages and system messages, in a ViewPager with a pair of
 * tab titles. setupPages builds one LoadLayout, SwipeRefreshLayout and RecyclerView stack per tab
 * and stores each layout and adapter in lists indexed by tab; onCreateView then loads both tabs.
 * Every fetch goes through requestPage, and ListResponseCallback either replaces or appends that
 * tab's data, advances its cursor and switches between the loading, empty and failed states.
 * Pull-to-refresh and load-more disable each other while a request runs, and the callbacks
 * re-enable them.
 */
package com.velvelin.main.message;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseFragment;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.customview.loadlayout.OnRefreshClickListener;
import com.velvelin.data.adapter.LoadLayoutPagerAdapter;
import com.velvelin.data.adapter.MessageListAdapter;
import com.velvelin.data.bean.requestbean.PageListRequestBean;
import com.velvelin.data.bean.responsebean.MessageListResponseBean;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageListFragment extends BaseFragment {
    @BindView(R.id.tv_orderMessage_MessageListFragment)
    BaseTextView orderMessageTv;
    @BindView(R.id.tv_systemMessage_MessageListFragment)
    BaseTextView systemMessageTv;
    @BindView(R.id.vp_MessageListFragment)
    ViewPager    vp;
    @BindView(R.id.view_titleLine1_MessageListFragment)
    View         titleLine1;
    @BindView(R.id.view_titleLine2_MessageListFragment)
    View         titleLine2;

    Unbinder unbinder;

    /**
     * Both lists are indexed by tab (0 order, 1 system). This holds because createPageLayout
     * appends the adapter and setupPages appends the layout in the same call order.
     */
    private List<LoadLayout> loadLayouts;
    private List<MessageListAdapter> adapters;

    /**
     * Start index of the last page loaded for each tab: 1 after a reload, then 11, 21 and so on.
     */
    private int orderCursor, systemCursor;


    /**
     * The LoadLayout's success view must be the SwipeRefreshLayout, because the load-more listener
     * and the response callback cast getSuccessLayout() to that type.
     */
    private LoadLayout createPageLayout(int tab) {
        LoadLayout ll = new LoadLayout(getContext());

        SwipeRefreshLayout srl = new SwipeRefreshLayout(getContext());
        RecyclerView rv = new RecyclerView(getContext());

        // -1 is MATCH_PARENT for both width and height.
        srl.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        ll.addSuccessView(srl);

        rv.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        srl.addView(rv);

        ll.setDefaultImages();
        ll.setOnRefreshClickListener(new PageRefreshClickListener(tab));

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        MessageListAdapter adapter = new MessageListAdapter();
        // Appending here ties each adapter's list index to the order in which createPageLayout is
        // called.
        adapters.add(adapter);
        rv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new LoadMoreListener(tab), rv);
        adapter.setOnItemClickListener(new ItemClickListener(tab));

        srl.setOnRefreshListener(new ListRefreshListener(adapter, tab));

        return ll;
    }

    // mode 0 reloads from the start, mode 1 loads the next page; tab 0 holds order messages
    private void requestPage(int mode, int tab) {
        // The request type code runs opposite to the tab index: tab 0 sends "1" and tab 1 sends
        // "0".
        int cursor = tab == 0 ? orderCursor : systemCursor;
        String type = tab == 0 ? "1" : "0";
        // For example, with orderCursor at 1, a load-more on tab 0 sends 11; after success the
        // cursor becomes 11 and the next load-more sends 21. A reload always sends 1.
        int page = (mode == 0) ? 1 : cursor + 10;
        String json = RequestUtils.buildRequestJson("MERCHANT_MESSAGE", new PageListRequestBean(type,
                ""+page));
        Logger.warn("消息列表请求报文：" + json);
        request(json, new ListResponseCallback(mode, tab));
    }

    private void reloadTab(int tab) {
        // Puts the tab into the loading state and restarts its paging from the first item.
        loadLayouts.get(tab).showLoading(null);
        if (tab == 0)
            orderCursor = 1;
        else
            systemCursor = 1;
        requestPage(0, tab);
    }

    private void setupPages() {
        loadLayouts = new ArrayList<>();
        adapters = new ArrayList<>();
        loadLayouts.add(createPageLayout(0));
        loadLayouts.add(createPageLayout(1));

        vp.setAdapter(new LoadLayoutPagerAdapter(loadLayouts));
        vp.addOnPageChangeListener(new PageChangeListener());
        // Only the title highlight is set here; the ViewPager itself starts on its first page.
        selectTab(0);
    }

    private void selectTab(int index) {
        orderMessageTv.setSelected(index == 0);
        systemMessageTv.setSelected(index == 1);
        titleLine1.setSelected(index == 0);
        titleLine2.setSelected(index == 1);
    }

    /**
     * Reloads whichever page the ViewPager is showing now.
     */
    public void reloadCurrentTab() {
        reloadTab(vp.getCurrentItem());
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_message_list, null);
        unbinder = ButterKnife.bind(this, v);
        setupPages();
        // Both tabs load right away, not only the visible one.
        reloadTab(0);
        reloadTab(1);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_orderMessage_MessageListFragment, R.id.tv_systemMessage_MessageListFragment})
    public void titleClick(View titleV)
    {
        // The tapped view is compared by identity with the bound order title, and any other view
        // selects tab 1.
        vp.setCurrentItem(titleV == orderMessageTv ? 0 : 1);
    }


    private class PageRefreshClickListener implements OnRefreshClickListener {
        private int tab;

        public PageRefreshClickListener(int tab) {
            this.tab = tab;
        }

        @Override public void onRefresh() {
            reloadTab(tab);
        }
    }

    private class ListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        private MessageListAdapter adapter;
        private int tab;

        public ListRefreshListener(MessageListAdapter adapter, int tab) {
            this.adapter = adapter;
            this.tab = tab;
        }

        @Override public void onRefresh() {
            // Load-more is switched off during a pull refresh so the two requests cannot overlap
            // on this tab; the error path turns it back on after a failed reload.
            adapter.setEnableLoadMore(false);
            requestPage(0, tab);
        }
    }

    private class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
        private int tab;

        public LoadMoreListener(int tab) {
            this.tab = tab;
        }

        @Override public void onLoadMoreRequested() {
            ((SwipeRefreshLayout)
                    loadLayouts.get(tab).getSuccessLayout()).setEnabled(false);
            requestPage(1, tab);
        }
    }

    private class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        private int tab;

        public ItemClickListener(int tab) {
            this.tab = tab;
        }

        @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Logger.warn("点击position："+position);

            // position indexes this tab's adapter data, so it relies on the list the user tapped
            // still matching the adapter.
            String id = ((MessageListResponseBean.RESPONSEBean.BODYBean.MessageBean) adapters.get(tab).getData().get(position)).id;
            // 1021 is the request code under which the detail screen's result returns.
            MessageDetailActivity.start(getBaseActivity(), id, 1021);
        }
    }

    private class ListResponseCallback implements StringCallback {
        private int mode, tab;

        public ListResponseCallback(int mode, int tab) {
            this.mode = mode;
            this.tab = tab;
        }

        @Override public void onSuccess(String jsonString) {
            Logger.warn("订单列表请求结果" + jsonString);

            LoadLayout ll = loadLayouts.get(tab);
            SwipeRefreshLayout srl = (SwipeRefreshLayout) ll.getSuccessLayout();
            MessageListAdapter adapter = adapters.get(tab);
            // The spinners and indicators are stopped before the response is checked, so a
            // rejected response has already cleared them when it falls through to onError.
            ll.showSuccess();
            srl.setRefreshing(false);
            adapter.loadMoreComplete();
            srl.setEnabled(true);

            // onError(null) reuses the failure path: an empty tab shows the failed state, and a
            // tab with data keeps its list and shows a toast.
            if (!HttpClient2.handleResponseWithLogin(jsonString, getBaseActivity()))
                onError(null);
            else {
                MessageListResponseBean bean = (MessageListResponseBean)
                        JsonUtils.fromJson(jsonString, MessageListResponseBean.class);
                if (mode == 0) {
                    adapter.setNewData(bean.RESPONSE.BODY.message);
                    if (tab == 0)
                        orderCursor = 1;
                    else
                        systemCursor = 1;
                }
                else {
                    adapter.addData(bean.RESPONSE.BODY.message);
                    if (tab == 0)
                        orderCursor += 10;
                    else
                        systemCursor += 10;
                }

                // Fewer than 10 items means there is no further page. For example, 7 returned
                // items end load-more for this tab.
                if (bean.RESPONSE.BODY.message.size() < 10)
                    adapter.loadMoreEnd();
                // The empty state is shown only when the adapter holds nothing after the merge.
                if (adapter.getData().size() == 0)
                    ll.showEmpty((CharSequence) null);
            }
        }

        @Override public void onError(Throwable exception) {
            LoadLayout ll = loadLayouts.get(tab);
            SwipeRefreshLayout srl = (SwipeRefreshLayout) ll.getSuccessLayout();
            MessageListAdapter adapter = adapters.get(tab);
            srl.setEnabled(true);
            srl.setRefreshing(false);
            // An empty tab shows the full failed state with its retry button, while a tab with
            // data keeps its rows and only shows a toast.
            if (adapter.getData().size() == 0)
                ll.showFailed(null);
            else {
                App.showShortToast(R.string.network_error);
                ll.showSuccess();
                // A failed reload keeps the old rows and allows load-more again. A failed
                // load-more marks the footer as failed and leaves the cursor unchanged, so the
                // retry asks for the same page.
                if (mode == 0) {
                    adapter.loadMoreComplete();
                    adapter.setEnableLoadMore(true);
                }
                else
                    adapter.loadMoreFail();
            }
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override public void onPageSelected(int position) {
            // Keeps the title highlight in step with swipes as well as with title taps.
            selectTab(position);
        }

        @Override public void onPageScrollStateChanged(int state) {

        }
    }


}
