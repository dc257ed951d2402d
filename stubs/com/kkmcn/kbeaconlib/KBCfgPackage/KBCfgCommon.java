// Stand-in for the beacon library's common configuration (stubs/, type 32): what the beacon can
// do and its shared settings.
package com.kkmcn.kbeaconlib.KBCfgPackage;

public class KBCfgCommon {
    private int mSensorCapability;
    private Integer mTrigCapability = 0;
    private String mName;
    private Float mAdvPeriod;
    private Integer mAdvFlag;
    private Integer mTxPower;
    private Integer mMaxTxPower;
    private Integer mMinTxPower;
    private Integer mAdvChannelMask;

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

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public Float getAdvPeriod() {
        return mAdvPeriod;
    }

    public void setAdvPeriod(Float advPeriod) {
        mAdvPeriod = advPeriod;
    }

    public Integer getAdvFlag() {
        return mAdvFlag;
    }

    public void setAdvFlag(Integer advFlag) {
        mAdvFlag = advFlag;
    }

    public Integer getTxPower() {
        return mTxPower;
    }

    public void setTxPower(Integer txPower) {
        mTxPower = txPower;
    }

    public Integer getMaxTxPower() {
        return mMaxTxPower;
    }

    public void setMaxTxPower(Integer maxTxPower) {
        mMaxTxPower = maxTxPower;
    }

    public Integer getMinTxPower() {
        return mMinTxPower;
    }

    public void setMinTxPower(Integer minTxPower) {
        mMinTxPower = minTxPower;
    }

    public Integer getAdvChannelMask() {
        return mAdvChannelMask;
    }

    public void setAdvChannelMask(Integer advChannelMask) {
        mAdvChannelMask = advChannelMask;
    }
}
