package cn.org.beldavio.healthhut.datahandle

/**
 * Turns the notifications of one kind of meter (each a string of decimal bytes, "85 170 ") into readings
 * for its page, and hands bytes to write back to the device.
 */
abstract class AbstractDeviceDataHandle(private val callBack: IBlueToothMessageCallBack) {
    /** The meter kind (BlueToothConstant), -1 until the handle sets it. */
    var deviceType = -1

    private var lastData: String? = null

    abstract fun handlerData(data: String)

    abstract fun onDeviceConnected()

    /** True when data repeats the notification before it (meters send a frame more than once). */
    fun isSameData(data: String): Boolean {
        if (data == lastData) {
            return true
        }
        lastData = data
        return false
    }

    fun notifyDataToUser(data: Any) {
        callBack.onReceiveMessage(data)
    }

    fun sendDataToDevice(bytes: ByteArray) {
        callBack.writeData(bytes)
    }
}
