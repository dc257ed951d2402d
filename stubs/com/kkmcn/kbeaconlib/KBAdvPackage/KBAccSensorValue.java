// Stand-in for the beacon library's acceleration reading (stubs/).
package com.kkmcn.kbeaconlib.KBAdvPackage;

public class KBAccSensorValue {
    public int xAis;
    public int yAis;
    public int zAis;

    public KBAccSensorValue(int x, int y, int z) {
        xAis = x;
        yAis = y;
        zAis = z;
    }
}
