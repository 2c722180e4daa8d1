/*
 * Launch screen that waits 2000 ms before opening the login screen when no login info is stored,
 * or the main screen otherwise, and then finishes. The wait is cancelled in onStop and restarted
 * with a full 2000 ms in onRestart. The same activity also serves as the way to exit the app:
 * startExitApp clears the task, relaunches it with a flag, and it finishes at once.
 */
package com.velvelin.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Window;

import com.velvelin.R;
import com.velvelin.account.LoginActivity;
import com.velvelin.main.MainActivity;
import com.velvelin.util.LoginPrefs;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;

public class SplashActivity extends AppCompatActivity {
    private final Handler mHandler = new Handler();
    private Runnable mNavigateRunnable;

    private void navigateNext() {
        if (TextUtils.isEmpty(LoginPrefs.getLoginInfo())) {
            LoginActivity.start(this);
        } else {
            MainActivity.startMainActivity(this);
        }
        finish();
    }

    /**
     * 退出app
     */
    public static void startExitApp() {
        Intent intent = new Intent(App.getInstance(), SplashActivity.class);
        // Clearing the task finishes every other activity, and the flag makes the new instance
        // finish at once, leaving nothing open.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("exitAppFlag", true);
        App.getInstance().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before super.onCreate and setContentView, which are the
        // points after which it can no longer be changed.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarUtils.setStatusBar(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        boolean exitAppFlag = getIntent().getBooleanExtra("exitAppFlag", false);
        Logger.warn("退出标志：" + exitAppFlag);
        if (exitAppFlag) {
            // On exit the runnable stays null, so onRestart never schedules navigation.
            finish();
        } else {
            mNavigateRunnable = new Runnable() {
                @Override
                public void run() {
                    navigateNext();
                }
            };
            mHandler.postDelayed(mNavigateRunnable, 2000);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mNavigateRunnable != null) {
            // The delay restarts at the full 2000 ms rather than the time that was left.
            mHandler.postDelayed(mNavigateRunnable, 2000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mNavigateRunnable != null) {
            // Removing the pending runnable stops navigation from firing while the screen is not
            // visible.
            mHandler.removeCallbacks(mNavigateRunnable);
        }
    }
}
