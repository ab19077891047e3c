/*
 * Weight page of the pager. It gives the base class a WeightDataHandle, built with this fragment
 * as its callback, plus read and write characteristic UUIDs for DEVICETYPE_TIZHONGCHENG, and it
 * displays decoded results. Data returns through onReceiveMessage, and outgoing bytes pass through
 * writeData to the base sendData.
 */
package cn.org.beldavio.healthhut.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.org.beldavio.healthhut.R
import cn.org.beldavio.healthhut.bean.WeightEntity
import cn.org.beldavio.healthhut.datahandle.AbstractDeviceDataHandle
import cn.org.beldavio.healthhut.datahandle.BlueToothConstant
import cn.org.beldavio.healthhut.datahandle.IBlueToothMessageCallBack
import cn.org.beldavio.healthhut.datahandle.WeightDataHandle

import kotlinx.android.synthetic.main.fragment_weight.*

import java.util.UUID

class WeightFragment : BaseBleFragment(), IBlueToothMessageCallBack {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_weight, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }
    override fun getDeviceDataHandle(): AbstractDeviceDataHandle {
        return WeightDataHandle(this)
    }

    // 2: 体重秤设备类型
    override fun getReadUUID(): UUID {
        // Only the first read UUID in the list is used, and UUID.fromString throws if that string
        // is not a valid UUID.
        return UUID.fromString(BlueToothConstant.getReadUUIDsByDeviceType(BlueToothConstant.DEVICETYPE_TIZHONGCHENG)[0])
    }

    override fun getWriteUUID(): UUID {
        return UUID.fromString(BlueToothConstant.getWriteUUIDByDeviceType(BlueToothConstant.DEVICETYPE_TIZHONGCHENG))
    }

    override fun onReceiveMessage(data: Any) {
        // Messages of any other type are ignored.
        if (data is WeightEntity) {
            tvWeightResult.text = "${data.weightData}"
        }
    }

    override fun writeData(bs: ByteArray) {
        sendData(bs)
    }

    override fun reset() {
        super.reset()
    }

    override fun onDisconnected(): Int {
        return 0
    }

}
