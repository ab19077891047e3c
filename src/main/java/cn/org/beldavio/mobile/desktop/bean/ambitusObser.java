package cn.org.beldavio.mobile.desktop.bean;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

/**
 * A row of the user's activities list (desktop_ambitus_item). totalPage is the row count over all
 * pages; type is "publish", "join" or "end".
 */
public class ambitusObser {
    public final ObservableInt totalPage = new ObservableInt();
    public final ObservableField<String> id = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> tag = new ObservableField<>();
    public final ObservableField<String> time = new ObservableField<>();
    public final ObservableField<String> address = new ObservableField<>();
    public final ObservableField<String> type = new ObservableField<>();
    public final ObservableField<String> applyStatus = new ObservableField<>();
    public final ObservableField<String> activityStatus = new ObservableField<>();
    public final ObservableField<String> img = new ObservableField<>();
}
