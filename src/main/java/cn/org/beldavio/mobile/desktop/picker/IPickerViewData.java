package cn.org.beldavio.mobile.desktop.picker;

/**
 * Items shown in a picker wheel implement this; the wheel shows the getPickerViewText result.
 */
public interface IPickerViewData {
    /**
     * The following method is user-defined and will be called when the wheel refreshes the list.
     * @return String
     *  返回在滚轮中应显示的字符串值。
     */
    String getPickerViewText();

}
