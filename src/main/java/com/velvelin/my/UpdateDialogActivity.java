/*
 * Runs as a dialog-sized window that shows one version-check reply, passed in as JSON, and returns
 * the user's choice through its result code. startForResult puts the JSON in the intent. onCreate
 * parses it, and showVersion sets the title, the optional size, the description and, for a forced
 * update, the force notice and an exit label. The update handler, the later handler and the back
 * key (which goes through later) pick their result from the force flag that showVersion stores.
 */
package com.velvelin.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseTextView;
import com.velvelin.data.bean.responsebean.CheckVersionResponseBean;
import com.velvelin.util.JsonUtils;

/**
 * 新版本提示
 * Results for MainActivity: 221 + UPDATE_URL = update now; 220 + UPDATE_URL = update now and quit
 * (forced update); 219 = quit (forced update refused); RESULT_CANCELED = later.
 */
public class UpdateDialogActivity extends BaseActivity {
    /**
     * Extra key under which update returns the download address; callers read the address by the
     * same key.
     */
    public static final String UPDATE_URL = "UPDATE_URL";

    public static final int RESULT_QUIT = 219;
    public static final int RESULT_UPDATE_AND_QUIT = 220;
    public static final int RESULT_UPDATE = 221;

    @BindView(R.id.tv_title_UpdateDialogActivity)
    BaseTextView titleTv;
    @BindView(R.id.tv_size_UpdateDialogActivity)
    BaseTextView sizeTv;
    @BindView(R.id.tv_desc_UpdateDialogActivity)
    BaseTextView descTv;
    @BindView(R.id.tv_force_UpdateDialogActivity)
    BaseTextView forceTv;
    @BindView(R.id.tv_later_UpdateDialogActivity)
    BaseTextView laterTv;

    /**
     * True only when the reply's force field is exactly "1".
     */
    private boolean force;
    private String downUrl;

    /**
     * @param checkVersionJson the raw OTHER_VERSION_CHECK response
     */
    public static void startForResult(Activity activity, int requestCode, String checkVersionJson) {
        Intent intent = new Intent(activity, UpdateDialogActivity.class);
        intent.putExtra("CHECK_VERSION_JSON", checkVersionJson);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_dialog);
        ButterKnife.bind(this);
        // Taps outside the window do not close it. The dialog therefore ends only through update,
        // later or back, and each of them sets a result.
        setFinishOnTouchOutside(false);
        // The width comes from the x800 dimension and the height follows the content.
        getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.x800), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The extra key must match the one startForResult writes.
        CheckVersionResponseBean bean = JsonUtils.fromJson(getIntent().getStringExtra("CHECK_VERSION_JSON"), CheckVersionResponseBean.class);
        showVersion(bean.RESPONSE.BODY);
    }

    private void showVersion(CheckVersionResponseBean.RESPONSEBean.BODYBean body) {
        force = TextUtils.equals(body.force, "1");
        downUrl = body.downUrl;
        titleTv.setText(TextUtils.isEmpty(body.version) ? getString(R.string.new_version)
                : getString(R.string.new_version_number, body.version));
        // Without a size, the size line keeps the visibility it has in the layout.
        if (!TextUtils.isEmpty(body.size)) {
            sizeTv.setText(getString(R.string.package_size, body.size));
            sizeTv.setVisibility(View.VISIBLE);
        }
        descTv.setText(body.desc);
        if (force) {
            forceTv.setVisibility(View.VISIBLE);
            laterTv.setText(R.string.exit_app);
        }
    }

    @OnClick(R.id.tv_update_UpdateDialogActivity)
    public void update() {
        Intent data = new Intent();
        data.putExtra(UPDATE_URL, downUrl);
        // Example: force "1" gives 220 with the URL. Any other force value gives 221 with the URL.
        setResult(force ? RESULT_UPDATE_AND_QUIT : RESULT_UPDATE, data);
        finish();
    }

    @OnClick(R.id.tv_later_UpdateDialogActivity)
    public void later() {
        // A forced update returns 219 so the caller can quit. Otherwise it returns a plain cancel.
        setResult(force ? RESULT_QUIT : Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does the same as the later button, so a forced update cannot be left without
        // returning the quit result.
        later();
    }
}
