// Stand-in for the beacon library's sensor history (stubs/): the app only names the record type.
package com.kkmcn.kbeaconlib;

public class KBSensorHistoryData {
    public static class KBHumidityRecord {
    }
}
