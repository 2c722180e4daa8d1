package com.velvelin;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.velvelin.account.LoginActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {
    @Test
    public void withoutSavedLoginSplashLeadsToShopLogin() {
        startApp();
        LoginActivity login = next(LoginActivity.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_login_shopLoginFragment).getVisibility());
    }
}
