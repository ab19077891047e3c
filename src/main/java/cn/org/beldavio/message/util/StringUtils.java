package cn.org.beldavio.message.util;

/**
 * The message screens' string checks: utils.StringUtils under this package's name.
 */
public class StringUtils extends cn.org.beldavio.utils.StringUtils {
}
