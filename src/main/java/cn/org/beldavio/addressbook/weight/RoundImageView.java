package cn.org.beldavio.addressbook.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The address book's round photo: the shared common.CustomView.RoundImageView under this package's name.
 */
public class RoundImageView extends cn.org.beldavio.common.CustomView.RoundImageView {

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
