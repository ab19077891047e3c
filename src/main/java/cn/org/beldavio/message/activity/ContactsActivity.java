/*
 * Lets the user pick one contact and returns its name and first phone number to the caller through
 * setResult. Contacts are read and sorted on a background thread, then handed to the main thread
 * as Handler message 1, where setView builds the surname chip row and the pinned-section list.
 * Search text, surname chips and sidebar letters all narrow or scroll that list through
 * filterContacts and the adapter field. The header also shows the device's own SIM numbers. An
 * UpdateContactEvent on the RxBus triggers a reload, and onDestroy drops pending messages and the
 * subscription.
 */
package cn.org.beldavio.message.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.message.R;
import cn.org.beldavio.message.adapter.contact.ContactAdapter;
import cn.org.beldavio.message.adapter.contact.RcySurnameAdapter;
import cn.org.beldavio.message.dialog.LoadingDialog;
import cn.org.beldavio.message.interfac.OnItemClickListener;
import cn.org.beldavio.message.rxbus.RxBus;
import cn.org.beldavio.message.rxbus.UpdateContactEvent;
import cn.org.beldavio.message.util.BitmapUtil;
import cn.org.beldavio.message.util.ContactManager;
import cn.org.beldavio.message.util.PhoneNumberUtils;
import cn.org.beldavio.message.util.PinYinUtils;
import cn.org.beldavio.message.util.StringUtils;
import cn.org.beldavio.message.view.ClearEditText;
import cn.org.beldavio.message.view.SideBar;
import cn.org.beldavio.utils.bean.ContactBean;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Serves as the click listener for the surname chips (onItemClick) and for the back and
 * empty-state views (onClick).
 */
public class ContactsActivity extends BaseActivity implements OnItemClickListener, View.OnClickListener {
    private static final String TAG = "ContactsActivity";
    private ImageView iv_back;
    private LinearLayout llyContactsList, llyNoContacts;
    /**
     * Holds the full sorted contact list. Only the handler replaces its contents, on the main
     * thread, and filterContacts always filters from it.
     */
    private List<ContactBean> contacts = new ArrayList<>();
    private PinnedSectionListView lvContacts;
    private ContactAdapter adapter;
    private TextView tv_title,tvOverlay,tvPhoneNumber1,tvPhoneNumber2;
    private ClearEditText etSearchContact;
    private RecyclerView rcySurname;
    /**
     * Holds "全" first, then each distinct first character in the order it appears in the sorted
     * contacts. Chip positions index straight into this list in onItemClick.
     */
    private List<String> surNameList = new ArrayList<>();
    private RcySurnameAdapter surnameAdapter;
    LoadingDialog dialog;
    private SideBar sidebar;
    private int choiceType = 2;
    private Map<Integer, ContactBean> delOrSosMap = new HashMap<>();
    int addSosSum = 0, addFcSum = 0;
    /** 快捷方式Action  */
    public static final String ACTION_ADD_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
    public static final String ACTION_REMOVE_SHORTCUT = "com.android.launcher.action.UNINSTALL_SHORTCUT";

    /**
     * Holds the last filter result. When the query is empty it is the same object as contacts, not
     * a copy.
     */
    private List<ContactBean> sortList;

    /**
     * Created during activity construction on the main thread, so handleMessage runs on the UI
     * thread. Only what == 1, carrying the sorted list, is handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                contacts.clear();
                contacts.addAll((List<ContactBean>) msg.obj);
                setView();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        initView();
        setListener();
        // initView must run first because it creates the dialog; setView dismisses it once the
        // first load arrives.
        dialog.setLoadingStr("正在获取联系人...");
        dialog.show();
        getContact();
        setMyPhoneNumber();
    }

    private void setMyPhoneNumber(){
        // A maximum of 2 is taken as a dual-SIM device, so labels get a slot suffix: slot index 0
        // becomes "卡1".
        int info = SubscriptionManager.from(this).getActiveSubscriptionInfoCountMax();
        SubscriptionManager.from(this).getActiveSubscriptionInfoCount();
        List<SubscriptionInfo> infoList = PhoneNumberUtils.getSIMInfo(this);

        if(infoList!=null){
            // The carrier display name is matched in both English and Chinese; any other name
            // shows only the number and slot.
            String carCompany = (String) infoList.get(0).getDisplayName();
            if(info == 2){
                if(carCompany.equals("China Unicom") || carCompany.equals("中国联通"))
                {
                    tvPhoneNumber1.setText(infoList.get(0).getNumber() + "  中国联通 卡" + (infoList.get(0).getSimSlotIndex()+1));
                }
                else if(carCompany.equals("China Mobile") || carCompany.equals("中国移动"))
                {
                    tvPhoneNumber1.setText(infoList.get(0).getNumber() + "  中国移动 卡" + (infoList.get(0).getSimSlotIndex()+1));
                }
                else
                {
                    tvPhoneNumber1.setText(infoList.get(0).getNumber()+ " 卡" + (infoList.get(0).getSimSlotIndex()+1));
                }

                // The second line is made visible only when two subscriptions are returned;
                // otherwise tvPhoneNumber2 keeps its layout state.
                if(infoList.size() == 2)
                {
                    String smallCarCompany = (String) infoList.get(1).getDisplayName();
                    tvPhoneNumber2.setVisibility(View.VISIBLE);
                    if(smallCarCompany.equals("China Unicom") || smallCarCompany.equals("中国联通"))
                    {
                        tvPhoneNumber2.setText(infoList.get(1).getNumber() + "  中国联通 卡" + (infoList.get(1).getSimSlotIndex()+1));
                    }
                    else if(smallCarCompany.equals("China Mobile") || smallCarCompany.equals("中国移动"))
                    {
                        tvPhoneNumber2.setText(infoList.get(1).getNumber() + "  中国移动 卡" + (infoList.get(1).getSimSlotIndex()+1));
                    }
                    else
                    {
                        tvPhoneNumber2.setText(infoList.get(1).getNumber() + " 卡" + (infoList.get(1).getSimSlotIndex()+1));
                    }
                }
            }
            else
            {
                // On single-SIM devices no slot suffix is added.
                if(carCompany.equals("China Unicom") || carCompany.equals("中国联通"))
                {
                    tvPhoneNumber1.setText(infoList.get(0).getNumber()+ "  中国联通");
                }
                else if(carCompany.equals("China Mobile") || carCompany.equals("中国移动"))
                {
                    tvPhoneNumber1.setText(infoList.get(0).getNumber() + "  中国移动");
                }
                else
                {
                    tvPhoneNumber1.setText(infoList.get(0).getNumber());
                }
            }
        }
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("选择联系人");
        etSearchContact = (ClearEditText) findViewById(R.id.et_search_contact);
        llyNoContacts = (LinearLayout) findViewById(R.id.lly_no_contacts);
        llyContactsList = (LinearLayout) findViewById(R.id.lly_contacts_list);
        lvContacts = (PinnedSectionListView) findViewById(R.id.lv_contacts);
        rcySurname = (RecyclerView) findViewById(R.id.rcy_surname);
        tvOverlay = (TextView) findViewById(R.id.tv_overlay);

        tvPhoneNumber1 = (TextView)findViewById(R.id.tv_phone_number1);
        tvPhoneNumber2 = (TextView)findViewById(R.id.tv_phone_number2);

        lvContacts.setShadowVisible(false);
        sidebar = (SideBar) findViewById(R.id.sidebar);
        // The sidebar writes the touched letter into tvOverlay as a large preview.
        sidebar.setTextView(tvOverlay);
        //      线性的Layout管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ContactsActivity.this);
        //      设置管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The layout is horizontal so the surname chips scroll sideways in one row.
        rcySurname.setLayoutManager(linearLayoutManager);
        dialog = new LoadingDialog(this);
    }

    /**
     * Each call starts a new thread, so a retry tap and a bus event can load at the same time.
     * Each load posts its own message, and the last one handled replaces contacts.
     */
    public void getContact() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                setContactsData();
            }
        }).start();
    }

    private void setContactsData() {
        List<ContactBean> contactBeans = ContactManager.getAllContacts(this);
        // Sorting works on this copy, so the list ContactManager returned is never reordered.
        final List<ContactBean> loaded = new ArrayList<>(contactBeans);
        if (loaded.size() > 0) {
            // Contacts are ordered by the first head-word character of their name, with "#" forced
            // after every other key. For example, comparing "#" with "A" returns 1, so "#" entries
            // sort last. Equal keys return 0, and because Collections.sort is stable, contacts
            // with the same initial keep ContactManager's order.
            Collections.sort(loaded, new Comparator<ContactBean>() {
                @Override
                public int compare(ContactBean contactBean, ContactBean t1) {
                    String str1 = PinYinUtils.getFirstHeadWordChar(contactBean.getName());
                    String str2 = PinYinUtils.getFirstHeadWordChar(t1.getName());
                    if (str1.equals(str2)) {
                        return str1.compareTo(str2);
                    }
                    if ("#".equals(str1)) {
                        return 1;
                    } else if ("#".equals(str2)) {
                        return -1;
                    }
                    return str1.compareTo(str2);
                }
            });
        }
        // Sorting finished off the UI thread; this hands the list to the handler so the views are
        // touched only on the main thread.
        handler.obtainMessage(1, loaded).sendToTarget();
    }

    public void setView() {
        if (contacts.size() > 0) {
            surNameList.clear();
            llyContactsList.setVisibility(View.VISIBLE);
            llyNoContacts.setVisibility(View.GONE);
            surNameList.add("全");
            for (int i = 0; i < contacts.size(); i++) {
                String surName;
                // A contact without a name gets the chip "未", which filterContacts can match
                // because it compares such contacts as "未知姓名". A named contact uses its first
                // character, so "张三" gives "张".
                if (StringUtils.isEmpty(contacts.get(i).getName())) {
                    surName = "未";
                } else {
                    surName = contacts.get(i).getName().substring(0, 1);
                }
                // The contains check keeps only the first occurrence, so chip order follows the
                // pinyin sort of contacts.
                if (!surNameList.contains(surName) && surName != null) {
                    surNameList.add(surName);
                }
            }
        } else {
            llyContactsList.setVisibility(View.GONE);
            llyNoContacts.setVisibility(View.VISIBLE);
        }

        if (surNameList.size() > 0) {
            surnameAdapter = new RcySurnameAdapter(this, surNameList);
            surnameAdapter.setOnItemClickListener(this);
            rcySurname.setAdapter(surnameAdapter);
            rcySurname.setVisibility(View.VISIBLE);
        } else {
            rcySurname.setVisibility(View.GONE);
        }
        // This replaces the adapter field, which the row-click and sidebar listeners read, so they
        // always use the list currently shown.
        setAdapter(contacts);

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setAdapter(List<ContactBean> contacts) {
        // A new adapter is built on every call rather than updating the old one, so each filter
        // pass rebinds the whole list.
        adapter = new ContactAdapter(this, contacts,false);
        lvContacts.setAdapter(adapter);
    }

    /**
     * Asks the launcher, by broadcast, to add a home-screen shortcut named after the contact. The
     * icon comes from the contact's image bytes, or the default avatar when those do not decode.
     * Tapping the shortcut opens this activity as a launcher entry.
     */
    private void addShortcut(ContactBean bean){
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

        // 快捷方式名称
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,bean.getName());
        // Tells the launcher not to add a second shortcut with the same name.
        shortcut.putExtra("duplicate", false); // 不允许重复创建
        // 设置快捷方式
        Bitmap mBitmap = BitmapUtil.Bytes2Bimap(bean.getImgData());
        if(mBitmap != null){
            //通过bitmap
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, mBitmap);
        }else {
            //通过ShortcutIconResource
            //自己应用包中的资源，不必指定包名
            Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(this,
                    R.mipmap.default_avatar);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
        }

        Intent dialIntent = new Intent();
        dialIntent.setAction(Intent.ACTION_CALL);
        dialIntent.setData(Uri.parse("tel:"+bean.getPhone1()));
        //点击快捷方式后运行的Action
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(this, ContactsActivity.class);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
                intent);

        sendBroadcast(shortcut);
    }

    private void setListener() {
        iv_back.setOnClickListener(this);
        llyNoContacts.setOnClickListener(this);
        etSearchContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The list is re-filtered on every keystroke, and each pass builds a new adapter.
                filterContacts(s.toString());
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        lvContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The adapter can return items that are not ContactBean; only ContactBean rows
                // return a result and close the screen.
                Object obj = adapter.getItem(position);
                if(obj instanceof  ContactBean) {
                    ContactBean bean = (ContactBean) obj;
                    Intent intent = new Intent();
                    intent.putExtra("name", bean.getName());
                    // The caller reads the extras "name" and "phone"; only getPhone1 is returned,
                    // even when a contact has more numbers.
                    intent.putExtra("phone", bean.getPhone1());
                    setResult(RESULT_OK,intent);
                    finish();
                }

            }
        });

        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // An empty letter hides the overlay; any other letter shows it and jumps the list
                // to that letter.
                if (TextUtils.isEmpty(s)) {
                    tvOverlay.setVisibility(View.GONE);
                } else {
                    tvOverlay.setVisibility(View.VISIBLE);
                    tvOverlay.setText(s);
                    //该字母首次出现的位置
                    int position = adapter.getLetterPosition(s);
                    // getLetterPosition returns -1 when no section starts with the letter, and in
                    // that case the list does not move.
                    if (position != -1) {
                        lvContacts.setSelection(position);
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes surNameList, so chip 0 ("全") clears the filter and any other chip
        // filters by its character.
        String surName = surNameList.get(position);
        if (!StringUtils.isEmpty(surName) && surName.equals("全")) {
            filterContacts("");
        } else if (!StringUtils.isEmpty(surName)) {
            filterContacts(surName);
        }
    }

    /**
     * Clears the choice state, then reloads synchronously on the calling thread. The result still
     * reaches the views through handler message 1.
     */
    public void updateView() {
        delOrSosMap.clear();
        adapter.isChoice = false;
        if (dialog != null) {
            dialog.dismiss();
        }
        setContactsData();
    }

    /**
     * A contact matches when its upper-cased name contains the upper-cased query, or when its
     * pinyin spelling, upper-cased, starts with it. For example, the query "nn" matches "Anna" by
     * substring. An empty query shows the whole list again.
     */
    private void filterContacts(String name) {
        sortList = new ArrayList<>();
        if (TextUtils.isEmpty(name)) {
            sortList = contacts;
        } else {
            sortList.clear();
            for (ContactBean contact : contacts) {
                String contactName = contact.getName();
                if (StringUtils.isEmpty(contactName)) {
                    contactName = "未知姓名";
                }
                if (contactName.toUpperCase().indexOf(name.toString().toUpperCase()) != -1 || PinYinUtils.getPingYin(contactName).toUpperCase().startsWith(name.toString().toUpperCase())) {
                    sortList.add(contact);
                }
            }
        }
        setAdapter(sortList);
    }

    @Override
    public void onClick(View view) {
        // A tap on btn_add does nothing.
        if(view.getId() == R.id.btn_add){

        }else if(view.getId() == R.id.iv_back){
            finish();
        }else if(view.getId() == R.id.lly_no_contacts){
            // Tapping the empty-state area retries the contact load.
            getContact();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message, so a load that was already posted cannot
        // call setView after destruction.
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.dismiss();
        }
        // Without this call the bus would keep calling getContact on this destroyed activity.
        subscribe.unsubscribe();
    }

    /**
     * This field initializer subscribes when the activity object is constructed, before onCreate.
     * Each UpdateContactEvent starts a fresh background load.
     */
    Subscription subscribe = RxBus.getDefault().ofType(UpdateContactEvent.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UpdateContactEvent>() {
        @Override
        public void call(UpdateContactEvent event) {
            getContact();
        }
    });
}
