/*
 * Connects RentSettingActivity's fields and click handlers to the views of a layout, and later
 * undoes that link. The constructor looks up each view by resource id inside the source view and
 * assigns the typed result to the matching activity field. It also wires click targets to activity
 * methods through debouncing listeners, and keeps each view that has a listener in a private field
 * here. unbind may succeed only once after construction: it clears the activity's fields, then
 * detaches each stored listener and drops the stored view.
 */
package com.velvelin.main.car;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.AmountSettingItemLayout;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.TTILayout;
import com.velvelin.customview.calendarview.CalendarVp;
import com.kyleduo.switchbutton.SwitchButton;

public class RentSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and click callbacks; unbind sets this to null, which is how a
   * second unbind call is detected.
   */
  private RentSettingActivity target;

  /**
   * Each of these holds a view that got a click listener, kept only so unbind can remove that
   * listener; the month, year and save views among them have no matching field on the activity at
   * all.
   */
  private View startDateView;
  private View endDateView;
  private View longRentStartDateView;
  private View longRentEndDateView;
  private View saveBatchRentalView;
  private View lastMonthView;
  private View nextMonthView;
  private View saveBatchLongRentView;
  private View lastYearView;
  private View nextYearView;
  private View saveCarRentalInfoView;

  /**
   * A missing id, or a view of the wrong class, makes the lookup throw with the quoted field or
   * method description in its message, so a layout lacking one of these ids fails here instead of
   * leaving a null field to crash later.
   */
  public RentSettingActivity_ViewBinding(final RentSettingActivity target, View source) {
    this.target = target;

    // Reused for every view that needs a listener, whether or not it also fills an activity field.
    View view;
    target.calendarVp = Utils.findRequiredViewAsType(source, R.id.vp_calendar_RentSettingActivity, "field 'calendarVp'", CalendarVp.class);
    target.currentMonthTv = Utils.findRequiredViewAsType(source, R.id.tv_currentMonth_RentSettingActivity, "field 'currentMonthTv'", BaseTextView.class);
    target.festivalGl = Utils.findRequiredViewAsType(source, R.id.gl_festival_RentSettingActivity, "field 'festivalGl'", GridLayout.class);
    target.festivalDataLl = Utils.findRequiredViewAsType(source, R.id.ll_festivalData_RentSettingActivity, "field 'festivalDataLl'", LinearLayout.class);
    target.currentYearTv = Utils.findRequiredViewAsType(source, R.id.tv_currentYear_RentSettingActivity, "field 'currentYearTv'", BaseTextView.class);
    target.lastYearTv = Utils.findRequiredViewAsType(source, R.id.tv_lastYear_RentSettingActivity, "field 'lastYearTv'", BaseTextView.class);
    target.nextYearTv = Utils.findRequiredViewAsType(source, R.id.tv_nextYear_RentSettingActivity, "field 'nextYearTv'", BaseTextView.class);
    target.longRentVp = Utils.findRequiredViewAsType(source, R.id.vp_longRent_RentSettingActivity, "field 'longRentVp'", ViewPager.class);
    // Fetched untyped first because this one view is both the startDateItem field and the
    // startDate click target; castView then checks that it really is a TTILayout before assigning
    // it.
    view = Utils.findRequiredView(source, R.id.item_startDate_RentSettingActivity, "field 'startDateItem' and method 'startDate'");
    target.startDateItem = Utils.castView(view, R.id.item_startDate_RentSettingActivity, "field 'startDateItem'", TTILayout.class);
    // Stored before the listener is attached so unbind can later reach this exact view.
    startDateView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes it. A debouncing listener drops further clicks on any such listener until the
    // main thread runs the re-enable step posted by the first click, so a burst of taps calls
    // startDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_endDate_RentSettingActivity, "field 'endDateItem' and method 'endDate'");
    target.endDateItem = Utils.castView(view, R.id.item_endDate_RentSettingActivity, "field 'endDateItem'", TTILayout.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endDate();
      }
    });
    // Only a field: the action that saves this batch value is attached to a separate view further
    // down.
    target.batchSaveRentalEt = Utils.findRequiredViewAsType(source, R.id.et_batchRent_RentSettingActivity, "field 'batchSaveRentalEt'", BaseEditText.class);
    target.lastMonthTv = Utils.findRequiredViewAsType(source, R.id.tv_lastMonth_RentSettingActivity, "field 'lastMonthTv'", BaseTextView.class);
    target.nextMonthTv = Utils.findRequiredViewAsType(source, R.id.tv_nextMonth_RentSettingActivity, "field 'nextMonthTv'", BaseTextView.class);
    view = Utils.findRequiredView(source, R.id.item_longRentStartDate_RentSettingActivity, "field 'longRentStartDateItem' and method 'longRentStartDate'");
    target.longRentStartDateItem = Utils.castView(view, R.id.item_longRentStartDate_RentSettingActivity, "field 'longRentStartDateItem'", TTILayout.class);
    longRentStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.longRentStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_longRentEndDate_RentSettingActivity, "field 'longRentEndDateItem' and method 'longRentEndDate'");
    target.longRentEndDateItem = Utils.castView(view, R.id.item_longRentEndDate_RentSettingActivity, "field 'longRentEndDateItem'", TTILayout.class);
    longRentEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.longRentEndDate();
      }
    });
    target.batchLongRentEt = Utils.findRequiredViewAsType(source, R.id.et_batchLongRent_RentSettingActivity, "field 'batchLongRentEt'", BaseEditText.class);
    target.shortBaseServiceCostItem = Utils.findRequiredViewAsType(source, R.id.item_shortBaseServiceCost_RentSettingActivity, "field 'shortBaseServiceCostItem'", AmountSettingItemLayout.class);
    target.shortCarDepositItem = Utils.findRequiredViewAsType(source, R.id.item_shortCarDeposit_RentSettingActivity, "field 'shortCarDepositItem'", AmountSettingItemLayout.class);
    target.shortCarViolationDepositItem = Utils.findRequiredViewAsType(source, R.id.item_shortCarViolationDeposit_RentSettingActivity, "field 'shortCarViolationDepositItem'", AmountSettingItemLayout.class);
    target.longBaseServiceCostItem = Utils.findRequiredViewAsType(source, R.id.item_longBaseServiceCost_RentSettingActivity, "field 'longBaseServiceCostItem'", AmountSettingItemLayout.class);
    target.longCarDepositItem = Utils.findRequiredViewAsType(source, R.id.item_longCarDeposit_RentSettingActivity, "field 'longCarDepositItem'", AmountSettingItemLayout.class);
    target.longCarViolationDepositItem = Utils.findRequiredViewAsType(source, R.id.item_longCarViolationDeposit_RentSettingActivity, "field 'longCarViolationDepositItem'", AmountSettingItemLayout.class);
    target.startRentSb = Utils.findRequiredViewAsType(source, R.id.sb_startRent_RentSettingActivity, "field 'startRentSb'", SwitchButton.class);
    target.longRentSb = Utils.findRequiredViewAsType(source, R.id.sb_longRent_RentSettingActivity, "field 'longRentSb'", SwitchButton.class);
    target.longRentLl = Utils.findRequiredViewAsType(source, R.id.ll_longRentLayout_RentSettingActivity, "field 'longRentLl'", LinearLayout.class);
    // This view and the ones after it fill no activity field, so their description strings name
    // only the method, and that is what a lookup failure here would report.
    view = Utils.findRequiredView(source, R.id.tv_saveBatchRent_RentSettingActivity, "method 'batchSaveRental'");
    saveBatchRentalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.batchSaveRental();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lastMonth_RentSettingActivity, "method 'lastMonth'");
    lastMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lastMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nextMonth_RentSettingActivity, "method 'nextMonth'");
    nextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_saveBatchLongRent_RentSettingActivity, "method 'saveBatchLongRent'");
    saveBatchLongRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveBatchLongRent();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lastYear_RentSettingActivity, "method 'lastYear'");
    lastYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lastYear();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nextYear_RentSettingActivity, "method 'nextYear'");
    nextYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextYear();
      }
    });
    // The last view wired here; unbind detaches the listeners in the same order they were set,
    // ending with this one.
    view = Utils.findRequiredView(source, R.id.tv_save_RentSettingActivity, "method 'saveCarRentalInfo'");
    saveCarRentalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveCarRentalInfo();
      }
    });
  }

  @Override
  public void unbind() {
    RentSettingActivity target = this.target;
    // A second call finds target already null and throws, rather than calling setOnClickListener
    // on view fields that the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field on the activity so it no longer holds views from this layout,
    // including the TTILayout items that also had listeners.
    target.calendarVp = null;
    target.currentMonthTv = null;
    target.festivalGl = null;
    target.festivalDataLl = null;
    target.currentYearTv = null;
    target.lastYearTv = null;
    target.nextYearTv = null;
    target.longRentVp = null;
    target.startDateItem = null;
    target.endDateItem = null;
    target.batchSaveRentalEt = null;
    target.lastMonthTv = null;
    target.nextMonthTv = null;
    target.longRentStartDateItem = null;
    target.longRentEndDateItem = null;
    target.batchLongRentEt = null;
    target.shortBaseServiceCostItem = null;
    target.shortCarDepositItem = null;
    target.shortCarViolationDepositItem = null;
    target.longBaseServiceCostItem = null;
    target.longCarDepositItem = null;
    target.longCarViolationDepositItem = null;
    target.startRentSb = null;
    target.longRentSb = null;
    target.longRentLl = null;

    // Removing each listener drops the anonymous object that captured the activity; the view field
    // is then nulled so this binding holds no views either.
    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    longRentStartDateView.setOnClickListener(null);
    longRentStartDateView = null;
    longRentEndDateView.setOnClickListener(null);
    longRentEndDateView = null;
    saveBatchRentalView.setOnClickListener(null);
    saveBatchRentalView = null;
    lastMonthView.setOnClickListener(null);
    lastMonthView = null;
    nextMonthView.setOnClickListener(null);
    nextMonthView = null;
    saveBatchLongRentView.setOnClickListener(null);
    saveBatchLongRentView = null;
    lastYearView.setOnClickListener(null);
    lastYearView = null;
    nextYearView.setOnClickListener(null);
    nextYearView = null;
    saveCarRentalInfoView.setOnClickListener(null);
    saveCarRentalInfoView = null;
  }
}
