package cn.org.beldavio.mobile.desktop.bean;

/**
 * A tile of the tools page. ToolFragment only declares a list of these; its tiles come from arrays.
 */
public class ToolMod {
}
