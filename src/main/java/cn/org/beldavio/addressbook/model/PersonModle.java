/*
 * Builds a letter-indexed contact list: it reads the phone's contacts through PhoneUtils, copies
 * each contact that has a name into a SortModel and sets its section letter from the pinyin of
 * that name.
 */
package cn.org.beldavio.addressbook.model;

import android.content.Context;
import android.text.TextUtils;

import cn.org.beldavio.addressbook.R;
import cn.org.beldavio.addressbook.bean.SortModel;
import cn.org.beldavio.addressbook.weight.CharacterParser;
import cn.org.beldavio.utils.PhoneUtils;
import cn.org.beldavio.utils.bean.PhoneBean;

import java.util.ArrayList;
import java.util.List;

public class PersonModle {
    public Context mcontext;
    private List<PhoneBean> listbook;
    public CharacterParser characterParser;

    public PersonModle(Context context) {
        this.mcontext = context;
        // The parser comes from a shared instance, not a new one per model.
        characterParser = CharacterParser.getInstance();//得到实例
        listbook = new ArrayList<>();
    }
    /**
     * If reading the contacts throws, listbook keeps the result of the last successful read, which
     * is empty on the first call.
     */
    public List<SortModel> getPersonrInfo(String[] str){
        List<SortModel> mSortList = new ArrayList<SortModel>();
        mcontext.getResources().getStringArray(R.array.date);
          try {
            listbook = PhoneUtils.printContacts(mcontext);
         } catch (Exception e) {
              e.printStackTrace();
         }

        for (int i = 0; i < listbook.size(); i++) {
            SortModel sortModel = new SortModel();
            //在所有字符连续性操作的地方加上 判断,需要操作的字符串引用不为null, 且不是空字符串("")
            if (TextUtils.isEmpty(listbook.get(i).getName())) {
                continue;
            }
            sortModel.setName(listbook.get(i).getName());
            sortModel.setPhone(listbook.get(i).getPhone());
            sortModel.setPhoneDataList(listbook.get(i).getPhoneDataList());
            // Alternates on the source index i, so skipped entries still count: the contacts at
            // positions 0 and 2 get 0, and the one at 1 gets 1.
            sortModel.setSex(i % 2);
            sortModel.setContactsId(listbook.get(i).getContactsId());
            String pinyin = characterParser.getSelling(listbook.get(i).getName());
            // Needs getSelling to return at least one character for a non-empty name, or substring
            // throws. A pinyin of "zhang" gives "Z", while a name whose pinyin starts with a digit
            // or a symbol falls to "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }
}
