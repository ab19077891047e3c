/*
 * Carries one blood pressure reading, with systolic, diastolic and pulse values, their unit
 * labels, and flags for testing data and for an error.
 */
package cn.org.beldavio.healthhut.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class BloodPressureEntity(var sbpData: Int,
                               var dbpData: Int,
                               var pulseData: Int,
                               var sbpUnitText: String,
                               var dbpUnitText: String,
                               var pulseUnitText: String,
                               var isTestingData: Boolean,
                               var isError: Boolean) : Parcelable {
  
}
