/*
 * Parses a JSON object whose amount is an empty string into a Bean and prints the amount, then
 * prints a default Bean as JSON.
 */
package cn.org.beldavio.mobile.desktop;

import com.alibaba.fastjson.JSONObject;

/**
 * 主程序测试类
 */
public class JMain {

    public static void main(String[] args) {

        String jstr = "{\"amount\":\"\"}";

        Bean bean = JSONObject.parseObject(jstr,Bean.class);

        System.out.println(bean.getAmount());

        Bean bean2 = new Bean();

        System.out.println(JSONObject.toJSON(bean2));

    }

}
