package cn.org.beldavio.weather.widget;

/**
 * A row of the contact-style list: the text it shows and the text whose first letter files it.
 */
public interface ContactItemInterface {
    String getItemForIndex();

    String getDisplayInfo();
}
