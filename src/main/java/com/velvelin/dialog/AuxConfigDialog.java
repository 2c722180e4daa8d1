/*
 * Bottom dialog that edits a car's optional equipment through SelectorBox toggles kept in step
 * with one CarConfigBean. loadConfig fills the bean, refreshSelectors copies it onto the toggles
 * on show, on creation and on cancel, and confirm writes the toggles back and hands the bean to
 * the host activity. Each flag uses "0" for selected and "1" otherwise.
 */
package com.velvelin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.util.Logger;
import com.velvelin.customview.SelectorBox;
import com.velvelin.data.bean.requestbean.ChangeCarDetailRequestBean;
import com.velvelin.data.bean.responsebean.CarDetailResponseBean;
import com.velvelin.main.car.AddCarActivity;
import com.velvelin.main.car.CarInfoActivity;

public class AuxConfigDialog extends Dialog {
	@BindView(R.id.sb_fabric_AuxConfigDialog)
	SelectorBox fabricSb;
	@BindView(R.id.sb_leather_AuxConfigDialog)
	SelectorBox leatherSb;
	@BindView(R.id.sb_balloon_AuxConfigDialog)
	SelectorBox balloonSb;
	@BindView(R.id.sb_skylight_AuxConfigDialog)
	SelectorBox skylightSb;
	@BindView(R.id.sb_sound_AuxConfigDialog)
	SelectorBox soundSb;
	@BindView(R.id.sb_dcld_AuxConfigDialog)
	SelectorBox dcldSb;
	@BindView(R.id.sb_navigation_AuxConfigDialog)
	SelectorBox navigationSb;

	/**
	 * Created once in the constructor and never replaced, so the host gets this same object on
	 * every confirm, and later loadConfig calls change it in place.
	 */
	private ChangeCarDetailRequestBean.CarConfigBean carConfig;
	private Context context;
	private View rootView;
	private Resources resources;

	public AuxConfigDialog(Context context) {
		super(context, R.style.BottomDialog);
		this.context = context;
		resources = this.context.getResources();
		carConfig = new ChangeCarDetailRequestBean.CarConfigBean();
	}

	@OnClick({R.id.sb_fabric_AuxConfigDialog, R.id.sb_leather_AuxConfigDialog})
	public void chairChange(View view) {
		// Fabric and leather form a pair: the tapped one becomes selected and the other is
		// cleared.
		fabricSb.setSelected(view.getId() == R.id.sb_fabric_AuxConfigDialog);
		leatherSb.setSelected(view.getId() == R.id.sb_leather_AuxConfigDialog);
	}

	@OnClick(R.id.iv_close_AuxConfigDialog)
	public void close() {
		dismiss();
	}

	@OnClick(R.id.tv_confirm_AuxConfigDialog)
	public void confirm() {
		// Only fabricSb is read for the chair, so a leather choice yields "1".
		carConfig.chair = fabricSb.isSelected() ? "0" : "1";            //座椅
		carConfig.gasbag = balloonSb.isSelected() ? "0" : "1";          //安全气囊
		carConfig.skylight = skylightSb.isSelected() ? "0" : "1";       //天窗
		carConfig.sound = soundSb.isSelected() ? "0" : "1";             //音箱
		carConfig.dcld = dcldSb.isSelected() ? "0" : "1";               //DCLD
		carConfig.navigation = navigationSb.isSelected() ? "0" : "1";   //导航

		// Any host that is not an AddCarActivity is cast to CarInfoActivity and throws if it is
		// neither.
		if (context instanceof AddCarActivity) {
			((AddCarActivity) context).setCarConfig(carConfig);
			dismiss();
		} else {
			((CarInfoActivity) context).saveAuxConfig(carConfig);
			dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = View.inflate(context, R.layout.dialog_aux_config, null);
		setContentView(rootView);
		// Binding to the dialog looks up views in its window, so it has to follow setContentView.
		ButterKnife.bind(this);

		setCancelable(true);
		setCanceledOnTouchOutside(true);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);

		refreshSelectors();
		//取消监听
		setOnCancelListener(new CancelListener());
	}

	public void loadConfig(CarDetailResponseBean.RESPONSEBean.BODYBean.ConfigInfoBean config) {
		// A null config leaves the previous values untouched.
		if (config != null) {
			carConfig.chair = config.chair;
			carConfig.gasbag = config.gasbag;
			carConfig.skylight = config.skylight;
			carConfig.sound = config.sound;
			carConfig.dcld = config.dcld;
			carConfig.navigation = config.navigation;
			Logger.warn("当前状态：" + carConfig);
		}
	}

	@Override
	public void show() {
		// On the first show this refresh does nothing because views are not bound yet; onCreate,
		// run by super.show(), refreshes them itself.
		refreshSelectors();
		super.show();
	}

	private class CancelListener implements OnCancelListener {

		@Override
		public void onCancel(DialogInterface dialogInterface) {
			// Back key or outside touch throws away unsaved toggle changes by redrawing the
			// toggles from carConfig.
			refreshSelectors();
		}
	}

	public void refreshSelectors() {
		// fabricSb stands for all bound views, which are null until onCreate binds them.
		if (fabricSb == null)
			return;
		// Any chair value but "0", null included, selects leather: chair "1" selects leatherSb and
		// clears fabricSb.
		chairChange(TextUtils.equals(carConfig.chair, "0") ? fabricSb : leatherSb);
		balloonSb.setSelected(TextUtils.equals(carConfig.gasbag, "0"));
		skylightSb.setSelected(TextUtils.equals(carConfig.skylight, "0"));
		soundSb.setSelected(TextUtils.equals(carConfig.sound, "0"));
		dcldSb.setSelected(TextUtils.equals(carConfig.dcld, "0"));
		navigationSb.setSelected(TextUtils.equals(carConfig.navigation, "0"));
	}
}
