package com.velvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.velvelin.account.LoginActivity;
import com.velvelin.main.MainActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {
    @Test
    public void withoutSavedLoginSplashLeadsToShopLogin() {
        startApp();
        LoginActivity login = next(LoginActivity.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_login_shopLoginFragment).getVisibility());
    }

    @Test
    public void withSavedLoginSplashLeadsToWorktable() throws Exception {
        MainActivity main = startLoggedIn();
        assertTrue(main.findViewById(R.id.nb_worktable_MainActivity).isSelected());
    }
}
