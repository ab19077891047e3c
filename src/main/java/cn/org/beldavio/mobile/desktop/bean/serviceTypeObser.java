package cn.org.beldavio.mobile.desktop.bean;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

/**
 * A category row of the two-pane type pickers (desktop_servicetype_item, desktop_servicetype2_item);
 * ischeck marks the left row whose children are shown.
 */
public class serviceTypeObser {
    public final ObservableField<String> id = new ObservableField<>();
    public final ObservableField<String> content = new ObservableField<>();
    public final ObservableBoolean ischeck = new ObservableBoolean();
}
