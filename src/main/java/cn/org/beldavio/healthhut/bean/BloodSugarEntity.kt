/*
 * Holds a blood sugar value as a Float, with an error flag, an error text and a testing-data flag,
 * and can be passed between components as a Parcelable.
 */
package cn.org.beldavio.healthhut.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class BloodSugarEntity(var connectration: Float,
                            var errorStr: String,
                            var error: Boolean,
                            var isTestingData: Boolean) : Parcelable {
}
