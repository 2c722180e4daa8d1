package com.velvelin.main.contract;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.DoubleLineTextLayout;
import com.velvelin.customview.TitleLayout;

/**
 * Binds ContractManageActivity's views and tile clicks. Each instance serves one bind and may be
 * unbound only once.
 */
public class ContractManageActivity_ViewBinding implements Unbinder {
    private ContractManageActivity target;

    private View contract1View;
    private View contract2View;
    private View contract3View;

    /**
     * Every view is required. A missing id or wrong type fails with the quoted field description.
     */
    public ContractManageActivity_ViewBinding(ContractManageActivity target, View source) {
        this.target = target;

        View view;
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_ContractManageActivity, "field 'rv'", RecyclerView.class);
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl_ContractManageActivity, "field 'tl'", TitleLayout.class);
        view = Utils.findRequiredView(source, R.id.item_1_ContractManageActivity, "field 'item1' and method 'contract1'");
        target.item1 = Utils.castView(view, R.id.item_1_ContractManageActivity, "field 'item1'", DoubleLineTextLayout.class);
        // The tile views are kept so that unbind can detach their click listeners later.
        contract1View = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap opens one list.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contract1();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_2_ContractManageActivity, "field 'item2' and method 'contract2'");
        target.item2 = Utils.castView(view, R.id.item_2_ContractManageActivity, "field 'item2'", DoubleLineTextLayout.class);
        contract2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contract2();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_3_ContractManageActivity, "field 'item3' and method 'contract3'");
        target.item3 = Utils.castView(view, R.id.item_3_ContractManageActivity, "field 'item3'", DoubleLineTextLayout.class);
        contract3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contract3();
            }
        });
    }

    @Override
    public void unbind() {
        ContractManageActivity target = this.target;
        // A second unbind throws. The target is cleared first, so the check fails even if a later
        // step throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.tl = null;
        target.item1 = null;
        target.item2 = null;
        target.item3 = null;

        // Listeners are removed so the tile views stop holding the activity.
        contract1View.setOnClickListener(null);
        contract1View = null;
        contract2View.setOnClickListener(null);
        contract2View = null;
        contract3View.setOnClickListener(null);
        contract3View = null;
    }
}
