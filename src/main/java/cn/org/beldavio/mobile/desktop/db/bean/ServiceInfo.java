package cn.org.beldavio.mobile.desktop.db.bean;

import cn.org.beldavio.mobile.desktop.bean.personServiceContentBean;
import cn.org.beldavio.mobile.desktop.bean.serviceContentBean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A service kept in the device's own cart (table SERVICE_INFO of lehe_launcher.db), keyed by the
 * service id.
 */
@Entity
public class ServiceInfo {
    @Id
    private String id;
    private String title;
    private String price;
    private int quantity;
    private int serviceType;

    public ServiceInfo(String id, String title, String price, int quantity, int serviceType) {
        this.id = id;
        this.title = title;
        this.price = price;
        this.quantity = quantity;
        this.serviceType = serviceType;
    }

    public ServiceInfo() {
    }

    /** One piece of an org service (type 3), from its detail. */
    public ServiceInfo(serviceContentBean.DataBean service) {
        this(service.getId(), service.getTitle(), service.getPrice(), 1, 3);
    }

    /** One piece of a person service (type 2), from its detail. */
    public ServiceInfo(personServiceContentBean.DataBean service) {
        this(service.getId(), service.getTitle(), service.getPrice(), 1, 2);
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getServiceType() {
        return this.serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }
}
