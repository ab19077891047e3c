package cn.org.beldavio.utils;

/**
 * The launcher's floating message window. The launcher home only keeps a field of this type; the window
 * itself is shown by BaseActivity.baseShowWindow.
 */
public class FloatWindow {
}
