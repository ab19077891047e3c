/*
 * Static Java entry points that forward both m2 overloads to MathUtil.Companion.m2.
 */
package cn.org.beldavio.mobile.desktop.utils;

public class JMathUtil {

    public static String m2(double val) {
        return MathUtil.Companion.m2(val);
    }

    public static String m2(String val) {
        return MathUtil.Companion.m2(val);
    }
}
