package cn.org.beldavio.push.notify.builder;

/**
 * <pre>
 *     @desc : 全屏的通知
 * </pre>
 */
public class FullScreenBuilder {
}
