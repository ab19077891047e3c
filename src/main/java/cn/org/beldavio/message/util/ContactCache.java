/*
 * Keeps one process-wide map from normalised phone number to contact id and name, built from the
 * contacts provider's phone rows. refreshContactByRx builds a new map on an io thread and assigns
 * it in one step. Readers of getContactByNumber on any thread therefore see either the old map or
 * the new one, never a half-filled one. Until the first refresh completes, every lookup returns
 * null.
 */
package cn.org.beldavio.message.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The contacts by phone number, so the conversation list can show names and photos without a query
 * per row. Numbers are compared by their digits, without a leading 86.
 */
public class ContactCache {
    private static ContactCache instance;
    private final Context context;
    /**
     * volatile so the map assigned on the io thread is visible to readers on other threads without
     * locking.
     */
    private volatile Map<String, ContactInfo> byNumber = new HashMap<>();

    private ContactCache(Context context) {
        // Holds the application context rather than the caller's, so the singleton does not keep
        // an activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized ContactCache getInstance(Context context) {
        if (instance == null) {
            instance = new ContactCache(context);
        }
        return instance;
    }

    /** Reloads the contacts on an io thread; emits true on the main thread when done. */
    public Observable<Boolean> refreshContactByRx() {
        // fromCallable is lazy: the query runs once per subscription, and not at all if nothing
        // subscribes.
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Map<String, ContactInfo> map = new HashMap<>();
                Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI,
                        new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // Column indexes follow the projection: 0 is the id, 1 the name, 2 the
                        // number. When two rows share a number, the later row overwrites the
                        // earlier one.
                        map.put(digits(cursor.getString(2)), new ContactInfo(cursor.getLong(0), cursor.getString(1)));
                    }
                    cursor.close();
                }
                byNumber = map;
                return true;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public ContactInfo getContactByNumber(String number) {
        // Normalises the lookup number the same way as the stored keys, so formatting differences
        // don't matter. An unknown number returns null.
        return number == null ? null : byNumber.get(digits(number));
    }

    private static String digits(String number) {
        String d = number == null ? "" : number.replaceAll("\\D", "");
        // Strips "86" only from 13-digit strings. For example, "+86 138-0013-8000" gives
        // 8613800138000, which becomes the key 13800138000, while an 11-digit number is kept as
        // is.
        return d.length() == 13 && d.startsWith("86") ? d.substring(2) : d;
    }

    public static class ContactInfo {
        private final Long id;
        private final String name;

        ContactInfo(Long id, String name) {
            this.id = id;
            this.name = name;
        }

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
