/*
 * Holds the title text that one tab shows in DefaultTabAdapter.
 */
package cn.org.beldavio.mobile.desktop.adapter.order

class TabMenu(var title: String)
