/*
 * Holds integer return status codes: 1 under audit, 2 returning, 3 closed, 4 returned
 * successfully.
 */
package cn.org.beldavio.mobile.desktop.bean.mine

class ReturnInfo {

    companion object {
        const val STATUS_AUDIT_ING = 1
        const val STATUS_RETURN_ING = 2
        const val STATUS_ALREADY_CLOSE = 3
        const val STATUS_RETURN_SUCCESS = 4
    }


}
