/*
 * Provides a quantity stepper: a minus image, a number field and a plus image inflated from one
 * layout, keeping the field's text between 1 and maxNum. Plus and minus clicks and typed edits all
 * end in setText, and the TextWatcher then runs checkContent. checkContent rewrites out-of-range
 * text, which re-enters the watcher, and only a pass it accepts reaches the OnNumChangedListener.
 * The minus image is enabled only above 1. The callChangeListener flag lets callers skip one
 * notification, and lastStr keeps the text from before the latest change for reductionLast.
 */
package cn.org.beldavio.mobile.desktop.weight;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.org.beldavio.mobile.desktop.R;
import cn.org.beldavio.utils.rxutils.RxToast;

public class NumberEditText extends LinearLayout implements View.OnClickListener {

    private ImageView imgReduce;
    private ImageView imgAdd;
    private EditText etNumber;
    private OnNumChangedListener onNumChangedListener;
    /**
     * Text captured in beforeTextChanged of the latest edit, written back by reductionLast.
     */
    private String lastStr;
    /**
     * When false, the next accepted change skips the listener and resets this to true, so it
     * suppresses exactly one notification.
     */
    private boolean callChangeListener = true;
    private boolean isEdit = false;
    /**
     * Upper bound enforced by checkContent, where 0 or less turns the upper check off;
     * checkContentEnable compares against it regardless.
     */
    private int maxNum = 200;
    /**
     * When true, clamping to maxNum also shows a short toast naming the limit.
     */
    private boolean isActivity = false;

    public NumberEditText(Context context) {
        super(context);
        init();
    }

    public NumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setActivity(boolean activity) {
        isActivity = activity;
    }

    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_number_edittext, this);
        imgReduce = findViewById(R.id.img_reduce);
        imgAdd = findViewById(R.id.img_add);
        etNumber = findViewById(R.id.et_number);

        imgAdd.setOnClickListener(this);
        imgReduce.setOnClickListener(this);
        // Sets the minus state from whatever text the inflated layout gives the field.
        checkEnable();

        etNumber.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 删除键：内容为空或为0时恢复为1
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Backspace on an empty field or on 0 is consumed, and the text becomes 1 with
                    // the cursor after it.
                    if (etNumber.getText().length() == 0 || getNumber() == 0) {
                        etNumber.setText("1");
                        etNumber.setSelection(1);
                        return true;
                    }
                }
                return false;
            }
        });
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Reads the field itself, which still holds the text from before this change.
                lastStr = etNumber.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A clamp inside checkContent re-enters this method. With maxNum 200, add() at 200
                // writes 201, checkContent rewrites 200, and the nested call accepts 200 and
                // notifies with 200; the outer call then gets false and notifies nothing.
                if (checkContent()) {
                    if (callChangeListener)
                        callOnNumChangedListener();
                    else
                        callChangeListener = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void callOnNumChangedListener() {
        if (onNumChangedListener != null)
            onNumChangedListener.onNumChanged(this, getNumber());
    }

    /**
     * Returns true only for text that is non-empty, not "0" and not above maxNum. Otherwise it
     * rewrites the text (empty or "0" to 1, too high to maxNum) and returns false.
     */
    public boolean checkContent() {
        String number = etNumber.getText().toString();
        if (TextUtils.isEmpty(number)) {
            etNumber.setText("1");
            etNumber.setSelection(1);
            return false;
        } else if (number.length() == 1 && "0".equals(number)) {
            etNumber.setText("1");
            etNumber.setSelection(1);
            return false;
        } else if (maxNum > 0 && getNumber() > maxNum) {
            etNumber.setText("" + maxNum);
            selectLast();
            if (isActivity) {
                RxToast.showToastShort(String.format(getResources().getString(R.string.format_limit_buy), String.valueOf(maxNum)));
            }
            return false;
        } else
            return true;
    }

    public void selectLast() {
        etNumber.setSelection(etNumber.getText().length());
    }

    /**
     * Strips leading zeros: "007" becomes "7" and "000" becomes the empty string; the loop stops
     * at the first non-zero character or at empty.
     */
    public static String removeZero(String string) {
        String result = string;
        while (!"".equals(result)) {
            if (result.startsWith("0")) {
                result = result.substring(1, result.length());
            } else {
                break;
            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_add) {
            add();
        } else if (id == R.id.img_reduce) {
            reduce();
        }
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        etNumber.setFocusable(this.isEdit);
    }

    /**
     * Writes lastStr back without notifying. With empty lastStr it writes "0", which checkContent
     * turns into 1; the nested pass then only resets callChangeListener, so the field ends at 1
     * with no notification.
     */
    public void reductionLast() {
        callChangeListener = false;
        if (TextUtils.isEmpty(lastStr)) {
            etNumber.setText("0");
        } else {
            etNumber.setText(lastStr);
        }
        checkEnable();
    }

    /**
     * Only parses, adds one and enables minus; clamping to maxNum happens afterwards in the
     * watcher.
     */
    public void add() {
        int currentNum = Integer.parseInt(etNumber.getText().toString()) + 1;
        etNumber.setText("" + currentNum);
        selectEnd();
        setReduceEnabled(true);
    }

    /**
     * Has no lower guard of its own: checkEnable disables minus at 1, and a 0 reached anyway
     * becomes 1 in the watcher.
     */
    public void reduce() {
        int currentNum = Integer.parseInt(etNumber.getText().toString()) - 1;
        etNumber.setText("" + currentNum);
        selectEnd();
        checkEnable();
    }

    public void checkEnable() {
        // Empty text leaves the minus state as it was.
        if (!TextUtils.isEmpty(etNumber.getText())) {
            if (Integer.parseInt(etNumber.getText().toString()) <= 1)
                setReduceEnabled(false);
            else {
                setReduceEnabled(true);
            }
        }
    }

    public void setReduceEnabled(boolean enabled){
        imgReduce.setEnabled(enabled);
        // The enabled state tints the icon with the windowBackground color; the disabled state
        // removes the tint so the image shows its own colors.
        if (enabled) {
            imgReduce.setColorFilter(ContextCompat.getColor(getContext().getApplicationContext(),
                    R.color.windowBackground));
        } else {
            imgReduce.clearColorFilter();
        }
    }

    public void setAddEnabled(boolean enabled) {
        imgAdd.setEnabled(enabled);
    }

    /**
     * Checks a candidate string without touching the field: true for 1 through maxNum, false for
     * empty.
     */
    public boolean checkContentEnable(String content) {
        if (!TextUtils.isEmpty(content)) {
            int num = Integer.parseInt(content);
            return num > 0 && num <= maxNum;
        }
        return false;
    }

    /**
     * Values of 0 or less are ignored. Accepted values still pass through the watcher, so one
     * above maxNum ends as maxNum.
     */
    public void setNumber(int number) {
        if (number > 0) {
            etNumber.setText("" + number);
            checkEnable();
        }
    }

    public void setNumber(int number, boolean callChangeListener) {
        // The flag is set before writing, so false suppresses the notification for this write.
        this.callChangeListener = callChangeListener;
        if (number > 0) {
            etNumber.setText("" + number);
            checkEnable();
        }
    }

    public int getNumber() {
        // Empty text reads as 0, which the key listener treats like "0".
        if (TextUtils.isEmpty(etNumber.getText())) return 0;
        return Integer.parseInt(etNumber.getText().toString());
    }

    public String getContent() {
        return etNumber.getText().toString();
    }

    public void setOnNumChangedListener(OnNumChangedListener onNumChangedListener) {
        this.onNumChangedListener = onNumChangedListener;
    }

    public interface OnNumChangedListener {
        void onNumChanged(NumberEditText numberEditText, int num);
    }

    public void selectEnd() {
        etNumber.setSelection(etNumber.getText().length());
    }

    public void setSelection(int index) {
        etNumber.setSelection(index);
    }
}
