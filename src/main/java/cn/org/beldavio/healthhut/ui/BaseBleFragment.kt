/*
 * Base for fragments that talk to one BLE device picked from the host activity's scan.
 * scanDeviceResult builds a shared connection, discovers services and finds the read
 * characteristic, then setupNotify turns each notification into space-separated unsigned byte
 * values for the subclass's data handle. sendData writes through the same shared connection.
 * Errors, or hiding the fragment, fire disconnectTriggerSubject to end the connection, and errors
 * also call onStateChanged and ask the activity to scan again.
 */
package cn.org.beldavio.healthhut.ui

import android.util.Log
import cn.org.beldavio.healthhut.datahandle.AbstractDeviceDataHandle
import com.jakewharton.rx.ReplayingShare
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import com.polidea.rxandroidble2.scan.ScanResult
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.UUID

abstract class BaseBleFragment : BaseFragment() {
    var rxBleDevice: RxBleDevice? = null
    private var scanResult: ScanResult? = null

    /**
     * Emitting on this subject completes connectionObservable through takeUntil, which drops the
     * BLE connection.
     */
    var disconnectTriggerSubject = PublishSubject.create<Boolean>()

    var connectionObservable: Observable<RxBleConnection>? = null

    private var characteristicUuid: UUID? = null

    private var connectDisposable: Disposable? = null

    /**
     * Assigned in scanDeviceResult; setupNotify relies on it being set first.
     */
    lateinit var dataHandle: AbstractDeviceDataHandle

    abstract fun getDeviceDataHandle(): AbstractDeviceDataHandle

    abstract fun getReadUUID(): UUID

    abstract fun getWriteUUID(): UUID

    /**
     * Must run before setupNotify or sendData, since it creates the connection observable, data
     * handle and characteristic UUID they use.
     */
    open fun scanDeviceResult(scanResult: ScanResult) {
        dataHandle = getDeviceDataHandle()
        characteristicUuid = getReadUUID()
        this.scanResult = scanResult
        rxBleDevice = scanResult.bleDevice
        // ReplayingShare lets setupNotify and sendData subscribe to this one connection and get it
        // at once instead of each opening a new one; the chain ends on the disconnect trigger or
        // on fragment destruction.
        connectionObservable =
            scanResult
                .bleDevice
                .establishConnection(false)
                .takeUntil(disconnectTriggerSubject) // 断开连接事件
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(ReplayingShare.instance())

        Log.i(TAG, "start connect device:${rxBleDevice?.name}")
        // Services must be discovered and the read characteristic found before notifications are
        // set up.
        connectionObservable!!.flatMapSingle {
            it.discoverServices()
        }.flatMapSingle {
            it.getCharacteristic(characteristicUuid!!)
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    //未连接时不会走这个逻辑
                    Log.i(TAG, "connect device:${rxBleDevice?.name} success")
                    setupNotify()
                }, { throwable ->
                    Log.i(TAG, "connect device:${rxBleDevice?.name} failed")
                    // On failure the connection is torn down, subclasses are told through
                    // onStateChanged and the activity is asked to scan again.
                    disConnect()
                    onStateChanged()
                    reStartScan()
                    if (throwable is BleDisconnectedException) {
                        Log.i("WeightFragment", "on ble disconnect")
                    }
                }
            ) {

            }

    }

    open fun onStateChanged() {

    }

    fun isConnected(): Boolean {
        // Needs both a scan result from scanDeviceResult and a CONNECTED state, so it is false
        // before the first scan result.
        return scanResult != null && rxBleDevice?.connectionState == RxBleConnection.RxBleConnectionState.CONNECTED
    }

    fun disConnect() {
        disconnectTriggerSubject?.onNext(true)
    }

    open fun setupNotify() {
        Log.i(TAG, "start set up notify:" + isConnected())
        connectionObservable!!.flatMap {
            it.setupNotification(characteristicUuid!!)
        }.doOnNext {
            Log.i("WeightFragment", "notification has been setup")
        }.flatMap {
            // setupNotification emits an observable of packets; this flattens it into a stream of
            // byte arrays.
            it
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val array = it
                    val builder = StringBuilder()
                    array.forEach {
                        Log.i(TAG, "receive message one: ${it.toInt()}")
                        // Masks each signed byte to 0..255, so bytes 0x01, 0xFF give "1 255 " with
                        // a trailing space instead of -1.
                        builder.append(it.toInt() and 0xFF)
                        builder.append(" ")
                    }
                    Log.i(TAG, "receive message: $builder")
                    dataHandle.handlerData(builder.toString())
                }, {
                    Log.i(TAG, "set up notify failed")
                    it.printStackTrace()
                    disConnect()
                    onStateChanged()
                    reStartScan()
                }
            )
    }

    open fun reset() {

    }

    /**
     * Writes only once scanDeviceResult has created a connection, reusing it; the outcome is only
     * logged.
     */
    open fun sendData(data: ByteArray) {
        if (connectionObservable != null) {
            connectionObservable
                ?.flatMapSingle {
                    it.writeCharacteristic(getWriteUUID(), data)
                }
                ?.subscribe(
                    {
                        Log.i("WeightFragment", "write success")
                    },
                    {
                        it.printStackTrace()
                        Log.i("WeightFragment", "write failed")
                    }
                )
        }
    }

    /**
     * The first scan starts only while the fragment is attached to an activity.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        if (getActivity() != null) {
            reStartScan()
        }
    }

    override fun onVisible() {
        super.onVisible()
        reStartScan()
    }

    /**
     * Leaving the screen ends the connection; onVisible scans again when it returns.
     */
    override fun onHide() {
        super.onHide()
        disConnect()
    }

    /**
     * Requires the host to be HealthHutMainActivity; any other host, or a detached fragment, makes
     * the cast throw.
     */
    open fun reStartScan() {
        (activity as HealthHutMainActivity).scan()
    }

    open fun stopScan() {
        (activity as HealthHutMainActivity).stopScan()
    }

    companion object {
        const val TAG = "BaseBleFragment"
    }

}
