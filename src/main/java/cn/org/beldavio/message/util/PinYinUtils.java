/*
 * Converts Chinese text to pinyin through pinyin4j, either as full lowercase syllables or as
 * uppercase initials, and passes other characters through unchanged. Each conversion takes the
 * first reading the library returns, so a character with several readings always yields its first
 * listed one. isNull and string2AllTrim supply the blank checks and space stripping used by the
 * initial-letter helpers.
 */
package cn.org.beldavio.message.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 进行拼音转换
 *
 */
public class PinYinUtils {
	/**
	 * 取字符串第一个字的拼音首字母（大写），非汉字原样返回
	 * @param chines 汉字
	 * @return 拼音首字母
	 */
	public static String getFirstHeadWordChar(String chines){
		if(isNull(chines)){
			return "";
		}
		// 只取第一个字
		char firstChar = chines.charAt(0);
		// Without an output format the readings carry tone digits, but only the first letter is
		// kept; "张三" gives "Z", and "abc" has no reading, so it gives "A".
		String[] pinyinArr = PinyinHelper.toHanyuPinyinStringArray(firstChar);
		String pinyinName = pinyinArr != null ? "" + pinyinArr[0].charAt(0) : "" + firstChar;
		return string2AllTrim(pinyinName).toUpperCase();
	}

	/**
	 * Takes the initial of every character, then strips all spaces and uppercases the result; e.g.
	 * "中 国a" gives "ZGA".
	 */
	public static String getPinYinHeadChar(String str) {
		if(isNull(str)){
			return "";
		}
		String convert = "";
		for (int j = 0; j < str.length(); j++) {
			char word = str.charAt(j);
			String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word);
			if(pinyinArray!=null){
				convert += pinyinArray[0].charAt(0);
			}
			else{
				convert += word;
			}
		}
		return string2AllTrim(convert).toUpperCase();
	}

	public static boolean isNull(Object value){
		// Counts as blank when the value is null, or when its string form trims to empty, as with
		// a whitespace-only string.
		return value == null || String.valueOf(value).trim().equals("");
	}

	public static String string2AllTrim(String str){
		if(isNull(str)){
			return "";
		}
		str = str.trim();
		// Removes every ASCII space, not just those at the ends; other whitespace is dropped only
		// at the ends, by trim.
		str = str.replace(" ","");
		return str;
	}

	/**
	 * 将汉字转换为拼音首字母（大写），其他字符不变
	 */
	public static String getAlpha(String str) {
		char [] c=str.toCharArray();
		HanyuPinyinOutputFormat format=new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		String s="";
		for(int i=0;i<c.length;i++){
			// Only characters above 128 go to pinyin4j, so "李a" gives "La". If the library throws,
			// the exception is logged and that character is not appended.
			if(c[i]>128){
				try {
					String[] pinyinArr = PinyinHelper.toHanyuPinyinStringArray(c[i],format);
					// 无拼音的非ASCII字符原样保留
					s+=pinyinArr != null ? pinyinArr[0].charAt(0) : c[i];
				} catch (BadHanyuPinyinOutputFormatCombination e) {

					e.printStackTrace();
				}
			}else{
				s+=c[i];
			}
		}
		return s;
	}
	/**
	 * 将汉字转换为全拼（小写），其他字符不变；转换出错时返回已转换的部分
	 */
    public static String getPingYin(String chines){
		//得到拼音;
    	String pinyinName="";
        HanyuPinyinOutputFormat format=new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        // Null, an empty string and the literal text "null" all map to "*".
        if(chines == null||chines.length()<=0||"null".equals(chines)){
        	return "*"; 
        }
        char[] nameChar = chines.trim().toCharArray();
        int nameChar_len = chines.length();
        try {
        for (int i = 0; i < nameChar.length; i++) {
            // Only characters from U+4E00 to U+9FA5 are converted; WITH_V writes ü as v, so "绿"
            // gives "lv" and "李明" gives "liming".
            if(Character.toString(nameChar[i]).
					matches("[\\u4E00-\\u9FA5]+"))
				pinyinName+=PinyinHelper.toHanyuPinyinStringArray
						(nameChar[i],format)[0];
			else
				pinyinName+=Character.toString(nameChar[i]);
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pinyinName;
    }


	/** 汉字转为拼音首字母【不带声调】，其他字符不变 */
	public static String converterToFirstSpell(String chinese) {

		char[] nameChar = chinese.toCharArray();
		String pinyinName = "";
		//HanyuPinyinCaseType 枚举类型表示在转为拼音的时候大小写形式
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		//HanyuPinyinToneType 枚举类型表示在转为拼音的时候格式形式
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

		for (int i = 0; i < nameChar.length; i++) {
			// Follows the same rule as getAlpha: "王五x" gives "WWx", and a character whose lookup
			// throws is dropped.
			if (nameChar[i] > 128) {
				try {
					//方法将汉字转为拼音返回的是一个拼音的数组
					String[] pinyinArr = PinyinHelper.toHanyuPinyinStringArray(
							nameChar[i], defaultFormat);
					// 无拼音的非ASCII字符原样保留
					pinyinName += pinyinArr != null ? pinyinArr[0].charAt(0) : nameChar[i];
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else {
				pinyinName += nameChar[i];
			}
		}
		return pinyinName;
	}
}
