/*
 * Wraps one image url in a Parcelable for passing between Android components.
 */
package cn.org.beldavio.mobile.desktop.bean.mine

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
class ImageInfo(var url: String) : Parcelable
