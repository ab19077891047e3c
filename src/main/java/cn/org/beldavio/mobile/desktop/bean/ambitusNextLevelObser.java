/*
 * A display row for one activity, with every value held in an observable field so a bound layout
 * updates when that field is set. Fee and quantity are held as strings ready to show, while
 * totalPage and publishType stay ints.
 */
package cn.org.beldavio.mobile.desktop.bean;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

/**
 * A row of an activity list (desktop_ambitus_nextlevel_item). totalPage is the row count over all pages;
 * publishType 1 is an official activity, 2 a user's.
 */
public class ambitusNextLevelObser {
    public final ObservableInt totalPage = new ObservableInt();
    /**
     * 0 until set, which matches neither 1 nor 2.
     */
    public final ObservableInt publishType = new ObservableInt();
    public final ObservableField<String> id = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> tag = new ObservableField<>();
    public final ObservableField<String> summary = new ObservableField<>();
    public final ObservableField<String> details = new ObservableField<>();
    public final ObservableField<String> startTime = new ObservableField<>();
    public final ObservableField<String> endTime = new ObservableField<>();
    public final ObservableField<String> address = new ObservableField<>();
    /**
     * Held as text; any number formatting is done by whoever fills the row.
     */
    public final ObservableField<String> fee = new ObservableField<>();
    public final ObservableField<String> quantity = new ObservableField<>();
    /**
     * Holds one picture address, while ambitusNextLevelBean rows carry a list of pictures, so only
     * one of them fits here.
     */
    public final ObservableField<String> img = new ObservableField<>();
}
