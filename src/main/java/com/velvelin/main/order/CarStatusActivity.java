/*
 * Lets the user toggle car conditions and return the choice. The caller passes the condition list
 * as JSON. onCreate binds the views, then parses the JSON and adds one selectable text cell per
 * condition to a grid. Each cell keeps its condition object as a tag, so a tap flips both the
 * cell's selected state and the object's checked flag, editing the parsed list in place. Saving
 * serializes that same object back to JSON and finishes with RESULT_OK under the same extra key.
 */
package com.velvelin.main.order;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelin.R;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.TitleLayout;
import com.velvelin.data.bean.responsebean.CarStatusListResponseBean;
import com.velvelin.util.JsonUtils;
import com.velvelin.util.ScreenUtils;
import com.velvelin.util.StatusBarUtils;

import java.util.List;

public class CarStatusActivity extends BaseActivity {

  @BindView(R.id.tl_CarStatusActivity)
  TitleLayout tl;
  @BindView(R.id.gl_CarStatusActivity)
  GridLayout gl;


  /**
   * Opened for a result with request code 1011; the caller reads the edited JSON back from the
   * CAR_STATUS_LIST_JSON extra.
   */
  public static void start(Activity activity,String carStatusJson) {
    Intent intent = new Intent(activity, CarStatusActivity.class);
    intent.putExtra("CAR_STATUS_LIST_JSON",carStatusJson);
    activity.startActivityForResult(intent,1011);
  }

  /**
   * Shared between loadData and returnCarStatus: the checked flags toggled by taps live here, so
   * the returned JSON reflects every change.
   */
  private CarStatusListResponseBean carStatusBean;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtils.setStatusBar(this,true);
    setContentView(R.layout.activity_car_status);
    initViews();
    // Must follow initViews, because addConditionViews adds cells to gl, which ButterKnife.bind
    // sets.
    loadData();
  }

  private void loadData() {
    carStatusBean = JsonUtils.fromJson(getIntent().getStringExtra("CAR_STATUS_LIST_JSON"),CarStatusListResponseBean.class);
    addConditionViews(carStatusBean.RESPONSE.BODY.conditionList);
  }

  private void addConditionViews(List<CarStatusListResponseBean.RESPONSEBean.BODYBean.ConditionListBean> conditionListBeen) {
    Resources resources = getResources();
    int margin = resources.getDimensionPixelSize(R.dimen.x40);
    int padding = resources.getDimensionPixelSize(R.dimen.x20);
    // three items per row, each with a margin on both sides
    int width = (ScreenUtils.getScreenWidth(resources)-6*margin)/3;
    for(int i = 0;i < conditionListBeen.size();i++){
      createConditionView(conditionListBeen.get(i),margin,width,padding);
    }
  }

  private BaseTextView createConditionView(CarStatusListResponseBean.RESPONSEBean.BODYBean.ConditionListBean conditionListBean, int margin, int width, int padding) {
    BaseTextView baseTextView = new BaseTextView(this);
    GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
    layoutParams.width = width;
    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    layoutParams.setMargins(margin,margin,margin,margin);
    baseTextView.setLayoutParams(layoutParams);
    baseTextView.setTextSizeRes(R.dimen.x38);
    baseTextView.setTextColorRes(R.color.black_343c60);
    baseTextView.setBackgroundResource(R.drawable.selector_rec_yellow_frame_black);
    baseTextView.setText(conditionListBean.name);
    // The tag is the condition object itself, which ConditionClickListener later reads back to
    // update its checked flag.
    baseTextView.setTag(conditionListBean);
    baseTextView.setGravity(Gravity.CENTER);
    baseTextView.setPadding(padding,padding,padding,padding);
    baseTextView.setSelected(conditionListBean.checked);
    gl.addView(baseTextView);
    baseTextView.setOnClickListener(new ConditionClickListener());
    return baseTextView;
  }

  private class ConditionClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
      // Toggles first, then copies the new state into the bean, so the view and the data stay
      // equal after each tap.
      v.setSelected(!v.isSelected());
      CarStatusListResponseBean.RESPONSEBean.BODYBean.ConditionListBean conditionListBean = (CarStatusListResponseBean.RESPONSEBean.BODYBean.ConditionListBean)v.getTag();
      conditionListBean.checked = v.isSelected();
    }
  }

  private void initViews() {
    ButterKnife.bind(this);
    tl.setRightText(getString(R.string.save));
    tl.setRightListener(new SaveClickListener());
  }
  private class SaveClickListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
      returnCarStatus();
    }
  }

  public void returnCarStatus() {
    String carStatusJson = JsonUtils.toJson(carStatusBean);
    Intent intent = new Intent();
    intent.putExtra("CAR_STATUS_LIST_JSON", carStatusJson);
    setResult(Activity.RESULT_OK,intent);
    finish();
  }

}
