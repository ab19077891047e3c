/*
 * Reads the device contacts provider and turns its rows into ContactInfo objects for list screens
 * and for matching spoken names. The list getters query raw contacts sorted by sort key and keep
 * one row per contact_id. contactListResult also builds section headers and jump positions.
 * refreshContactLetterMapCache fills a pinyin-keyed cache, with phone numbers, that
 * contactListIfCache and the fuzzy step of matchContactByName read. Until that refresh has run,
 * the cache is empty: contactListIfCache then queries the provider, and the fuzzy match finds
 * nothing.
 */
package cn.org.beldavio.launcher.utils

import android.content.Context
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.RawContacts
import android.text.TextUtils
import android.util.Log

import cn.org.beldavio.launcher.bean.ContactInfo
import cn.org.beldavio.launcher.bean.PhoneData
import cn.org.beldavio.launcher.speech.recog.bean.AMatchResult

import com.github.promeg.pinyinhelper.Pinyin

/**
 * 联系人数据库查询帮助类
 */
class ContactHelper private constructor(private val context: Context) {
    /**
     * Cache keyed by the toneless pinyin of each display name, joined with no separator. It is
     * filled only by refreshContactLetterMapCache and never cleared, so an entry stays until a
     * later contact with the same pinyin replaces it.
     */
    private val contactMap: MutableMap<String, ContactInfo> = HashMap()
    /**
     * Returns a copy of the cached values when any exist; otherwise it falls back to a fresh
     * provider query through contactList.
     */
    val contactListIfCache: ArrayList<ContactInfo>
        get() {
            if (contactMap.isNotEmpty()) {
                return ArrayList(contactMap.values)
            }
            return contactList
        }
    val contactList: ArrayList<ContactInfo>
        get() {
            val list = ArrayList<ContactInfo>()
            // Selects only raw contacts whose deleted flag is 0, ordered ascending by sort_key.
            val cursor = context.contentResolver?.query(RawContacts.CONTENT_URI, RAW_CONTACT_PROPERTIES, "deleted = 0", null, "sort_key asc")
            val map: MutableMap<Long, Long> = HashMap()
            while (cursor!!.moveToNext()) {
                // Index 3 is the contact_id column, so raw contacts merged into one contact are
                // collapsed, and the first row in sort order wins.
                val rawId = cursor.getLong(cursor.getColumnIndex(RAW_CONTACT_PROPERTIES[3]))
                if (map[rawId] != null) continue
                val info = ContactInfo(rawId)
                Log.i("ContactHelper", "rawId :  " + cursor.getLong(cursor.getColumnIndex(RAW_CONTACT_PROPERTIES[0])))
                info.displayName = cursor.getString(cursor.getColumnIndex(RAW_CONTACT_PROPERTIES[1]))
                info.lastContactTime = cursor.getLong(cursor.getColumnIndex(RAW_CONTACT_PROPERTIES[2]))
                val letter = cursor.getString(cursor.getColumnIndex(RAW_CONTACT_PROPERTIES[4]))
                info.firstLetter = letter
                if (letter != null && letter.isNotEmpty()) {
                    // The header id is the character code of the label's first character, for
                    // example label "A" gives 65. A null or empty label leaves it at its default.
                    info.stickHeaderId = letter[0].code.toLong()
                }
                list.add(info)
                map[rawId] = rawId
            }
            cursor.close()
            return list
        }

    /**
     * Same query and de-duplication as contactList, but also returns header data in one pass over
     * the cursor.
     */
    val contactListResult: ContactListResult
        get() {
            val list = ArrayList<ContactInfo>()
            val letterGroup = ArrayList<String>()
            val letterPositionMap = HashMap<String, Int>()
            val nameSet = HashMap<String, String?>()
            val cursor = context.contentResolver?.query(RawContacts.CONTENT_URI, RAW_CONTACT_PROPERTIES, "deleted = 0", null, "sort_key asc")
            val map: MutableMap<Long, Long> = HashMap()
            // Counts only contacts actually added, because skipped duplicates hit continue first,
            // so i always equals the new entry's index in list.
            var i = 0
            while (cursor!!.moveToNext()) {
                val rawId = cursor.getLong(cursor.getColumnIndex(RAW_CONTACT_PROPERTIES[3]))
                if (map[rawId] != null) continue
                val info = ContactInfo(rawId)
                Log.i("ContactHelper", "----" + cursor.getLong(cursor.getColumnIndex(RAW_CONTACT_PROPERTIES[0])))
                info.displayName = cursor.getString(cursor.getColumnIndex(RAW_CONTACT_PROPERTIES[1]))
                info.lastContactTime = cursor.getLong(cursor.getColumnIndex(RAW_CONTACT_PROPERTIES[2]))
                val letter = cursor.getString(cursor.getColumnIndex(RAW_CONTACT_PROPERTIES[4]))
                info.firstLetter = letter
                if (letter != null && letter.isNotEmpty()) {
                    info.stickHeaderId = letter[0].code.toLong()
                }
                list.add(info)
                map[rawId] = rawId
                // Records the list index of the first contact under each phonebook label, for
                // example labels A, A, B give A→0 and B→2. A null label is stored as a null key.
                if (!letterPositionMap.containsKey(letter)) {
                    letterPositionMap[letter] = i
                }
                // letterGroup collects the first character of each non-empty display name in
                // first-seen order, and nameSet serves only to skip repeats.
                if (!TextUtils.isEmpty(info.displayName)) {
                    val headLetter = info.displayName!!.substring(0, 1)
                    if (!nameSet.containsKey(headLetter)) {
                        nameSet[headLetter] = headLetter
                        letterGroup.add(headLetter)
                    }
                }
                i++
            }
            cursor.close()
            nameSet.clear()
            return ContactListResult(list, letterGroup, letterPositionMap)
        }

    /**
     * Loads every aggregated contact, attaches phone rows when the contact reports having a
     * number, and stores it in contactMap under its pinyin.
     */
    fun refreshContactLetterMapCache() {
        val cursor = context.contentResolver?.query(Contacts.CONTENT_URI, CONTACT_PROPERTIES, null, null, null)
        while (cursor!!.moveToNext()) {
            val contactId = cursor.getLong(cursor.getColumnIndex(CONTACT_PROPERTIES[0]))
            val contactInfo = ContactInfo(contactId)
            contactInfo.displayName = cursor.getString(cursor.getColumnIndex(CONTACT_PROPERTIES[1]))
            val phone = cursor.getInt(cursor.getColumnIndex(CONTACT_PROPERTIES[2]))
            // Together these two checks pass only for positive values of the has-phone-number
            // column.
            if (phone != 0 && phone >= 0) {
                val rawCursor = context.contentResolver?.query(RawContacts.CONTENT_URI, RAW_CONTACT_PROPERTIES, "contact_id = $contactId", null, null)
                var rawContactId: Long = 0
                // Only the first raw contact returned for this contact id is used, so numbers held
                // on other raw contacts of the same contact are not loaded.
                if (rawCursor!!.moveToFirst()) {
                    rawContactId = rawCursor.getLong(rawCursor.getColumnIndex(RAW_CONTACT_PROPERTIES[0]))
                }
                rawCursor.close()
                // A value of 0 means no raw row was found, so the phone query is skipped and
                // phoneDatas keeps its default.
                if (rawContactId > 0) {
                    val phoneCursor = context.contentResolver?.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, DATA_PROPERTIES, "raw_contact_id = $rawContactId", null, null)
                    val phoneList = ArrayList<PhoneData>()
                    while (phoneCursor!!.moveToNext()) {
                        val dataId = phoneCursor.getLong(phoneCursor.getColumnIndex(DATA_PROPERTIES[0]))
                        val number = phoneCursor.getString(phoneCursor.getColumnIndex(DATA_PROPERTIES[3]))
                        val mime = phoneCursor.getString(phoneCursor.getColumnIndex(DATA_PROPERTIES[4]))
                        phoneList.add(PhoneData(dataId, number, mime))
                    }
                    phoneCursor.close()
                    contactInfo.phoneDatas = phoneList
                }
            }
            // Two contacts whose names give the same pinyin share one key, and the one iterated
            // later replaces the earlier.
            val pinyin = Pinyin.toPinyin(contactInfo.displayName, "")
            contactMap[pinyin] = contactInfo
        }
        cursor.close()
    }

    /**
     * Exact, case-as-stored match on the primary display name, passed as a selection argument.
     * Only the first matching row is used, and the result is null when nothing matches. Phone rows
     * are loaded the same way as in refreshContactLetterMapCache.
     */
    fun findContactByName(name: String): ContactInfo? {
        var contactInfo: ContactInfo? = null
        val cursor = context.contentResolver?.query(Contacts.CONTENT_URI, CONTACT_PROPERTIES, "display_name = ?", arrayOf(name), null)
        if (cursor!!.moveToNext()) {
            val contactId = cursor.getLong(cursor.getColumnIndex(CONTACT_PROPERTIES[0]))
            contactInfo = ContactInfo(contactId)
            contactInfo.displayName = cursor.getString(cursor.getColumnIndex(CONTACT_PROPERTIES[1]))
            val phone = cursor.getInt(cursor.getColumnIndex(CONTACT_PROPERTIES[2]))
            if (phone != 0 && phone >= 0) {
                val rawCursor = context.contentResolver?.query(RawContacts.CONTENT_URI, RAW_CONTACT_PROPERTIES, "contact_id = $contactId", null, null)
                var rawContactId: Long = 0
                if (rawCursor!!.moveToFirst()) {
                    rawContactId = rawCursor.getLong(rawCursor.getColumnIndex(RAW_CONTACT_PROPERTIES[0]))
                }
                rawCursor.close()
                if (rawContactId > 0) {
                    val phoneCursor = context.contentResolver?.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, DATA_PROPERTIES, "raw_contact_id = $rawContactId", null, null)
                    val phoneList = ArrayList<PhoneData>()
                    while (phoneCursor!!.moveToNext()) {
                        val dataId = phoneCursor.getLong(phoneCursor.getColumnIndex(DATA_PROPERTIES[0]))
                        val number = phoneCursor.getString(phoneCursor.getColumnIndex(DATA_PROPERTIES[3]))
                        val mime = phoneCursor.getString(phoneCursor.getColumnIndex(DATA_PROPERTIES[4]))
                        phoneList.add(PhoneData(dataId, number, mime))
                    }
                    phoneCursor.close()
                    contactInfo.phoneDatas = phoneList
                }
            }
        }
        cursor.close()
        return contactInfo
    }

    /**
     * An exact name hit is returned with similarity 1.0. Otherwise the name's pinyin is scored
     * against every cache key, and the best score strictly above 0.6 wins; for example, scores
     * 0.5, 0.7 and 0.9 select the 0.9 contact. If nothing passes, or the cache was never
     * refreshed, the result is null.
     */
    fun matchContactByName(name: String): AMatchResult<ContactInfo>? {
        var contact = findContactByName(name)
        var similarity = 0F
        if (contact == null) {
            // 按拼音相似度模糊匹配缓存中的联系人
            val nameLetter = Pinyin.toPinyin(name, "")
            for ((key, value) in contactMap) {
                val sim = StrSimilarityUtil.similarityDegree(nameLetter, key)
                Log.i("ContactHelper", "name:$nameLetter, key:$key, similarity：$sim")
                // The strict comparison keeps the first key seen on a tie, and that order follows
                // HashMap iteration.
                if (sim > 0.6f && sim > similarity) {
                    similarity = sim
                    contact = value
                }
            }
        } else {
            similarity = 1.0f
        }
        if (contact != null) {
            val matchResult = AMatchResult<ContactInfo>()
            matchResult.t = contact
            matchResult.similarity = similarity
            return matchResult
        }
        return null
    }

    /**
     * Bundles the sorted contacts, the ordered header characters, and the map from phonebook label
     * to first list index.
     */
    data class ContactListResult(var contactList: ArrayList<ContactInfo>, var letterGroup: ArrayList<String>, var letterPositionMap: HashMap<String, Int>)

    companion object {
        /**
         * Read by position: 0 is the contact id, 1 the primary display name, 2 the
         * has-phone-number flag.
         */
        private val CONTACT_PROPERTIES = arrayOf(Contacts._ID, Contacts.DISPLAY_NAME_PRIMARY, Contacts.HAS_PHONE_NUMBER)
        /**
         * Read by position in this class: 0 is the raw row id, 1 the name, 2 the last contact
         * time, 3 the contact_id used for de-duplication, and 4 the phonebook label. sort_key is
         * only projected.
         */
        private val RAW_CONTACT_PROPERTIES = arrayOf("_id",
                "display_name",
                "last_time_contacted",
                "contact_id",
                "phonebook_label",
                "sort_key")
        /**
         * Only positions 0 (data row id), 3 (number) and 4 (MIME type) are read into PhoneData.
         */
        private val DATA_PROPERTIES = arrayOf(Phone._ID,
                Phone.DISPLAY_NAME,
                Phone.RAW_CONTACT_ID,
                Phone.NUMBER,
                Phone.MIMETYPE)
        const val NUMBER_LETTER = '#'
        private var contactHelper: ContactHelper? = null
        /**
         * Creates the helper on first use and keeps the context from that first call; context
         * arguments on later calls are ignored.
         */
        fun getInstance(context: Context): ContactHelper {
            if (contactHelper == null) {
                contactHelper = ContactHelper(context)
            }
            return contactHelper!!
        }
    }
}
