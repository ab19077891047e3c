package cn.org.beldavio.healthhut.datahandle

/**
 * The meters the health hut knows: which kind a device is by its advertised name, and the characteristics
 * its readings come from and commands go to. Each meter has a serial-style BLE module: service FFF0,
 * notifications on FFF1, writes to FFF2.
 */
object BlueToothConstant {
    /** 血压计 */
    const val DEVICETYPE_XUEYAJI = 1

    /** 体重秤 */
    const val DEVICETYPE_TIZHONGCHENG = 2

    /** 血糖仪 */
    const val DEVICETYPE_XUETANGYI = 3

    private const val READ_UUID = "0000fff1-0000-1000-8000-00805f9b34fb"
    private const val WRITE_UUID = "0000fff2-0000-1000-8000-00805f9b34fb"

    /** Advertised name prefix of each kind of meter. */
    private val NAME_PREFIXES = mapOf(
        "HH-BP" to DEVICETYPE_XUEYAJI,
        "HH-Scale" to DEVICETYPE_TIZHONGCHENG,
        "HH-BG" to DEVICETYPE_XUETANGYI
    )

    /** The kind of meter a device name belongs to, -1 for any other device. */
    fun getDeviceTypeByDeviceName(name: String?): Int {
        if (name == null) {
            return -1
        }
        return NAME_PREFIXES.entries.firstOrNull { name.startsWith(it.key) }?.value ?: -1
    }

    fun getReadUUIDsByDeviceType(deviceType: Int): Array<String> = arrayOf(READ_UUID)

    fun getWriteUUIDByDeviceType(deviceType: Int): String = WRITE_UUID
}
