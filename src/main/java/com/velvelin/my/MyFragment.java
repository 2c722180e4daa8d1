/*
 * Builds the "my" tab. It fills the phone and shop rows from the login response stored in
 * LoginPrefs, routes taps on seven rows to their screens, checks the server for a newer app
 * version, and asks for confirmation before logging out. onCreateView inflates the layout, binds
 * the views, fills in the rows and keeps the Unbinder that onDestroyView releases. The version
 * check reads the server's version number and passes the decision to MainActivity, which must be
 * the host activity for the cast in the callback to succeed.
 */
package com.velvelin.my;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velvelin.R;
import com.velvelin.account.ChangePwdActivity;
import com.velvelin.account.LoginActivity;
import com.velvelin.account.PhoneBindActivity;
import com.velvelin.base.App;
import com.velvelin.base.BaseFragment;
import com.velvelin.customview.ITTILayout;
import com.velvelin.data.bean.requestbean.BaseRequestBean;
import com.velvelin.data.bean.responsebean.CheckVersionResponseBean;
import com.velvelin.data.bean.responsebean.LoginResponseBean;
import com.velvelin.main.MainActivity;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.LoginPrefs;
import com.velvelin.util.StringUtils;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;

/**
 * 我的
 */

public class MyFragment extends BaseFragment {


    @BindView(R.id.item_phoneNumber_MyFragment)
    ITTILayout phoneNumberItem;
    @BindView(R.id.item_shopManage_MyFragment)
    ITTILayout shopManageItem;
    /**
     * Holds the Unbinder from the bind in onCreateView and is released in onDestroyView.
     */
    Unbinder unbinder;
    private View rootView;

    /**
     * Sets a placeholder phone text; showLoginInfo replaces it right after.
     */
    private void initViews() {
        ButterKnife.bind(this, rootView);
        phoneNumberItem.setMessage("未绑定");
    }

    /**
     * Parses the saved login JSON on every call, so the rows reflect whatever LoginPrefs holds at
     * that moment.
     */
    public void showLoginInfo() {
        String loginInfo = LoginPrefs.getLoginInfo();
        LoginResponseBean loginResponseBean = JsonUtils.fromJson(loginInfo, LoginResponseBean.class);
        LoginResponseBean.RESPONSEBean.BODYBean body = loginResponseBean.RESPONSE.BODY;
        // Without dealer info the shop row keeps whatever message it already had.
        if (body.dealerInfo != null) {
            shopManageItem.setMessage(body.dealerInfo.companyName);
        }
        // A null or empty phone shows the same unbound text as initViews.
        phoneNumberItem.setMessage(TextUtils.isEmpty(body.phone) ? "未绑定" : body.phone);
    }

    @OnClick(R.id.item_checkVersion_MyFragment)
    public void checkVersion() {
        String operationName = "OTHER_VERSION_CHECK";
        // The request body carries only the OS type.
        BaseRequestBean body = BaseRequestBean.getOsTypeBean();
        String requestJson = RequestUtils.buildRequestJson(operationName, body);
        request(requestJson, new CheckVersionCallback());
        // The progress dialog opens on the host activity, and both callback paths dismiss it.
        getBaseActivity().showProgressDialog(R.string.checking_version);
    }

    private class CheckVersionCallback implements StringCallback {

        @Override
        public void onSuccess(String result) {
            Logger.warn("检测更新请求结果：" + result);
            getBaseActivity().dismissProgressDialog();
            CheckVersionResponseBean bean = JsonUtils.fromJson(result, CheckVersionResponseBean.class);
            // A version that cannot be read as an int becomes the default 0 passed here.
            int newVersion = StringUtils.parseIntOrDefault(bean.RESPONSE.BODY.version, 0);
            // This cast assumes the fragment is hosted by MainActivity; any other host makes it
            // throw ClassCastException.
            MainActivity mainActivity = (MainActivity) getActivity();
            int oldVersion = App.getVersionCode();
            // A 0 on either side is treated as unknown and reported as no update. Example:
            // installed 11 with server "12" gives 12 > 11, so the update dialog opens; server
            // "11", or an installed version of 0, shows the no-update dialog instead.
            if (oldVersion == 0 || newVersion == 0 || (oldVersion >= newVersion)) {
                mainActivity.showNoUpdateDialog();
            } else {
                // The raw response string is passed on, not the parsed bean.
                mainActivity.showUpdateDialog(result);
            }
        }

        @Override
        public void onError(Throwable ex) {
            getBaseActivity().dismissProgressDialog();
            App.showShortToast(R.string.network_error);
        }
    }

    @OnClick(R.id.tv_logout_MyFragment)
    public void logout() {
        new android.support.v7.app.AlertDialog.Builder(getBaseActivity())
                .setMessage("确定要退出登录吗")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before LoginActivity.logout runs.
                        dialog.cancel();
                        LoginActivity.logout();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, layout params from the root element of the XML are not resolved
        // against any container.
        rootView = inflater.inflate(R.layout.fragment_my, null);
        initViews();
        showLoginInfo();
        // The Unbinder is taken only from this bind, and that is the one released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.item_shopManage_MyFragment, R.id.item_phoneNumber_MyFragment, R.id.item_changePwd_MyFragment, R.id.item_studyCenter_MyFragment, R.id.item_myCollection_MyFragment, R.id.item_message_MyFragment, R.id.item_feedbackSuggestions_MyFragment})
    public void onViewClicked(View view) {
        // Each of the seven ids in the annotation has its own case, and each case opens a screen
        // using the host activity.
        switch (view.getId()) {
            case R.id.item_shopManage_MyFragment:
                ShopInfoActivity.start(getBaseActivity());
                break;
            case R.id.item_phoneNumber_MyFragment:
                PhoneBindActivity.start(getBaseActivity());
                break;
            case R.id.item_changePwd_MyFragment:
                ChangePwdActivity.start(getBaseActivity());
                break;
            case R.id.item_studyCenter_MyFragment:
                StudyCenterActivity.launch(getBaseActivity());
                break;
            case R.id.item_myCollection_MyFragment:
                MyCollectionActivity.launch(getBaseActivity());
                break;
            case R.id.item_message_MyFragment:
                MessageNoticeActivity.launch(getBaseActivity());
                break;
            case R.id.item_feedbackSuggestions_MyFragment:
                FeedbackActivity.launch(getBaseActivity());
                break;
        }
    }
}
