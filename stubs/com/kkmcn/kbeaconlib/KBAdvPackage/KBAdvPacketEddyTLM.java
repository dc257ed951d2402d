// Stand-in for the beacon library's Eddystone TLM advertisement (stubs/).
package com.kkmcn.kbeaconlib.KBAdvPackage;

public class KBAdvPacketEddyTLM {
    public static class TLMElapseTime {
        public int days;
        public int hours;
        public int minutes;
        public int second;
    }

    private final float mTemperature;
    private final int mBatteryLevel;
    private final int mAdvCount;
    private final int mElapseSeconds;

    public KBAdvPacketEddyTLM(float temperature, int batteryLevel, int advCount, int elapseSeconds) {
        mTemperature = temperature;
        mBatteryLevel = batteryLevel;
        mAdvCount = advCount;
        mElapseSeconds = elapseSeconds;
    }

    public float getTemperature() {
        return mTemperature;
    }

    public int getBatteryLevel() {
        return mBatteryLevel;
    }

    public int getAdvCount() {
        return mAdvCount;
    }

    // the time since power on, split into days, hours, minutes and seconds
    public TLMElapseTime getElapseTime() {
        TLMElapseTime time = new TLMElapseTime();
        time.days = mElapseSeconds / 86400;
        time.hours = mElapseSeconds % 86400 / 3600;
        time.minutes = mElapseSeconds % 3600 / 60;
        time.second = mElapseSeconds % 60;
        return time;
    }
}
