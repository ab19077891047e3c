/*
 * Holds an address record that Parcelize makes Parcelable for passing between Android components.
 */
package cn.org.beldavio.mobile.desktop.bean.mine

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
class AddressEntity(var id: String?, var userId: String, var isDefault: Int,
		var contact: String, var mobile: String, var phone: String,
		var areaId: String, var address: String,
		var areaPrefix: String) : Parcelable {
	/**
	 * Builds a blank record: id null, isDefault 0, all strings empty.
	 */
	constructor() : this(null,"", 0, "", "", "", "", "", "")

}
