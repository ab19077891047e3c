/*
 * Declares an empty class with no members or fields.
 */
package cn.org.beldavio.mobile.desktop.event

class ActivityStateChangedEvent
