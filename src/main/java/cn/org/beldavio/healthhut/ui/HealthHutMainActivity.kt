/*
 * Hosts three measurement fragments in a ViewPager and runs one shared BLE scan that hands the
 * first matching device to the page on screen. Selecting a page sets currentPosition and
 * currentMeasureType. A scan result whose device type, resolved from the advertised name, equals
 * currentMeasureType goes to that fragment's scanDeviceResult, and scanning then stops. Scanning
 * starts on resume once checkBle finds the adapter enabled, and again when the Bluetooth state
 * receiver sees STATE_ON. It stops on pause, destroy, a match or an error, and scanDisposable is
 * the only record of whether a scan is running.
 */
package cn.org.beldavio.healthhut.ui

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.widget.Toast

import cn.org.beldavio.healthhut.HealthHutApp
import cn.org.beldavio.healthhut.R
import cn.org.beldavio.healthhut.adapter.FragmentAdapter
import cn.org.beldavio.healthhut.datahandle.BlueToothConstant

import com.alibaba.android.arouter.facade.annotation.Route
import com.polidea.rxandroidble2.scan.ScanSettings
import com.tbruyelle.rxpermissions.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_health_hut_main.*

@Route(path = "/healthHut/mainActivity")
class HealthHutMainActivity : AppCompatActivity() {
    companion object {
        const val TAG = "HealthHutMainActivity"
        const val ROUTER_PATH = "/healthHut/mainActivity"
    }

    // A scan is running only while this is non-null and not disposed; isScan reads exactly that.
    private var scanDisposable: Disposable? = null
    private lateinit var adapter: FragmentAdapter
    private lateinit var fragments: Array<BaseBleFragment>
    // Stays false until the permission request emits, and scan() does nothing before then;
    // RxPermissions emits true only when every listed permission is granted.
    private var bluePermission = false

    // Indexes fragments; starting at 0 matches the initial currentMeasureType, which is the same
    // type onPageSelected assigns to page 0.
    var currentPosition = 0

    // 当前测量的设备类型: 2 体重, 1 血压, 3 血糖
    var currentMeasureType = BlueToothConstant.DEVICETYPE_TIZHONGCHENG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_health_hut_main)
        initView()
        setListener()
        initFragments()
        HealthHutApp.instance.init(applicationContext)
        RxPermissions.getInstance(this)
                .request(
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.BLUETOOTH_ADMIN,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_NETWORK_STATE
                )
                .subscribe { granted -> bluePermission = granted }

        // 注册蓝牙状态监听器
        val filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        // Registered here and unregistered in onDestroy, so the pair spans the whole activity
        // lifetime.
        registerReceiver(broadcastReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(broadcastReceiver)
        stopScan()
    }

    /**
     * 蓝牙状态改变监听器
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent throws here.
            if (BluetoothAdapter.ACTION_STATE_CHANGED == intent!!.action) {
                // A missing extra yields ERROR, which falls through to the empty else branch.
                val blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                when (blueState) {
                    BluetoothAdapter.STATE_ON -> {
                        Log
                            .d(TAG, "STATE_ON 手机蓝牙开启")
                        // Restarts scanning after Bluetooth comes on, including after the enable()
                        // request made in checkBle.
                        scan()
                    }
                    BluetoothAdapter.STATE_OFF -> Log
                            .d(TAG, "STATE_OFF 手机蓝牙关闭")
                    BluetoothAdapter.STATE_TURNING_OFF -> Log
                            .d(TAG, "STATE_TURNING_OFF 手机蓝牙正在关闭")
                    BluetoothAdapter.STATE_TURNING_ON -> Log
                            .d(TAG, "STATE_TURNING_ON 手机蓝牙正在开启")
                    else -> {
                    }
                }
            }
        }
    }

    fun scan() {
        if (bluePermission) {
            // Without this guard a second subscription would overwrite scanDisposable, and the
            // first scan could no longer be disposed.
            if (isScan()) {
                Log.i(TAG, "start scan ble device already")
            } else {
                Log.i(TAG, "start scan ble device")
                // Default settings and no filter, so every advertising device reaches the callback
                // and is filtered by type below.
                scanDisposable = HealthHutApp.instance.getRxClient().scanBleDevices(ScanSettings.Builder()
                        .build())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { Log.i(TAG, "do on subscribe") }
                        .subscribe(
                                { scanResult ->
                                    val deviceType = BlueToothConstant.getDeviceTypeByDeviceName(scanResult.bleDevice.name)
                                    Log.i(TAG,
                                            "name:" + scanResult.bleDevice.name + ",   address:" + scanResult.bleDevice.macAddress + ", deviceType:" + deviceType + ",  current measure type " + currentMeasureType)
                                    Log.i(TAG,
                                            "currentFragment: " + fragments[currentPosition].toString())
                                    // Negative types are rejected. For example, on page 1
                                    // (DEVICETYPE_XUEYAJI), a device that resolves to
                                    // DEVICETYPE_TIZHONGCHENG is logged and ignored, and scanning
                                    // continues.
                                    if (deviceType > -1 && deviceType == currentMeasureType) {
                                        fragments[currentPosition].scanDeviceResult(scanResult)
                                        // Stopping after the hand-off gives the fragment at most
                                        // one device per scan.
                                        stopScan()
                                    }
                                },
                                { throwable ->
                                    throwable.printStackTrace()
                                    // After an error nothing retries; the next scan starts only on
                                    // onResume or a STATE_ON broadcast.
                                    stopScan()
                                }
                        )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (checkBle()) {
            scan()
        }
    }

    override fun onPause() {
        super.onPause()
        // Scanning is limited to the time the activity is in the foreground.
        stopScan()
    }

    // Returns true only when BLE is supported, the API level is at least JELLY_BEAN_MR2, an
    // adapter exists and it is already enabled. Without BLE or an adapter it shows a toast and
    // finishes. On older API levels it returns false without any message.
    fun checkBle(): Boolean {
        val has_ble = packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
        if (!has_ble) {
            Toast.makeText(applicationContext, "设备不支持蓝牙", Toast.LENGTH_LONG).show()
            finish()
            return false
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                //对蓝牙进行设置
                val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                val adapter = bluetoothManager.adapter
                //判断是否有蓝牙
                if (adapter == null) {
                    Toast.makeText(applicationContext, "设备不支持蓝牙", Toast.LENGTH_LONG).show()
                    finish()
                    return false
                } else {
                    //没开蓝牙，让其打开蓝牙
                    val isSuc = adapter.isEnabled
                    if (!isSuc) {
                        adapter.enable()
                    }
                    // isSuc is read before enable(), so a disabled adapter returns false here, and
                    // the scan waits for the STATE_ON broadcast instead.
                    return isSuc
                }
            } else {
                return false
            }
        }
    }

    fun stopScan() {
        if (isScan()) {
            // Once disposed, isScan reports false and scan() may subscribe again.
            scanDisposable!!.dispose()
        }
    }

    fun isScan(): Boolean {
        return !(scanDisposable == null || scanDisposable!!.isDisposed)
    }

    private fun initView() {

    }

    private fun setListener() {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Page indices must follow the fragment order in initFragments; any other index
                // keeps the previous measure type.
                currentPosition = position
                when (position) {
                    0 -> {
                        currentMeasureType = BlueToothConstant.DEVICETYPE_TIZHONGCHENG
                    }
                    1 -> {
                        currentMeasureType = BlueToothConstant.DEVICETYPE_XUEYAJI
                    }
                    2 -> {
                        currentMeasureType = BlueToothConstant.DEVICETYPE_XUETANGYI
                    }
                    else -> {

                    }
                }
            }
        })
    }

    private fun initFragments() {
        // This order defines page positions 0, 1 and 2, which onPageSelected maps to measure
        // types.
        fragments = arrayOf(WeightFragment(), BloodPressureFragment(), BloodSugarFragment())
        setLauncherAdapter()
    }

    private fun setLauncherAdapter() {
        // The isInitialized check makes this callable more than once: the first call creates and
        // attaches the adapter, and later calls only refresh it.
        if (!this::adapter.isInitialized) {
            adapter = FragmentAdapter(fragments, supportFragmentManager)
            viewPager.adapter = adapter
        } else {
            adapter.notifyDataSetChanged()
        }
    }

}
