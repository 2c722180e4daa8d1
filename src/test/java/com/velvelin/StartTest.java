/*
 * Checks where start-up leads. The splash opens the shop login screen when no login is saved and
 * the main screen's worktable when one is. While it is stopped the splash holds back and continues
 * once it is shown again. After the login and main activities are recreated, each shows exactly
 * one fragment.
 */
package com.velvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.velvelin.account.LoginActivity;
import com.velvelin.base.SplashActivity;
import com.velvelin.main.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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

    @Test
    public void splashWaitsWhileLeftAndGoesOnWhenBack() {
        // The splash is stopped right after setup; two seconds pass with no activity started, and
        // after restart and resume another two seconds lead to the login screen.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        splash.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        next(LoginActivity.class);
    }

    /** The fragments shown, after the activity is made again as on a rotation. */
    private static int shownAfterRecreate(ActivityController<? extends AppCompatActivity> controller) {
        // Counts the fragments that are not hidden after recreation; a fragment added again on top
        // of a restored one would make the count two.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int shown = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            shown += fragment.isHidden() ? 0 : 1;
        }
        return shown;
    }

    @Test
    public void recreatedLoginAndMainShowOneFragmentEach() throws Exception {
        assertEquals(1, shownAfterRecreate(Robolectric.buildActivity(LoginActivity.class).setup()));
        // A saved login keeps the main activity from going to the login screen, which it needs
        // before it can be set up and recreated.
        saveLogin();
        assertEquals(1, shownAfterRecreate(Robolectric.buildActivity(MainActivity.class).setup()));
    }
}
