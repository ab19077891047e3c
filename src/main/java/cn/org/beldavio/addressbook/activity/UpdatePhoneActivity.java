/*
 * Lets the user add a contact, or edit an existing one, with a name and up to three phone numbers,
 * and writes the result to the device address book through PhoneUtils. onCreate builds the
 * binding, reads the intent extras and sets the title. loadContactDetail then fetches the stored
 * contact on an IO thread and, whether or not one is found, calls init on the main thread to fill
 * the rows. Each phone EditText may carry the PhoneData it was filled from as a view tag; removing
 * a row drops that tag and queues the data id in removeIds. savePhoneBook validates the form and
 * rebuilds the phone list, then on an IO thread either updates the existing contact or deletes and
 * re-adds it, and finally broadcasts "changeState" and closes.
 */
package cn.org.beldavio.addressbook.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import cn.org.beldavio.addressbook.PhoneTextWatcher;
import cn.org.beldavio.addressbook.R;
import cn.org.beldavio.addressbook.databinding.UpdatephoneBinding;
import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.base.CustomTitleBar;
import cn.org.beldavio.utils.PhoneUtils;
import cn.org.beldavio.utils.bean.PhoneBean;
import cn.org.beldavio.utils.bean.PhoneData;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxSPTool;
import cn.org.beldavio.utils.rxutils.RxToast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fingerth.supdialogutils.SYSDiaLogUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Add/edit screen for one contact with up to three numbers. Mode comes from the "flag" extra; save
 * only acts for "1", "other", "callrecordedit" and "callrecords".
 */
@Route(path = "/add/updatephonebook")
public class UpdatePhoneActivity extends BaseActivity implements View.OnClickListener,
        TextWatcher {

    /**
     * Created in initview; every other method reaches the views through it, so initview must run
     * before anything that touches the form.
     */
    private UpdatephoneBinding updatephoneBinding;//添加与编辑界面
    /**
     * Name and phone passed as extras; the phone may hold several numbers joined by "&iktp", which
     * init splits when no stored contact is found.
     */
    private String nameex;
    private String phoneex;
    private String id_2;
    private boolean img2bo;

    /**
     * Address-book id from the extras; 0 means none was given, so the contact is looked up by name
     * and phone instead.
     */
    private long contactId;
    /**
     * Mode from the "flag" extra; init replaces an empty value with "other", and savePhoneBook
     * branches on the exact strings.
     */
    private String flag = "";

    /**
     * Contact loaded in the background, or null when nothing matched. Its PhoneData objects are
     * the same ones set as EditText tags, so makePhoneData changes them in place.
     */
    private PhoneBean contactDetail;
    /**
     * Ids of stored phone rows the user removed; they are deleted at save time only when the
     * contact already has an id.
     */
    private ArrayList<Long> removeIds = new ArrayList<>();

    /**
     * 正确的手机号码格式
     */
    private String regMobile = "(\\+\\d+)?1[123456789]\\d{9}$";
    /**
     * 正确的电话号码格式
     */
    private String regTel = "(^((0\\d{2,3}))(\\d{7,8})(-(\\d{3,}))?$)";
    private PhoneNumberUtil phoneUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initview has to come before initTitle, which reads the title bar from the binding that
        // initview creates.
        initview();
        getIntentData();
        initTitle(updatephoneBinding.customtitle);

        this.phoneUtil = PhoneNumberUtil.createInstance(getApplicationContext());
        // Runs last so the extras are already in the fields when the background query reads them.
        loadContactDetail();
    }

    /**
     * Copies the extras into fields; with no extras every field keeps its default, so flag stays
     * empty and contactId stays 0.
     */
    private void getIntentData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            flag = bundle.getString("flag");
            contactId = bundle.getLong("contactId", 0L);
            nameex = bundle.getString("name");
            phoneex = bundle.getString("phone");
            id_2 = bundle.getString("id");
        }
    }

    private void loadContactDetail() {
        // Looks up by contactId when it is non-zero, else by name plus phone; a null result
        // becomes an error carrying the query text.
        Observable.create(new ObservableOnSubscribe<PhoneBean>() {
            @Override
            public void subscribe(ObservableEmitter<PhoneBean> emitter) throws Exception {
                String errorQuery = "contactId: " + contactId;
                if (contactId != 0L) {
                    contactDetail = PhoneUtils.getContactDetail(getApplicationContext(), contactId);
                } else {
                    errorQuery = "name: " + nameex + ",  phone :" + phoneex;
                    contactDetail = PhoneUtils.getContactDetail(getApplicationContext(), nameex, phoneex);
                }
                if (contactDetail != null) {
                    emitter.onNext(contactDetail);
                    emitter.onComplete();
                } else {
                    emitter.onError(new Throwable("not found contact by query:" + errorQuery));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PhoneBean>() {
                    @Override
                    public void accept(PhoneBean phoneBean) throws Exception {
                        Log.i("CRD", "--------->" + new Gson().toJson(contactDetail));
                        init();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The failure path still calls init, which then falls back to filling the
                        // form from the extras.
                        throwable.printStackTrace();
                        init();
                    }
                });
    }

    /**
     * Uses the add-contact title when both the name and phone extras are empty, and the edit title
     * otherwise.
     */
    private void initTitle(CustomTitleBar customTitleBar) {
        if (TextUtils.isEmpty(nameex) && TextUtils.isEmpty(phoneex)) {
            customTitleBar.setTitle("添加联系人");
        } else {
            customTitleBar.setTitle("修改联系人");
        }
        customTitleBar.setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initview() {


        updatephoneBinding = DataBindingUtil.setContentView(this, R.layout.updatephone);

        // Attached before any text is set, so each PhoneTextWatcher also sees the text that init
        // writes later.
        updatephoneBinding.phone1.addTextChangedListener(new PhoneTextWatcher(updatephoneBinding.phone1));
        updatephoneBinding.phone2.addTextChangedListener(new PhoneTextWatcher(updatephoneBinding.phone2));
        updatephoneBinding.phone3.addTextChangedListener(new PhoneTextWatcher(updatephoneBinding.phone3));
    }

    /**
     * Fills the form once loading ends. An empty flag means a plain add: only phone1 gets the
     * phone extra, and flag becomes "other" so that savePhoneBook will act.
     */
    private void init() {
        RxLogTool.d(" flagstart =" + flag);
        if (TextUtils.isEmpty(flag)) {
            updatephoneBinding.phone1.setText(phoneex);
            flag = "other";
            checkClean();
            return;
        }
        // Stored numbers fill rows 1 to 3 in list order, each field tagged with its PhoneData so
        // save can reuse the row and removal can find its id; numbers past the third are not
        // shown.
        if (contactDetail != null && contactDetail.getPhoneDataList() != null) {
            int phoneCount = contactDetail.getPhoneDataList().size();
            if (phoneCount > 0) {
                PhoneData phoneData = contactDetail.getPhoneDataList().get(0);
                updatephoneBinding.phone1.setText(phoneData.getNumber());
                updatephoneBinding.phone1.setTag(R.id.tag_phone_data, phoneData);
            }
            if (phoneCount > 1) {
                updatephoneBinding.linphone2.setVisibility(View.VISIBLE);
                updatephoneBinding.item2.setVisibility(View.VISIBLE);

                PhoneData phoneData = contactDetail.getPhoneDataList().get(1);
                updatephoneBinding.phone2.setText(phoneData.getNumber());
                updatephoneBinding.phone2.setTag(R.id.tag_phone_data, phoneData);

            }
            if (phoneCount > 2) {
                updatephoneBinding.linphone3.setVisibility(View.VISIBLE);
                updatephoneBinding.item3.setVisibility(View.VISIBLE);
                PhoneData phoneData = contactDetail.getPhoneDataList().get(2);
                updatephoneBinding.phone3.setText(phoneData.getNumber());
                updatephoneBinding.phone3.setTag(R.id.tag_phone_data, phoneData);
            }
        } else {
            // Without a stored contact, the phone extra is split on "&iktp": "A&iktpB" fills two
            // rows and "A&iktpB&iktpC" fills three. Any other part count fills nothing, and
            // because String.split drops trailing empty parts, "A&iktp" yields one part and also
            // fills nothing.
            phoneex = phoneex.replace(" ", "");
            if (phoneex.indexOf("&iktp") != -1) {
                if (phoneex.split("&iktp").length == 2) {
                    updatephoneBinding.linphone2.setVisibility(View.VISIBLE);
                    updatephoneBinding.item2.setVisibility(View.VISIBLE);
                    updatephoneBinding.phone1.setText(phoneex.split("&iktp")[0]);
                    updatephoneBinding.phone2.setText(PhoneUtils.Pattern(phoneex.split("&iktp")[1]));
                } else if (phoneex.split("&iktp").length == 3) {
                    updatephoneBinding.linphone2.setVisibility(View.VISIBLE);
                    updatephoneBinding.linphone3.setVisibility(View.VISIBLE);
                    updatephoneBinding.item2.setVisibility(View.VISIBLE);
                    updatephoneBinding.item3.setVisibility(View.VISIBLE);
                    updatephoneBinding.phone1.setText(phoneex.split("&iktp")[0]);
                    updatephoneBinding.phone2.setText(phoneex.split("&iktp")[1]);
                    updatephoneBinding.phone3.setText(PhoneUtils.Pattern(phoneex.split("&iktp")[2]));
                }
            } else {
                updatephoneBinding.phone1.setText(phoneex);
            }
        }
        // Spaces are removed from the name before it is shown.
        if (!TextUtils.isEmpty(nameex)) {
            updatephoneBinding.name.setText(nameex.replace(" ", ""));
        }
        // Added after the text is filled, so these watchers never see the initial values.
        updatephoneBinding.phone1.addTextChangedListener(this);
        updatephoneBinding.phone2.addTextChangedListener(this);
        updatephoneBinding.phone3.addTextChangedListener(this);


        checkClean();
    }

    /**
     * Shows the clear icon for each non-empty field; it never hides one.
     */
    private void checkClean() {
        if (updatephoneBinding.phone1.getText().toString().length() > 0) {
            updatephoneBinding.img1.setVisibility(View.VISIBLE);
        }
        if (updatephoneBinding.phone2.getText().toString().length() > 0) {
            updatephoneBinding.img2.setVisibility(View.VISIBLE);
        }
        if (updatephoneBinding.phone3.getText().toString().length() > 0) {
            updatephoneBinding.img3.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_finish) {
            finish();
        } else if (v.getId() == R.id.iv_save) {
            savePhoneBook();
        } else if (v.getId() == R.id.imgadd) {
            // Reveals the first hidden row, checking rows 1, 2 and 3 in that order; once all three
            // are visible it only shows a toast.
            if (updatephoneBinding.linphone1.getVisibility() == View.GONE) {
                updatephoneBinding.linphone1.setVisibility(View.VISIBLE);
                updatephoneBinding.item1.setVisibility(View.VISIBLE);
            } else if (updatephoneBinding.linphone2.getVisibility() == View.GONE) {
                updatephoneBinding.linphone2.setVisibility(View.VISIBLE);
                updatephoneBinding.item2.setVisibility(View.VISIBLE);
            } else if (updatephoneBinding.linphone3.getVisibility() == View.GONE) {
                updatephoneBinding.linphone3.setVisibility(View.VISIBLE);
                updatephoneBinding.item3.setVisibility(View.VISIBLE);
            } else {
                RxToast.showToastShort("最多添加三个号码");
            }

        } else if (v.getId() == R.id.img1) {
            // Hiding a row also empties its text so savePhoneBook skips it, and removePhone queues
            // its stored id for deletion.
            updatephoneBinding.linphone1.setVisibility(View.GONE);
            updatephoneBinding.item1.setVisibility(View.GONE);
            updatephoneBinding.phone1.setText("");
            removePhone(updatephoneBinding.phone1);
        } else if (v.getId() == R.id.img2) {
            updatephoneBinding.linphone2.setVisibility(View.GONE);
            updatephoneBinding.item2.setVisibility(View.GONE);
            updatephoneBinding.phone2.setText("");
            removePhone(updatephoneBinding.phone2);
        } else if (v.getId() == R.id.img3) {
            updatephoneBinding.linphone3.setVisibility(View.GONE);
            updatephoneBinding.item3.setVisibility(View.GONE);
            updatephoneBinding.phone3.setText("");
            removePhone(updatephoneBinding.phone3);
        } else if (v.getId() == R.id.y) {
            //删除电话本联系人

            PhoneUtils.DeletePhone(this, nameex);

            // After deleting by the name extra, notifies "changeState" listeners, opens the home
            // screen and finishes.
            Intent phoneActIntent = new Intent(this, AddressBookHomeActivity.class);
            Intent broadcastIntent6 = new Intent();
            broadcastIntent6.setAction("changeState");
            sendBroadcast(broadcastIntent6);
            startActivity(phoneActIntent);
            finish();
        }

    }

    /**
     * Acts only on a field tagged with PhoneData, that is, one filled from the stored contact. The
     * tag is cleared so that a later makePhoneData builds a new PhoneData for whatever is typed
     * next.
     */
    public void removePhone(EditText editText) {
        Object data = editText.getTag(R.id.tag_phone_data);
        if (data != null && data instanceof PhoneData) {
            PhoneData phoneData = (PhoneData) data;
            editText.setTag(R.id.tag_phone_data, null);
            removePhoneDataById(phoneData);
        }
    }

    /**
     * Removes the first list entry with a matching id and records that id; any later duplicates
     * are left in place.
     */
    private void removePhoneDataById(PhoneData phoneData) {
        if (contactDetail != null && contactDetail.getPhoneDataList() != null) {
            Iterator<PhoneData> iterator = contactDetail.getPhoneDataList().iterator();
            while (iterator.hasNext()) {
                PhoneData item = iterator.next();
                if (item.getId() == phoneData.getId()) {
                    removeIds.add(item.getId());
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * A tagged field returns its stored PhoneData with the number overwritten, which keeps its id
     * for the update; an untagged field yields a new PhoneData holding only the number.
     */
    private PhoneData makePhoneData(EditText editText) {
        Object phoneObj = editText.getTag(R.id.tag_phone_data);
        if (phoneObj != null && phoneObj instanceof PhoneData) {
            PhoneData phoneData = (PhoneData) phoneObj;
            phoneData.setNumber(editText.getText().toString());
            return phoneData;
        } else {
            return new PhoneData(editText.getText().toString());
        }
    }

    /**
     * Checks run in this order: at least one number, then every non-empty number valid, then a
     * non-empty name. Flags other than the four below do nothing.
     */
    public void savePhoneBook() {
        RxLogTool.d(" flag=" + flag);
        if (TextUtils.isEmpty(updatephoneBinding.phone1.getText().toString()) && TextUtils.isEmpty(updatephoneBinding.phone2.getText().toString()) && TextUtils.isEmpty(updatephoneBinding.phone3.getText().toString())) {
            RxToast.showToastShort("请至少填写一个号码");
            return;
        }
        // Empty fields are not checked, and isValid strips spaces first, so "138 1234 5678"
        // passes.
        if ((!TextUtils.isEmpty(updatephoneBinding.phone1.getText().toString()) && !isValid(updatephoneBinding.phone1.getText().toString()))
                || (!TextUtils.isEmpty(updatephoneBinding.phone2.getText().toString()) && !isValid(updatephoneBinding.phone2.getText().toString()))
                || (!TextUtils.isEmpty(updatephoneBinding.phone3.getText().toString()) && !isValid(updatephoneBinding.phone3.getText().toString()))) {
            RxToast.showToastShort("电话号码格式不正确");
            return;
        }
        if (TextUtils.isEmpty(updatephoneBinding.name.getText().toString())) {
            RxToast.showToastShort("姓名不能为空");
            return;
        }
        if (flag.equals("1") || flag.equals("other") || flag.equals("callrecordedit") || flag.equals("callrecords")) {

            Log.i("UPA", "-------->" + contactId);
            // When a contact was loaded, it is edited in place, so the same object reaches
            // PhoneUtils.update below.
            final PhoneBean newContactDetail = contactDetail != null
                    ? contactDetail : new PhoneBean();
            // Only non-empty fields are added, in row order, so gaps collapse: phone1 empty and
            // phone2 set gives a one-element list.
            ArrayList<PhoneData> phoneDataList = new ArrayList<>();
            if (!TextUtils.isEmpty(updatephoneBinding.phone1.getText().toString())) {
                phoneDataList.add(makePhoneData(updatephoneBinding.phone1));
            }
            if (!TextUtils.isEmpty(updatephoneBinding.phone2.getText().toString())) {
                phoneDataList.add(makePhoneData(updatephoneBinding.phone2));
            }
            if (!TextUtils.isEmpty(updatephoneBinding.phone3.getText().toString())) {
                phoneDataList.add(makePhoneData(updatephoneBinding.phone3));
            }
            newContactDetail.setName(updatephoneBinding.name.getText().toString());
            newContactDetail.setPhoneDataList(phoneDataList);
            Gson gson = new Gson();
            Log.i("UPA", "remove id-------->" + gson.toJson(removeIds));
            Log.i("UPA", "new contact detail-------->" + gson.toJson(newContactDetail));
            // All address-book writes run here on an IO thread. The result is always true; a
            // failure reaches the error consumer as an exception.
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                    long newContactId;
                    // A non-zero id means an in-place update: queued removals are deleted first,
                    // then the changed contact is written.
                    if (newContactDetail.getLongContactId() != 0L) {
                        //contactId不为0表示原先就有通讯录
                        if (!removeIds.isEmpty()) {
                            PhoneUtils.deleteContactDataById(getApplicationContext(), removeIds);
                        }
                        PhoneUtils.update(getApplicationContext(), contactDetail);
                        newContactId = contactId;
                        Log.i("UpdatePhoneActivity", "newContactId:" + newContactId);
                        RxLogTool.d(" text " + updatephoneBinding.phone1.getText().toString() + "   " +
                                updatephoneBinding.phone2.getText().toString());
                    } else {
                        // Without an id, for three of the flags the old entry is first deleted, by
                        // contactId if one came in the extras or else by the name extra; then a
                        // fresh contact is added with all three field texts, empty ones included.
                        if (flag.equals("1") || flag.equals("other") || flag.equals("callrecordedit")) {
                            if (contactId != 0L) {
                                PhoneUtils.DeletePhoneNumber(getApplicationContext(), contactId);
                            } else {
                                PhoneUtils.DeletePhone(getApplicationContext(), nameex);
                            }
                        }
                        newContactId = PhoneUtils.AddPhoneReturnId(getApplicationContext(), updatephoneBinding.name.getText().toString(), updatephoneBinding.phone1.getText().toString(), updatephoneBinding.phone2.getText().toString(), updatephoneBinding.phone3.getText().toString());
                        Log.i("UpdatePhoneActivity", "rawId:" + newContactId);
                        // Inside this branch flag is always one of the four accepted values, so
                        // this holds only for "callrecordedit" and "callrecords".
                        if ("callrecordedit".equals(flag) || (!flag.equals("1") && !flag.equals("other"))) {
                            // Stores the saved name and first number under "editnow", "name" and
                            // "phone" for readers elsewhere.
                            RxSPTool.putString(getApplicationContext(), "editnow", "true");
                            RxSPTool.putString(getApplicationContext(), "name", updatephoneBinding.name.getText().toString());
                            RxSPTool.putString(getApplicationContext(), "phone", updatephoneBinding.phone1.getText().toString());
                        }
                    }
                    e.onNext(true);
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            // Disabling save stops a second tap from starting a parallel write
                            // while this one runs.
                            updatephoneBinding.ivSave.setEnabled(false);
                            SYSDiaLogUtils.showIOSProgressDialog(UpdatePhoneActivity.this, getString(R.string.str_save_ing));
                        }
                    })
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            SYSDiaLogUtils.dismissProgress();
                            // This holds only for "other", which sends "changeState" and finishes;
                            // the other three flags also open the home screen before finishing.
                            if (!flag.equals("1") && flag.equals("other")) {
                                if (!"callrecordedit".equals(flag)) {
                                    Intent broadcastIntent6 = new Intent();
                                    broadcastIntent6.setAction("changeState");
                                    sendBroadcast(broadcastIntent6);
                                }
                            } else {
                                Intent phoneActIntent = new Intent(UpdatePhoneActivity.this, AddressBookHomeActivity.class);
                                Intent broadcastIntent6 = new Intent();
                                broadcastIntent6.setAction("changeState");
                                sendBroadcast(broadcastIntent6);
                                startActivity(phoneActIntent);
                            }
                            finish();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On failure the button is re-enabled and the activity stays open, so
                            // the user can try again.
                            updatephoneBinding.ivSave.setEnabled(true);
                            SYSDiaLogUtils.dismissProgress();
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * 验证电话号码是否有效
     *
     * @param valStr 电话号码字符串
     * @return 是或否
     */
    private boolean isValid(String valStr) {
        // Each pattern must match the whole space-free string. Mobile allows an optional "+digits"
        // prefix, then 1, a digit from 1 to 9 and nine more digits, e.g. "13812345678" or
        // "+8613812345678". Landline is 0 plus two or three digits, then seven or eight digits,
        // then an optional "-" and three or more digits, e.g. "01012345678-123". Any exception
        // gives false.
        boolean valid;
        try {
            boolean isMobile = Pattern.matches(regMobile, valStr.replace(" ", ""));
            boolean isTel = Pattern.matches(regTel, valStr.replace(" ", ""));
            Log.i("UPA", "------>" + valStr.replace(" ", ""));

            valid = isMobile || isTel;
        } catch (Exception e) {
            valid = false;
            e.printStackTrace();
        }
        return valid;
    }


    /**
     * All three TextWatcher callbacks are empty, so registering this activity in init has no
     * effect on input.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {


    }


}
