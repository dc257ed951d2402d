/*
 * Fills the shared beacon manager with two beacons and launches the app's launcher screen under
 * Robolectric. It then prints the screen title and, for each row of the device list, the text of
 * every shown text view in that row. The start test clears the manager before placing the beacons
 * so the list holds only these two. placeBeacons and the MAC constants are package-visible, and
 * the trigger-list tests look up SECOND_MAC, whose capabilities give them their three trigger
 * rows.
 */
package com.melvilia.kbeaconset;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.kkmcn.kbeaconlib.KBAdvPackage.KBAdvPacketEddyTLM;
import com.kkmcn.kbeaconlib.KBAdvPackage.KBAdvPacketEddyUID;
import com.kkmcn.kbeaconlib.KBAdvPackage.KBAdvPacketEddyURL;
import com.kkmcn.kbeaconlib.KBAdvPackage.KBAdvPacketIBeacon;
import com.kkmcn.kbeaconlib.KBAdvPackage.KBAdvPacketSensor;
import com.kkmcn.kbeaconlib.KBCfgPackage.KBCfgCommon;
import com.kkmcn.kbeaconlib.KBCfgPackage.KBCfgEddyUID;
import com.kkmcn.kbeaconlib.KBCfgPackage.KBCfgEddyURL;
import com.kkmcn.kbeaconlib.KBCfgPackage.KBCfgIBeacon;
import com.kkmcn.kbeaconlib.KBCfgPackage.KBCfgSensor;
import com.kkmcn.kbeaconlib.KBeacon;
import com.kkmcn.kbeaconlib.KBeaconsMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: places two stand-in beacons in range, starts the manifest's launcher under
 * Robolectric and prints each row it shows. Run by `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    static final String FIRST_MAC = "C2:00:00:00:00:01";
    static final String SECOND_MAC = "C2:00:00:00:00:02";

    /**
     * Builds the common configuration stored under type 32. Only the name and the two capability
     * masks differ between the beacons; the other settings are the same for both.
     */
    private static KBCfgCommon commonCfg(String name, int trigCapability, int sensorCapability) {
        KBCfgCommon common = new KBCfgCommon();
        common.setName(name);
        common.setAdvPeriod(1000.0f);
        common.setAdvFlag(0x04);
        common.setTxPower(0);
        common.setMaxTxPower(4);
        common.setMinTxPower(-40);
        common.setAdvChannelMask(0);
        common.setTrigCapability(trigCapability);
        common.setSensorCapability(sensorCapability);
        return common;
    }

    /** One beacon sending iBeacon and TLM packets; one sending UID, URL and KSensor, with humidity. */
    static void placeBeacons(KBeaconsMgr beaconsMgr) {
        KBeacon first = new KBeacon(FIRST_MAC);
        first.setName("Lobby");
        first.setRssi(-58);
        first.setBatteryPercent(87);
        // Packet keys are the type numbers that KBCfgCommon.getAdvTypeString names: 4 is iBeacon
        // and 8 is TLM.
        first.setAdvPacket(4, new KBAdvPacketIBeacon("E2C56DB5-DFFB-48D2-B060-D0F5A71096E0", 1, 2, -59));
        // 93784 seconds since power on reads back from getElapseTime as 1 day, 2 hours, 3 minutes
        // and 4 seconds.
        first.setAdvPacket(8, new KBAdvPacketEddyTLM(23.5f, 3000, 1024, 93784));
        // Trigger capability 0 sets none of the motion, button or temperature/humidity bits.
        first.setConfiguration(32, commonCfg("Lobby", 0, 0));
        KBCfgIBeacon iBeaconCfg = new KBCfgIBeacon();
        iBeaconCfg.setUuid("E2C56DB5-DFFB-48D2-B060-D0F5A71096E0");
        first.setConfiguration(4, iBeaconCfg);
        beaconsMgr.addBeacon(first);

        KBeacon second = new KBeacon(SECOND_MAC);
        second.setName("Cold room");
        second.setRssi(-71);
        // Keys 2, 16 and 1 are UID, URL and KSensor.
        second.setAdvPacket(2, new KBAdvPacketEddyUID("0x00112233445566778899", "0xaabbccddeeff", -62));
        second.setAdvPacket(16, new KBAdvPacketEddyURL("https://example.com", -62));
        // Humidity is 61.5, and the acceleration reading is null.
        second.setAdvPacket(1, new KBAdvPacketSensor(4.5f, 2950, 61.5f, null));
        // Trigger mask 1 | 2 | 8 = 11 sets motion, button and temperature/humidity, the three rows
        // the trigger-list tests open. Sensor mask 3 makes both isSupportAccSensor and
        // isSupportHumiditySensor true.
        second.setConfiguration(32, commonCfg("Cold room", 1 | 2 | 8, KBCfgSensor.SENSOR_ACC | KBCfgSensor.SENSOR_HUMIDITY));
        KBCfgEddyUID uidCfg = new KBCfgEddyUID();
        uidCfg.setNid("0x00112233445566778899");
        uidCfg.setSid("0xaabbccddeeff");
        second.setConfiguration(2, uidCfg);
        KBCfgEddyURL urlCfg = new KBCfgEddyURL();
        urlCfg.setUrl("https://example.com");
        second.setConfiguration(16, urlCfg);
        KBCfgSensor sensorCfg = new KBCfgSensor();
        // Only humidity is enabled here, so getSensorTypeString gives "Humidity" even though the
        // beacon also supports acceleration.
        sensorCfg.setSensorType(KBCfgSensor.SENSOR_HUMIDITY);
        second.setConfiguration(1, sensorCfg);
        beaconsMgr.addBeacon(second);
    }

    /** The launcher activity, started as the manifest names it. */
    static Activity startLauncher() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Needs a launcher entry in the manifest, since getLaunchIntentForPackage returns null
        // when there is none.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE is skipped along with all its
     * children. Each shown TextView, including subclasses such as buttons and check boxes, adds
     * its text on its own line, indented two spaces; other leaf views add nothing.
     */
    private static void appendShownText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            text.append("  ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                appendShownText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void start() throws Exception {
        KBeaconsMgr beaconsMgr = KBeaconsMgr.sharedBeaconManager(RuntimeEnvironment.getApplication());
        // Drops whatever the shared manager already holds, so the list shows only the two placed
        // beacons.
        beaconsMgr.clearBeacons();
        placeBeacons(beaconsMgr);

        Activity launcher = startLauncher();
        ListView list = launcher.findViewById(R.id.beaconDeviceList);
        StringBuilder text = new StringBuilder(launcher.getTitle() + "\n");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            text.append("row ").append(i).append(":\n");
            // Passing no recycled view makes the adapter build each row fresh, including rows the
            // list never laid out.
            appendShownText(list.getAdapter().getView(i, null, list), text);
        }
        System.out.print(text);
    }
}
