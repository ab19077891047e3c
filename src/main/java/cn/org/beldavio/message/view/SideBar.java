package cn.org.beldavio.message.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The contact picker's letter bar: the address book's SideBar under this package's name.
 */
public class SideBar extends cn.org.beldavio.addressbook.weight.SideBar {

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
