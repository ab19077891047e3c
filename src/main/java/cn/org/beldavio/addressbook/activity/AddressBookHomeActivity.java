/*
 * Shows the device contacts as a pinyin-sorted list, with a sticky section header, a side letter
 * bar, a horizontal row of first characters and a search box. Once the contacts permissions are
 * granted, getPersonrInfo (the PersonView callback) receives the contacts and rebuilds
 * SourceDateList and firstLetterList. The first delivery creates the adapters and listeners, and
 * later deliveries only refresh them. With a non-empty "code" extra the screen acts as a picker:
 * tapping a contact returns its name, number, phone-data id and contact id as the result, and a
 * bottom dialog asks which number to use when there are several. Without it, a tap saves the
 * contact to shared preferences and opens the speed-dial details route. A "changeState" broadcast
 * resets iffirst and reloads everything.
 */
package cn.org.beldavio.addressbook.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;

import cn.org.beldavio.addressbook.R;
import cn.org.beldavio.addressbook.adapter.HorPhoneAdapter;
import cn.org.beldavio.addressbook.adapter.PhoneAdapter;
import cn.org.beldavio.addressbook.bean.HorBean;
import cn.org.beldavio.addressbook.bean.SortModel;
import cn.org.beldavio.addressbook.databinding.AddressbookActivityMainBinding;
import cn.org.beldavio.addressbook.databinding.AddressbookDialogBinding;
import cn.org.beldavio.addressbook.presenter.PerSonPresenter;
import cn.org.beldavio.addressbook.view.PersonView;
import cn.org.beldavio.addressbook.weight.CharacterParser;
import cn.org.beldavio.addressbook.weight.PinyinComparator;
import cn.org.beldavio.addressbook.weight.SideBar;
import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.base.CustomTitleBar;
import cn.org.beldavio.utils.bean.PhoneData;
import cn.org.beldavio.utils.rxutils.RxActivityTool;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxSPTool;
import cn.org.beldavio.utils.rxutils.RxToast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/add/addressbook")
public class AddressBookHomeActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener, SideBar.OnTouchingLetterChangedListener, PhoneAdapter.OnItemClickListener, PersonView {

    /**
     * Key under which the tapped contact's phone-data list is passed to the speed-dial details
     * route.
     */
    public static final String EXTRA_PHONE_DATA_LIST = "phoneDataList";
    private static final int MYLIVE_MODE_CHECK = 0;
    private static final int MYLIVE_MODE_EDIT = 1;
    private AddressbookActivityMainBinding bookbinding;
    private LinearLayoutManager mLinearLayoutManager;
    private PerSonPresenter perSonPresenter;
    /**
     * Starts at -1, which never equals a real position, so the first onScroll call always sets the
     * header letter.
     */
    private int lastFirstVisibleItem = -1;
    private CharacterParser characterParser;
    /**
     * True until the first delivery of contacts has built the adapters. It gates both the
     * rebuild-or-refresh choice and the reload on an empty search box, and MyReceiver sets it back
     * to true.
     */
    private boolean iffirst = true;
    /**
     * Full contact list after sorting. The adapter and both filters read from it.
     */
    private List<SortModel> SourceDateList;
    //根据拼音来排列RecyclerView里面的数据类
    private PinyinComparator pinyinComparator;
    /**
     * When a filter string is empty this is the same object as SourceDateList rather than a copy.
     */
    private List<SortModel> filterDateList;
    private PhoneAdapter mRadioAdapter = null;
    private HorPhoneAdapter horPhoneAdapter = null;
    private boolean editorStatus = false;
    private boolean isNeedChecked;
    private List<HorBean> firstLetterList = new ArrayList<HorBean>();
    private int index = -1;//定义基准位置。初始化传值为-1；
    private SortModel sortModel;
    private Dialog mDialog;
    /**
     * Non-empty only in picker mode, where a tap returns a result instead of opening details.
     */
    private String code;
    /**
     * Numbers of the tapped contact, shown on the dialog buttons insert, delete and other in that
     * order.
     */
    private String phone1, phone2, phone3;
    private String[] array;
    private long contactId;
    private String Name;
    private MyReceiver receiver;
    private boolean onpause;


    /**
     * 点击首字母筛选，再次点击同一字母取消筛选
     */
    HorPhoneAdapter.OnItemClickLitener onitemClick = new HorPhoneAdapter.OnItemClickLitener() {
        @Override
        public void onItemClick(View view, int position) {
            // Emptying the search box keeps it from showing a query that no longer matches the
            // letter-filtered list.
            bookbinding.addressbookQuery.setText("");
            // Tapping the selected item unchecks it, tapping another checks only that one, and
            // every other item is unchecked. For example, with index 2, tapping 2 clears
            // everything and sets index to -1, while tapping 3 checks 3 and sets index to 3.
            for (int k = 0; k < firstLetterList.size(); k++) {
                if (position == k && index == position) {
                    firstLetterList.get(k).setIscheck(false);
                } else if (position == k) {
                    firstLetterList.get(k).setIscheck(true);
                } else {
                    firstLetterList.get(k).setIscheck(false);
                }
            }
            horPhoneAdapter.notifyDataSetChanged();
            // The check state left by the loop decides between filtering by that character and
            // showing the full list.
            if (firstLetterList.get(position).isIscheck()) {
                index = position;
                Accurateearch(firstLetterList.get(position).getName());
            } else {
                index = -1;
                Accurateearch("");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //界面弹出键盘不遮挡编辑框
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The binding must exist before initViews and initListener, which both read bookbinding.
        bookbinding = DataBindingUtil.setContentView(this, R.layout.addressbook_activity_main);
        initViews();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initViews() {
        titleBar(bookbinding.customtitle);
        // A non-empty "code" extra switches on picker mode and hides the add, recently used and
        // bottom views.
        code = getIntent().getStringExtra("code");
        if (!TextUtils.isEmpty(code)) {
            bookbinding.addcontact.setVisibility(View.GONE);
            bookbinding.usedphone.setVisibility(View.GONE);
            bookbinding.linbotoom.setVisibility(View.GONE);

        }
        // Listens for "changeState" to reload contacts; it is unregistered in onDestroy.
        receiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("changeState");
        registerReceiver(receiver,intentFilter);
        // Created before ReadPhoeBook because getPersonrInfo clears and fills this list.
        SourceDateList = new ArrayList<SortModel>();
        bookbinding.addressbookQuery.setCursorVisible(false);
        perSonPresenter = new PerSonPresenter(this, this);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // The side bar shows the letter being touched in the addressbookDialog view.
        bookbinding.addressbookSidrbar.setTextView(bookbinding.addressbookDialog);
        bookbinding.addressbookSidrbar.setOnTouchingLetterChangedListener(this);
        ReadPhoeBook();

    }

    /**
     * 头部
     *
     * @param customTitleBar
     */
    private void titleBar(CustomTitleBar customTitleBar) {
        customTitleBar.setTitle("通讯录");
        customTitleBar.setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void ReadPhoeBook() {

        // Asks for read and write contacts access together and receives a single Boolean for the
        // pair.
        RxPermissions.getInstance(AddressBookHomeActivity.this)
                .request(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {  //申请成功
                            perSonPresenter.getPersonrInfo(null);
                        } else {
                            RxToast.showToastShort("您没有授权该权限，请在设置中打开联系人授权");
                        }
                    }
                });
    }


    /**
     * 精确查找
     *
     * @param charAt
     */
    private void Accurateearch(String charAt) {
        // Keeps contacts whose name starts with exactly the given character; an empty argument
        // shows everything. Every name must have at least one character for substring(0, 1).
        filterDateList = new ArrayList<SortModel>();
        if (TextUtils.isEmpty(charAt)) {
            // The sort below then reorders SourceDateList itself.
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                if (name.substring(0, 1).equals(charAt)) {
                    filterDateList.add(sortModel);
                }
            }
        }
        Collections.sort(filterDateList, pinyinComparator);
        mRadioAdapter.notifyAdapter(filterDateList, false, -1);
    }

    /**
     * 模糊查找
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // A contact matches if its name contains the query, if its getSelling form starts with the
        // query, or if matchKey accepts it. An empty query shows the whole source list.
        filterDateList = new ArrayList<SortModel>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                } else if (sortModel.matchKey(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }
        Collections.sort(filterDateList, pinyinComparator);
        mRadioAdapter.notifyAdapter(filterDateList, false, -1);
    }

    /**
     * Attached only once, on the first delivery of contacts. Spaces are removed before filtering,
     * so "Zhang San" is searched as "ZhangSan".
     */
    public void query() {
        bookbinding.addressbookQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String stringFilter = bookbinding.addressbookQuery.getText().toString();
                if (!TextUtils.isEmpty(stringFilter)) {
                    filterData(stringFilter.replace(" ", ""));
                } else {
                    // An emptied box reloads every contact, except while iffirst is true, when a
                    // load is already pending.
                    if (!iffirst) {
                        perSonPresenter.getPersonrInfo(null);
                    }
                }
            }
        });
    }

    private void initListener() {
        // Delete and select-all are wired here. onClick tells every button apart by its view id,
        // including the dialog's buttons.
        bookbinding.addressbookBtnDelete.setOnClickListener(this);
        bookbinding.addressbookSelectAll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.addcontact) {
            RxActivityTool.skipActivity(this, UpdatePhoneActivity.class);
        } else if (v.getId() == R.id.usedphone) {
            RxActivityTool.skipActivity(this, UsedAddressBook.class);
        } else if (v.getId() == R.id.insert) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            //返回的intent
            Intent intent = new Intent();
            intent.putExtra("name", Name);
            intent.putExtra("phone", phone1);
            if (sortModel != null) {
                intent.putExtra("phoneDataId", sortModel.getPhoneDataList().get(0).getId());
            }
            intent.putExtra("contactId", contactId);
            // The result must be set before finish so that the caller receives the chosen contact.
            setResult(RESULT_OK, intent);
            finish();
        } else if (v.getId() == R.id.cancle) {
            mDialog.dismiss();
        } else if (v.getId() == R.id.delete) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            //返回的intent
            Intent intent = new Intent();
            intent.putExtra("name", Name);
            intent.putExtra("phone", phone2);
            if (sortModel != null) {
                intent.putExtra("phoneDataId", sortModel.getPhoneDataList().get(1).getId());
            }
            intent.putExtra("contactId", contactId);
            setResult(RESULT_OK, intent);
            finish();
            mDialog.dismiss();
        } else if (v.getId() == R.id.other) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            //返回的intent
            Intent intent = new Intent();
            intent.putExtra("name", Name);
            intent.putExtra("phone", phone3);
            if (sortModel != null) {
                intent.putExtra("phoneDataId", sortModel.getPhoneDataList().get(2).getId());
            }
            intent.putExtra("contactId", contactId);
            setResult(RESULT_OK, intent);
            finish();
            mDialog.dismiss();
        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    /**
     * 所有联系人信息
     *
     * @param mAllData
     */
    @Override
    public void getPersonrInfo(List<SortModel> mAllData) {
        // Both lists are cleared first so that a repeat delivery replaces the old contacts instead
        // of appending to them.
        firstLetterList.clear();
        SourceDateList.clear();
        for (int i = 0; i < mAllData.size(); i++) {
            SortModel sortModel = mAllData.get(i);
            // Each contact is copied into a new SortModel with spaces removed from its phone and
            // its checked state reset.
            SortModel sortModel1 = new SortModel();
            sortModel1.setName(mAllData.get(i).getName());
            sortModel1.setPhone(mAllData.get(i).getPhone().replace(" ", ""));
            sortModel1.setContactsId(mAllData.get(i).getContactsId());
            sortModel1.setPhoneDataList(sortModel.getPhoneDataList());
            sortModel1.setChecked(false);
            String sortString = characterParser.getSelling(mAllData.get(i).getName());
            // Sort letter is the upper-cased first character of getSelling, or "#" when that is
            // not A to Z. For example, "zhang" gives "Z" and "1abc" gives "#". getSelling must
            // return at least one character.
            String firstWordPinyin = sortString.substring(0, 1).toUpperCase();
            if (firstWordPinyin.matches("[A-Z]")) {
                sortModel1.setSortLetters(firstWordPinyin.toUpperCase());
            } else {
                sortModel1.setSortLetters("#");
            }
            // The horizontal row uses the raw first character of the name, not its pinyin letter.
            firstLetterList.add(new HorBean(mAllData.get(i).getName().substring(0, 1), false));
            SourceDateList.add(sortModel1);
        }
        // Removes duplicate first characters, keeping them in delivery order rather than sorted
        // order.
        filter();
        RxLogTool.d(" iffirst："+iffirst);
        //根据a-z进行排序源数据
        Collections.sort(SourceDateList, pinyinComparator);
        //如果有新增或者删除的，需要刷新数据源
        if (!iffirst) {
            // A later delivery only refreshes the existing adapters. The horizontal adapter
            // already holds firstLetterList, which was refilled in place.
            mRadioAdapter.notifyAdapter(SourceDateList, false, -1);
            horPhoneAdapter.notifyDataSetChanged();
            return;
        } else {
            // The first delivery builds the list, the scroll handling, the letter row and the
            // search watcher. Resetting iffirst makes the next delivery take the refresh path.
            iffirst = false;
            mRadioAdapter = new PhoneAdapter(AddressBookHomeActivity.this, SourceDateList);
            mLinearLayoutManager = new LinearLayoutManager(AddressBookHomeActivity.this);
            bookbinding.addressbookCountryLvcountry.setLayoutManager(mLinearLayoutManager);
            bookbinding.addressbookCountryLvcountry.setAdapter(mRadioAdapter);
            mRadioAdapter.setOnItemClickListener(AddressBookHomeActivity.this);
            // The list is a RecyclerView, so its scrolling is handed to onScroll here.
            bookbinding.addressbookCountryLvcountry.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // NO_POSITION means no item is laid out, for example when the list is empty,
                    // and then the header is left as it is.
                    int first = mLinearLayoutManager.findFirstVisibleItemPosition();
                    if (first != RecyclerView.NO_POSITION) {
                        // onScroll never reads its view argument, so null is passed.
                        onScroll(null, first, recyclerView.getChildCount(), mRadioAdapter.getItemCount());
                    }
                }
            });
            horPhoneAdapter = new HorPhoneAdapter(AddressBookHomeActivity.this, firstLetterList);
            bookbinding.horrecycleview.setAdapter(horPhoneAdapter);
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            bookbinding.horrecycleview.setLayoutManager(manager);
            horPhoneAdapter.setOnItemClickLitener(onitemClick);
            query();
        }
    }

    // 去掉重复的首字
    private void filter() {
        // Compares each entry with the earlier ones and removes it on a match. The i-- makes the
        // element that slides into slot i get checked next. For example, [张, 李, 张, 王] loses the
        // second 张 and 王 is then checked at index 2.
        for (int i = 0; i < firstLetterList.size(); i++) {
            for (int j = 0; j < i; j++) {
                if (firstLetterList.get(i).getName().equals(firstLetterList.get(j).getName())) {
                    firstLetterList.remove(i);
                    i--;
                    break;
                }
            }
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Sections are character codes, as the (char) cast below shows. nextSecPosition is where
        // the section for the next code starts.
        int section = mRadioAdapter.getSectionForPosition(firstVisibleItem);
        int nextSecPosition = mRadioAdapter.getPositionForSection(section + 1);
        // The header letter and margin are reset only when the first visible item changes.
        if (firstVisibleItem != lastFirstVisibleItem) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bookbinding.addressbookTopLayout
                    .getLayoutParams();
            params.topMargin = 0;
            bookbinding.addressbookTopLayout.setLayoutParams(params);
            bookbinding.addressbookTopChar.setText(String.valueOf((char) section));
        }
        // When the first visible item is the last one in its section, the header is pushed up by
        // however much of it would overlap that item. For example, a 60px header and a child
        // bottom at 20 give a topMargin of -40.
        if (nextSecPosition == firstVisibleItem + 1) {
            View childView = bookbinding.addressbookCountryLvcountry.getChildAt(0);
            if (childView != null) {
                int titleHeight = bookbinding.addressbookTopLayout.getHeight();
                int bottom = childView.getBottom();
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bookbinding.addressbookTopLayout
                        .getLayoutParams();
                if (bottom < titleHeight) {
                    float pushedDistance = bottom - titleHeight;
                    layoutParams.topMargin = (int) pushedDistance;
                    bookbinding.addressbookTopLayout.setLayoutParams(layoutParams);
                } else {
                    // The layout params are only written back when the margin actually changes.
                    if (layoutParams.topMargin != 0) {
                        layoutParams.topMargin = 0;
                        bookbinding.addressbookTopLayout.setLayoutParams(layoutParams);
                    }
                }
            }
        }
        lastFirstVisibleItem = firstVisibleItem;

    }


    @Override
    public void onTouchingLetterChanged(String s) {
        // Touches on the side bar before the first delivery of contacts have no adapter to scroll.
        if (mRadioAdapter == null) {
            return;
        }
        //该字母首次出现的位置
        int position = mRadioAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            bookbinding.addressbookCountryLvcountry.scrollToPosition(position);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onItemClickListener(int position, List<SortModel> sortModels) {
        // An empty list has no item to take.
        if (sortModels.size() == 0) {
            return;
        }
        sortModel = sortModels.get(position);
        // Kept in a field because the dialog buttons in onClick read it later.
        contactId = sortModel.getLongContactsId();
        if (!TextUtils.isEmpty(code)) {
            Name = sortModels.get(position).getName();
            int size = sortModel.getPhoneDataList().size();
            // With zero or one number the result is returned at once, and phone-data id is only
            // added when the contact has phone data.
            if (size <= 1) {
                Intent intent = new Intent();
                intent.putExtra("name", Name);
                if (sortModel.hasPhoneData()) {
                    phone1 = sortModel.getPhoneDataList().get(0).getNumber();
                    intent.putExtra("phoneDataId", sortModel.getPhoneDataList().get(0).getId());
                }
                intent.putExtra("phone", phone1);
                intent.putExtra("contactId", contactId);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                if (size == 2) {
                    phone1 = sortModel.getPhoneDataList().get(0).getNumber();
                    phone2 = sortModel.getPhoneDataList().get(1).getNumber();
                    phone3 = null;
                } else if (size == 3) {
                    phone1 = sortModel.getPhoneDataList().get(0).getNumber();
                    phone2 = sortModel.getPhoneDataList().get(1).getNumber();
                    phone3 = sortModel.getPhoneDataList().get(2).getNumber();
                }
                // A second number opens the chooser dialog, otherwise phone1 is returned directly.
                if (!TextUtils.isEmpty(phone2)) {
                    editContact();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("name", Name);
                    if (sortModel.hasPhoneData()) {
                        phone1 = sortModel.getPhoneDataList().get(0).getNumber();
                        intent.putExtra("phoneDataId", sortModel.getPhoneDataList().get(0).getId());
                    }
                    intent.putExtra("phone", phone1);
                    intent.putExtra("contactId", contactId);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        } else {
            // Outside picker mode the contact is saved under "name" and "phone", "editnow" is set
            // to "true", and the speed-dial details route opens with its full phone-data list.
            RxSPTool.putString(BaseApplication.getContext(), "name", sortModels.get(position).getName());
            RxSPTool.putString(BaseApplication.getContext(), "phone", sortModels.get(position).getPhone());
            RxSPTool.putString(BaseApplication.getContext(), "editnow", "true");
            ARouter.getInstance().build("/spe/speeddialdetails")
                    .withString("name", sortModels.get(position).getName())
                    .withString("phone", sortModels.get(position).getPhone())
                    .withParcelableArrayList(EXTRA_PHONE_DATA_LIST, sortModel.getPhoneDataList())
                    .withLong("contactId", contactId)
                    .navigation(this);
        }
    }


    private void editContact() {
        // Three numbers show all three buttons, two show insert and delete, and one goes on the
        // other button. Each button's text is its number.
        AddressbookDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.addressbook_dialog, null, false);
        mDialog = new Dialog(this, R.style.BottomDialog);
        if (!TextUtils.isEmpty(phone1) && !TextUtils.isEmpty(phone2) && !TextUtils.isEmpty(phone3)) {
            binding.other.setVisibility(View.VISIBLE);
            binding.insert.setText(phone1);
            binding.delete.setText(phone2);
            binding.other.setText(phone3);
            binding.otherid.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(phone1) && !TextUtils.isEmpty(phone2)) {
            binding.insert.setText(phone1);
            binding.delete.setText(phone2);
        } else if (!TextUtils.isEmpty(phone1)) {
            binding.other.setText(phone1);
        }
        mDialog.setContentView(binding.getRoot());
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//底部
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;

        //以下这两句是为了保证按钮可以水平满屏
        //设置显示宽度为屏幕总宽度
        wl.width = getResources().getDisplayMetrics().widthPixels;
        //设置显示高度自适应
        binding.getRoot().measure(0, 0);
        wl.height = binding.getRoot().getMeasuredHeight();

        //设置显示透明度背景色，背景色透明度需要在theme中设置，否则这个会不生效
        wl.alpha = 9f;
        window.setAttributes(wl);
        mDialog.show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check guards against onDestroy running without initViews having registered the
        // receiver.
        if (receiver != null){
            unregisterReceiver(receiver);
        }
    }

    class MyReceiver extends  BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("changeState")){
                RxLogTool.d("收到广播");
                // iffirst is set before the search box is cleared, so the watcher's empty-text
                // branch skips its reload. Only the call below loads the contacts, and that load
                // rebuilds the adapters.
                iffirst = true;
                bookbinding.addressbookQuery.setText("");
                perSonPresenter.getPersonrInfo(null);
            }
        }
    }
}
