package cn.org.beldavio.mobile.desktop.weight.dialog;

import android.text.TextUtils;

/**
 * One row of BottomSheetListMenuDialog: its text, an optional icon and an optional text on the right.
 * Rows with the same text are equal.
 */
public class ListMenuBean {
    private String text;
    private int imageResource;
    private String rightText;

    public ListMenuBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getRightText() {
        return rightText;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ListMenuBean && TextUtils.equals(text, ((ListMenuBean) o).text);
    }

    @Override
    public int hashCode() {
        return text == null ? 0 : text.hashCode();
    }
}
