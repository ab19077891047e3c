/*
 * Stand-in for TinyPinyin (com.github.promeg.pinyinhelper), which no registry serves. It hands on to pinyin4j:
 * each Chinese character becomes its first reading in capitals without tone marks, any other character
 * stays as it is; the parts are joined by the separator. Null text gives "".
 */
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class Pinyin {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static String toPinyin(String str, String separator) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; str != null && i < str.length(); i++) {
            String[] readings;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(str.charAt(i), FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                throw new IllegalStateException(e);
            }
            if (i > 0) {
                out.append(separator);
            }
            out.append(readings == null || readings.length == 0 ? String.valueOf(str.charAt(i)) : readings[0]);
        }
        return out.toString();
    }
}
