// Stand-in for the beacon library's KBeacon (stubs/): one beacon in range, with the advertisement
// packets it sends and the configurations it holds, keyed by their type codes (sensor 1, UID 2,
// iBeacon 4, TLM 8, URL 16, common 32). The objects placed here are the beacon's memory.
package com.kkmcn.kbeaconlib;

import com.kkmcn.kbeaconlib.KBCfgPackage.KBCfgTrigger;

import java.util.HashMap;

public class KBeacon {
    private final String mMac;
    private String mName;
    private Integer mRssi;
    private Integer mBatteryPercent;
    private final HashMap<Integer, Object> mAdvPackets = new HashMap<>();
    private final HashMap<Integer, Object> mConfigurations = new HashMap<>();
    private final HashMap<Integer, KBCfgTrigger> mTriggers = new HashMap<>();

    public KBeacon(String mac) {
        mMac = mac;
    }

    public String getMac() {
        return mMac;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public Integer getRssi() {
        return mRssi;
    }

    public void setRssi(Integer rssi) {
        mRssi = rssi;
    }

    public Integer getBatteryPercent() {
        return mBatteryPercent;
    }

    public void setBatteryPercent(Integer batteryPercent) {
        mBatteryPercent = batteryPercent;
    }

    // null when the beacon sends no packet of that type
    public Object getAdvPacketByType(int advType) {
        return mAdvPackets.get(advType);
    }

    public void setAdvPacket(int advType, Object packet) {
        mAdvPackets.put(advType, packet);
    }

    public Object getConfigruationByType(int cfgType) {
        return mConfigurations.get(cfgType);
    }

    public void setConfiguration(int cfgType, Object cfg) {
        mConfigurations.put(cfgType, cfg);
    }

    public KBCfgTrigger getTriggerCfg(int triggerType) {
        return mTriggers.get(triggerType);
    }

    public void setTriggerCfg(KBCfgTrigger trigger) {
        mTriggers.put(trigger.getTriggerType(), trigger);
    }
}
