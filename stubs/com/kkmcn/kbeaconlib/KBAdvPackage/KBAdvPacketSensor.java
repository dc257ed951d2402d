// Stand-in for the beacon library's KSensor advertisement (stubs/): humidity and acceleration are
// null when the beacon lacks that sensor.
package com.kkmcn.kbeaconlib.KBAdvPackage;

public class KBAdvPacketSensor {
    private final float mTemperature;
    private final int mBatteryLevel;
    private final Float mHumidity;
    private final KBAccSensorValue mAccSensor;

    public KBAdvPacketSensor(float temperature, int batteryLevel, Float humidity, KBAccSensorValue accSensor) {
        mTemperature = temperature;
        mBatteryLevel = batteryLevel;
        mHumidity = humidity;
        mAccSensor = accSensor;
    }

    public float getTemperature() {
        return mTemperature;
    }

    public int getBatteryLevel() {
        return mBatteryLevel;
    }

    public Float getHumidity() {
        return mHumidity;
    }

    public KBAccSensorValue getAccSensor() {
        return mAccSensor;
    }
}
