/*
 * Turns the device contacts from PhoneUtils.printContacts into SortModel entries for the
 * presenter. Each entry copies the name, phone and contact id, and is filed under the upper-case
 * first letter of its pinyin from CharacterParser, or under '#' when that letter is not A to Z.
 */
package cn.org.beldavio.speeddial.presenter;

import android.content.Context;

import cn.org.beldavio.speeddial.bean.SortModel;
import cn.org.beldavio.utils.PhoneUtils;
import cn.org.beldavio.utils.bean.PhoneBean;

import java.util.ArrayList;
import java.util.List;

public class PersonModle {

    private List<PhoneBean> listbook;
    public Context mcontext;
    public CharacterParser characterParser;

    public PersonModle(Context context) {
        this.mcontext = context;
        characterParser = CharacterParser.getInstance();
        listbook = new ArrayList<>();
    }


    /**
     * 返回SortModel的集合
     * @param data
     * @return
     */
    public List<SortModel> getPersonrInfo(String[] data) {
        List<SortModel> list = new ArrayList<>();
        try {
            // If reading contacts throws, listbook keeps its earlier value, an empty list at
            // first, so the result is an empty list rather than an error.
            listbook = PhoneUtils.printContacts(mcontext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < listbook.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(listbook.get(i).getName());
            sortModel.setPhone(listbook.get(i).getPhone());
            // Sex alternates by position: the first contact gets 0, the second 1, the third 0, and
            // so on.
            sortModel.setSex(i%2);
            sortModel.setContactsId(listbook.get(i).getContactsId());
            //以下为固定流程
            //首先要取得汉字对应的汉语拼音
            String pinyin = characterParser.getSelling(listbook.get(i).getName());

            //其次就是通过对汉字拼音的分析，对其实现A-Z的分类。
            String sortString =
                    pinyin.substring(0, 1).toUpperCase();
            //最后将以上的内容数据都放到SortModel对象中即可。
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // Pinyin starting with z gives Z here; a name whose pinyin starts with a digit or
                // symbol goes under '#' instead.
                sortModel.setSortLetters(sortString.toUpperCase());

            } else {
                sortModel.setSortLetters("#");
            }
            list.add(sortModel);
        }
        return list;

    }
}
