/*
 * Keeps a grid of saved phone-book contacts backed by a local SQLite helper and rebuilds the grid
 * whenever that data or the system contacts change. findAllPhoneDate reloads lists from the
 * database with a placeholder at index 0, and setAdapter redraws the grid from lists. The first
 * tile clears the database, tiles that hold a contact are spoken aloud and open a dialing screen,
 * and any later tile asks for contact permissions and opens a contact picker. Entries are added
 * through IData (the IService entry point) or addPhoneBook, and both name each entry with GetName
 * so that names stay unique.
 */
package cn.org.beldavio.mobile.desktop.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.common.CommonService.IService;
import cn.org.beldavio.launcher.utils.LContactHelper;
import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.mobile.desktop.adapter.PhoneBookAdapter;
import cn.org.beldavio.mobile.desktop.utils.ReadScreenHelper;
import cn.org.beldavio.utils.SqlIteDateBase.StuDBHelper;
import cn.org.beldavio.utils.bean.PhoneBookBean;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxToast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.library.AutoFlowLayout;
import com.litesuits.common.utils.RandomUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/phone/phonebokkfrag")
public class PhoneBookFragment extends Fragment implements IService {
    private AutoFlowLayout grid;
    private StuDBHelper dbHelper;
    private Cursor cursor;
    /**
     * Twelve icons and twelve titles are passed to PhoneBookAdapter together with lists. Entry 0
     * uses its own icon, which matches the placeholder tile.
     */
    private int[] srcs = {R.mipmap.sos, R.mipmap.touxiang, R.mipmap.touxiang, R.mipmap.touxiang, R.mipmap.touxiang,
            R.mipmap.touxiang, R.mipmap.touxiang, R.mipmap.touxiang, R.mipmap.touxiang, R.mipmap.touxiang,
            R.mipmap.touxiang, R.mipmap.touxiang};
    private String[] titles = {"", "", "", "", "", "", "", "", "", "", "", ""};
    /**
     * Rebuilt by findAllPhoneDate. Index 0 is always the placeholder bean, so stored contacts
     * start at index 1.
     */
    private ArrayList<PhoneBookBean> lists = null;
    /**
     * Position of the last tapped tile. addPhoneBook stores it as the new entry's idtext, and it
     * stays -1 until a tile is tapped.
     */
    private int indexs = -1;
    /**
     * Set in onPause and cleared in onStart. The grid therefore reloads when the fragment restarts
     * after a pause, but not on its first start, because initView already loaded it.
     */
    private boolean IFFIRST;
    private contactRceiver rceiver;
    /**
     * Guards the contacts ContentObserver so that it is registered at most once and only
     * unregistered when registered.
     */
    private boolean isRegister = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // Picks the landscape or portrait layout from the application's current orientation.
        if (BaseApplication.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            view = inflater.inflate(R.layout.desktop_phonebook_fragment_land, container, false);
        } else {
            view = inflater.inflate(R.layout.desktop_phonebook_fragment, container, false);
        }
        openSqlite();
        initView(view);
        return view;
    }

    private void openSqlite() {
        // Errors while opening the database are only logged, so later code may run with dbHelper
        // unopened.
        try {
            dbHelper = new StuDBHelper(BaseApplication.getContext());
            dbHelper.open();
        } catch (Exception e) {
            RxLogTool.d(" 打开数据库异常" + e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }

    /**
     * 获取所有的联系人
     */
    private void findAllPhoneDate() {

        // Closes the cursor from the previous load before replacing it.
        if (cursor != null) {
            cursor.close();
        }
        cursor = dbHelper.fetchAllData();
        lists = new ArrayList<>();
        // Placeholder for the first tile. The grid's click handler treats position 0 as "clear
        // all", not as a contact.
        lists.add(new PhoneBookBean("", "", "0", false, 1));
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Rows with an empty name are skipped, so list positions match only named entries.
                if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("name")))) {
                    lists.add(new PhoneBookBean(cursor.getString(cursor.getColumnIndex("name")),
                            cursor.getString(cursor.getColumnIndex("mobile")),
                            cursor.getString(cursor.getColumnIndex("idtext")),
                            cursor.getLong(cursor.getColumnIndex("contactId")),
                            cursor.getLong(cursor.getColumnIndex("phoneDataId")), false));
                }
            }
            // When both contact permissions are granted, the stored entries are looked up in the
            // system contacts through LContactHelper. The result is only logged here, and lists is
            // left unchanged.
            boolean isSuccess = RxPermissions.getInstance(BaseApplication.getContext()).isGranted(Manifest.permission.READ_CONTACTS);
            boolean isWriteSuccess = RxPermissions.getInstance(BaseApplication.getContext()).isGranted(Manifest.permission.WRITE_CONTACTS);
            if (isSuccess && isWriteSuccess) {
                ArrayList<PhoneBookBean> list = LContactHelper.Companion.getInstance(BaseApplication.getContext()).getPhoneBookBeanByIds(lists);
                Log.i("PBF", "------->" + lists.size());
                for (PhoneBookBean bean : list) {
                    Log.i("PBF", "------->" + bean.getPhoneDataId() + "------->" + bean.getRealName() + "---->" + bean.getContactId());
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Asks for the contact permissions each time the page becomes visible until the observer
        // has been registered. The observer is registered only if both permissions are granted.
        if (isVisibleToUser && !isRegister) {
            RxPermissions.getInstance(BaseApplication.getContext()).
                    request(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        registerObserver();
                    }
                }
            });
        }
    }

    private void registerObserver() {
        if (isRegister) return;
        // Passing true also watches URIs under the contacts URI, so edits to individual contacts
        // trigger mObserver as well.
        getContext().getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, mObserver);
        isRegister = true;
    }

    private void unRegisterObserver() {
        if (isRegister) {
            getContext().getContentResolver().unregisterContentObserver(mObserver);
            isRegister = false;
        }
    }

    private void initView(View v) {
        // Unregisters a receiver left from an earlier view before creating a new one, so at most
        // one receiver is registered at a time.
        if (rceiver != null) {
            getActivity().unregisterReceiver(rceiver);
        }
        rceiver = new contactRceiver();
        IntentFilter filter = new IntentFilter(contactRceiver.RECEIVE);
        getActivity().registerReceiver(rceiver, filter);
        grid = (AutoFlowLayout) v.findViewById(R.id.afl_cotent);
        findAllPhoneDate();
        setAdapter();
    }

    private void setAdapter() {
        // Clears the old tiles before attaching a new adapter built from the current lists.
        grid.removeAllViewsInLayout();
        grid.setAdapter(new PhoneBookAdapter(lists, titles, srcs, getActivity()));
        grid.setOnItemClickListener(onItemClickListener);
    }

    private AutoFlowLayout.OnItemClickListener onItemClickListener = new AutoFlowLayout.OnItemClickListener() {
        @Override
        public void onItemClick(int position, View itemView) {
            indexs = position;
            if (position == 0) {
                //清空数据库
                Log.i("PBF", "------>" + dbHelper.deleteDataAll(0L));
                findAllPhoneDate();
                setAdapter();
            } else {

                if (lists.size() != 0) {
                    // Positions inside lists hold a stored contact, which is spoken and dialed.
                    // Higher positions are empty tiles, which start the add-contact flow.
                    if (lists.size() > position) {
                        Log.i("PBF", "------phone book name:" + lists.get(position).getRealName());
                        ReadScreenHelper.getInstance().speak(lists.get(position).getRealName(), true);
                        ARouter.getInstance().build("/spe/speeddialmain").withString("phonenumber", lists.get(position).getPhone()).navigation(getContext());
                    } else {
                        ReadScreenHelper.getInstance().speak("添加联系人", true);
                        ReadPhone();
                    }
                } else {
                    ReadScreenHelper.getInstance().speak("添加联系人", true);
                    ReadPhone();
                }
            }
        }
    };

    @Override
    public void IData(Object Datas) {
        //添加数据到sqilte中

        if (dbHelper == null) {
            openSqlite();
        }
        findAllPhoneDate();

        // Data is expected as name, phone and flag joined by "&record". For example,
        // "Lee&record555&recordfalse" splits into "Lee", "555" and "false". The entry is inserted
        // only when the flag is not "true".
        if (!TextUtils.isEmpty(Datas.toString())) {
            String name = Datas.toString().split("&record")[0];
            String phone = Datas.toString().split("&record")[1];
            String code = Datas.toString().split("&record")[2];

            if (!code.equals("true")) {
                // idtext is the current size of lists, which counts the placeholder. With two
                // stored contacts, lists has 3 items, so the new entry gets "3".
                dbHelper.insertData(new PhoneBookBean(GetName(name), phone, "" + (lists.size()), false));
                findAllPhoneDate();
                // ARouter's service instance has no view; the page shown reloads in onStart.
                if (grid != null) {
                    setAdapter();
                }
            }

        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (IFFIRST) {
            findAllPhoneDate();
            setAdapter();
            IFFIRST = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        IFFIRST = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unRegisterObserver();
        // Pairs with the receiver registration in initView. The field is cleared so a later
        // initView does not unregister it a second time.
        getActivity().unregisterReceiver(rceiver);
        rceiver = null;
    }

    /**
     * Runs on the Handler of the thread that created this fragment, and reloads the grid on every
     * change to the system contacts.
     */
    private ContentObserver mObserver = new ContentObserver(new Handler()) {

        @Override
        public void onChange(boolean selfChange) {
            findAllPhoneDate();
            setAdapter();
        }
    };

    public void addPhoneBook(String s, String name, long contactId, long phoneDataId) {
        // Adds an entry only for a non-empty phone number and a contactId and phoneDataId pair
        // that is not already stored. The entry's idtext is the last tapped tile position.
        if (!TextUtils.isEmpty(s) && !dbHelper.isExist(contactId, phoneDataId)) {
            Log.i("PhoneBookFragment", "------add common contact:" + s + "------>phoneDataId: " + phoneDataId);
            dbHelper.insertData(new PhoneBookBean(GetName(name), s, indexs + "", contactId, phoneDataId, false));
            grid.removeAllViewsInLayout();
            findAllPhoneDate();
            setAdapter();
        }
    }


    public class contactRceiver extends BroadcastReceiver {

        private static final String RECEIVE = "contact";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "contact" action is handled. The phone number is logged when present, and
            // the name and contactId are read but not used further.
            if (intent.getAction().equals(contactRceiver.RECEIVE)) {
                String phone = intent.getStringExtra("phone");
                String name = intent.getStringExtra("name");
                long contactId = intent.getLongExtra("contactId", 0);
                if (!TextUtils.isEmpty(phone)) {
                    Log.i("PhoneBookFragment", "------add common contact:" + phone);
                }


            }
        }

    }

    private void ReadPhone() {
        RxPermissions.getInstance(BaseApplication.getContext()).
                request(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    // Opens the address-book picker with code "1" and request code 2. The result
                    // comes back through the activity.
                    ARouter.getInstance().build("/add/addressbook").withString("code", "1").navigation(getActivity(), 2);
                } else {
                    RxToast.showToastShort("您没有授权该权限，请在设置中打开授权");
                }
            }
        });
    }

    private String GetName(String name) {
        //先对比是否已经存在有同名的人
        Cursor cursor = dbHelper.fetchAllData();
        List<PhoneBookBean> lists = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("name")))) {
                    lists.add(new PhoneBookBean(cursor.getString(cursor.getColumnIndex("name")),
                            cursor.getString(cursor.getColumnIndex("mobile")),
                            cursor.getString(cursor.getColumnIndex("idtext")), false));
                }
            }
            cursor.close();
        }
        // Only the text before the first "&" is compared with the stored names. Each match adds
        // "&IJ" plus six random letters or digits, so a name "Lee" that already exists becomes
        // "Lee&IJ" followed by six characters.
        String names = name.split("&")[0];
        for (int i = 0; i < lists.size(); i++) {
            //确认姓名是否相同
            if (lists.get(i).getName().equals(names)) {
                names = names + "&" + "IJ" + RandomUtil.getRandomNumbersAndLetters(6);
            }
        }
        return names;
    }

    @Override
    public void init(Context cxt) {

    }
}
