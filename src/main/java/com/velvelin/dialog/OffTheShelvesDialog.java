/*
 * Shows a bottom dialog of removal reasons for one or more cars from the car list fragment.
 * Tapping a reason closes the dialog and maps the reason view to a code. The category id then
 * decides whether the fragment runs a batch call for all the ids or a status change for the first
 * id alone. The category id defaults to "20086" when none is given.
 */
package com.velvelin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.main.car.CarListFragment;

import java.util.List;

public class OffTheShelvesDialog extends Dialog {

    private Context context;
    private Resources resources;

    private View contentView;
    private List<String> carIds;
    private String  categoryId;
    private CarListFragment fragment;

    public OffTheShelvesDialog(CarListFragment fragment, List<String> carIds) {
        super(fragment.getContext(), R.style.BottomDialog);
        this.context = fragment.getContext();
        resources = context.getResources();
        this.carIds = carIds;
        this.fragment = fragment;
        // This default sends every reason tap through the batch path.
        this.categoryId = "20086";
    }

    /**
     * Any category other than "20086" uses only the first id, so carIds must hold at least one
     * element, or get(0) throws.
     */
    public OffTheShelvesDialog(CarListFragment fragment, List<String> carIds, String categoryId) {
        super(fragment.getContext(), R.style.BottomDialog);
        this.context = fragment.getContext();
        resources = context.getResources();
        this.carIds = carIds;
        this.categoryId = categoryId;
        this.fragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = View.inflate(context, R.layout.dialog_off_the_shelves, null);
        setContentView(contentView);
        // Binding follows setContentView so the clickable reason views can be found.
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }


    @OnClick({R.id.item_reason2_OffTheShelvesDialog, R.id.item_reason3_OffTheShelvesDialog, R.id.item_reason4_OffTheShelvesDialog})
    public void itemCheck(View view)
    {
        // The dialog is dismissed right after the view is selected, so that selection only lasts
        // until the dialog closes.
        view.setSelected(true);
        dismiss();
        // "5" is also the fallback; it stays in place if the view id matches no case.
        String reason = "5";
        switch (view.getId()) {
            case R.id.item_reason2_OffTheShelvesDialog:
                reason = "5";
                break;
            case R.id.item_reason3_OffTheShelvesDialog:
                reason = "6";
                break;
            case R.id.item_reason4_OffTheShelvesDialog:
                reason = "10";
                break;
        }
        // "20086" marks a batch operation over all given cars
        if (TextUtils.equals(categoryId, "20086")) {
            fragment.batchOffShelves(carIds, categoryId, reason);
        } else {
            // Any further ids in the list are ignored on this path.
            fragment.changeCarStatus(carIds.get(0), categoryId, reason);
        }

    }

}
