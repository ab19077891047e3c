/*
 * Callback for a chosen address, given as province, city, county and street area entities.
 */
package cn.org.beldavio.mobile.desktop.weight.addressselector;

import cn.org.beldavio.mobile.desktop.bean.common.AreaEntity;

public interface OnAddressSelectedListener {
    void onAddressSelected(AreaEntity province, AreaEntity city, AreaEntity county, AreaEntity street);
}
