/*
 * Callback contract for delivering parsed device data, disconnect notices and outgoing bytes.
 */
package cn.org.beldavio.healthhut.datahandle

interface IBlueToothMessageCallBack {
    fun onReceiveMessage(data : Any)
    fun onDisconnected():Int
    fun writeData(bs:ByteArray)
}
