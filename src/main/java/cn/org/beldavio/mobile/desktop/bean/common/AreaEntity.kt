/*
 * Holds one area record that a picker wheel shows by name; id alone decides equality and hashing.
 */
package cn.org.beldavio.mobile.desktop.bean.common

import com.contrarywind.interfaces.IPickerViewData

class AreaEntity : IPickerViewData {
    var id: Long = 0
    var parentId: Long = 0
    var areaCode: String? = null
    var areaName: String? = null
    var shortName: String? = null
    var zipCode: String? = null
    var cityCode: String? = null

    override fun getPickerViewText(): String? {
        return areaName
    }

    /**
     * Two AreaEntity objects with the same id are equal even if their names differ, while objects
     * of any other type fall to Any's identity check.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other is AreaEntity) {
            return other.id == id
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
