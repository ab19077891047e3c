package cn.org.beldavio.mobile.desktop.bean;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

/**
 * A row of the user's person services (desktop_mypersonservice_item): type "left" is an order, "right"
 * a published service; total is the row count over all pages.
 */
public class myPersonServiceObser {
    public final ObservableInt total = new ObservableInt();
    public final ObservableInt delete = new ObservableInt();
    public final ObservableField<String> id = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> img = new ObservableField<>();
    public final ObservableField<String> tag = new ObservableField<>();
    public final ObservableField<String> starttime = new ObservableField<>();
    public final ObservableField<String> contact = new ObservableField<>();
    public final ObservableField<String> type = new ObservableField<>();
    public final ObservableField<String> typestates = new ObservableField<>();
    public final ObservableField<Integer> imgflag = new ObservableField<>();
}
