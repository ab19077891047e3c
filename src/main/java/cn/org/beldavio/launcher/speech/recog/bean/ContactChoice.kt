/*
 * Contact candidate adding a number to the shared choice fields.
 */
package cn.org.beldavio.launcher.speech.recog.bean

/**
 * Description 通讯录的选择内容
 *
 */
class ContactChoice : BaseChoiceBean() {
    var number: String? = null
}
