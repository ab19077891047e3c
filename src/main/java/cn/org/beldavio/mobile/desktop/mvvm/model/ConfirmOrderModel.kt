/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package cn.org.beldavio.mobile.desktop.mvvm.model

interface ConfirmOrderModel {


}
