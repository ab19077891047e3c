/*
 * Declares no members, so it has no behaviour of its own.
 */
package cn.org.beldavio.mobile.desktop.shortcutfunction;

public class Speech {
}
