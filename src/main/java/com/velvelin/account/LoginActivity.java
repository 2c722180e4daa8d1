/*
 * Hosts the two login screens as fragments in one container and switches between them by hiding
 * one and showing the other. initFragments() creates and adds both with the phone one hidden, so
 * showShopLogin() and showPhoneLogin() work only after onCreate has run. The static helpers open
 * this screen: start() on top of the caller, startNewTask() as the only activity of a fresh task,
 * and logout() the same way after clearing stored login info.
 */
package com.velvelin.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.util.LoginPrefs;
import com.velvelin.util.StatusBarUtils;

public class LoginActivity extends BaseActivity {

    /**
     * Both fragments stay added for the activity's life; switching only toggles visibility, so
     * each keeps its view state.
     */
    private ShopLoginFragment shopLoginFragment;
    private PhoneLoginFragment phoneLoginFragment;

    public static void logout() {
        Intent intent = new Intent(App.getInstance(), LoginActivity.class);
        // Cleared before the activity is started, so the login screen opens after stored login
        // info is gone.
        LoginPrefs.clearLoginInfo();
        // NEW_TASK is required when starting from the application context rather than an activity;
        // CLEAR_TASK drops the existing activities so Back does not return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        App.getInstance().startActivity(intent);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    public static void startNewTask() {
        Intent intent = new Intent(App.getInstance(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        App.getInstance().startActivity(intent);
    }

    private void initFragments() {
        shopLoginFragment = new ShopLoginFragment();
        phoneLoginFragment = new PhoneLoginFragment();

        FragmentTransaction ft = newFragmentTransaction();
        ft.add(R.id.fl_fragmentGroup_LoginActivity, shopLoginFragment);
        ft.add(R.id.fl_fragmentGroup_LoginActivity, phoneLoginFragment);
        // Starting with the phone fragment hidden makes the shop login the first one shown.
        ft.hide(phoneLoginFragment);
        ft.commit();
    }

    public void showShopLogin() {
        newFragmentTransaction()
                .hide(phoneLoginFragment)
                .show(shopLoginFragment)
                .commit();
    }

    public void showPhoneLogin() {
        newFragmentTransaction()
                .hide(shopLoginFragment)
                .show(phoneLoginFragment)
                .commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragments are always rebuilt by initFragments, so restored ones are not recreated.
        super.onCreate(null);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_login);
        initFragments();
    }

}
