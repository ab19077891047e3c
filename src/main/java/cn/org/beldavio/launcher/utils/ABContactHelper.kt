/*
 * Updates phone book entries from the Android contacts provider and returns those it cannot match,
 * removing them from the input list. getPhoneBookBeanByIds queries the contacts with the given
 * positive ids and skips those without phone numbers or whose first raw contact is marked deleted.
 * It reads each phone row of that raw contact into a map keyed by phone data id, then matches
 * every input entry against that map. One instance is shared through getInstance.
 */
package cn.org.beldavio.launcher.utils

import android.content.Context
import android.provider.ContactsContract
import android.text.TextUtils
import android.util.Log
import cn.org.beldavio.utils.bean.PhoneBookBean

/**
 * 按联系人 id 从通讯录中补全电话簿条目的姓名和号码。
 *
 * 创建类的新实例时需要传递上下文参数。
 */
class ABContactHelper private constructor(private var context: Context) {

    /**
     * Columns are read by array position below, so reordering these arrays changes which column
     * each value comes from.
     */
    private val CONTACT_PROPERTIES =
            arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER)

    /**
     * Position 0 gives the raw contact id and position 4 the deleted flag.
     */
    private val RAW_CONTACT_PROPERTIES =
            arrayOf(ContactsContract.RawContacts._ID, ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY, ContactsContract.RawContacts.LAST_TIME_CONTACTED,
                    ContactsContract.RawContacts.CONTACT_ID, ContactsContract.RawContacts.DELETED, "phonebook_label",
                    ContactsContract.RawContacts.SORT_KEY_PRIMARY)

    /**
     * Positions 0, 3 and 4 give the phone data id, the number and the MIME type.
     */
    private val DATA_PROPERTIES =
            arrayOf(ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.Data.RAW_CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.MIMETYPE)

    fun getPhoneBookBeanByIds(ps: ArrayList<PhoneBookBean>): ArrayList<PhoneBookBean> {
        val buffer = StringBuffer()
        val contactIds = HashMap<Long, PhoneBookBean>()
        for (p in ps) {
            Log.i("LC", "=======>" + p.contactId + "     " + p.phone + "     " + p.name)
            // Entries with contactId 0 or below add no query; they can still match later if
            // another queried contact has a phone row with their phoneDataId.
            if (p.contactId > 0) {
                contactIds[p.contactId] = p
                if (buffer.length > 0) {
                    buffer.append(",")
                }
                buffer.append(p.contactId)
            }
        }

        val pbs = ArrayList<PhoneBookBean>()
        // Example: entries with contact ids 5 and 9 give the selection _id IN (5,9).
        val data = "_id IN ($buffer)"

        val contactCursor = context.contentResolver.query(ContactsContract.Contacts.CONTENT_URI, CONTACT_PROPERTIES, data, null, null)
        val pblist2 = HashMap<Long, PhoneBookBean>()
        while (contactCursor.moveToNext()) {

            var contactPId: Long
            var contactId = contactCursor.getLong(contactCursor.getColumnIndex(CONTACT_PROPERTIES[0]))
            var contactName = contactCursor.getString(contactCursor.getColumnIndex(CONTACT_PROPERTIES[1]))
            var phoneCount = contactCursor.getInt(contactCursor.getColumnIndex(CONTACT_PROPERTIES[2]))

            // A HAS_PHONE_NUMBER of 0 or less skips the contact before any raw contact query.
            if (phoneCount == 0 || phoneCount < 0) {
                continue
            }
            val rawCursor = context.contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, RAW_CONTACT_PROPERTIES, "contact_id = $contactId", null, null)
            // Only the first raw contact of the contact is read, so phones stored under its other
            // raw contacts are not collected.
            if (rawCursor.moveToFirst()) {
                contactPId = rawCursor.getLong(rawCursor.getColumnIndex(RAW_CONTACT_PROPERTIES[0]))
                // Any positive DELETED value counts as deleted, and the whole contact is skipped.
                val deleted = rawCursor.getInt(rawCursor.getColumnIndex(RAW_CONTACT_PROPERTIES[4])) > 0//Int转Boolean
                Log.i("LCH", "-------->$deleted")
                if (deleted) {
                    rawCursor.close()
                    continue
                }
            } else {
                contactPId = 0
            }
            rawCursor.close()
            // With no raw contact the id stays 0 and no phone rows are read for this contact.
            if (contactPId > 0) {
                val childCursor = context.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, DATA_PROPERTIES, "raw_contact_id = $contactPId",
                        null, null)
                // Each phone row becomes a bean carrying the contact's id and display name, keyed
                // by the row's own id.
                while (childCursor.moveToNext()) {
                    var pdi = childCursor.getLong(childCursor.getColumnIndex(DATA_PROPERTIES[0]))
                    var contactPhone = childCursor.getString(childCursor.getColumnIndex(DATA_PROPERTIES[3]))
                    var mimeType = childCursor.getString(childCursor.getColumnIndex(DATA_PROPERTIES[4]))

                    val pb = PhoneBookBean()
                    pb.contactId = contactId
                    pb.name = (contactName)

                    pb.phoneDataId = pdi

                    val phone = contactPhone
                    pb.phone = phone

                    Log.i("LC", "put " + pb.phoneDataId + " =======>v:" + pb.name + ",  =======>p:" + pb.phone)
                    // Rows with an empty number are not stored, so input entries pointing at them
                    // end up unmatched.
                    if (!TextUtils.isEmpty(pb.phone)) {
                        pblist2[pb.phoneDataId] = pb
                    }

                }
                childCursor.close()
            }
        }
        contactCursor.close()

        // Matching is by phoneDataId, not contactId; matched entries are updated in place.
        val iter = ps.iterator()
        val noPhoneName = ArrayList<PhoneBookBean>()
        while (iter.hasNext()) {
            val phoneBookBean = iter.next()
            val bean = pblist2[phoneBookBean.phoneDataId]
            if (bean != null) {
                Log.i("ABC", "=======>v:" + bean.name + ",  =======>p:" + bean.phone)
                // Only a non-empty name overwrites the entry's current name.
                if (!TextUtils.isEmpty(bean.name)) {
                    phoneBookBean.name = (bean.name)
                }
                if (!TextUtils.isEmpty(bean.phone)) {
                    phoneBookBean.phone = (bean.phone)
                } else {
                    noPhoneName.add(phoneBookBean)
                    // Removing through the iterator keeps the loop valid and leaves the caller's
                    // list holding only matched entries.
                    iter.remove()
                }
            } else {
                noPhoneName.add(phoneBookBean)
                iter.remove()
            }
        }

        // Returns only the unmatched entries; the updated ones remain in the list passed in.
        return noPhoneName
    }

    companion object {

        const val NUMBER_LETTER = '#'                                // 非字母时要归类的统一字符

        /**
         * Holds the context from the first getInstance call; later calls get this same instance
         * whatever context they pass.
         */
        private var contactHelper: ABContactHelper? = null

        fun getInstance(context: Context): ABContactHelper {
            if (contactHelper == null) {
                contactHelper = ABContactHelper(context)
            }
            return contactHelper!!
        }
    }

}
