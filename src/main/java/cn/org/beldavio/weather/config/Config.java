/*
 * Holds the weather API base URL, ending in "?" for query parameters, and its key.
 */
package cn.org.beldavio.weather.config;

public class Config {
    public static String Url = "https://free-api.heweather.com/s6/weather?";//和风天气API
    public static String key = "YOUR_HEWEATHER_KEY";
}
