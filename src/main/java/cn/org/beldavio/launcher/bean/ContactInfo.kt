/*
 * Contact record keyed by id, with grouping letters, contact history counters and an optional list
 * of phone numbers.
 */
package cn.org.beldavio.launcher.bean

class ContactInfo(var id:Long) {
    var displayName: String?=null
    var firstLetter: String?=null
    var letter: String?=null
    var stickHeaderId: Long=0  // 分组header
    var lastContactTime: Long=0  //上次通讯时间
    var contactTimes: Int=0  //通讯次数

    //phone号
    var phoneDatas: ArrayList<PhoneData>? = null

    /**
     * Returns false both when phoneDatas is null and when it is empty.
     */
    fun hasPhoneNumber():Boolean{
        return phoneDatas!=null &&  phoneDatas!!.size>0
    }
}
