package cn.org.beldavio.weather.bean;

import cn.org.beldavio.weather.widget.ContactItemInterface;

/**
 * A city of the picker: its name (nickName, shown and handed back) and its pinyin (fullName, which files
 * it under a letter); the search matches either.
 */
public class CityItem implements ContactItemInterface {
    private final String nickName;
    private final String fullName;

    public CityItem(String nickName, String fullName) {
        this.nickName = nickName;
        this.fullName = fullName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFullName() {
        return fullName;
    }

    @Override
    public String getItemForIndex() {
        return fullName;
    }

    @Override
    public String getDisplayInfo() {
        return nickName;
    }
}
