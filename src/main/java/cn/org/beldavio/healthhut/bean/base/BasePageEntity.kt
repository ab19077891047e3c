package cn.org.beldavio.healthhut.bean.base

/**
 *    做 list 分页用的
 */
class BasePageEntity<T> {

    var total = 0
    /**
     * Stays null until set; nothing keeps total in step with rows.size.
     */
    var rows: List<T>? = null
}
