/*
 * Shows a full-width bottom sheet with a title and a vertical list of menu rows, and reports the
 * user's pick through OnListMenuClickListener. The constructor used picks one of three modes.
 * Custom rows take their text from OnBindView for a fixed count. Plain list rows dismiss the sheet
 * and report at once. Single-choice rows show a radio button, keep the pick in selectMenu, and
 * send it only when the confirm button is tapped. onCreate finds the views and wires the inner
 * adapter, whose row clicks and radio changes write back into the dialog's shared fields.
 */
package cn.org.beldavio.mobile.desktop.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.utils.rxutils.RxToast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

/**
 * bottomsheet 列表菜单
 */

public class BottomSheetListMenuDialog extends BottomSheetDialog {


    /**
     * Set only by the custom constructor; it makes the adapter count rows from size and take their
     * text from onBindView, and makes the row callback pass a null item.
     */
    private boolean isCustom = false;
    private OnListMenuClickListener onListMenuClickListener;
    private OnBindView onBindView;
    TextView tvTitle;
    RecyclerView recyclerView;
    Button btnSure;
    private String title;
    private List<ListMenuBean> list;
    /**
     * Row count, used only in custom mode.
     */
    private int size;
    /**
     * True for the confirm-button single-choice mode, where a row click checks its radio button
     * instead of dismissing the sheet.
     */
    private boolean signSelect;
    /**
     * The bean picked in single-choice mode; it stays null until the user picks a row, and the
     * confirm button refuses to submit while it is null.
     */
    private ListMenuBean selectMenu;


    //自定义 【单选】 构造
    public BottomSheetListMenuDialog(@NonNull Context context, String title, int size, @NonNull OnBindView onBindView, @NonNull OnListMenuClickListener onListMenuClickListener) {
        super(context);
        // Every constructor sets the content view first, so onCreate can find tv_title,
        // recyclerView and btnSure in it.
        setContentView(R.layout.layout_bottom_sheet_list_menu);
        this.title = title;
        // list stays null in this mode, so rows come from size and onBindView rather than from
        // beans.
        isCustom = true;
        this.onBindView = onBindView;
        this.size = size;
        this.onListMenuClickListener = onListMenuClickListener;
    }

    /**
     * Plain list mode: signSelect stays false, so tapping a row dismisses the sheet and reports
     * that row's bean straight away.
     */
    public BottomSheetListMenuDialog(@NonNull Context context, String title, @NonNull List<ListMenuBean> list, @NonNull OnListMenuClickListener onListMenuClickListener) {
        super(context);
        setContentView(R.layout.layout_bottom_sheet_list_menu);
        this.title = title;
        this.list = list;
        this.onListMenuClickListener = onListMenuClickListener;
    }

    // 【单选】 构造，底部确定按钮提交选择
    public BottomSheetListMenuDialog(@NonNull Context context, String title, boolean signSelect, @NonNull List<ListMenuBean> list, @NonNull OnListMenuClickListener onListMenuClickListener) {
        super(context);
        setContentView(R.layout.layout_bottom_sheet_list_menu);
        this.title = title;
        this.signSelect = signSelect;
        this.list = list;
        this.onListMenuClickListener = onListMenuClickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
        btnSure = findViewById(R.id.btnSure);
        // Stretches the list to the full screen width in pixels, for example 1080 on a display
        // 1080 pixels wide.
        recyclerView.getLayoutParams().width = getContext().getResources().getDisplayMetrics().widthPixels;
        // A null or empty title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        ListMenuAdapter listMenuAdapter = new ListMenuAdapter(list);
        listMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onListMenuClickListener != null) {
                    if (signSelect) {//底部确定选择
                        RadioButton rbSelect = view.findViewById(R.id.rbSelect);
                        // Marking the button pressed before checking it lets the radio's change
                        // listener treat this as a user pick, so selectMenu is recorded and the
                        // list rebinds to clear the previous check.
                        rbSelect.setPressed(true);
                        rbSelect.setChecked(true);
                    } else {
                        // The sheet is dismissed before the callback runs, so the listener always
                        // sees a closed dialog.
                        BottomSheetListMenuDialog.this.dismiss();
                        if (isCustom) {
                            // Custom rows have no bean behind them, so the item argument is null.
                            onListMenuClickListener.onListMenuClick(BottomSheetListMenuDialog.this, position, view, null);
                        } else {
                            onListMenuClickListener.onListMenuClick(BottomSheetListMenuDialog.this, position, view, list.get(position));
                        }
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        recyclerView.setAdapter(listMenuAdapter);

        // The confirm button is only made visible in single-choice mode; in the other modes it
        // keeps the visibility the layout gives it.
        if (signSelect) {
            btnSure.setVisibility(View.VISIBLE);
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectMenu == null) {
                        RxToast.showToastShort(getContext().getString(R.string.str_please_select_return_reason));
                        return;
                    }
                    if (onListMenuClickListener != null) {
                        // Position -1 marks a confirm-button submission. The dialog is not
                        // dismissed here, so closing it is up to the listener, which receives the
                        // dialog as its first argument.
                        onListMenuClickListener.onListMenuClick(BottomSheetListMenuDialog.this, -1, v, selectMenu);
                    }
                }
            });
        }
    }

    public class ListMenuAdapter extends RecyclerView.Adapter<ListMenuAdapter.ViewHolder> {

        private List<ListMenuBean> listMenuBeen;

        public ListMenuAdapter(List<ListMenuBean> listMenuBeen) {
            this.listMenuBeen = listMenuBeen;
        }

        @Override
        public int getItemCount() {
            // Custom mode counts size rows; for example, size 3 gives three rows with text from
            // getMenuStr(0), getMenuStr(1) and getMenuStr(2).
            return isCustom ? size : listMenuBeen.size();
        }

        @Override
        public BottomSheetListMenuDialog.ListMenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_sheet_list_menu, parent, false);
            return new BottomSheetListMenuDialog.ListMenuAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BottomSheetListMenuDialog.ListMenuAdapter.ViewHolder holder, int position) {
            ListMenuBean item;
            ImageView imgListMenu = holder.imgListMenu;
            TextView tvListMennuRight = holder.tvListMennuRight;
            // Custom rows only get their text set and their image hidden; none of the bean fields
            // are read.
            if (isCustom&&onBindView!=null) {
                holder.tvListMennu.setText(onBindView.getMenuStr(position));
                imgListMenu.setVisibility(View.GONE);
            } else {
                item = listMenuBeen.get(position);
                if(signSelect){
                    holder.rbSelect.setVisibility(View.VISIBLE);
                    // The checked state is only synced once a pick exists, and equals decides the
                    // match, so after a pick every other bound row is unchecked.
                    if(selectMenu!=null)
                      holder.rbSelect.setChecked(item.equals(selectMenu));
                }
                holder.tvListMennu.setText(item.getText());
                // Positive values are used as drawable ids; 0 or a negative value hides the icon.
                if (item.getImageResource() >0) {
                    imgListMenu.setImageResource(item.getImageResource());
                    imgListMenu.setVisibility(View.VISIBLE);
                } else {
                    imgListMenu.setVisibility(View.GONE);
                }
                // The right-hand text is hidden when it is null or empty, and shown with its value
                // otherwise.
                if(TextUtils.isEmpty(item.getRightText())) {
                    tvListMennuRight.setVisibility(View.GONE);
                }else{
                    tvListMennuRight.setText(item.getRightText());
                    tvListMennuRight.setVisibility(View.VISIBLE);
                }
            }
        }
        /**
         * Set from onCreate; every row's click is forwarded to it.
         */
        OnItemClickListener onItemClickListener;
        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imgListMenu;
            TextView tvListMennu,tvListMennuRight;
            RadioButton rbSelect;

            ViewHolder(View itemView) {
                super(itemView);
                imgListMenu = itemView.findViewById(R.id.img_list_menu);
                tvListMennu = itemView.findViewById(R.id.tv_list_mennu);
                tvListMennuRight = itemView.findViewById(R.id.tv_list_mennu_right);
                rbSelect = itemView.findViewById(R.id.rbSelect);
                rbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // isPressed tells a user pick apart from setChecked calls made while
                        // binding, which must not change selectMenu.
                        if(buttonView.isPressed()) {//当手动选择
                            // getLayoutPosition maps this holder to the bean of its row;
                            // notifyDataSetChanged then rebinds every row, so only the new pick
                            // stays checked.
                            selectMenu = listMenuBeen.get(getLayoutPosition());
                            notifyDataSetChanged();
                        }
                    }
                });
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            // Passes a null adapter; the dialog's handler uses only the view and
                            // the position.
                            onItemClickListener.onItemClick(null, v, getLayoutPosition());
                        }
                    }
                });
            }
        }
    }

    public interface OnListMenuClickListener {
        /**
         * position is -1 when the confirm button submits, and item is null for custom rows.
         */
        void onListMenuClick(Dialog dialog, int position, View view,
                             ListMenuBean item);
    }

    public interface OnBindView {
        /**
         * Returns the text for the row at position; it is called for custom rows from 0 to size -
         * 1.
         */
        String getMenuStr(int position);
    }
}
