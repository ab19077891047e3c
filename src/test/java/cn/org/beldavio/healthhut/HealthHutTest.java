/*
 * Runs each health hut page against BLE meters. The activity is started from the launcher's route,
 * and the test waits until the page has a scan running. A Meter then advertises through the
 * scanner shadow until the page opens a GATT to it, and readings are injected as
 * characteristic-changed callbacks until the expected text shows. Page 0 holds the scale, page 1
 * the cuff and page 2 the glucose meter. A Meter keeps its device, its advertisement and the GATT
 * the page opened, so it must accept a connection before it can send.
 */
package cn.org.beldavio.healthhut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import cn.org.beldavio.healthhut.ui.HealthHutMainActivity;
import cn.org.beldavio.launcher.MobileMainActivity;

/**
 * Each page of the health hut, opened from the launcher's screen by its route, measures with a meter of its
 * kind. The meters are played through Robolectric's Bluetooth shadows, below RxAndroidBle.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthHutTest {

    /**
     * Every test starts with the Bluetooth and location permissions granted, BLE reported as
     * supported and the default adapter enabled.
     */
    @Before
    public void bluetoothOnAndAllowed() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @Test
    public void weightPageShowsTheScaleAndIgnoresOtherDevices() {
        // A device whose name is not a meter's advertises before the page opens; at the end it
        // must have no GATT, so the page never connected to it.
        Meter stranger = new Meter("Headset-7", "00:11:22:33:44:09");
        stranger.advertise();
        HealthHutMainActivity activity = open();
        // Waits until the page's scan callback is registered; before that, advertising only adds a
        // scan result to the scanner.
        waitFor(() -> !scanner().getScanCallbacks().isEmpty());
        Meter scale = connect(activity, 0, "HH-Scale-01");
        // Both readings arrive on one connection, and the view must move from the first value to
        // the second.
        scale.sendUntilShown(activity, R.id.tvWeightResult, "65.3", 0, 0x12, 0x8D);
        scale.sendUntilShown(activity, R.id.tvWeightResult, "72.8", 255, 0x12, 0xD8);
        assertTrue(shadowOf(stranger.device).getBluetoothGatts().isEmpty());
    }

    @Test
    public void bloodPressurePageFindsTheCuffInRangeAfterASwipeFromTheScalePage() {
        Meter cuff = new Meter("HH-BP-01", "00:11:22:33:44:01");
        cuff.advertise(); // seen by the scale page's scan, which leaves it
        HealthHutMainActivity activity = open();
        waitFor(() -> !scanner().getScanCallbacks().isEmpty());
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        cuff.acceptConnection(); // advertising again meanwhile, as a meter in range does
        // flags: pulse; systolic, diastolic, mean, pulse (SFLOAT, low byte first)
        cuff.sendUntilShown(activity, R.id.tvHighPressure, "120", 4, 120, 0, 80, 0, 93, 0, 72, 0);
        // The same frame also fills the diastolic and pulse views, which are read once the
        // systolic value shows.
        assertEquals("80", text(activity, R.id.tvLowPressure));
        assertEquals("72", text(activity, R.id.tvPuls));
        // flags: time stamp and pulse
        cuff.sendUntilShown(activity, R.id.tvHighPressure, "135", 6, 135, 0, 88, 0, 104, 0, 0xE8, 7, 3, 15, 9, 30, 0, 66, 0);
        assertEquals("88", text(activity, R.id.tvLowPressure));
        assertEquals("66", text(activity, R.id.tvPuls));
    }

    @Test
    public void bloodSugarPageShowsTheGlucoseMeterAfterQuickSwipesBetweenThePages() {
        HealthHutMainActivity activity = open();
        waitFor(() -> !scanner().getScanCallbacks().isEmpty());
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Quick swipes back and forth, each followed by a main-looper pass and a 200 ms pause,
        // must still leave page 2 able to find and connect its meter.
        for (int page : new int[] {1, 2, 1, 0, 1, 2}) {
            pager.setCurrentItem(page);
            ShadowLooper.idleMainLooper();
            SystemClock.sleep(200);
        }
        Meter glucose = connect(activity, 2, "HH-BG-01");
        glucose.sendUntilShown(activity, R.id.tvConcentration, "5.6", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 56, 0, 0);
        glucose.sendUntilShown(activity, R.id.tvConcentration, "26.1", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 5, 0, 0);
    }

    /**
     * Starts the health hut as the launcher would: its route is navigated from a real
     * MobileMainActivity, and the activity is built from the intent that navigation started.
     */
    private static HealthHutMainActivity open() {
        Activity home = Robolectric.buildActivity(MobileMainActivity.class).setup().get();
        ARouter.getInstance().build("/healthHut/mainActivity").navigation(home);
        return Robolectric.buildActivity(HealthHutMainActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
    }

    /** On the given page, a meter comes in range and the page connects to it. */
    private static Meter connect(HealthHutMainActivity activity, int page, String name) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(page);
        // The last digit of the address is the page number, so meters of different pages never
        // share a device; the cuff test builds its address the same way for page 1.
        Meter meter = new Meter(name, "00:11:22:33:44:0" + page);
        meter.acceptConnection();
        return meter;
    }

    /**
     * The shadow of the default adapter's LE scanner, which holds the pages' scan callbacks and
     * the results Meter adds.
     */
    private static ShadowBluetoothLeScanner scanner() {
        return shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds; the BLE stack works on its own threads. */
    private static void waitFor(BooleanSupplier condition) {
        // The limit is ten seconds of wall-clock time, checked before each pass; reaching it fails
        // the test with "timed out".
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            SystemClock.sleep(10);
        }
    }

    /**
     * A BLE meter: it advertises its name, accepts a connection, offers service FFF0 (notifications on FFF1,
     * writes to FFF2) and sends each reading as a notification, repeating it as meters do.
     */
    static class Meter {
        /**
         * UUID of the writable descriptor that acceptConnection adds to the notify characteristic.
         */
        static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
        final BluetoothDevice device;
        final ScanRecord advertisement;
        /**
         * The notify characteristic that every reading is set on and sent through; all calls on
         * one Meter share it.
         */
        final BluetoothGattCharacteristic read = new BluetoothGattCharacteristic(
                UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        /**
         * The GATT the page opened to this device; it is null until acceptConnection returns, and
         * sendUntilShown needs it.
         */
        BluetoothGatt gatt;

        Meter(String name, String address) {
            device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
            shadowOf(device).setName(name);
            // Three bytes for the flags structure plus two header bytes for the name, then the
            // name itself; the names here are ASCII, so their char count equals their byte count.
            byte[] record = new byte[5 + name.length()];
            record[0] = 2; // flags: LE general discoverable, no BR/EDR
            record[1] = 1;
            record[2] = 6;
            record[3] = (byte) (name.length() + 1); // complete local name
            record[4] = 9;
            System.arraycopy(name.getBytes(), 0, record, 5, name.length());
            // Turns the raw advertising bytes into the ScanRecord carried by every ScanResult for
            // this device, with the name in it.
            advertisement = ScanRecord.parseFromBytes(record);
        }

        /** In range: seen by scans to come and by the one running. */
        void advertise() {
            // Each call builds a new result stamped with the current elapsed time.
            ScanResult result = new ScanResult(device, advertisement, -50, SystemClock.elapsedRealtimeNanos());
            scanner().addScanResult(result);
            // Walks a copy, so a callback that stops its scan while being called does not change
            // the list being walked.
            for (ScanCallback callback : new ArrayList<>(scanner().getScanCallbacks())) {
                callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }

        /** Keeps advertising until the page connects. */
        void acceptConnection() {
            // Advertises again on every pass until the device shadow lists a GATT, which appears
            // once the page has called connectGatt on the device.
            waitFor(() -> {
                advertise();
                return !shadowOf(device).getBluetoothGatts().isEmpty();
            });
            // The first GATT opened to the device becomes the one readings are sent on.
            gatt = shadowOf(device).getBluetoothGatts().get(0);
            BluetoothGattService service = new BluetoothGattService(
                    UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            read.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(read);
            service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            // The service is registered on the GATT's shadow before connect(), so it is already
            // there when the page runs discovery.
            shadowOf(gatt).addDiscoverableService(service);
            shadowOf(gatt).allowCharacteristicNotification(read);
            gatt.connect();
        }

        void sendUntilShown(Activity activity, int viewId, String shown, int... frame) {
            byte[] value = new byte[frame.length];
            for (int i = 0; i < frame.length; i++) {
                // Values above 127 wrap to negative bytes with the same bits, e.g. 255 becomes -1
                // and 0xD8 (216) becomes -40.
                value[i] = (byte) frame[i];
            }
            waitFor(() -> {
                read.setValue(value);
                // Each pass sets the value and calls the page's GATT callback directly, then runs
                // main-looper tasks so the view is updated before it is read.
                shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, read, value);
                ShadowLooper.idleMainLooper();
                return shown.equals(text(activity, viewId));
            });
        }
    }
}
