package com.velvelin.my;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velvelin.R;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseTextView;
import com.velvelin.data.bean.responsebean.CheckVersionResponseBean;
import com.velvelin.util.JsonUtils;

/**
 * 新版本提示，界面在代码中生成。
 * Results for MainActivity: 221 + UPDATE_URL = update now; 220 + UPDATE_URL = update now and quit
 * (forced update); 219 = quit (forced update refused); RESULT_CANCELED = later.
 */
public class UpdateDialogActivity extends BaseActivity {
    public static final String UPDATE_URL = "UPDATE_URL";

    private static final int RESULT_QUIT = 219;
    private static final int RESULT_UPDATE_AND_QUIT = 220;
    private static final int RESULT_UPDATE = 221;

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
        // The dialog theme must be set before the window is made.
        setTheme(R.style.Theme_AppCompat_Light_Dialog);
        super.onCreate(savedInstanceState);
        CheckVersionResponseBean bean = null;
        try {
            bean = JsonUtils.fromJson(getIntent().getStringExtra("CHECK_VERSION_JSON"), CheckVersionResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean == null || bean.RESPONSE == null || bean.RESPONSE.BODY == null) {
            finish();
            return;
        }
        CheckVersionResponseBean.RESPONSEBean.BODYBean body = bean.RESPONSE.BODY;
        force = TextUtils.equals(body.force, "1");
        downUrl = body.downUrl;
        setFinishOnTouchOutside(false);
        setContentView(buildContentView(body));
        getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.x800), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private View buildContentView(CheckVersionResponseBean.RESPONSEBean.BODYBean body) {
        Resources res = getResources();
        int padding = res.getDimensionPixelSize(R.dimen.x40);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.white);
        root.setPadding(padding, padding, padding, padding);

        String title = "发现新版本";
        if (!TextUtils.isEmpty(body.version)) {
            title += "（" + body.version + "）";
        }
        BaseTextView titleTv = newText(title, R.dimen.x48, R.color.black_343c60);
        titleTv.setFakeBoldText(true);
        root.addView(titleTv);

        if (!TextUtils.isEmpty(body.size)) {
            BaseTextView sizeTv = newText("安装包大小：" + body.size, R.dimen.x35, R.color.gray_8a96a5);
            sizeTv.setPadding(0, res.getDimensionPixelSize(R.dimen.x20), 0, 0);
            root.addView(sizeTv);
        }

        BaseTextView descTv = newText(TextUtils.isEmpty(body.desc) ? "" : body.desc, R.dimen.x40, R.color.black_343c60);
        descTv.setPadding(0, padding, 0, padding);
        descTv.setLineSpacing(res.getDimensionPixelSize(R.dimen.x10), 1f);
        root.addView(descTv);

        if (force) {
            BaseTextView forceTv = newText("本次为强制更新，不更新将退出应用", R.dimen.x35, R.color.red_ed5875);
            forceTv.setPadding(0, 0, 0, padding);
            root.addView(forceTv);
        }

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        BaseTextView laterTv = newButton(force ? "退出应用" : "以后再说", R.color.gray_f5f4f9, R.color.black_343c60);
        laterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                later();
            }
        });
        BaseTextView updateTv = newButton("立即更新", R.color.black_343c60, R.color.white);
        updateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update();
            }
        });
        LinearLayout.LayoutParams laterParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        laterParams.rightMargin = res.getDimensionPixelSize(R.dimen.x20);
        buttons.addView(laterTv, laterParams);
        buttons.addView(updateTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        return root;
    }

    private BaseTextView newText(String text, int sizeRes, int colorRes) {
        BaseTextView tv = new BaseTextView(this);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(sizeRes));
        tv.setTextColor(getResources().getColor(colorRes));
        return tv;
    }

    private BaseTextView newButton(String text, int backgroundColorRes, int textColorRes) {
        BaseTextView tv = newText(text, R.dimen.x40, textColorRes);
        int padding = getResources().getDimensionPixelSize(R.dimen.x30);
        tv.setPadding(0, padding, 0, padding);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(backgroundColorRes);
        return tv;
    }

    private void update() {
        Intent data = new Intent();
        data.putExtra(UPDATE_URL, downUrl);
        setResult(force ? RESULT_UPDATE_AND_QUIT : RESULT_UPDATE, data);
        finish();
    }

    private void later() {
        setResult(force ? RESULT_QUIT : Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        later();
    }
}
