/*
 * Parcelable weight reading holding a float value, its unit text (default 公斤) and a flag marking
 * data still being measured.
 */
package cn.org.beldavio.healthhut.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class WeightEntity (
        var weightData : Float = 0F,
        var weightUnitText: String = "公斤",
        var isTestingData: Boolean = true//是否是正在测试的数据
) : Parcelable
