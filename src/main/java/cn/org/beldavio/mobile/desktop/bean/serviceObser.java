package cn.org.beldavio.mobile.desktop.bean;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

/**
 * A row of a service or nearby list (desktop_service_item). type "left" is an activity, "right" a
 * service; totalPage is the row count over all pages.
 */
public class serviceObser {
    public final ObservableInt totalPage = new ObservableInt();
    public final ObservableInt publishType = new ObservableInt();
    public final ObservableField<String> id = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> content = new ObservableField<>();
    public final ObservableField<String> tag = new ObservableField<>();
    public final ObservableField<String> address = new ObservableField<>();
    public final ObservableField<String> time = new ObservableField<>();
    public final ObservableField<String> img = new ObservableField<>();
    public final ObservableField<String> type = new ObservableField<>();
}
