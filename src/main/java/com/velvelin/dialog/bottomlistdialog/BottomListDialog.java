/*
 * Shows a list of strings in a dialog pinned to the bottom of the screen, with a check mark on one
 * chosen row. The constructor inflates the layout, binds the views and creates the ItemAdapter, so
 * setItemListener and showItems can be called right after construction. showItems replaces the
 * data, scrolls back to the first row and shows the dialog. Choosing a row only calls the
 * listener; the dialog closes through the caller, a tap on the fl_bottomListDialog view, or an
 * outside touch.
 */
package com.velvelin.dialog.bottomlistdialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;

import java.util.List;

/**
 * 底部列表组件
 */
public class BottomListDialog extends Dialog {
    @BindView(R.id.rv_bottomListDialog)
    RecyclerView rv;
    private ItemAdapter adapter;
    private Context context;

    public BottomListDialog(Context context) {
        super(context, R.style.BottomDialog);
        this.context = context;
        setupWindow();
    }

    private void setupWindow() {
        setContentView(View.inflate(context, R.layout.dialog_bottom_list, null));
        // Binding needs the content view set on the line above, because ButterKnife looks the
        // views up in the dialog's window.
        bindViews();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        //设置dialog位置大小
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) context.getResources().getDimension(R.dimen.x700);
        dialogWindow.setAttributes(lp);
    }

    /**
     * 绑定字段对应的页面布局
     */
    private void bindViews() {
        ButterKnife.bind(this);
        //初始化rv
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ItemAdapter();
        rv.setAdapter(adapter);
    }

    public void setItemListener(OnItemSelectedListener l) {
        adapter.setItemListener(l);
    }

    public void showItems(List<String> items, int selectedPosition) {
        adapter.setItems(items, selectedPosition);
        if (adapter.getItemCount() != 0) {
            rv.getLayoutManager().scrollToPosition(0);
        }
        show();
    }

    @OnClick(R.id.fl_bottomListDialog)
    public void cancelDialog() {
        cancel();
    }

    public interface OnItemSelectedListener {
        /**
         * 项选中事件
         *
         * @param position
         * @param item
         */
        void onItemSelected(int position, String item);
    }
}
