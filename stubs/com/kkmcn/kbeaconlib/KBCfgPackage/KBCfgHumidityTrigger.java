// Stand-in for the beacon library's temperature/humidity trigger (stubs/): a condition mask and
// four thresholds, each refused out of its range.
package com.kkmcn.kbeaconlib.KBCfgPackage;

import com.kkmcn.kbeaconlib.KBException;

public class KBCfgHumidityTrigger extends KBCfgTrigger {
    private Integer mTriggerHtParaMask;
    private Integer mTemperatureAbove;
    private Integer mTemperatureBelow;
    private Integer mHumidityAbove;
    private Integer mHumidityBelow;

    private static int checkRange(int value, int min, int max) throws KBException {
        if (value < min || value > max) {
            throw new KBException("value out of range: " + value);
        }
        return value;
    }

    public Integer getTriggerHtParaMask() {
        return mTriggerHtParaMask;
    }

    public void setTriggerHtParaMask(Integer mask) {
        mTriggerHtParaMask = mask;
    }

    public Integer getTriggerTemperatureAbove() {
        return mTemperatureAbove;
    }

    public void setTriggerTemperatureAbove(int temperature) throws KBException {
        mTemperatureAbove = checkRange(temperature, -100, 1000);
    }

    public Integer getTriggerTemperatureBelow() {
        return mTemperatureBelow;
    }

    public void setTriggerTemperatureBelow(int temperature) throws KBException {
        mTemperatureBelow = checkRange(temperature, -100, 1000);
    }

    public Integer getTriggerHumidityAbove() {
        return mHumidityAbove;
    }

    public void setTriggerHumidityAbove(int humidity) throws KBException {
        mHumidityAbove = checkRange(humidity, 0, 100);
    }

    public Integer getTriggerHumidityBelow() {
        return mHumidityBelow;
    }

    public void setTriggerHumidityBelow(int humidity) throws KBException {
        mHumidityBelow = checkRange(humidity, 0, 100);
    }
}
