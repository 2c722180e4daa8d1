/*
 * Hosts the app's main screen: three tab fragments (worktable, my, message) share one container
 * and are switched by hiding and showing, driven by the bottom navigation buttons bound through
 * ButterKnife. On creation it reattaches fragments that survived recreation and opens the message
 * tab or the worktable tab depending on the SHOW_MESSAGE extra. It then requests a version check,
 * and a newer version launches UpdateDialogActivity with request code 1027. onActivityResult acts
 * on that dialog's choice and on codes 1021 and 1028. Back presses return to the worktable tab, or
 * need a second press within two seconds to exit.
 */
package com.velvelin.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.base.BaseFragment;
import com.velvelin.customview.NavigationBarButton;
import com.velvelin.data.bean.requestbean.BaseRequestBean;
import com.velvelin.data.bean.responsebean.CheckVersionResponseBean;
import com.velvelin.main.message.MessageListFragment;
import com.velvelin.my.MyFragment;
import com.velvelin.my.UpdateDialogActivity;
import com.velvelin.util.CallUtils;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.StringUtils;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.google.gson.Gson;

import java.util.List;

public class MainActivity extends BaseActivity {
    @BindView(R.id.nb_worktable_MainActivity)
    NavigationBarButton worktableNb;
    @BindView(R.id.nb_my_MainActivity)
    NavigationBarButton myNb;
    @BindView(R.id.nb_message_MainActivity)
    NavigationBarButton messageNb;


    /**
     * The fragment now shown; switchFragment hides it before showing another.
     */
    private BaseFragment currentFragment;
    private WorktableFragment worktableFragment;
    private MyFragment myFragment;
    private MessageListFragment messageFragment;
    private AlertDialog noUpdateDialog;
    /**
     * Starts at 0, so the first back press always shows the exit toast.
     */
    private long lastBackPressTime;//最后一次按返回键的时间


    public static void startMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // If a MainActivity is already in the task, the activities above it are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static void startMainActivityWithMessage(Application application) {
        Intent intent = new Intent(application, MainActivity.class);
        // NEW_TASK is required when starting an activity from an Application context rather than
        // from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Read in initViews and onNewIntent to open the message tab.
        intent.putExtra("SHOW_MESSAGE", true);
        application.startActivity(intent);
    }

    /**
     * The button passed in becomes the only selected one; any other view clears all three.
     */
    private void updateNavSelection(View clickedView) {
        worktableNb.setSelected(clickedView == worktableNb);
        myNb.setSelected(clickedView == myNb);
        messageNb.setSelected(clickedView == messageNb);
    }

    /**
     * Fragments are added once and then only hidden and shown, so each keeps its state between tab
     * switches; reselecting the current tab does nothing.
     */
    private void switchFragment(BaseFragment newFragment) {
        if (currentFragment == newFragment) return;
        FragmentTransaction transaction = newFragmentTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (!newFragment.isAdded()) {
            transaction.add(R.id.fl_fragmentGroup_MainActivity, newFragment);
        }
        transaction.show(newFragment);
        currentFragment = newFragment;
        transaction.commit();
    }

    /**
     * After recreation the fragment manager already holds the tab fragments. Their references are
     * picked up here instead of creating duplicates, and all are hidden so switchFragment can show
     * just one. Other fragment types are skipped and left as they are.
     */
    private void restoreFragments() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        FragmentTransaction transaction = newFragmentTransaction();
        for (Fragment fragment : fragments) {
            if (fragment instanceof WorktableFragment) {
                worktableFragment = (WorktableFragment) fragment;
            } else if (fragment instanceof MyFragment) {
                myFragment = (MyFragment) fragment;
            } else if (fragment instanceof MessageListFragment) {
                messageFragment = (MessageListFragment) fragment;
            } else {
                continue;
            }
            transaction.hide(fragment);
        }
        transaction.commit();
    }

    private void initViews() {
        // Binding must come before the show methods, which use the bound buttons.
        ButterKnife.bind(this);
        restoreFragments();
        Intent intent = getIntent();
        if (intent.getBooleanExtra("SHOW_MESSAGE", false)) {
            showMessage();
            return;
        }
        showWorktablePage();
    }

    private void checkVersion() {
        // Sends the version-check request with the OS type body through the inherited request
        // method; the reply arrives in VersionCheckCallback.
        request(RequestUtils.buildRequestJson("OTHER_VERSION_CHECK", BaseRequestBean.getOsTypeBean()), new VersionCheckCallback());
    }

    private class VersionCheckCallback implements StringCallback {
        @Override
        public void onSuccess(String string) {
            handleVersionResponse(string);
        }

        @Override
        public void onError(Throwable throwable) {
            // A failed check is only logged; the user sees nothing.
            throwable.printStackTrace();
        }
    }

    /**
     * Example: with installed code 12, a server version of "15" opens the dialog. A version of
     * "12", "9" or a non-numeric string (parsed as 0) returns silently, as does an installed code
     * of 0.
     */
    private void handleVersionResponse(String string) {
        int currentVersionCode = App.getVersionCode();

        Gson gson = new Gson();
        CheckVersionResponseBean responseBean = gson.fromJson(string, CheckVersionResponseBean.class);
        String newVersionCodeStr = responseBean.RESPONSE.BODY.version;
        int newVersionCode = StringUtils.parseIntOrDefault(newVersionCodeStr, 0);
        if (currentVersionCode == 0 || newVersionCode == 0 || currentVersionCode >= newVersionCode) {
            return;
        }
        // The whole raw response is passed on for the dialog to read.
        showUpdateDialog(string);
    }

    public void showNoUpdateDialog() {
        // The dialog is built once and reused; a tap anywhere on its view dismisses it.
        if (noUpdateDialog == null) {
            View dialogView = View.inflate(this, R.layout.dialog_no_update, null);
            dialogView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            noUpdateDialog.dismiss();
                        }
                    }
            );
            noUpdateDialog = new AlertDialog.Builder(this)
                    .setView(dialogView)
                    .create();
        }

        noUpdateDialog.show();
        // The width comes from the x800 dimension and the height wraps the content, applied after
        // show().
        noUpdateDialog.getWindow().setLayout(((int) getResources().getDimension(R.dimen.x800)), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showUpdateDialog(String jsonData) {
        // 1027 is matched in onActivityResult.
        UpdateDialogActivity.startForResult(this, 1027, jsonData);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1027 results: update opens the URL from the result extra, quit finishes, and
        // update-and-quit does both.
        if (resultCode == UpdateDialogActivity.RESULT_UPDATE && requestCode == 1027) {
            CallUtils.openUrl(this, data.getStringExtra(UpdateDialogActivity.UPDATE_URL));
        }
        if (resultCode == UpdateDialogActivity.RESULT_QUIT && requestCode == 1027) {
            finish();
        }
        if (resultCode == UpdateDialogActivity.RESULT_UPDATE_AND_QUIT && requestCode == 1027) {
            CallUtils.openUrl(this, data.getStringExtra(UpdateDialogActivity.UPDATE_URL));
            finish();
        }

        // 1021 reloads the message tab's current tab. Exceptions, such as a null messageFragment
        // when that tab was never created, are printed and ignored.
        if (requestCode == 1021) {
            try {
                messageFragment.reloadCurrentTab();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // 1028 switches to the my tab first, which creates myFragment if needed, then refreshes
        // its login display.
        if (requestCode == 1028) {
            showMy();
            try {
                myFragment.showLoginInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the toast. A press at 11500 ms (1500 later) exits. A
        // press at 12500 ms (2500 later) shows the toast again and restarts the window.
        if (currentFragment instanceof WorktableFragment) {
            long currentBackPressTime = System.currentTimeMillis();
            if (currentBackPressTime - lastBackPressTime > 2000) {
                App.showShortToast(R.string.exit_app_toast);
                lastBackPressTime = currentBackPressTime;
            } else {
                super.onBackPressed();
            }
        } else {
            // From any other tab, back returns to the worktable tab instead of leaving.
            showWorktablePage();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.black_343c60));

        setContentView(R.layout.activity_main);
        initViews();
        checkVersion();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles the message-tab extra when an existing instance receives a new intent instead of
        // being created.
        if (intent.getBooleanExtra("SHOW_MESSAGE", false)) {
            showMessage();
        }
    }

    /**
     * Each show method creates its fragment lazily, marks its button and switches to it; each is
     * also its button's click handler.
     */
    @OnClick(R.id.nb_worktable_MainActivity)
    public void showWorktablePage() {
        if (worktableFragment == null) {
            worktableFragment = new WorktableFragment();
        }
        updateNavSelection(worktableNb);
        switchFragment(worktableFragment);
    }

    @OnClick(R.id.nb_my_MainActivity)
    public void showMy() {
        if (myFragment == null) {
            myFragment = new MyFragment();
        }
        updateNavSelection(myNb);
        switchFragment(myFragment);
    }

    @OnClick(R.id.nb_message_MainActivity)
    public void showMessage() {
        if (messageFragment == null) {
            messageFragment = new MessageListFragment();
        }
        updateNavSelection(messageNb);
        switchFragment(messageFragment);
    }

}
