/*
 * Read-only bean tree: fields have getters but no setters, so values arrive only by filling the
 * private fields directly. The field names, including the capitalised HeWeather6, are the JSON
 * keys as they stand. Every list field starts as an empty ArrayList, so a bean made by the
 * implicit no-argument constructor returns an empty list rather than null. Meanwhile basic, now
 * and all string fields start null.
 */
package cn.org.beldavio.utils.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The reply of HeWeather's s6 weather API (Gson): one HeWeather6 entry per location asked for, with its
 * status ("ok" or the reason it failed), place, current conditions, daily forecast, hourly forecast and
 * lifestyle tips. Every value is text, as the API sends it.
 */
public class WeatherInfoBeanNew {
    /**
     * get(0) on an empty list throws IndexOutOfBoundsException, so check the size before reading
     * the first location.
     */
    private List<HeWeather6Bean> HeWeather6 = new ArrayList<>();

    public List<HeWeather6Bean> getHeWeather6() {
        return HeWeather6;
    }

    public static class HeWeather6Bean {
        /**
         * Has no default, so a reply without it leaves null; comparing as "ok".equals(status)
         * avoids a NullPointerException.
         */
        private String status;
        /**
         * basic and now have no initializer, so they are null when the reply leaves them out;
         * check them before calling their getters.
         */
        private BasicBean basic;
        private NowBean now;
        /**
         * The getters return these lists themselves, not copies, so changes made by a caller show
         * in the bean.
         */
        private List<DailyForecastBean> daily_forecast = new ArrayList<>();
        private List<HourlyBean> hourly = new ArrayList<>();
        private List<LifestyleBean> lifestyle = new ArrayList<>();

        public String getStatus() {
            return status;
        }

        public BasicBean getBasic() {
            return basic;
        }

        public NowBean getNow() {
            return now;
        }

        public List<DailyForecastBean> getDaily_forecast() {
            return daily_forecast;
        }

        public List<HourlyBean> getHourly() {
            return hourly;
        }

        public List<LifestyleBean> getLifestyle() {
            return lifestyle;
        }

        public static class BasicBean {
            private String location;
            private String parent_city;

            public String getLocation() {
                return location;
            }

            public String getParent_city() {
                return parent_city;
            }
        }

        public static class NowBean {
            private String cond_txt;
            /**
             * Temperatures, like every value here, are strings; turning them into numbers with
             * Integer.parseInt throws NumberFormatException on an empty or non-numeric value.
             */
            private String tmp;
            private String fl;
            private String hum;
            private String pres;
            private String wind_dir;
            private String wind_sc;
            private String vis;
            private String pcpn;

            public String getCond_txt() {
                return cond_txt;
            }

            public String getTmp() {
                return tmp;
            }

            public String getFl() {
                return fl;
            }

            public String getHum() {
                return hum;
            }

            public String getPres() {
                return pres;
            }

            public String getWind_dir() {
                return wind_dir;
            }

            public String getWind_sc() {
                return wind_sc;
            }

            public String getVis() {
                return vis;
            }

            public String getPcpn() {
                return pcpn;
            }
        }

        /**
         * One day of the forecast; date is kept as the text the reply holds, not parsed.
         */
        public static class DailyForecastBean {
            private String date;
            private String cond_code_d;
            private String cond_txt_d;
            private String tmp_max;
            private String tmp_min;
            private String wind_dir;
            private String wind_sc;

            public String getDate() {
                return date;
            }

            public String getCond_code_d() {
                return cond_code_d;
            }

            public String getCond_txt_d() {
                return cond_txt_d;
            }

            public String getTmp_max() {
                return tmp_max;
            }

            public String getTmp_min() {
                return tmp_min;
            }

            public String getWind_dir() {
                return wind_dir;
            }

            public String getWind_sc() {
                return wind_sc;
            }
        }

        /**
         * One hour of the forecast: time, condition text and temperature, all as text.
         */
        public static class HourlyBean {
            private String time;
            private String cond_txt;
            private String tmp;

            public String getTime() {
                return time;
            }

            public String getCond_txt() {
                return cond_txt;
            }

            public String getTmp() {
                return tmp;
            }
        }

        /**
         * Holds type, brf and txt, but only txt has a getter.
         */
        public static class LifestyleBean {
            private String type;
            private String brf;
            private String txt;

            public String getTxt() {
                return txt;
            }
        }
    }
}
