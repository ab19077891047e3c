/*
 * Reformats a phone number in an EditText as the user types, using libphonenumber's as-you-type
 * formatter for the CN region. On each text change the watcher strips the content to digits and
 * feeds them one at a time through a new formatter. It then writes the formatted result back and
 * moves the cursor to the end. The watcher detaches itself around that write-back so that its own
 * edit does not start it again.
 */
package cn.org.beldavio.addressbook;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import io.michaelrocks.libphonenumber.android.AsYouTypeFormatter;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

public class PhoneTextWatcher implements TextWatcher {

    //电话号码工具类
    private PhoneNumberUtil phoneUtil;
    //EditText
    private EditText editText;
    //是否格式化了
    private boolean isFormat = false;
    //一开始的长度
    private int lastContentLength;
    //是否是在删除
    private boolean isDelete;


    public PhoneTextWatcher(EditText et) {
        editText = et;
        //获得格式化工具类
        phoneUtil = PhoneNumberUtil.createInstance(et.getContext().getApplicationContext());
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        isFormat = false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // setText inside setContent fires the watchers again, so without removing this one first,
        // onTextChanged would call itself without end.
        editText.removeTextChangedListener(this);
        String str = getFomatedNumberFromDigit(s.toString());
        setContent(str);
        editText.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 在输入的时候就格式化文本
     *
     * @param str
     * @return 输入好后的固定文本
     */
    private String getFomatedNumberFromDigit(String str) {
        String strTemp = onlyDigit(str);
        // A new formatter is made on every change because an AsYouTypeFormatter keeps the digits
        // it has seen, so the whole number is replayed from the start each time.
        AsYouTypeFormatter formatter = phoneUtil.getAsYouTypeFormatter("CN");
        char[] chars = onlyDigit(strTemp).toCharArray();
        // Stays empty when the input has no digits, so clearing the field, or typing only
        // non-digits, empties it.
        String result = "";
        for (char c : chars) {
            result = formatter.inputDigit(c);
        }

        return result;
    }



    /**
     * 将文本转化成数字
     *
     * @param str
     * @return
     */
    private String onlyDigit(String str) {
        return str.replaceAll("\\D+", "");
    }

    /**
     * 是不是07xx开头的号码
     *
     * @param str
     * @return
     */
    private boolean is07xx(String str) {
        return str.startsWith("07");
    }

    /**
     * 检查输入的是否合法
     *
     * @param str
     * @return
     */
    private boolean isValid(String str) {
        // Strings starting with "07" may be up to 14 characters long and all others up to 13,
        // counting any separators.
        boolean flag = false;
        if (is07xx(str)) {
            if (str.length() <= 14) {
                flag = true;
            }
        } else {
            if (str.length() <= 13) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 设置显示的内容并且定位光标
     *
     * @param str
     */
    private void setContent(String str) {
        editText.setText(str);
        // The cursor always goes to the end, so an edit made in the middle of the number moves the
        // cursor there.
        editText.setSelection(str.length());
    }

}
