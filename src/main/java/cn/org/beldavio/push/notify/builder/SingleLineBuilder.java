package cn.org.beldavio.push.notify.builder;

/**
 * <pre>
 *     @desc : 单行文字通知
 * </pre>
 */
public class SingleLineBuilder extends BaseBuilder {
}
