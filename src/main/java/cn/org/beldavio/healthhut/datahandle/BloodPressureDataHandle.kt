package cn.org.beldavio.healthhut.datahandle

import cn.org.beldavio.healthhut.bean.BloodPressureEntity
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * @Note 血压计. A reading comes as the Bluetooth SIG blood pressure measurement record: a flags byte
 * (bit 0: kPa instead of mmHg, bit 1: a 7-byte time stamp follows, bit 2: the pulse rate follows), then
 * systolic, diastolic and mean arterial pressure, then the time stamp and the pulse; each value an SFLOAT
 * (2 bytes, low byte first).
 */
class BloodPressureDataHandle(callBack: IBlueToothMessageCallBack) : AbstractDeviceDataHandle(callBack) {
    private val bloodPressure = BloodPressureEntity(0, 0, 0, "mmHg", "mmHg", "次/分", true, false)

    init {
        deviceType = BlueToothConstant.DEVICETYPE_XUEYAJI
    }

    override fun handlerData(data: String) {
        if (isSameData(data)) {
            return
        }
        val bytes = data.trim().split(" ").map { it.toInt() }
        if (bytes.size < 7) {
            return
        }
        val flags = bytes[0]
        val unit = if (flags and 1 == 0) "mmHg" else "kPa"
        val pulseAt = if (flags and 2 == 0) 7 else 14
        bloodPressure.sbpData = sfloat(bytes, 1)
        bloodPressure.dbpData = sfloat(bytes, 3)
        bloodPressure.pulseData = if (flags and 4 != 0 && bytes.size >= pulseAt + 2) sfloat(bytes, pulseAt) else 0
        bloodPressure.sbpUnitText = unit
        bloodPressure.dbpUnitText = unit
        bloodPressure.isTestingData = false
        notifyDataToUser(bloodPressure)
    }

    override fun onDeviceConnected() {
        bloodPressure.sbpData = 0
        bloodPressure.dbpData = 0
        bloodPressure.pulseData = 0
        notifyDataToUser(bloodPressure)
    }

    /** 12-bit mantissa and 4-bit exponent (base 10), both signed. */
    private fun sfloat(bytes: List<Int>, at: Int): Int {
        val raw = bytes[at] or (bytes[at + 1] shl 8)
        val mantissa = (raw and 0xfff).let { if (it >= 0x800) it - 0x1000 else it }
        val exponent = (raw shr 12).let { if (it >= 8) it - 16 else it }
        return (mantissa * 10.0.pow(exponent)).roundToInt()
    }
}
