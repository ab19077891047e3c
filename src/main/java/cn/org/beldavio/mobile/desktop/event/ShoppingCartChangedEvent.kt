/*
 * Declares an empty class whose instances differ only by type.
 */
package cn.org.beldavio.mobile.desktop.event

class ShoppingCartChangedEvent
