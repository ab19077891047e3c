package cn.org.beldavio.mobile.desktop.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps chosen at first start, kept for the rest of the run.
 */
public class installAPPInfo {
    private static final installAPPInfo INSTANCE = new installAPPInfo();
    private List<initBean> list = new ArrayList<>();

    public static installAPPInfo getInstance() {
        return INSTANCE;
    }

    public void setList(List<initBean> list) {
        this.list = list;
    }
}
