package cn.org.beldavio.addressbook.weight;

import cn.org.beldavio.message.util.PinYinUtils;

/**
 * Gives the pinyin of a name (lower case, other characters kept), by which the contact list sorts.
 */
public class CharacterParser {
    private static final CharacterParser instance = new CharacterParser();

    public static CharacterParser getInstance() {
        return instance;
    }

    public String getSelling(String chs) {
        return PinYinUtils.getPingYin(chs);
    }
}
