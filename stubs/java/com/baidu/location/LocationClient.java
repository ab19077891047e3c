/*
 * Stand-in for the Baidu location SDK's client (com.baidu.location), which no registry serves. The app only
 * declares a field of this type (HomeFragment_Land locates through android.location), so it has no members.
 */
package com.baidu.location;

public class LocationClient {
}
