/*
 * Shows readings from the DEVICETYPE_XUETANGYI device type. The fragment is both the BLE base and
 * the callback given to its BloodSugarDataHandle. Results arrive through onReceiveMessage, and
 * writeData routes outgoing bytes through the shared connection via sendData. Read and write UUIDs
 * come from BlueToothConstant for that type.
 */
package cn.org.beldavio.healthhut.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.org.beldavio.healthhut.R
import cn.org.beldavio.healthhut.bean.BloodSugarEntity
import cn.org.beldavio.healthhut.datahandle.AbstractDeviceDataHandle
import cn.org.beldavio.healthhut.datahandle.BloodSugarDataHandle
import cn.org.beldavio.healthhut.datahandle.BlueToothConstant
import cn.org.beldavio.healthhut.datahandle.IBlueToothMessageCallBack
import kotlinx.android.synthetic.main.fragment_blood_sugar.*
import java.util.UUID

class BloodSugarFragment : BaseBleFragment(), IBlueToothMessageCallBack {
    override fun onDisconnected(): Int {
        return 0
    }

    override fun writeData(bs: ByteArray) {
        sendData(bs)
    }

    override fun onReceiveMessage(data: Any) {
        // Anything other than a BloodSugarEntity is ignored; otherwise connectration is shown as
        // text.
        if (data is BloodSugarEntity) {
            tvConcentration.text = data.connectration.toString()
        }
    }

    override fun getDeviceDataHandle(): AbstractDeviceDataHandle {
        // Passing this makes the fragment the handle's message callback.
        return BloodSugarDataHandle(this)
    }

    override fun getReadUUID(): UUID {
        // Only the first read UUID is used; an empty list would throw.
        return UUID.fromString(BlueToothConstant.getReadUUIDsByDeviceType(BlueToothConstant.DEVICETYPE_XUETANGYI)[0])
    }

    override fun getWriteUUID(): UUID {
        return UUID.fromString(BlueToothConstant.getWriteUUIDByDeviceType(BlueToothConstant.DEVICETYPE_XUETANGYI))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_blood_sugar, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }
}
