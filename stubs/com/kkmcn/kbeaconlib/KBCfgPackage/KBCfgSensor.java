// Stand-in for the beacon library's sensor configuration (stubs/, type 1): the enabled sensors
// as a mask.
package com.kkmcn.kbeaconlib.KBCfgPackage;

public class KBCfgSensor {
    public static final int SENSOR_ACC = 0x01;
    public static final int SENSOR_HUMIDITY = 0x02;

    private Integer mSensorType = 0;

    // the names of the sensors set in the mask
    public static String getSensorTypeString(int sensorType) {
        if ((sensorType & (SENSOR_ACC | SENSOR_HUMIDITY)) == 0) {
            return "Disabled";
        }
        StringBuilder names = new StringBuilder();
        if ((sensorType & SENSOR_ACC) > 0) {
            names.append("Acc");
        }
        if ((sensorType & SENSOR_HUMIDITY) > 0) {
            names.append(names.length() > 0 ? "|Humidity" : "Humidity");
        }
        return names.toString();
    }

    public Integer getSensorType() {
        return mSensorType;
    }

    public void setSensorType(Integer sensorType) {
        mSensorType = sensorType;
    }
}
