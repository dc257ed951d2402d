// Stand-in for the beacon library's manager (stubs/): the beacons and their radio are a device,
// not rebuilt here. It holds the beacons "in range" in memory; a test or the start example places
// them there.
package com.kkmcn.kbeaconlib;

import android.content.Context;

import java.util.LinkedHashMap;

public class KBeaconsMgr {
    private static KBeaconsMgr sharedInstance;
    private final LinkedHashMap<String, KBeacon> mBeacons = new LinkedHashMap<>();

    public static synchronized KBeaconsMgr sharedBeaconManager(Context ctx) {
        if (sharedInstance == null) {
            sharedInstance = new KBeaconsMgr();
        }
        return sharedInstance;
    }

    public void addBeacon(KBeacon beacon) {
        mBeacons.put(beacon.getMac(), beacon);
    }

    public void clearBeacons() {
        mBeacons.clear();
    }

    public KBeacon getBeacon(String mac) {
        return mBeacons.get(mac);
    }

    public KBeacon[] getBeacons() {
        return mBeacons.values().toArray(new KBeacon[0]);
    }
}
