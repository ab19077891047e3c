/*
 * Command push payload: cmd picks a version check or a patch install, described by patchVersion
 * and patchUrl.
 */
package cn.org.beldavio.push.bean

 class CmdPushEntity {

    /**
     * 版本号
     */
    var patchVersion:Long = 0
    var patchUrl: String? = null
    /**
     * 1:检测版本
     * 2:安装文件
     */
    var cmd = 0

    companion object {
        const val CMD_CHECKVERSION = 1
        const val CMD_INSTALL_PATCH = 2
    }
}
