/*
 * Puts an AddressSelector view in a full-width dialog docked to the bottom of the screen, 256 dp
 * tall. Optional default ids are copied into fields before init, which hands them to the selector
 * and only then builds the selector's view. The selector reports a choice to this dialog through
 * OnAddressSelectedListener, and onAddressSelected passes it on to an
 * OnDialogAddressSelectListener along with the dialog as a DialogInterface.
 */
package cn.org.beldavio.mobile.desktop.weight.addressselector;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import cn.org.beldavio.internet.utils.DensityUtil;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.bean.common.AreaEntity;

/**
 * 省市区地址选择对话框
 */

public class AddressSelectDialog extends Dialog implements OnAddressSelectedListener {

    private AddressSelector selector;
    OnDialogAddressSelectListener onDialogAddressSelectListener;
    /**
     * The four defaults are null unless the Long[] constructor supplies them.
     */
    private Long defaultProvince;
    private Long defaultCity;
    private Long defaultCounty;
    private Long defaultStreet;

    public AddressSelectDialog(Context context) {
        super(context, R.style.bottom_dialog);
        init(context);
    }

    /**
     * Ids are read by index: 0 province, 1 city, 2 county, 3 street. A null or shorter array
     * leaves the rest null, and extra entries are ignored.
     */
    public AddressSelectDialog(@NonNull Context context,Long[] defaultIds) {
        super(context, R.style.bottom_dialog);
        if(defaultIds != null) {
            if (defaultIds.length > 0) {
                this.defaultProvince = defaultIds[0];
            }
            if (defaultIds.length > 1) {
                this.defaultCity = defaultIds[1];
            }
            if (defaultIds.length > 2) {
                this.defaultCounty = defaultIds[2];
            }
            if (defaultIds.length > 3) {
                this.defaultStreet = defaultIds[3];
            }
        }
        // init runs last because it reads the default fields.
        init(context);
    }

    public AddressSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public AddressSelectDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        selector = new AddressSelector(context);
        //注意设置默认值要在setContentView之前
        selector.setDefaultProvince(defaultProvince);
        selector.setDefaultCity(defaultCity);
        selector.setDefaultCounty(defaultCounty);
        selector.setDefaultstreet(defaultStreet);
        setContentView(selector.getView());
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 256 dp is converted to pixels, so the dialog keeps the same physical height across
        // screen densities.
        layoutParams.height = DensityUtil.dip2px(context,256);
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Makes the selector report to this dialog, which forwards to the given listener, and returns
     * this for chaining. A null listener is accepted, and onAddressSelected then does nothing.
     */
    public AddressSelectDialog setOnAddressSelectedListener(OnDialogAddressSelectListener addressSelectListener) {
        onDialogAddressSelectListener = addressSelectListener;
        selector.setOnAddressSelectedListener(this);
        return this;
    }

    public static AddressSelectDialog show(Context context) {
        return show(context, null);
    }

    public static AddressSelectDialog show(Context context, OnDialogAddressSelectListener onDialogAddressSelectListener) {
        // Uses the themed constructor, so no defaults apply; the dialog is shown before it is
        // returned.
        AddressSelectDialog addressSelectDialog = new AddressSelectDialog(context, R.style.bottom_dialog);
        addressSelectDialog.setOnAddressSelectedListener(onDialogAddressSelectListener);
        addressSelectDialog.selector.setOnAddressSelectedListener(addressSelectDialog);
        addressSelectDialog.show();
        return addressSelectDialog;
    }


    @Override
    public void onAddressSelected(AreaEntity province, AreaEntity city, AreaEntity county, AreaEntity street) {
        if (onDialogAddressSelectListener != null) {
            onDialogAddressSelectListener.onAddressSelected(this, province, city, county, street);
        }
    }

    public interface OnDialogAddressSelectListener {
        void onAddressSelected(DialogInterface dialog,
                               AreaEntity province,
                               AreaEntity city,
                               AreaEntity county,
                               AreaEntity street);
    }
}
