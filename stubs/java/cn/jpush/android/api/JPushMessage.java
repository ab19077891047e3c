/*
 * Stand-in for the JPush SDK's JPushMessage (cn.jpush.android), which no registry serves: the result of a
 * tag, alias or mobile-number operation. The app only hands it on to JPushMessageReceiver, so it has no members.
 */
package cn.jpush.android.api;

public class JPushMessage {
}
