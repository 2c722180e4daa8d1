/*
 * Binds the views of a CarListAdapter.ViewHolder from its row view and wires two click handlers,
 * matching the holder's @BindView and @OnClick annotations. The constructor looks up each id,
 * casts it to the declared type and stores it on the holder. It also keeps the two clickable views
 * so that unbind can detach their listeners. unbind clears the holder's fields and listeners and
 * may run only once.
 */
package com.velvelin.data.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;

public class CarListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarListAdapter.ViewHolder target;

  private View view2131296721;

  private View view2131296716;

  public CarListAdapter$ViewHolder_ViewBinding(final CarListAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the row, so a
    // layout without this view breaks when the holder is created.
    view = Utils.findRequiredView(source, R.id.iv_selector_CarListItem, "field 'selectorIv' and method 'checkChange'");
    target.selectorIv = Utils.castView(view, R.id.iv_selector_CarListItem, "field 'selectorIv'", ImageView.class);
    view2131296721 = view;
    // DebouncingOnClickListener filters repeated clicks before calling doClick, so a double tap
    // does not toggle the selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkChange(p0);
      }
    });
    target.carImageIv = Utils.findRequiredViewAsType(source, R.id.iv_carImage_CarListItem, "field 'carImageIv'", ImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.tv_status_CarListItem, "field 'statusTv'", BaseTextView.class);
    target.carNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_carNumber_CarListItem, "field 'carNumberTv'", BaseTextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name_CarListItem, "field 'nameTv'", BaseTextView.class);
    target.configTv = Utils.findRequiredViewAsType(source, R.id.tv_config_CarListItem, "field 'configTv'", BaseTextView.class);
    target.inventoryTv = Utils.findRequiredViewAsType(source, R.id.tv_inventory_CarListItem, "field 'inventoryTv'", BaseTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_operateCar_CarListItem, "field 'operateCarIv' and method 'operateCar'");
    target.operateCarIv = Utils.castView(view, R.id.iv_operateCar_CarListItem, "field 'operateCarIv'", ImageView.class);
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operateCar();
      }
    });
  }

  @Override
  public void unbind() {
    CarListAdapter.ViewHolder target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectorIv = null;
    target.carImageIv = null;
    target.statusTv = null;
    target.carNumberTv = null;
    target.nameTv = null;
    target.configTv = null;
    target.inventoryTv = null;
    target.operateCarIv = null;

    // Detaching the listeners drops the anonymous listeners, which hold the holder, from the
    // views.
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
  }
}
