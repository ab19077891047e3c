/*
 * Turns space-separated decimal byte frames from a blood sugar meter into one reused
 * BloodSugarEntity and passes it to notifyDataToUser. Frames of 15 or more tokens carry a reading,
 * and 9-token frames whose token 5 is "2" carry an error code. Connecting a device resets the
 * reading.
 */
package cn.org.beldavio.healthhut.datahandle

import android.util.Log
import cn.org.beldavio.healthhut.bean.BloodSugarEntity

class BloodSugarDataHandle(callBack: IBlueToothMessageCallBack) : AbstractDeviceDataHandle(callBack) {

    /**
     * This one instance is changed and passed again on every notification rather than recreated.
     */
    private var bloodSugar : BloodSugarEntity

    companion object {
        val TAG = "BloodSugarDataHandle"
    }

    init {
        deviceType = BlueToothConstant.DEVICETYPE_XUETANGYI
        bloodSugar = BloodSugarEntity(0F,"",false,false)
    }

    override fun handlerData(data: String) {

        Log.i(TAG, "receive data : " + data)
        if (super.isSameData(data)) {
            return
        }

        val strings: List<String> = data.split(" ")

        // Trailing empty tokens, such as one left by a trailing space, are dropped before
        // counting.
        val datas = strings.dropLastWhile { it.isEmpty() }.toTypedArray()

        if (datas.size >= 15) {

            // Tokens 11 and 12 form one hex number. For example, "1" and "5" give "1"+"0"+"5" =
            // 0x105 = 261, stored as 26.1, and "1" and "200" give 0x1c8 = 456, stored as 45.6.
            var l = Integer.parseInt(datas[11]).toString(16)
            val h = Integer.parseInt(datas[12]).toString(16)

            // 低字节补齐为两位十六进制
            if (Integer.parseInt(h, 16) < 16) {
                l += "0"
            }

            l += h

            val result = java.lang.Float.valueOf(Integer.parseInt(l, 16).toFloat())
            bloodSugar.connectration = result / 10
            bloodSugar.error = false
            bloodSugar.isTestingData = false
            //完整的一条血糖数据出来 通知用户
            notifyDataToUser(bloodSugar)
        } else {
            if (datas.size == 9 && "2" == datas[5]) {

                // Tokens 6 and 7 are joined as text, so "1" and "1" give "11".
                val s = datas[6] + datas[7]
                if ("11" == s) {
                    bloodSugar.errorStr = "过高"
                    bloodSugar.error = true
                    notifyDataToUser(bloodSugar)

                } else if ("12" == s) {
                    bloodSugar.errorStr = "过低"
                    bloodSugar.error = true
                    //我们判定 当数据过低的时候为测试数据
                    bloodSugar.isTestingData = true
                    notifyDataToUser(bloodSugar)
                } else {
                    bloodSugar.errorStr = "错误"
                    bloodSugar.error = true
                    bloodSugar.isTestingData = true
                    notifyDataToUser(bloodSugar)
                }
            }

            // This runs for every frame under 15 tokens, including the error frames notified
            // above.
            Log.e(TAG, "datas length is not 17.")
        }
    }

    //设备连上 重置
    override fun onDeviceConnected() {

        Log.i(TAG, "bloodSugar in one device connected.")

        // isTestingData is left unchanged here.
        bloodSugar.connectration = 0F
        bloodSugar.error = false
        bloodSugar.errorStr = ""
        notifyDataToUser(bloodSugar)
    }
}
