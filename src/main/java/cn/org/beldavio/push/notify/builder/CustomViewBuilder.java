package cn.org.beldavio.push.notify.builder;

/**
 * <pre>
 *     @desc : 自定义View通知
 * </pre>
 */
public class CustomViewBuilder {
}
