/*
 * Shows readings from the DEVICETYPE_XUEYAJI device type. The fragment is both the BLE base and
 * the callback handed to its BloodPressureDataHandle. Results come back through onReceiveMessage,
 * and writeData sends the handle's bytes over the shared connection through sendData. The read and
 * write characteristic UUIDs come from BlueToothConstant for that device type.
 */
package cn.org.beldavio.healthhut.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.org.beldavio.healthhut.R
import cn.org.beldavio.healthhut.bean.BloodPressureEntity
import cn.org.beldavio.healthhut.datahandle.AbstractDeviceDataHandle
import cn.org.beldavio.healthhut.datahandle.BloodPressureDataHandle
import cn.org.beldavio.healthhut.datahandle.BlueToothConstant
import cn.org.beldavio.healthhut.datahandle.IBlueToothMessageCallBack
import kotlinx.android.synthetic.main.fragment_blood_pressure.*
import java.util.UUID

class BloodPressureFragment : BaseBleFragment(), IBlueToothMessageCallBack {
    override fun onDisconnected(): Int {
        return 0
    }

    override fun writeData(bs: ByteArray) {
        sendData(bs)
    }

    /**
     * Ignores any value that is not a BloodPressureEntity; otherwise puts sbpData, dbpData and
     * pulseData into the three text views.
     */
    override fun onReceiveMessage(data: Any) {
        if (data is BloodPressureEntity) {
            tvHighPressure.text = data.sbpData.toString()
            tvLowPressure.text = data.dbpData.toString()
            tvPuls.text = data.pulseData.toString()
        }
    }

    override fun getDeviceDataHandle(): AbstractDeviceDataHandle {
        // Passing this makes the fragment the handle's message callback.
        return BloodPressureDataHandle(this)
    }

    override fun getReadUUID(): UUID {
        // Uses only the first read UUID for the device type; an empty list would throw here.
        return UUID.fromString(BlueToothConstant.getReadUUIDsByDeviceType(BlueToothConstant.DEVICETYPE_XUEYAJI)[0])
    }

    override fun getWriteUUID(): UUID {
        return UUID.fromString(BlueToothConstant.getWriteUUIDByDeviceType(BlueToothConstant.DEVICETYPE_XUEYAJI))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_blood_pressure, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }
}
