/*
 * Subclasses FileProvider without changes, inheriting all its content-URI file-sharing behavior.
 */
package com.yuyh.library.imgsel.ui;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider {

}
