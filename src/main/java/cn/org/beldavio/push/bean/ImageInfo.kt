/*
 * Parcelable image record with a non-null imgUrl and optional id and content; @Parcelize generates
 * its Parcelable implementation.
 */
package cn.org.beldavio.push.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
class ImageInfo(
        var id: String? = null,
        var imgUrl: String = "",
        var content: String? = null
) : Parcelable
