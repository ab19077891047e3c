/*
 * Stand-in for Android-PickerView's interfaces (com.contrarywind.interfaces), which no registry serves. Only
 * the members the app calls: the text a picker shows for an item.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
