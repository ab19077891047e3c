/*
 * Reads the device contacts through the ContentResolver and turns them into the app's beans. One
 * shared instance, created on the first getInstance call, keeps the Context it was given and uses
 * it for every query. The two list methods walk raw contacts in ascending primary sort key order
 * and keep one entry per aggregated contact id, and getContactListResult also builds letter
 * indexes in the same pass. getPhoneBookBeanByIds and findContactByName go from a contact to its
 * first raw contact and then to that raw contact's phone rows, opening and closing a separate
 * cursor at each step.
 */
package cn.org.beldavio.launcher.utils

import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import android.text.TextUtils
import android.util.Log

import cn.org.beldavio.launcher.bean.ContactInfo
import cn.org.beldavio.launcher.bean.PhoneData
import cn.org.beldavio.utils.bean.PhoneBookBean

/**
 * The constructor is private, so instances come only from getInstance.
 */
class LContactHelper private constructor(private val context: Context) {
    companion object {
        /**
         * Fallback header character for a contact with no first-letter label; its char code, 35,
         * becomes the stickHeaderId.
         */
        const val NUMBER_LETTER = '#'
        /**
         * Filled lazily without locking, so the Context from the first getInstance call is kept
         * and later arguments are ignored.
         */
        private var contactHelper: LContactHelper? = null
        fun getInstance(context: Context): LContactHelper {
            if (null == contactHelper) {
                contactHelper =
                    LContactHelper(context)
            }
            return contactHelper!!
        }

        /**
         * Columns are read by index into this array, so its order matters: 0 is the contact id, 1
         * the display name, 2 the has-phone flag.
         */
        private val CONTACT_PROPERTIES = arrayOf(
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.HAS_PHONE_NUMBER
        )
        /**
         * Indexes used below: 0 raw contact id, 1 display name, 2 last contact time, 3 aggregated
         * contact id, 4 deleted flag, 5 the label stored as firstLetter. Reordering this array
         * breaks every getColumnIndex lookup that uses it.
         */
        private val RAW_CONTACT_PROPERTIES = arrayOf(
            ContactsContract.RawContacts._ID,
            ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY,
            ContactsContract.RawContacts.LAST_TIME_CONTACTED,
            ContactsContract.RawContacts.CONTACT_ID,
            ContactsContract.RawContacts.DELETED,
            "phonebook_label",
            ContactsContract.RawContacts.SORT_KEY_PRIMARY
        )
        /**
         * Index 0 is the data row id, 3 the phone number and 4 the MIME type.
         */
        private val DATA_PROPERTIES = arrayOf(
            ContactsContract.Data._ID,
            ContactsContract.Data.DISPLAY_NAME_PRIMARY,
            ContactsContract.Data.RAW_CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.Data.MIMETYPE
        )
    }

    /**
     * Cache read by getContactListIfCache; only its values are used.
     */
    private val contactMap = HashMap<String, ContactInfo>()

    /**
     * Returns a new list copied from the cached values when there are any, otherwise a fresh query
     * through getContactList; the copy follows HashMap order, not the sort key.
     */
    fun getContactListIfCache(): java.util.ArrayList<ContactInfo> {
        return if (contactMap.isNotEmpty()) java.util.ArrayList(contactMap.values) else getContactList()
    }

    /**
     * Several raw contacts can belong to one contact, so the first row seen for each contact id,
     * which has the lowest sort key, is the one kept.
     */
    fun getContactList(): java.util.ArrayList<ContactInfo> {
        val contactList =
            java.util.ArrayList<ContactInfo>()
        val cursor =
            context.contentResolver.query(
                ContactsContract.RawContacts.CONTENT_URI,
                RAW_CONTACT_PROPERTIES,
                null,
                null,
                ContactsContract.RawContacts.SORT_KEY_PRIMARY + " asc"
            )
        // Used as a set of contact ids already added.
        val contactIdMap = HashMap<Long, Long>()
        while (cursor.moveToNext()) {
            val contactId =
                cursor.getLong(cursor.getColumnIndex(RAW_CONTACT_PROPERTIES[3]))
            if (contactIdMap[contactId] == null) {
                // 只添加contactId不同的记录
                val contactInfo = ContactInfo(contactId)
                Log.i(
                    "ContactHelper",
                    "rawId :  " + cursor.getLong(cursor.getColumnIndex(RAW_CONTACT_PROPERTIES[0]))
                )
                contactInfo.displayName =
                    cursor.getString(cursor.getColumnIndex(RAW_CONTACT_PROPERTIES[1]))
                contactInfo.lastContactTime =
                    cursor.getLong(cursor.getColumnIndex(RAW_CONTACT_PROPERTIES[2]))
                val firstLetter =
                    cursor.getString(cursor.getColumnIndex(RAW_CONTACT_PROPERTIES[5]))
                contactInfo.firstLetter = firstLetter
                // A label "B" gives 'B'.code = 66, while a null or empty label falls back to '#',
                // giving 35, so contacts that share a first label share a header id.
                contactInfo.stickHeaderId = (firstLetter?.firstOrNull() ?: NUMBER_LETTER).code.toLong()
                contactList.add(contactInfo)
                contactIdMap[contactId] = contactId
            }
        }
        cursor.close()
        return contactList
    }

    /**
     * Same scan and de-duplication as getContactList, plus two indexes built in the same pass.
     */
    fun getContactListResult(): ContactListResult {
        val contactList = java.util.ArrayList<ContactInfo>()
        val letterGroup = java.util.ArrayList<String>()
        // Maps each label to the list position of the first contact carrying it; later contacts
        // with the same label never overwrite it.
        val letterPositionMap = HashMap<String, Int>()
        // Only records which name initials are already in letterGroup; it is cleared before
        // returning and is not part of the result.
        val letterIntMap: HashMap<String, String> =
            HashMap<String, String>()
        val cursor =
            context.contentResolver
                .query(
                    ContactsContract.RawContacts.CONTENT_URI,
                    RAW_CONTACT_PROPERTIES,
                    null,
                    null,
                    ContactsContract.RawContacts.SORT_KEY_PRIMARY + " asc"
                )
        val contactIdMap = HashMap<Long, Long>()
        var count = 0
        while (cursor.moveToNext()) {
            val contactId =
                cursor.getLong(cursor.getColumnIndex(RAW_CONTACT_PROPERTIES[3]))
            if (contactIdMap[contactId] == null) {
                // 只添加contactId不同的记录
                val contactInfo = ContactInfo(contactId)
                Log.i(
                    "ContactHelper",
                    "----" + cursor.getLong(cursor.getColumnIndex(RAW_CONTACT_PROPERTIES[0]))
                )
                contactInfo.displayName =
                    cursor.getString(cursor.getColumnIndex(RAW_CONTACT_PROPERTIES[1]))
                contactInfo.lastContactTime =
                    cursor.getLong(cursor.getColumnIndex(RAW_CONTACT_PROPERTIES[2]))
                val firstLetter =
                    cursor.getString(cursor.getColumnIndex(RAW_CONTACT_PROPERTIES[5]))
                contactInfo.firstLetter = firstLetter
                contactInfo.stickHeaderId = (firstLetter?.firstOrNull() ?: NUMBER_LETTER).code.toLong()
                contactList.add(contactInfo)
                contactIdMap[contactId] = contactId
                if (!letterPositionMap.containsKey(
                        firstLetter
                    )
                ) {
                    letterPositionMap[firstLetter] = count
                }
                if (!TextUtils.isEmpty(contactInfo.displayName)) {
                    // The initial comes from the display name's first character, not from the
                    // label, so letterGroup and letterPositionMap may use different keys.
                    val letter = contactInfo.displayName!!.substring(0, 1)
                    if (!letterIntMap.containsKey(letter)) {
                        letterIntMap[letter] = letter
                        letterGroup.add(letter)
                    }
                }
                // Incremented only when a contact is added, so before each add it equals the index
                // the new contact takes in contactList.
                count++
            }
        }
        cursor.close()
        letterIntMap.clear()
        return ContactListResult(
            contactList,
            letterGroup,
            letterPositionMap
        )
    }

    /**
     * Holds the contacts in sort order, the distinct name initials in first-seen order, and the
     * label-to-position map.
     */
    data class ContactListResult(
        var contactList: java.util.ArrayList<ContactInfo>,
        var letterGroup: java.util.ArrayList<String>,
        var letterPositionMap: HashMap<String, Int>
    )

    /**
     * 根据通讯录更新给定记录的姓名和号码（跳过type为1的记录），
     * 找不到号码的记录从原列表中移除并返回
     */
    fun getPhoneBookBeanByIds(ps: java.util.ArrayList<PhoneBookBean>): java.util.ArrayList<PhoneBookBean> {
        /**
         * Comma-separated contact ids for the IN clause; entries with contactId of zero or less
         * are not queried, so unless their type is 1 they end up in the returned list.
         */
        val sb = StringBuffer()
        val phoneBookBeanMap = HashMap<Long, PhoneBookBean>()
        for (entity in ps) {

            Log.i(
                "LC",
                "=======>" + entity.contactId + "   " + entity.phoneDataId + "   " + entity.phone + "     " + entity.name
            )
            if (entity.contactId > 0) {
                phoneBookBeanMap[entity.contactId] = entity
                if (sb.isNotEmpty()) {
                    sb.append(",")
                }
                sb.append(entity.contactId)
            }
        }
        val phoneList =
            java.util.ArrayList<PhoneBookBean>()
        val cursor =
            context.contentResolver.query(
                ContactsContract.Contacts.CONTENT_URI,
                CONTACT_PROPERTIES,
                ContactsContract.Contacts._ID + " IN (" + sb + ")",
                null,
                null
            )
        /**
         * Keyed by phone data row id, not by contact id, because the matching step below looks
         * entries up by phoneDataId.
         */
        val dataMap = HashMap<Long, PhoneBookBean>()
        while (cursor.moveToNext()) {
            val contactId =
                cursor.getLong(cursor.getColumnIndex(CONTACT_PROPERTIES[0]))
            val displayName =
                cursor.getString(cursor.getColumnIndex(CONTACT_PROPERTIES[1]))
            val hasPhone =
                cursor.getInt(cursor.getColumnIndex(CONTACT_PROPERTIES[2]))
            // Together the two checks mean hasPhone is greater than zero.
            if (hasPhone != 0 && hasPhone >= 0) {
                // 读取通讯录的号码
                var rawContactId: Long = 0
                // Only the first raw contact row is read, so numbers stored on other raw contacts
                // of the same contact are not collected.
                val rawContactCursor =
                    context.contentResolver.query(
                        ContactsContract.RawContacts.CONTENT_URI,
                        RAW_CONTACT_PROPERTIES,
                        ContactsContract.RawContacts.CONTACT_ID + " = " + contactId,
                        null,
                        null
                    )
                if (rawContactCursor.moveToFirst()) {
                    rawContactId =
                        rawContactCursor.getLong(rawContactCursor.getColumnIndex(RAW_CONTACT_PROPERTIES[0]))
                    val isDeleted: Int =
                        rawContactCursor.getInt(rawContactCursor.getColumnIndex(RAW_CONTACT_PROPERTIES[4]))
                    // 判断是否为删除了，如果为1则表示删除了，则直接不加到列表中
                    if (isDeleted > 0) {
                        // Closed here because the continue below skips the close after this block.
                        rawContactCursor.close()
                        // Moves on to the next contact, so a deleted first raw contact drops all
                        // of that contact's numbers.
                        continue
                    }
                }
                rawContactCursor.close()
                // rawContactId stays 0 when the contact has no raw row, and then no phone query
                // runs.
                if (rawContactId > 0) {
                    val phoneCursor: Cursor =
                        context.contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            DATA_PROPERTIES,
                            ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID + " = " + rawContactId,
                            null,
                            null
                        )
                    while (phoneCursor.moveToNext()) {
                        val phoneDataId =
                            phoneCursor.getLong(phoneCursor.getColumnIndex(DATA_PROPERTIES[0]))
                        val phone =
                            phoneCursor.getString(phoneCursor.getColumnIndex(DATA_PROPERTIES[3]))
                        val mimeType =
                            phoneCursor.getString(phoneCursor.getColumnIndex(DATA_PROPERTIES[4]))
                        val phoneBookBean =
                            PhoneBookBean()
                        phoneBookBean.contactId = contactId
                        phoneBookBean.name = displayName
                        phoneBookBean.phoneDataId = phoneDataId
                        phoneBookBean.phone = phone
                        Log.i(
                            "LC",
                            "put " + phoneBookBean.phoneDataId + " =======>v:" + phoneBookBean.name + ",  =======>p:" + phoneBookBean.phone + ""
                        )
                        // Rows with an empty number are not stored, so entries pointing at them
                        // count as not found.
                        if (!TextUtils.isEmpty(phoneBookBean.phone)) {
                            dataMap[phoneBookBean.phoneDataId] = phoneBookBean
                        }
                    }
                    phoneCursor.close()
                }
            }
        }
        cursor.close()
        /**
         * Removes entries from ps in place through the iterator: afterwards ps holds only the
         * matched entries and the type 1 entries, and the others are returned.
         */
        val it = ps.iterator()
        val restList =
            java.util.ArrayList<PhoneBookBean>()
        while (it.hasNext()) {
            val entity = it.next()
            // Entries of type 1 are neither refreshed nor removed.
            if (entity.type == 1) {
                continue
            }
            // For example, if ps holds phoneDataId 10 and 11 and only 10 is found, entry 10 gets
            // the current name and number and stays in ps, while entry 11 moves to the returned
            // list.
            val bean = dataMap[entity.phoneDataId]
            if (null != bean) {
                Log.i(
                    "LC",
                    "=======>v:" + bean.name + ",  =======>p:" + bean.phone + ""
                )
                // An empty name from the contacts keeps the entry's old name.
                if (!TextUtils.isEmpty(bean.name)) {
                    entity.name = bean.name
                }
                if (!TextUtils.isEmpty(bean.phone)) {
                    entity.phone = bean.phone
                } else {
                    restList.add(entity)
                    it.remove()
                }
            } else {
                restList.add(entity)
                it.remove()
            }
        }
        return restList
    }

    // 利用PhoneData封装了要显示在通讯来的姓名和号码
    fun findContactByName(name: String): ContactInfo? {
        // Stays null unless a contact's display name equals name exactly; name is bound as a
        // selection argument rather than joined into the SQL.
        var contactInfo: ContactInfo? = null
        val cursor =
            context.contentResolver
                .query(
                    ContactsContract.Contacts.CONTENT_URI,
                    CONTACT_PROPERTIES,
                    ContactsContract.Contacts.DISPLAY_NAME + " = ?",
                    arrayOf(name),
                    null
                )
        // When several contacts share the name, only the first row returned is used.
        if (cursor.moveToNext()) {
            val contactId =
                cursor.getLong(cursor.getColumnIndex(CONTACT_PROPERTIES[0]))
            contactInfo = ContactInfo(contactId)
            contactInfo.displayName =
                cursor.getString(cursor.getColumnIndex(CONTACT_PROPERTIES[1]))
            val hasPhone =
                cursor.getInt(cursor.getColumnIndex(CONTACT_PROPERTIES[2]))
            // phoneDatas is assigned only when the contact has phones and a raw contact row;
            // otherwise it is left as it is.
            if (hasPhone != 0 && hasPhone >= 0) {
                // 读取通讯录的号码
                var rawContactId: Long = 0
                val rawContactCursor =
                    context.contentResolver.query(
                        ContactsContract.RawContacts.CONTENT_URI,
                        RAW_CONTACT_PROPERTIES,
                        ContactsContract.RawContacts.CONTACT_ID + " = " + contactId,
                        null,
                        null
                    )
                // Only the first raw contact is used, and its deleted flag is not read here,
                // unlike in getPhoneBookBeanByIds.
                if (rawContactCursor.moveToFirst()) {
                    rawContactId =
                        rawContactCursor.getLong(rawContactCursor.getColumnIndex(RAW_CONTACT_PROPERTIES[0]))
                }
                rawContactCursor.close()
                if (rawContactId > 0) {
                    val phoneCursor =
                        context.contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            DATA_PROPERTIES,
                            ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID + " = " + rawContactId,
                            null,
                                null
                        )
                    val phoneDataList =
                        java.util.ArrayList<PhoneData>()
                    while (phoneCursor.moveToNext()) {
                        val phoneDataId =
                            phoneCursor.getLong(phoneCursor.getColumnIndex(DATA_PROPERTIES[0]))
                        val phone =
                            phoneCursor.getString(phoneCursor.getColumnIndex(DATA_PROPERTIES[3]))
                        val mimeType =
                            phoneCursor.getString(phoneCursor.getColumnIndex(DATA_PROPERTIES[4]))
                        // Every phone row is kept, whatever its number, together with its MIME
                        // type.
                        val phoneData = PhoneData(
                            phoneDataId,
                            phone,
                            mimeType
                        )
                        phoneDataList.add(phoneData)
                    }
                    phoneCursor.close()
                    contactInfo.phoneDatas = phoneDataList
                }
            }
            // Closed before the early return; the path with no match closes it below.
            cursor.close()
            return contactInfo
        }
        cursor.close()
        return null
    }
}
