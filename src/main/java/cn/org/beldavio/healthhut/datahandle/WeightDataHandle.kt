/*
 * Parses space-separated decimal byte strings from a weighing scale into one reused WeightEntity
 * and skips repeated data. Each reading goes to the user. A first field of 255 marks a final
 * reading: it is flagged non-testing and shutdownBytes is sent.
 */
package cn.org.beldavio.healthhut.datahandle

import cn.org.beldavio.healthhut.bean.WeightEntity

/**
 * @Note 体重秤
 */
class WeightDataHandle(callBack: IBlueToothMessageCallBack):AbstractDeviceDataHandle(callBack) {
    /**
     * 体重数据
     */
    private var weightEntity = WeightEntity(0f,"公斤",true)
    private var shutdownBytes = byteArrayOf()//关机指令

    init {
        deviceType = BlueToothConstant.DEVICETYPE_TIZHONGCHENG
    }
    override fun handlerData(data:String) {
        try {
            if(isSameData(data)){//是否是重复数据
                return
            }
            val dataStrings = data.split(" ")
            // Field 1 is the high byte and field 2 is the low byte, both written as decimal text.
            val tenByte = dataStrings[1].toInt()
            val hexStr = Integer.toHexString(tenByte)//转十六进制
            val l = dataStrings[2].toInt()
            var hexStr1 = Integer.toHexString(l)
            // The low byte is padded to two hex digits, so 5 becomes "05".
            if(Integer.parseInt(hexStr1, 16)<16){
                //补齐为两位十六进制
                hexStr1 = "0$hexStr1"
            }
            //取高位字节十六进制的第二位，与低位字节拼接
            val toInt = "${hexStr.substring(1, 2)}$hexStr1".toInt(16)//转成10进制
            // For example, "255 17 44" gives the hex strings "11" and "2c", which join to "12c" =
            // 300, so the weight is 30.0.
            weightEntity.weightData = toInt / 10f
            if(dataStrings[0] == "255"){
                weightEntity.isTestingData = false
                sendDataToDevice(shutdownBytes)
            }else{
                weightEntity.isTestingData = true
            }
            notifyDataToUser(weightEntity)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Resets the weight to zero on each new connection, so the old reading does not show.
     */
    override fun onDeviceConnected() {
        weightEntity.weightData = 0f
        notifyDataToUser(weightEntity)
    }
}
