package cn.org.beldavio.mobile.desktop.bean;

/**
 * A news item. NewsListFragment only declares a list of these; its rows are cmfListBean rows.
 */
public class News {
}
