package cn.org.beldavio.speeddial.bean;

/**
 * A contact of the call log's name lookup: the address book's sorted-list contact under this
 * package's name.
 */
public class SortModel extends cn.org.beldavio.addressbook.bean.SortModel {
}
