/*
 * Binds ShopLocationActivity's five views by id from the given root: the search box, search icon,
 * map view, result list and search layout. Each is checked against its field's type except
 * rootView, which stays a plain View. No click listeners are installed here. unbind() clears the
 * target first, so a second call throws, and then it nulls each field.
 */
package com.velvelin.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.velvelin.R;

public class ShopLocationActivity_ViewBinding implements Unbinder {
  private ShopLocationActivity target;

  public ShopLocationActivity_ViewBinding(ShopLocationActivity target, View source) {
    this.target = target;

    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_search_shopLocationActivity, "field 'searchEt'", EditText.class);
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.iv_searchIcon_shopLocationActivity, "field 'searchIv'", ImageView.class);
    target.mv = Utils.findRequiredViewAsType(source, R.id.mv_shopLocationActivity, "field 'mv'", MapView.class);
    target.resultRv = Utils.findRequiredViewAsType(source, R.id.rv_searchResult_shopLocationActivity, "field 'resultRv'", RecyclerView.class);
    target.rootView = Utils.findRequiredView(source, R.id.fl_searchLayout_shopLocationActivity, "field 'rootView'");
  }

  @Override
  public void unbind() {
    ShopLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.searchIv = null;
    target.mv = null;
    target.resultRv = null;
    target.rootView = null;
  }
}
