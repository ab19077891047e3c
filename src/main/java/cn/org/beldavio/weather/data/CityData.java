/*
 * Supplies the weather screen's fixed city list as CityItem rows built from a flat array of name
 * and pinyin pairs.
 */
package cn.org.beldavio.weather.data;

import java.util.ArrayList;
import java.util.List;

import cn.org.beldavio.weather.bean.CityItem;
import cn.org.beldavio.weather.widget.ContactItemInterface;

/**
 * The cities the weather screen offers: name and pinyin, in pinyin order.
 */
public class CityData {
    /**
     * Entries alternate name then pinyin, so the length must stay even. The array is kept in
     * pinyin order because ContactListAdapter starts a letter header wherever a row's letter
     * differs from the row before; unsorted rows would repeat headers.
     */
    private static final String[] CITIES = {
            "澳门", "aomen", "北京", "beijing", "长春", "changchun", "长沙", "changsha", "成都", "chengdu",
            "重庆", "chongqing", "大连", "dalian", "福州", "fuzhou", "广州", "guangzhou", "贵阳", "guiyang",
            "哈尔滨", "haerbin", "海口", "haikou", "杭州", "hangzhou", "合肥", "hefei", "呼和浩特", "huhehaote",
            "济南", "jinan", "昆明", "kunming", "兰州", "lanzhou", "拉萨", "lasa", "南昌", "nanchang", "南京", "nanjing",
            "南宁", "nanning", "青岛", "qingdao", "上海", "shanghai", "沈阳", "shenyang", "深圳", "shenzhen",
            "石家庄", "shijiazhuang", "苏州", "suzhou", "太原", "taiyuan", "天津", "tianjin", "武汉", "wuhan",
            "乌鲁木齐", "wulumuqi", "厦门", "xiamen", "西安", "xian", "香港", "xianggang", "西宁", "xining",
            "银川", "yinchuan", "郑州", "zhengzhou"
    };

    public static List<ContactItemInterface> getSampleContactList() {
        List<ContactItemInterface> list = new ArrayList<>();
        for (int i = 0; i < CITIES.length; i += 2) {
            // Pair i is CITIES[i] as the name and CITIES[i + 1] as the pinyin, so an odd length
            // would throw ArrayIndexOutOfBoundsException here.
            list.add(new CityItem(CITIES[i], CITIES[i + 1]));
        }
        return list;
    }
}
