/*
 * Collects the pickup form for one order. Renter details arrive as Intent extras, and each of the
 * four document photos (ID card front and back, driving licence front and back) goes through an
 * OCR token request, a camera activity, recognition where needed, and an upload whose callback
 * stores the server image id. Token listeners open the camera, onActivityResult maps request codes
 * 1005 to 1008 to recognition or to a direct upload, and the upload callbacks fill the text views
 * and the image-id fields. Those four ids are the shared state: the card section stays hidden
 * until all four are set, and nextPage refuses to continue until they are, then serialises the
 * form to JSON for CheckCarActivity.
 */
package com.velvelin.main.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.InputTextLayout;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.velvelin.data.bean.requestbean.SaveTakeCarRequestBean;
import com.velvelin.data.bean.responsebean.PostImgResponseBean;
import com.velvelin.util.DateUtils;
import com.velvelin.util.FileUtils;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.Logger;
import com.velvelin.util.StatusBarUtils;
import com.velvelin.util.StringUtils;
import com.velvelin.image.ImageLoadUtils;
import com.velvelin.util.net.HttpClient2;
import com.velvelin.util.net.RequestUtils;
import com.velvelin.util.net.StringCallback;
import com.velvelin.util.net.UploadConfig;
import com.velvelin.ocr.DrivingLicenseRecognizer;
import com.google.gson.Gson;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * 取车
 */

public class TakeCarActivity extends BaseActivity {
	/** 订单编号 */
	private String orderId;
	/** 借车人-身份证正面图片的编号 */
	private String idCardImg1Id;
	/** 借车人-身份证反面图片的编号 */
	private String idCardImg2Id;
	/** 借车人-驾驶证正面图片的编号 */
	private String driverImg1Id;
	/** 借车人-驾驶证反面图片的编号 */
	private String driverImg2Id;
	/** 车辆型号 */
	private String carModel;
	/** 表单，切换状态时，整体显示/隐藏 */
	@BindView(R.id.ll_hasCard_TakeCarActivity)
	LinearLayout hasCardLl;
	/** 联系方式 */
	@BindView(R.id.itl_contactMethod_TakeCarActivity)
	InputTextLayout phoneItem;
	/** 实际取车时间 */
	@BindView(R.id.tv_actualTakeCarTime_TakeCarActivity)
	BaseTextView actualTakeCarTimeTv;
	/** 实际车牌号 */
	@BindView(R.id.itl_carNumber_TakeCarActivity)
	InputTextLayout carNumberItem;
	/** 借车人-身份证-正面 */
	@BindView(R.id.iv_idCard1_TakeCarActivity)
	ImageView idCard1Iv;
	/** 借车人-身份证-反面 */
	@BindView(R.id.iv_idCard2_TakeCarActivity)
	ImageView idCard2Iv;
	/** 借车人-驾驶证-正面 */
	@BindView(R.id.iv_driving1_TakeCarActivity)
	ImageView drivingCard1Iv;
	/** 借车人-驾驶证-反面 */
	@BindView(R.id.iv_driving2_TakeCarActivity)
	ImageView drivingCard2Iv;
	/** LoadLayout */
	@BindView(R.id.loadLayout_TakeCarActivity)
	LoadLayout loadLayout;

	/** 绑定View */
	private void initView() {
		// Binding must run after setContentView, because TakeCarActivity_ViewBinding looks up each
		// annotated field and wires the click methods; every later use of a bound field depends on
		// this call.
		ButterKnife.bind(this);
		// With the hint cleared, the plate field shows only the number that initData fills in from
		// the CAR_NUMBER extra.
		carNumberItem.setHint(null);
	}

	/**
	 * 开始当前Activity
	 * @param activity activity
	 * @param orderId 订单编号
	 * @param userName 借车人姓名
	 * @param phone 联系方式
	 * @param expectedTakeCarTime 预计取车时间
	 * @param requestCode 请求吗
	 */
	public static void start(Activity activity,
							 String orderId,
							 String userName,
							 String phone,
							 String expectedTakeCarTime,
							 String carNumber,
							 String carModel,
							 int requestCode) {
		// The extra keys written here are the same ones initData reads back, so renaming a key on
		// one side only leaves the matching value null.
		Intent intent = new Intent(activity, TakeCarActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("RENTER_NAME", userName);
		intent.putExtra("PHONE", phone);
		intent.putExtra("RENT_TIME", expectedTakeCarTime);
		intent.putExtra("CAR_NUMBER", carNumber);
		intent.putExtra("CAR_MODEL", carModel);
		// The activity is started for a result so the caller gets RESULT_OK once the later step
		// reports success, through the 1017 branch in onActivityResult.
		activity.startActivityForResult(intent, requestCode);
	}

	// =======================================生命周期方法===========================================

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		StatusBarUtils.setStatusBar(this, true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_take_car);
		initView();
		// initData writes into phoneItem, carNumberItem and hasCardLl, so it has to run after
		// initView has bound them.
		initData();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For every request code, any result other than RESULT_OK shows the cancel-scan toast and
		// returns before any branch below runs.
		if (resultCode != RESULT_OK) {
			App.showShortToast(R.string.cancel_scan);
			return;
		}

		// 提交成功之后
		if (requestCode == 1017){
			// Request code 1017 is the success result of the following step; RESULT_OK is passed
			// back to whoever called start, and this screen closes.
			setResult(Activity.RESULT_OK);
			finish();
		}

		// 身份证-正面/反面
		if (requestCode == 1005
				|| requestCode == 1006) {
			// The side comes from the contentType extra of the returned Intent. The file slot
			// chosen here (1 for IDCardBack, otherwise 0) must match the slot openIdCardCamera
			// gave the camera as outputFilePath, or recognition would read the other side's file.
			String contentType = data.getStringExtra("contentType");
			String filePath = FileUtils
					.getOutputFilePath("IDCardBack".equals(contentType) ? 1 : 0);
			// A contentType other than these two values leaves the photo unrecognised, and nothing
			// is uploaded.
			if ("IDCardFront".equals(contentType)) {
				recognizeIdCard("front", filePath);
			} else if ("IDCardBack".equals(contentType)) {
				recognizeIdCard("back", filePath);
			}
		}

		if (requestCode == 1007){
			// 驾驶证-正面
			String imagePath = FileUtils.getOutputFilePath(2);
			// Slot 2 is the path openGeneralCamera gave the camera for the licence front. The
			// image is recognised first so the licence number can be read before upload.
			recognizeDrivingCard(imagePath);
		}

		if (requestCode == 1008){
			// 驾驶证-反面
			String imagePath = FileUtils.getOutputFilePath(3);
			// The licence back is not recognised: slot 3 is uploaded directly with no licence
			// number, so only driverImg2Id gets set.
			uploadDrivingCardImage(imagePath, false, null);
		}
 	}

	// =======================================界面数据加载========================================

	/** 界面数据加载 */
	private void initData() {
		// 从Intent中获取数据
		Intent intent = getIntent();
		// orderId and carModel are kept in fields because nextPage copies them into the request;
		// the other extras only fill views.
		orderId = intent.getStringExtra("orderId");
		String userName = intent.getStringExtra("RENTER_NAME");
		String phone = intent.getStringExtra("PHONE");
		String expectedTakeCarTime = intent.getStringExtra("RENT_TIME");
		String carNumber = intent.getStringExtra("CAR_NUMBER");
		carModel = intent.getStringExtra("CAR_MODEL");

		// 填充View
		setTextById(R.id.tv_userName_TakeCarActivity, userName);
		phoneItem.setContentText(phone);
		// The card section starts hidden; refreshHasCardVisibility shows it once all four image
		// ids exist.
		setHasCardVisible(false);
		setTextById(R.id.tv_expectedTakeCarTime_TakeCarActivity, expectedTakeCarTime);
		carNumberItem.setContentText(carNumber);
	}

	// =======================================Listener============================================

	/** 实际取车时间 */
	@OnClick(R.id.tv_actualTakeCarTime_TakeCarActivity)
	public void actualTakeCarTime() {
		// 弹出选择时间的对话框
		new com.bigkoo.pickerview.builder.TimePickerBuilder(self(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				// The chosen Date is formatted into actualTakeCarTimeTv, which nextPage reads back
				// as the pickup time. The picker below shows year through minute, because the
				// sixth setType flag turns seconds off, starts at the current time and scrolls
				// cyclically.
				actualTakeCarTimeTv.setText(DateUtils.formatDateTime(date.getTime()));
			}
		}).setType(new boolean[]{true, true, true, true, true, false})
				.setLabel("年", "月", "日", "时", "分", "秒")
				.setTitleText(getText(R.string.take_car_time).toString())
				.isCyclic(true)
				.setDate(Calendar.getInstance())
				.build()
				.show();
	}

	/** 下一步跳转 */
	@OnClick(R.id.tv_nextPage_TakeCarActivity)
	public void nextPage() {
		// Text values are read back from the views. The request therefore carries what OCR wrote
		// (name, ID number, validity, licence number) and any edits to phone and plate, together
		// with the stored image ids.
		final SaveTakeCarRequestBean bean = new SaveTakeCarRequestBean(orderId);
		bean.carModel = carModel;
		bean.username = getTextById(R.id.tv_userName_TakeCarActivity);
		bean.telephone = getInputText(R.id.itl_contactMethod_TakeCarActivity);
		bean.platNo = getInputText(R.id.itl_carNumber_TakeCarActivity);
		bean.idcardImg1 = idCardImg1Id;
		bean.idcardImg2 = idCardImg2Id;
		bean.driverImg1 = driverImg1Id;
		bean.driverImg2 = driverImg2Id;
		bean.idcard = getTextById(R.id.tv_idCardNumber_TakeCarActivity);
		bean.idcardExpired = getTextById(R.id.tv_validity_TakeCarActivity);
		bean.driverId = getTextById(R.id.tv_drivingFileNumber_TakeCarActivity);
		// Checks run in this order: pickup time, then both ID images, then both licence images.
		// The first failure shows its toast and returns without leaving the screen.
		String takeCarTime = getTextById(R.id.tv_actualTakeCarTime_TakeCarActivity);

		// 数据校验
		if (TextUtils.isEmpty(takeCarTime)) {
			App.showShortToast(R.string.please_choose_take_car_time);
			return;
		}
		bean.time = takeCarTime;
		// An image id is set only by a successful upload callback, so this check passes only after
		// both ID sides were recognised and uploaded.
		if (StringUtils.isAnyEmpty(new CharSequence[]{idCardImg1Id, idCardImg2Id})) {
			// 身份证
			App.showShortToast(R.string.please_check_id_card);
			return;
		}
		if (StringUtils.isAnyEmpty(new CharSequence[]{driverImg1Id, driverImg2Id})) {
			App.showShortToast(R.string.please_check_driving_card);
			return;
		}

		// 跳转到下一页
		String json = JsonUtils.toJson(bean);
		// The JSON is logged at warn level and then passed to CheckCarActivity as the only form
		// data it receives from this screen.
		Logger.warn("取车json：" + json);
		CheckCarActivity.start(this, json);
	}

	/** 点击插图，扫描证件-正面 */
	@OnClick(R.id.iv_idCard1_TakeCarActivity)
	public void scanIdCard1() {
		// 请求Token，再打开扫描界面
		OCR.getInstance(self()).initAccessTokenWithAkSk(new CameraTokenListener("IDCardFront"),
				App.getInstance(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
	}

	/** 点击插图，扫描证件-反面 */
	@OnClick(R.id.iv_idCard2_TakeCarActivity)
	public void scanBack() {
		// 请求Token，再打开扫描界面
		OCR.getInstance(self()).initAccessTokenWithAkSk(new CameraTokenListener("IDCardBack"),
				App.getInstance(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
	}

	/** 点击插图，扫描驾驶证-正面 */
	@OnClick(R.id.iv_driving1_TakeCarActivity)
	public void scanDrivingFront() {
		// The licence front is shot with the camera in general mode rather than the ID-card mode,
		// so the user is told to adjust the crop area by hand; scanDrivingBack shows no such hint.
		App.showLongToast("拍摄完毕后请手动调整图片选择区域");
		// 请求Token，再打开扫描界面
		OCR.getInstance(self()).initAccessTokenWithAkSk(
				new CardTypeTokenListener(2),
				App.getInstance(),
				"YOUR_OCR_API_KEY",
				"YOUR_OCR_SECRET_KEY");
	}

	/** 点击插图，扫描驾驶证-反面 */
	@OnClick(R.id.iv_driving2_TakeCarActivity)
	public void scanDrivingBack() {
		// 请求Token，再打开扫描界面
		OCR.getInstance(self()).initAccessTokenWithAkSk(
				new CardTypeTokenListener(3),
				App.getInstance(),
				"YOUR_OCR_API_KEY",
				"YOUR_OCR_SECRET_KEY");
	}

	// =======================================辅助方法============================================

	/** 刷新有卡页面的可见/不可见 */
	private void refreshHasCardVisibility() {
		// The section is visible only when all four ids are non-empty. Example: after both ID
		// sides upload, two ids are set and it stays hidden; after both licence sides also upload,
		// it appears.
		if (StringUtils.isAnyEmpty(new CharSequence[]{idCardImg1Id, idCardImg2Id, driverImg1Id, driverImg2Id})) {
			setHasCardVisible(false);
		} else {
			setHasCardVisible(true);
		}
	}

	/**
	 * 设置有卡Layout可见或者不可见
	 * @param visible 可见或者不可见
	 */
	private void setHasCardVisible(boolean visible) {
		// GONE rather than INVISIBLE, so the hidden section takes up no layout space.
		if (visible) {
			hasCardLl.setVisibility(View.VISIBLE);
		} else {
			hasCardLl.setVisibility(View.GONE);
		}
	}

	// =======================================取车回调============================================

	/** OCR token 请求回调，成功后打开身份证相机 */
	private class CameraTokenListener implements OnResultListener {
		/** 类型 */
		private String contentType;

		public CameraTokenListener(String contentType) {
			this.contentType = contentType;
		}

		@Override
		public void onResult(Object result) {
			// Every tap starts a new token request. The AccessToken is used only as a signal to
			// open the camera; its contents are not read.
			onAccessToken((AccessToken) result);
		}

		@Override
		public void onError(OCRError error) {
			error.printStackTrace();
			// Token failures for ID cards show a toast with the SDK's message, while
			// CardTypeTokenListener shows the scan-failed dialog instead.
			App.showShortToast("调用识别功能失败：" + error.getMessage());
		}

		/** OCR token 请求成功 */
		public void onAccessToken(AccessToken accessToken) {
			// contentType is "IDCardFront" or "IDCardBack" from the two tap handlers;
			// openIdCardCamera maps it to a request code and a file slot.
			openIdCardCamera(contentType);
		}
	}

	/** OCR token 请求回调，成功后打开通用相机 */
	private class CardTypeTokenListener implements OnResultListener {
		/** 类型 */
		private int cardType;

		public CardTypeTokenListener(int cardType) {
			// cardType is the file slot index, 2 for the licence front and 3 for the back, as
			// passed by the two licence tap handlers.
			this.cardType = cardType;
		}

		@Override
		public void onResult(Object result) {
			onAccessToken((AccessToken) result);
		}

		@Override
		public void onError(OCRError error) {
			error.printStackTrace();
			showScanFailedDialog();
		}

		/** OCR token 请求成功 */
		public void onAccessToken(AccessToken accessToken) {
			openGeneralCamera(cardType);
		}
	}

	/** 身份证图片上传回调 */
	private class IdCardUploadCallback implements StringCallback {
		/**
		 * The OCR values are held across the asynchronous upload, so they reach the views only if
		 * the server accepts the image.
		 */
		private String imagePath;
		private boolean isFront;
		private String name;
		private String idNumber;
		private String signDate;
		private String expiryDate;

		public IdCardUploadCallback(String imagePath,
									boolean isFront,
									String name,
									String idNumber,
									String signDate,
									String expiryDate) {
			this.imagePath = imagePath;
			this.isFront = isFront;
			this.name = name;
			this.idNumber = idNumber;
			this.signDate = signDate;
			this.expiryDate = expiryDate;
		}

		@Override
		public void onSuccess(String response) {
			Logger.warn("上传图片结果：" + response);
			// The dialog opened by uploadIdCardImage is dismissed on both success and error. Views
			// and ids change only when handleResponseWithLogin returns true.
			self().dismissProgressDialog();
			App.showShortToast("图片已上传");
			if (HttpClient2.handleResponseWithLogin(response, self())) {
				PostImgResponseBean bean = new Gson().fromJson(response, PostImgResponseBean.class);

				if (isFront) {
					ImageLoadUtils.loadImageFromActivity(self(), imagePath, idCard1Iv);
					setTextById(R.id.tv_userName_TakeCarActivity, name + "");
					setTextById(R.id.tv_idCardNumber_TakeCarActivity, idNumber + "");
					// The server id from RESPONSE.BODY.id is the value nextPage sends as
					// idcardImg1.
					idCardImg1Id = bean.RESPONSE.BODY.id;
				} else {
					ImageLoadUtils.loadImageFromActivity(self(), imagePath, idCard2Iv);
					// Back side: the photo is shown and the expiry date is written through
					// formatValidityDate.
					formatValidityDate(expiryDate);
					idCardImg2Id = bean.RESPONSE.BODY.id;
				}
				// Visibility is rechecked after every accepted upload, so the section appears on
				// whichever upload completes the set of four.
				refreshHasCardVisibility();
			}
		}

		@Override
		public void onError(Throwable ex) {
			self().dismissProgressDialog();
			// On failure the id field is left as it was, so nextPage still blocks if that side
			// never uploaded.
			App.showShortToast(R.string.image_upload_failed);
		}
	}

	/** 驾驶证图片上传回调 */
	private class PostImageCallback implements StringCallback {
		private String imagePath;
		private boolean isFront;
		private String driverId;

		public PostImageCallback(String imagePath, boolean isFront, String driverId) {
			this.imagePath = imagePath;
			this.isFront = isFront;
			this.driverId = driverId;
		}

		@Override
		public void onSuccess(String response) {
			self().dismissProgressDialog();
			if (HttpClient2.handleResponseWithLogin(response, self())) {
				// For the front, the id and the licence number from recognition are stored. For
				// the back, driverId is null and the licence-number view is not touched.
				PostImgResponseBean bean = new Gson().fromJson(response, PostImgResponseBean.class);
				if (isFront) {
					ImageLoadUtils.loadImageFromObject(self(), imagePath, drivingCard1Iv);
					driverImg1Id = bean.RESPONSE.BODY.id;
					setTextById(R.id.tv_drivingFileNumber_TakeCarActivity, driverId);
				} else {
					ImageLoadUtils.loadImageFromObject(self(), imagePath, drivingCard2Iv);
					driverImg2Id = bean.RESPONSE.BODY.id;
				}
				refreshHasCardVisibility();
			}
		}

		@Override
		public void onError(Throwable ex) {
			self().dismissProgressDialog();
			// Same failure handling as the ID upload: dialog closed, toast shown, id unchanged.
			App.showShortToast(R.string.image_upload_failed);
		}
	}

	// =======================================获取文本值============================================

	/**
	 * 获取指定id的InputTextLayout中的文本
	 * @param id InputTextLayout的id
	 * @return 获取指定id的InputTextLayout中的文本
	 */
	private String getInputText(int id) {
		// The id must belong to an InputTextLayout, or the cast throws ClassCastException.
		InputTextLayout inputTextLayout = ((InputTextLayout) findViewById(id));
		return inputTextLayout.getContentText();
	}

	// =======================================身份证识别============================================

	/**
	 * 识别身份证
	 * @param idCardSide 正面还是反面
	 * @param filePath 要识别的图片的路径
	 */
	private void recognizeIdCard(String idCardSide, String filePath) {
		// An empty path shows the scan-failed dialog instead of calling OCR.
		if (TextUtils.isEmpty(filePath)) {
			showScanFailedDialog();
			return;
		}
		Logger.warn("filePath:" + filePath);

		IDCardParams param = new IDCardParams();
		param.setImageFile(new File(filePath));
		// 设置身份证正反面
		param.setIdCardSide(idCardSide);
		// 设置方向检测
		param.setDetectDirection(true);
		// 设置图像压缩质量
		param.setImageQuality(20);
		// The side string ("front" or "back") goes both to OCR and to the listener, where it
		// decides which recognised fields must be present.
		OCR.getInstance(self()).recognizeIDCard(param, new IdCardRecognizeListener(filePath, idCardSide));
	}

	/**
	 * 将身份证照片上传到服务器
	 * @param filePath 要上传的图片
	 * @param isFront 是否为正面
	 * @param name 姓名
	 * @param idNumber 身份证号码
	 * @param signDate 签发日期
	 * @param expiryDate 失效日期
	 */
	private void uploadIdCardImage(String filePath,
								   boolean isFront,
								   String name,
								   String idNumber,
								   String signDate,
								   String expiryDate) {
		// The progress dialog stays open until IdCardUploadCallback dismisses it on success or
		// error.
		self().showProgressDialog(R.string.image_uploading_please_wait);
		String url = UploadConfig.uploadUrl;
		Logger.warn("图片上传接口：" + url);
		requestWithParams(url,
				"postImage",
				RequestUtils.buildImageParams(filePath),
				new IdCardUploadCallback(filePath, isFront, name, idNumber, signDate, expiryDate));
	}

	// =======================================身份证回调============================================

	/** 打开通用相机界面拍摄驾驶证 */
	private void openGeneralCamera(int contentType) {
		// cardType 3 gives request code 1008 (back, uploaded directly); any other value gives 1007
		// (front, recognised first). Example: scanDrivingFront passes 2, giving slot 2 and request
		// code 1007.
		Intent intent = new Intent(self(), CameraActivity.class);
		// The output slot must match the index onActivityResult passes to getOutputFilePath.
		String filePath = FileUtils.getOutputFilePath(contentType);
		// 3 为驾驶证反面
		int requestCode = contentType == 3 ?
				1008 :
				1007;
		intent.putExtra("outputFilePath",
				filePath);
		intent.putExtra("contentType",
				"general");
		startActivityForResult(intent, requestCode);
	}

	/** 打开对应的相机界面 */
	private void openIdCardCamera(String contentType) {
		Intent intent = new Intent(self(), CameraActivity.class);
		// Defaults are for the front: request 1005 and slot 0. Any contentType other than
		// "IDCardFront" switches to 1006 and slot 1, the same pairs onActivityResult reads back.
		int requestCode = 1005;
		int imageType = 0;
		if (!TextUtils.equals(contentType, "IDCardFront")){
			requestCode = 1006;
			imageType = 1;
		}
		String filePath = FileUtils.getOutputFilePath(imageType);
		Logger.warn("图片路径：" + filePath);
		intent.putExtra("outputFilePath",
				filePath);
		// onActivityResult reads contentType from the returned Intent to decide which side to
		// recognise.
		intent.putExtra("contentType",
				contentType);
		startActivityForResult(intent, requestCode);
	}

	/** 格式化身份证有效期日期 */
	private void formatValidityDate(String date) {
		StringBuffer buffer = new StringBuffer();
		// Only an 8-character value is split as yyyy/MM/dd, e.g. "20300115" becomes "2030/01/15";
		// a value of any other length is shown unchanged.
		if (date.length() == 8) {
			buffer.append(date.substring(0, 4));
			buffer.append('/');
			buffer.append(date.substring(4, 6));
			buffer.append('/');
			buffer.append(date.substring(6));
		} else {
			buffer.append(date);
		}
		setTextById(R.id.tv_validity_TakeCarActivity, buffer.toString());
	}

	/**
	 * Keeps the path and side so the result can be checked against the right fields and the same
	 * file uploaded.
	 */
	private class IdCardRecognizeListener implements OnResultListener {
		private String filePath;
		private String idCardSide;

		public IdCardRecognizeListener(String filePath, String idCardSide) {
			this.filePath = filePath;
			this.idCardSide = idCardSide;
		}

		@Override
		public void onResult(Object result) {
			onIdCardResult((IDCardResult) result);
		}

		@Override
		public void onError(OCRError error) {
			error.printStackTrace();
			showScanFailedDialog();
		}

		/** 身份证扫描成功并求得结果, 检查识别信息后上传图片 */
		public void onIdCardResult(IDCardResult result) {
			// A null result returns quietly, with no dialog.
			if (result == null) {
				return;
			}
			// The front requires a name and an ID number; the back requires a sign date and an
			// expiry date. If any is missing or empty, the scan-failed dialog is shown and nothing
			// is uploaded.
			if (TextUtils.equals("front", idCardSide)) {
				Word name = result.getName();
				Word idNumber = result.getIdNumber();
				if (name == null || idNumber == null ||
						TextUtils.isEmpty(name+"") || TextUtils.isEmpty(idNumber+"")){
					showScanFailedDialog();
					return;
				}

				// 民族检测
				String ethnic = result.getEthnic() + "";
				if (TextUtils.isEmpty(ethnic)){
					App.showShortToast(R.string.ethnic_failed_please_contract_manager);
					return;
				}
				if (TextUtils.equals("维吾尔", ethnic)){
					App.showShortToast(R.string.ethnic_failed_please_contract_manager);
					return;
				}
				// The front upload carries the name and ID number; the date arguments are null.
				uploadIdCardImage(filePath, true, name + "", idNumber + "", null, null);
			} else if (TextUtils.equals("back", idCardSide)) {
				Word signDate = result.getSignDate();
				Word expiryDate = result.getExpiryDate();
				if (signDate == null || expiryDate == null ||
						TextUtils.isEmpty(signDate+"") || TextUtils.isEmpty(expiryDate+"")){
					showScanFailedDialog();
					return;
				}
				// The expiry date is shown at once, before the upload starts.
				formatValidityDate(expiryDate + "");
				uploadIdCardImage(filePath, false, null, null, signDate + "", expiryDate + "");
			}
		}
	}

	// =======================================驾驶证识别============================================

	/**
	 * 识别驾驶证
	 * @param filePath 图片路径
	 */
	private void recognizeDrivingCard(String filePath) {
		if (TextUtils.isEmpty(filePath)) {
			showScanFailedDialog();
			return;
		}
		// DrivingLicenseRecognizer delivers the raw result JSON through
		// DrivingCardRecognizeCallback, which passes it on with the same file path.
		DrivingLicenseRecognizer.recognize(self(), filePath, new DrivingCardRecognizeCallback(filePath));
	}

	/**
	 * 将驾驶证照片上传到服务器
	 * @param filePath 要上传的图片
	 * @param isFront 是否为正面
	 * @param driverId 驾驶证编号
	 */
	private void uploadDrivingCardImage(String filePath, boolean isFront, String driverId) {
		self().showProgressDialog(R.string.image_uploading_please_wait);
		String url = UploadConfig.uploadUrl;
		Logger.warn("图片上传接口：" + url);
		requestWithParams(url,
				"postImage",
				RequestUtils.buildImageParams(filePath),
				new PostImageCallback(filePath, isFront, driverId));
	}

	/** 提示 */
	private void showScanFailedDialog() {
		// A message-only dialog with no buttons, shared by the recognition, token and parsing
		// failure paths that call it.
		new AlertDialog.Builder(this).setMessage(R.string.card_scan_failed).show();
	}

	// =======================================驾驶证回调============================================

	private class DrivingCardRecognizeCallback implements DrivingLicenseRecognizer.RecognitionCallback {
		private String filePath;

		public DrivingCardRecognizeCallback(String filePath) {
			this.filePath = filePath;
		}

		@Override
		public void onResult(String json) {
			// The path captured at creation ties the JSON to the image that was recognised.
			parseDrivingLicenseJson(json, filePath);
		}
	}

	/**
	 * 解析驾驶证识别结果并上传图片
	 * @param responseJson 识别结果json
	 * @param filePath 图片路径
	 */
	private void parseDrivingLicenseJson(String responseJson, String filePath) {
		try {
			Logger.warn("驾驶证信息json：" + responseJson);
			// The licence number is expected at words_result → 证号 → words. getJSONObject and
			// getString throw when a key is missing, and the catch below turns that into the
			// scan-failed dialog. Example: {"words_result":{"证号":{"words":"X"}}} uploads the image
			// with driverId "X".
			JSONObject recognizeResult = new JSONObject(responseJson);
			JSONObject words_result = recognizeResult.getJSONObject("words_result");
			JSONObject emptyObject = words_result.getJSONObject("证号");
			String words = emptyObject.getString("words");
			if (TextUtils.isEmpty(words)){
				showScanFailedDialog();
				return;
			}

			// 上传图片
			uploadDrivingCardImage(filePath, true, words);
		} catch (Exception e) {
			e.printStackTrace();
			showScanFailedDialog();
		}
	}
}
