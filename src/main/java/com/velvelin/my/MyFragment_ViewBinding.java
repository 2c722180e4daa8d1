/*
 * Connects the fragment's layout to MyFragment. The constructor looks up nine views by id in the
 * given root view. It stores two of them in the fragment's ITTILayout fields and gives every one a
 * debounced click listener that forwards to onViewClicked(v), logout() or checkVersion(). Each
 * looked-up view is also kept in a private field so that unbind() can detach its listener and drop
 * the references to the fragment. Bind only after the layout is inflated, and call unbind() only
 * once.
 */
package com.velvelin.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.ITTILayout;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(). A null value marks the bindings as already cleared and makes a second
   * unbind() throw.
   */
  private MyFragment target;

  /**
   * Each View field below keeps a clicked view only so that unbind() can remove its listener
   * later.
   */
  private View shopManageView;

  private View phoneNumberView;

  private View logoutView;

  private View changePwdView;

  private View messageView;

  private View studyCenterView;

  private View myCollectionView;

  private View feedbackSuggestionsView;

  private View checkVersionView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error the library raises if the layout lacks this id,
    // and it names both the field and the handler that need the view.
    view = Utils.findRequiredView(source, R.id.item_shopManage_MyFragment, "field 'shopManageItem' and method 'onViewClicked'");
    target.shopManageItem = Utils.castView(view, R.id.item_shopManage_MyFragment, "field 'shopManageItem'", ITTILayout.class);
    shopManageView = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind() clears the listener. The debouncing base class drops rapid repeat clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Seven views share onViewClicked, so the fragment has to tell them apart by the id of the
        // view it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_phoneNumber_MyFragment, "field 'phoneNumberItem' and method 'onViewClicked'");
    target.phoneNumberItem = Utils.castView(view, R.id.item_phoneNumber_MyFragment, "field 'phoneNumberItem'", ITTILayout.class);
    phoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view and the ones below are bound only for clicks; no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.tv_logout_MyFragment, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_changePwd_MyFragment, "method 'onViewClicked'");
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_message_MyFragment, "method 'onViewClicked'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_studyCenter_MyFragment, "method 'onViewClicked'");
    studyCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_myCollection_MyFragment, "method 'onViewClicked'");
    myCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_feedbackSuggestions_MyFragment, "method 'onViewClicked'");
    feedbackSuggestionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_checkVersion_MyFragment, "method 'checkVersion'");
    checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkVersion();
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // this.target is read and then nulled right away, so any second call stops here instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopManageItem = null;
    target.phoneNumberItem = null;

    // Removing each listener frees the captured fragment from views that may outlive it.
    shopManageView.setOnClickListener(null);
    shopManageView = null;
    phoneNumberView.setOnClickListener(null);
    phoneNumberView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    changePwdView.setOnClickListener(null);
    changePwdView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    studyCenterView.setOnClickListener(null);
    studyCenterView = null;
    myCollectionView.setOnClickListener(null);
    myCollectionView = null;
    feedbackSuggestionsView.setOnClickListener(null);
    feedbackSuggestionsView = null;
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
  }
}
