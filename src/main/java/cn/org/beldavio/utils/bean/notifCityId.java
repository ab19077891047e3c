package cn.org.beldavio.utils.bean;

/**
 * EventBus event: the city picked on a list screen, for the lists that filter by it.
 */
public class notifCityId {
    private final String cityid;

    public notifCityId(String cityid) {
        this.cityid = cityid;
    }

    public String getCityid() {
        return cityid;
    }
}
