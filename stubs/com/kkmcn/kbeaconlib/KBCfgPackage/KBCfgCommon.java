// Stand-in for the beacon library's common configuration (stubs/, type 32): what the beacon can
// do and its shared settings.
package com.kkmcn.kbeaconlib.KBCfgPackage;

public class KBCfgCommon {
    private int mSensorCapability;
    private Integer mTrigCapability = 0;

    // the name of each advertisement packet type
    public static String getAdvTypeString(int advType) {
        switch (advType) {
            case 1:
                return "KSensor";
            case 2:
                return "UID";
            case 4:
                return "iBeacon";
            case 8:
                return "TLM";
            case 16:
                return "URL";
            default:
                return "Unknown";
        }
    }

    public boolean isSupportAccSensor() {
        return (mSensorCapability & KBCfgSensor.SENSOR_ACC) > 0;
    }

    public boolean isSupportHumiditySensor() {
        return (mSensorCapability & KBCfgSensor.SENSOR_HUMIDITY) > 0;
    }

    // the sensors the beacon carries, as a KBCfgSensor mask
    public void setSensorCapability(int sensorCapability) {
        mSensorCapability = sensorCapability;
    }

    // motion 1, button 2, temperature/humidity 8
    public Integer getTrigCapability() {
        return mTrigCapability;
    }

    public void setTrigCapability(Integer trigCapability) {
        mTrigCapability = trigCapability;
    }
}
