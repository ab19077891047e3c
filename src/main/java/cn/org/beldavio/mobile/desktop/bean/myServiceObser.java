package cn.org.beldavio.mobile.desktop.bean;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

/**
 * A row of the user's service orders (desktop_myservice_item). delete 1 marks a removed service; imgflag
 * is the state stamp's picture.
 */
public class myServiceObser {
    public final ObservableInt totalPage = new ObservableInt();
    public final ObservableInt delete = new ObservableInt();
    public final ObservableField<String> id = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> tag = new ObservableField<>();
    public final ObservableField<String> price = new ObservableField<>();
    public final ObservableField<String> unit = new ObservableField<>();
    public final ObservableField<String> img = new ObservableField<>();
    public final ObservableField<Integer> imgflag = new ObservableField<>();
}
